package de.javasoft.synthetica.democenter.panels;

import de.javasoft.plaf.synthetica.util.HiDpi;
import de.javasoft.synthetica.democenter.utils.MatchBounds;
import de.javasoft.syntheticaaddons.SyntheticaAddonsUtilities;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * This pane is used as source code synatax highlighting viewer in the
 * Democenter
 */
public class SourcePane extends JTextPane {

  /**
   * Null until the first setSourceText call. updateUI uses it to rebuild the styled text after a
   * look-and-feel change.
   */
  private String sourceText; //store text for refreshing on setLookAndFeel()
  /** Pattern matching source code areas to be to highlighted */
  private static Pattern highlightPattern;

  //static initialization of highlightPattern
  static {
    // (?s) lets the dot match line breaks so a block can span lines. The reluctant .*? ends each
    // match at the nearest closing mark, so consecutive blocks stay separate.
    String regex = "(?s)" + "//@highlight" + ".*?"
      + "//@/highlight";
    highlightPattern = Pattern.compile(regex); //compile pattern
  }

  /** Creates a new instance of {@code SourcePane} */
  public SourcePane() {
    //setup border
    setBorder(HiDpi.createEmptyBorder(3, 3, 3, 3));
    //setup read only
    setEditable(false);
    //setup editor kit
    setEditorKit(new StyledEditorKit());
    //setup font
    setFont(new Font("Monospaced", Font.PLAIN, HiDpi.scale(13)));
  }

  /**
   * Sets the source code to be formatted in the text pane. After clearing and
   * rebuilding the document, highlighters are added for each highlighting
   * area found in the source text. The highlighting marks are removed from
   * the document <i>after</i> all highlighters have been set.
   *
   * @param source the source text to be syntax highlighted
   */
  public void setSourceText(String source) {
    //clear document
    try {
      getDocument().remove(0, getDocument().getLength());
    } catch(BadLocationException e) {
      e.printStackTrace();
    }
    sourceText = source; //store source text
    //find match boundaries
    ArrayList<MatchBounds> matches = MatchBounds.findMatchBounds(source);
    //insert formatted text
    Document doc = getDocument();
    SimpleAttributeSet set = new SimpleAttributeSet();
    try {
      int end = 0;
      // Matches must be sorted by start and must not overlap. A start before the previous end
      // makes substring throw, and the remaining text is then never inserted.
      for(MatchBounds bounds : matches) {
        //insert text before the match without format
        doc.insertString(doc.getLength(), source.substring(end, 
          bounds.getStart()), null);         
        StyleConstants.setForeground(set, bounds.getForeground());
        StyleConstants.setBold(set, bounds.getBold());
        //insert highlighted text
        doc.insertString(doc.getLength(), source.substring(bounds.getStart(), 
          bounds.getEnd()), set);
        end = bounds.getEnd();
      }
      // This is the tail after the last match, or the whole source when nothing matched.
      doc.insertString(doc.getLength(), source.substring(end), null);
    } catch(Exception e) {e.printStackTrace();}

    //set highlight color depending on whether the text background is light or dark
    Color color = SyntheticaAddonsUtilities.isDefaultTextBackgroundDark() ?  
      new Color(0x172032) : new Color(0xffe8e0);
    //create highlight painter
    DefaultHighlighter.DefaultHighlightPainter painter = 
      new DefaultHighlighter.DefaultHighlightPainter(color);
    //set/apply highlighter
    DefaultHighlighter hl = (DefaultHighlighter)getHighlighter();
    hl.setDrawsLayeredHighlights(false);
    ArrayList<MatchBounds> highlights = new ArrayList<MatchBounds>();
    //find highlights, add them, store their bounds
    Matcher matcher = highlightPattern.matcher(source);
    while(matcher.find()) {
      highlights.add(new MatchBounds(matcher.start(), matcher.end()));
      try {
        // Source offsets equal document offsets here because the document still holds the exact
        // source, marks included.
        hl.addHighlight(matcher.start(), matcher.end(), painter);
      } catch(Exception e) {e.printStackTrace();}
    }
    
    //sort descending so removing marks does not shift the remaining offsets
    Collections.sort(highlights, new Comparator() {
      public int compare(Object o1, Object o2) {
        MatchBounds b1 = (MatchBounds)o1, b2 = (MatchBounds)o2;        
        return b1.compareTo(b2) * -1;
      }
    });
    //remove the highlighting marks including the following character
    for(MatchBounds bounds : highlights) {
      try {
        // The closing mark is removed first because it lies after the opening one, so
        // bounds.getStart() stays valid. The +1 also drops the character after each mark. For
        // example, with end 120 the 13-character closing mark and one more character are removed:
        // 14 characters starting at 107.
        doc.remove(bounds.getEnd() - "//@/highlight".length(), 
          "//@/highlight".length() + 1);        
        doc.remove(bounds.getStart(), "//@highlight".length() + 1);
      } catch(Exception e) {e.printStackTrace();}
    }    
  }

  /** 
   * {@inheritDoc}
   *
   * @return false
   */
  @Override
  public boolean getScrollableTracksViewportWidth() {
    // Returning false stops line wrapping. Long source lines scroll horizontally inside a scroll
    // pane.
    return false;
  }

  /** 
   * {@inheritDoc}
   *
   * <p>In addition this implementation sets the pane's background to light
   * or dark, depending on whether it is a light or dark LAF and then
   * reformats the pane's stored source text. 
   */
  @Override
  public void updateUI() {
    //setup background color light or dark
    if(SyntheticaAddonsUtilities.isDefaultTextBackgroundDark()) 
      setBackground(null); //enable AutoPainter
    else 
      setBackground(Color.WHITE);
    //enable AutoPainter for foreground (if it was set by client)
    setForeground(null);
    // Colors are set before the UI is installed. The delegate replaces only null or UIResource
    // values, so the explicit white survives and null lets the look and feel supply its own color.
    super.updateUI();
    //refresh the text pane if setLookAndFeel() was invoked after initialization
    if(sourceText != null) setSourceText(sourceText);
  }
  
}
