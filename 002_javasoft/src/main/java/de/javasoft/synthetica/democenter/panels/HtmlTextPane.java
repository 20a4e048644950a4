package de.javasoft.synthetica.democenter.panels;

import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 *
 * This text pane is used as a simple HTML viewer in the Democenter
 */
public class HtmlTextPane extends JTextPane {

  /** Creates a new instance of {@code HtmlTextPane} */
  public HtmlTextPane() {
    //setup read only
    setEditable(false);
    //setup HTML editor kit
    setEditorKit(new HTMLEditorKit());
  }

  /**
   * Prevents the document from being disposed on {@code setLookAndFeel()}
   */
  @Override
  public void updateUI() {
    // Only the first call, made during construction before a document exists, installs a UI. Later
    // look-and-feel changes keep the existing UI and document.
    if(getDocument() == null) super.updateUI();
  }

}
