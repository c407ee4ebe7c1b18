package com.obvelor.grid;

/**
 * One item of a citation template: a prefix, a field code, a separator,
 * a style tag and some flags.
 */
public final class CitationRule {

    static {
        new String ("template-item");
        new String ("pre");
        new String ("post");
        new String ("tag");
        new String ("type");
        new String ("title");
        new String ("default");
        new String ("deprecated");
    }

    /** Template item definitions */
    public String prefix, suffix;
    /**
     * -1 is kept by rules made with the empty constructor.
     */
    public int code = -1;
    public String separator;
    public boolean required = true;
    public boolean editorial = false;
    public boolean andSeparated = false;
    /**
     * These defaults hold for both constructors unless a caller sets the flags afterwards.
     */
    public boolean abbreviated = true;

    public CitationRule (String prefix, int code, String wildcard,
                                        String separator, String appendixOpenTag, boolean required) {
        this.prefix = prefix;
        this.code = code;
        this.separator= separator;
        // The style tag passed as appendixOpenTag is kept in suffix, e.g. italicOpen for an italic
        // rule.
        this.suffix = appendixOpenTag;
        this.required = required;
    }

    /**
     * Creates a new Template Item instance.
     */
    public CitationRule () {
    }
}
