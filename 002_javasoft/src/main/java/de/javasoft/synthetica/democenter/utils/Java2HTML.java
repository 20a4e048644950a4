package de.javasoft.synthetica.democenter.utils;

import java.util.ArrayList;

/**
 * Simple class that converts Java code into a HTML page. The following table shows the applied styles:<br/>
 * <br/>
 * <table border="color:red">
 * <tr><td><b>Java Element Type</b></td><td><b>Color</b></td><td><b>Decoration</b></td></tr>
 * <tr><td>Java keywords</td><td><span style="color:#AF0077;">#AF0077</span></td><td><b>bold</b></td></tr>
 * <tr><td>quoted Strings</td><td><span style="color:#0A4FCF;">#0A4FCF</span></td><td><br/></td></tr>
 * <tr><td>comments</td><td><span style="color:#1FAF3F;">#1FAF3F</span></td><td><br/></td></tr>
 * </table>
 *
 */
public class Java2HTML {

    /**
     * Relies on findMatchBounds returning disjoint spans sorted by start; otherwise last would
     * pass the next start and substring would throw. Text between spans is copied with its markup
     * characters escaped. The guard span at the text length adds an empty tag pair before the
     * closing pre.
     */
    public static String process(String toFormat) {
        ArrayList<MatchBounds> matchBounds = MatchBounds.findMatchBounds(toFormat);        
        StringBuilder sb = new StringBuilder();
        sb.append("<html>");
        sb.append("<pre style=\"font-size:11px\">");
        int last = 0;
        for(MatchBounds bounds : matchBounds) {
            sb.append(escape(toFormat.substring(last, bounds.getStart())));
            sb.append(createStartTag(bounds));
            sb.append(escape(toFormat.substring(bounds.getStart(), bounds.getEnd())));
            sb.append(createEndTag(bounds));
            last = bounds.getEnd();
        }
        sb.append(escape(toFormat.substring(last)));
        sb.append("</pre>");
        sb.append("</html>");
        return sb.toString();
    }
    
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String createStartTag(MatchBounds bounds) {
        StringBuilder sb = new StringBuilder();
        sb.append("<font color=\"#");
        // Masking drops the alpha byte so only the RGB part is written as six digits, e.g.
        // 0xFF0A4FCF becomes "0a4fcf".
        sb.append(String.format("%06x", bounds.getForeground().getRGB() & 0xffffff));
        sb.append("\">");
        if(bounds.getBold()) {
            sb.append("<b>");
        }
        return sb.toString();
    }

    /**
     * Closes the tags in reverse order of createStartTag so that the b element stays nested inside
     * the font element.
     */
    private static String createEndTag(MatchBounds bounds) {
        StringBuilder sb = new StringBuilder();
        if(bounds.getBold()) {
            sb.append("</b>");
        }
        sb.append("</font>");
        return sb.toString();
    }
    
}
