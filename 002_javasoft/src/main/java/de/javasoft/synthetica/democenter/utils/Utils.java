/*
 * Static helpers that read a text resource, turn a stack trace into a string and find a direct
 * child component by name.
 */
package de.javasoft.synthetica.democenter.utils;

import java.awt.Component;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URISyntaxException;

public class Utils {

    /**
     * Decodes with the platform default charset and appends a newline after every line. As a
     * result, CRLF input comes back with plain newlines, and a text without a final line break
     * gains one.
     */
    public static String loadTextResource(String resourcePath) throws URISyntaxException, IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(Utils.class.getResourceAsStream(resourcePath)));
        String line = null;
        while( (line = br.readLine()) != null) {
            sb.append(line+"\n");
        }
        br.close();
        return sb.toString();
    }

    public static String exceptionAsString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
    
    /**
     * Checks only direct children, not nested containers, and returns the first with an equal
     * name, or null.
     */
    public static Component getComponentByName(String name, Container c) {
        for(Component c2 : c.getComponents()) {
            if(name.equals(c2.getName())) {
                return c2;
            }
        }
        return null;
    }
        
}
