/*
 * Theme look and feel that passes its XML descriptor path to SyntheticaLookAndFeel and reports a
 * fixed ID and display name.
 */
package de.javasoft.synthetica.mauvemetallic;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.text.ParseException;

/**
 * Class for the 'Synthetica MauveMetallic Look and Feel'<br />
 * 
 */
public class SyntheticaMauveMetallicLookAndFeel extends SyntheticaLookAndFeel {

    @Override
    public String getID() {
        return "SyntheticaMauveMetallicLookAndFeel";
    }

    @Override
    public String getName() {
        return "Synthetica MauveMetallic Look and Feel";
    }

    /**
     * The version check runs after the superclass constructor. A major version below 3 aborts
     * construction with a RuntimeException naming this look and feel.
     */
    public SyntheticaMauveMetallicLookAndFeel() throws ParseException {
        super("xml/synth.xml");
        if(getSyntheticaVersion().getMajor()<3) {
            throw new RuntimeException("Version conflict - Synthetica V3 is required to run '"+getName()+"' "+getVersion());
        }
    }

}
