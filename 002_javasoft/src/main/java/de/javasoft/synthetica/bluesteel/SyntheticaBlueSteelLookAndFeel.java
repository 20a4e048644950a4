package de.javasoft.synthetica.bluesteel;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.text.ParseException;

/**
 * Extension of {@code SyntheticaLookAndFeel}.
 * 
 */
public class SyntheticaBlueSteelLookAndFeel extends SyntheticaLookAndFeel {

    /**
     * Creates a new {@code SyntheticaLookAndFeel} and loads the appropriated
     * XML file.
     * 
     * @throws ParseException
     */
    public SyntheticaBlueSteelLookAndFeel() throws ParseException {
        // Java requires the super call first, so the XML is loaded before the version check runs.
        super("xml/synth.xml");

        // Any Synthetica 2.x or older makes construction fail with a RuntimeException.
        if ( getSyntheticaVersion().getMajor()<3){
	      throw new RuntimeException("Version conflict - Synthetica V3 is required to run '"+getName()+"' "+getVersion());
	}
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public String getID() {
        return "SyntheticaBlueSteelLookAndFeel";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "Synthetica BlueSteel Look and Feel";
    }
}
