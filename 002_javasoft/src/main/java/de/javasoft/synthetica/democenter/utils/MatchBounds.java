/*
 * Finds the spans of a Java source text that get coloured: block comments, line comments, quoted
 * strings and keywords, each with its own foreground colour and bold flag. findMatchBounds scans
 * the text once per category and merges each batch into one list. A span is kept only if it
 * overlaps no span already in the list, so earlier categories win; a keyword inside a comment is
 * dropped. compareTo both orders the final list by position and detects overlap by throwing.
 * Java2HTML reads start, end, foreground and bold from each span to build its tags.
 */
package de.javasoft.synthetica.democenter.utils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MatchBounds implements Comparable<Object> {

    /**
     * DOTALL lets a block comment cross lines. The lazy quantifier ends it at the first closing
     * star-slash, so two comments in one text give two matches, not one long one.
     */
    private static Pattern commentPattern = Pattern.compile("(?s)/\\*.*?\\*/");
    /**
     * Without DOTALL the dot stops at a line break, so the match ends at the end of the line. A
     * quoted string is matched too, so that a double slash inside it starts no comment; only the
     * matches that start with the slashes are comments.
     */
    private static Pattern simpleCommentPattern = Pattern.compile("\"(?:[^\"\\\\\n]|\\\\.)*\"|//.*");
    /**
     * Lazy and without DOTALL, so a string ends at the next double quote on the same line.
     */
    private static Pattern quotesPattern = Pattern.compile("\".*?\"");
    /**
     * The word boundaries keep keywords inside longer words from matching. For example, int is not
     * found in println, and do is not found in double.
     */
    private static Pattern keywordsPattern = Pattern.compile(
            "\\babstract\\b|" +
            "\\bbreak\\b|" +
            "\\bbyte\\b|" +
            "\\bboolean\\b|" +
            "\\bcatch\\b|" +
            "\\bcase\\b|" +
            "\\bclass\\b|" +
            "\\bchar\\b|" +
            "\\bcontinue\\b|" +
            "\\bdefault\\b|" +
            "\\bdouble\\b|" +
            "\\bdo\\b|" +
            "\\belse\\b|" +
            "\\bextends\\b|" +
            "\\bfalse\\b|" +
            "\\bfinal\\b|" +
            "\\bfloat\\b|" +
            "\\bfor\\b|" +
            "\\bfinally\\b|" +
            "\\bif\\b|" +
            "\\bimport\\b|" +
            "\\bimplements\\b|" +
            "\\bint\\b|" +
            "\\binterface\\b|" +
            "\\binstanceof\\b|" +
            "\\blong\\b|" +
            "\\bnative\\b|" +
            "\\bnew\\b|" +
            "\\bnull\\b|" +
            "\\bpackage\\b|" +
            "\\bprivate\\b|" +
            "\\bprotected\\b|" +
            "\\bpublic\\b|" +
            "\\breturn\\b|" +
            "\\bswitch\\b|" +
            "\\bsynchronized\\b|" +
            "\\bshort\\b|" +
            "\\bstatic\\b|" +
            "\\bsuper\\b|" +
            "\\btry\\b|" +
            "\\btrue\\b|" +
            "\\bthis\\b|" +
            "\\bthrow\\b|" +
            "\\bthrows\\b|" +
            "\\btransient\\b|" +
            "\\bvoid\\b|" +
            "\\bwhile\\b");
    
    /**
     * Start is inclusive and end exclusive, as returned by Matcher.start and Matcher.end. The
     * guard span has start equal to end.
     */
    private int start;
    private int end;
    private Color foreground;
    private Color highlightColor;
    private boolean bold;
    
    public MatchBounds(int start, int end) {
        this.start = start;
        this.end = end;
    }
    
    public boolean isBelow(MatchBounds bounds) {
        // Like isAbove, this throws IllegalStateException instead of returning false when the
        // spans overlap.
        return compareTo(bounds)==-1;
    }

    public boolean isAbove(MatchBounds bounds) {
        return compareTo(bounds)==1;
    }
    
    /**
     * Orders disjoint spans by position and throws for any overlap. Touching spans count as
     * overlapping: for [3,8) against [8,10), neither 3 > 10 nor 8 < 8 holds, so the call throws.
     */
    @Override
    public int compareTo(Object obj) {
        MatchBounds bounds = (MatchBounds)obj;
        if(start > bounds.end) {
            return 1;
        }
        if(end < bounds.start) {
            return -1;
        }
        throw new IllegalStateException("MatchBounds overlapping!");
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }
    
    public Color getForeground() {
        return this.foreground;
    }
    
    public void setHighlightColor(Color highlightColor) {
        this.highlightColor = highlightColor;
    }
    
    public Color getHighlightColor() {
        return this.highlightColor;
    }
    
    public void setBold(boolean bold) {
        this.bold = bold;
    }
    
    public boolean getBold() {
        return this.bold;
    }
    
    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return start + " / " + end;
    }
    
    public static ArrayList<MatchBounds> findMatchBounds(String toFormat) {
        ArrayList<MatchBounds> matchBoundsList = new ArrayList<MatchBounds>();
        // guard at the end of the text, so the list is never empty when merging
        matchBoundsList.add(createCommentMatchBounds(toFormat.length(), toFormat.length()));
        // comments
        ArrayList<MatchBounds> commentMatchBoundsList = new ArrayList<MatchBounds>();
        Matcher m = commentPattern.matcher(toFormat);
        while(m.find()) {
            commentMatchBoundsList.add(createCommentMatchBounds(m.start(), m.end()));
        }
        mergeLists(matchBoundsList, commentMatchBoundsList);
        // simple comments
        ArrayList<MatchBounds> simpleCommentMatchBoundsList = new ArrayList<MatchBounds>();
        m = simpleCommentPattern.matcher(toFormat);
        while(m.find()) {
            if(m.group().startsWith("//"))
                simpleCommentMatchBoundsList.add(createCommentMatchBounds(m.start(), m.end()));
        }
        mergeLists(matchBoundsList, simpleCommentMatchBoundsList);
        // quotes
        ArrayList<MatchBounds> quotesMatchBoundsList = new ArrayList<MatchBounds>();
        m = quotesPattern.matcher(toFormat);
        while(m.find()) {
            quotesMatchBoundsList.add(createQuotesMatchBounds(m.start(), m.end()));
        }
        mergeLists(matchBoundsList, quotesMatchBoundsList);
        // keywords
        ArrayList<MatchBounds> keywordsMatchBoundsList = new ArrayList<MatchBounds>();
        m = keywordsPattern.matcher(toFormat);
        while(m.find()) {
            keywordsMatchBoundsList.add(createKeywordsMatchBounds(m.start(), m.end()));
        }
        mergeLists(matchBoundsList, keywordsMatchBoundsList);
        // Merging only appends, so the list is unordered until this sort. The guard span, at the
        // text length, ends up last.
        Collections.sort(matchBoundsList);
        return matchBoundsList;
    }
    
	/**
	 * Adds each span of secondList to firstList unless it overlaps or touches a span firstList
	 * held on entry. The flag is set by any clean comparison, while an IllegalStateException
	 * clears it and stops the scan, so one overlap is enough to reject a span. An empty firstList
	 * would never accept anything, which the guard span prevents.
	 */
	private static void mergeLists(ArrayList<MatchBounds> firstList, ArrayList<MatchBounds> secondList) {
        // Only the entries present on entry are checked, so spans of the same batch are never
        // compared with each other.
        int n = firstList.size();
        for(MatchBounds bounds2 : secondList) {
            boolean add = false;
            for(int i=0; i<n;i++) {
                MatchBounds bounds1 = firstList.get(i);
                try {
                    if(bounds2.isAbove(bounds1) || bounds2.isBelow(bounds1)) {
                        add = true;
                    }
                } catch (IllegalStateException ex) {
                    add = false;
                    break;
                }
            }
            if(add) {
                firstList.add(bounds2);
            }
        }
    }
    
    /**
     * Each factory fixes the colour and bold flag for one category. Java2HTML writes the colour as
     * six hex digits and wraps bold spans in b tags.
     */
    public static MatchBounds createCommentMatchBounds(int start, int end) {
        MatchBounds bounds = new MatchBounds(start, end);
        bounds.setForeground(new Color(0x1FAF3F));
        bounds.setBold(false);
        return bounds;
    }

    public static MatchBounds createQuotesMatchBounds(int start, int end) {
        MatchBounds bounds = new MatchBounds(start, end);
        bounds.setForeground(new Color(0x0A4FCF));
        bounds.setBold(false);
        return bounds;
    }

    public static MatchBounds createKeywordsMatchBounds(int start, int end) {
        MatchBounds bounds = new MatchBounds(start, end);
        bounds.setForeground(new Color(0xAF0077));
        bounds.setBold(true);
        return bounds;
    }
    
}
