/*
 * Plain Synthetica look and feel: loads its definition from xml/synth.xml and refuses to construct
 * under a Synthetica major version below 3.
 */
package de.javasoft.synthetica.plain;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.text.ParseException;

public class SyntheticaPlainLookAndFeel extends SyntheticaLookAndFeel {

    public SyntheticaPlainLookAndFeel() throws ParseException{
        super("xml/synth.xml");

        if(getSyntheticaVersion().getMajor() < 3){
            throw new RuntimeException("Version conflict - Synthetica V3 is required to run '" + getName() + "' " + getVersion());
        }
    }

    @Override
    public String getID(){
        // IconFontBrowser checks this ID with contains to give the icon panel a white background.
        return "SyntheticaPlainLookAndFeel";
    }

    @Override
    public String getName(){
        return "Synthetica Plain Look and Feel";
    }
}
