package de.javasoft.plaf.synthetica;

/**
 * The handle of an expanded tree node: a triangle pointing down, in the accent colour. The field
 * {@link #icon} holds the plain variant, drawn in the border colour.
 */
public class TreeExpandedIcon extends TreeCollapsedIcon {

    public TreeExpandedIcon() {
        super(true);
    }
}
