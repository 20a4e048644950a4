package de.javasoft.synthetica.simple2d;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Color;
import java.text.ParseException;

/**
 * Synthetica Simple2D Look and Feel class
 */
public class SyntheticaSimple2DLookAndFeel extends SyntheticaLookAndFeel {

    /**
     * The corner arc of the theme's rounded shapes, in unscaled pixels.
     */
    public static final float ARC = 6;

    /**
     * The paint of focus rings.
     */
    public static final Color FOCUS = new Color(0x993C8CDC, true);

    /**
     * The paint laid over a face under the mouse.
     */
    public static final Color ROLLOVER = new Color(0x333C8CDC, true);

    /**
     * Constructs a new Synthetica LnF instance.
     */
    public SyntheticaSimple2DLookAndFeel() throws ParseException {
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
        return "SyntheticaSimple2DLookAndFeel";
    }

    /*
     * (non-Javadoc)
     * @see de.javasoft.plaf.synthetica.SyntheticaLookAndFeel#getName()
     */
    public String getName() {
        return "Synthetica Simple2D Look and Feel";
    }
}
