/*
 * Theme look and feel that hands its XML descriptor path to SyntheticaLookAndFeel and reports a
 * fixed ID and display name.
 */
package de.javasoft.synthetica.orangemetallic;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.text.ParseException;

/**
 * Class for the 'Synthetica OrangeMetallic Look and Feel'<br />
 * 
 */
public class SyntheticaOrangeMetallicLookAndFeel extends SyntheticaLookAndFeel {

    @Override
    public String getID() {
        return "SyntheticaOrangeMetallicLookAndFeel";
    }

    @Override
    public String getName() {
        return "Synthetica OrangeMetallic Look and Feel";
    }

    /**
     * The check runs only after the superclass constructor has finished. A major version below 3
     * throws a RuntimeException that includes the name and version.
     */
    public SyntheticaOrangeMetallicLookAndFeel() throws ParseException {
        super("xml/synth.xml");
        if(getSyntheticaVersion().getMajor()<3) {
            throw new RuntimeException("Version conflict - Synthetica V3 is required to run '"+getName()+"' "+getVersion());
        }
    }

}
