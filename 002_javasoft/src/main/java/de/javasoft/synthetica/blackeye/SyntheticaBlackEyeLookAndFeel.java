package de.javasoft.synthetica.blackeye;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.text.ParseException;

/**
 * Synthetica BlackEye Look and Feel class
 */
public class SyntheticaBlackEyeLookAndFeel extends SyntheticaLookAndFeel {

    /**
     * Constructs a new Synthetica LnF instance.
     */
    public SyntheticaBlackEyeLookAndFeel() throws ParseException {
        // Loads the theme from xml/synth.xml. An unchecked RuntimeException naming this look and
        // feel is thrown if the Synthetica core's major version is below 3.
        super("xml/synth.xml");
        if(getSyntheticaVersion().getMajor() < 3)
            throw new RuntimeException("Version conflict - Synthetica V3 is required to run '"+getName()+"' "+getVersion());
    }

    /*
     * (non-Javadoc)
     * @see de.javasoft.plaf.synthetica.SyntheticaLookAndFeel#getID()
     */
    public String getID() {
        // This fixed identifier is what getID reports for this look and feel.
        return "SyntheticaBlackEyeLookAndFeel";
    }

    /*
     * (non-Javadoc)
     * @see de.javasoft.plaf.synthetica.SyntheticaLookAndFeel#getName()
     */
    public String getName() {
        return "Synthetica BlackEye Look and Feel";
    }
}
