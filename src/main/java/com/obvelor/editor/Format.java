/*
 * Builds and holds the Swing attribute sets that style an editor document, maps numeric style ids
 * to those sets and back, and keeps a list of user-defined custom styles. The constructor derives
 * every set from the edit font, app colors and the paragraph-spacing flag; applyMode later
 * rewrites the paragraph sets in place when the project mode changes. styleFor turns a
 * ReferenceRange index into an attribute set, while rangesFor inspects a document element and
 * emits ReferenceRanges carrying the same ids, so the fixed ids round-trip (id 14 comes back as
 * bodyStyle through the default case). readStyles and writeStyles load and save the custom styles
 * as XML together with nextStyleId, so styles added after a reload keep unique ids.
 */
package com.obvelor.editor;

import com.obvelor.product.ProductFlags;
import com.obvelor.snc.reference.ReferenceRange;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.ScreenplayKeywords;
import com.obvelor.ui.util.XmlValues;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import org.kxml.Attribute;

public final class Format{

    //styles

    private ArrayList customStyles = new ArrayList();

    /**
     * Each character-level set holds a single attribute, so it can be merged into a text run or
     * tested with containsAttributes without pulling in anything else.
     */
    MutableAttributeSet italicStyle;
    MutableAttributeSet plainStyle;
    MutableAttributeSet textColorStyle;
    MutableAttributeSet defaultForeground;

    /**
     * Filled with the app's highlighter color; styleFor and rangesFor pair it with id -1.
     */
    MutableAttributeSet backgroundStyle;
    MutableAttributeSet whiteBackground;
    MutableAttributeSet secondaryColorStyle;
    private MutableAttributeSet redForeground;
    MutableAttributeSet boldStyle;
    MutableAttributeSet plainWeightStyle;
    MutableAttributeSet underlineStyle;
    MutableAttributeSet noUnderlineStyle;
    MutableAttributeSet strikeThroughStyle;
    MutableAttributeSet noStrikeThroughStyle;

    /**
     * Fetched from the default StyleContext, which is shared across the application, so the
     * setters here and in applyMode change that shared style in place.
     */
    final Style defaultStyle;
    /**
     * Paragraph base style: a copy of defaultStyle taken at construction, so later changes to
     * defaultStyle do not flow into it and applyMode sets both explicitly.
     */
    MutableAttributeSet bodyStyle;
    MutableAttributeSet compactStyle;

    /**
     * Paragraph layouts copied from bodyStyle; they inherit its font, foreground and space above
     * unless overridden, which is why leftMarginStyle and indentStyle reset space above to 0.
     */
    MutableAttributeSet leftMarginStyle;
    MutableAttributeSet doubleIndentStyle;
    MutableAttributeSet indentStyle;
    MutableAttributeSet rightAlignedStyle;

    /**
     * Last custom id handed out; starting at 100 keeps custom ids above every fixed id used in
     * styleFor.
     */
    private int nextStyleId = 100;

    public Format(){

        Font font;

        defaultStyle = StyleContext.getDefaultStyleContext().getStyle("default");
        StyleConstants.setLeftIndent(defaultStyle, 4.0f);
        StyleConstants.setRightIndent(defaultStyle, 4.0f);
        // Falls back to 13-point plain Courier when no edit font has been configured.
        if (WorkspaceSettings.getEditFont() != null)
            font = WorkspaceSettings.getEditFont();
        else
            font = new Font("Courier", Font.PLAIN, 13);
        StyleConstants.setFontFamily(defaultStyle, font.getName());
        StyleConstants.setFontSize(defaultStyle, font.getSize());
        // With the product's paragraph-spacing flag on, paragraphs get 4 points above; otherwise
        // none.
        if(ProductFlags.hasParagraphSpacing())
            StyleConstants.setSpaceAbove(defaultStyle, 4.0f);
        else
            StyleConstants.setSpaceAbove(defaultStyle, 0.0f);
        StyleConstants.setSpaceBelow(defaultStyle, 4.0f);

        bodyStyle = new SimpleAttributeSet(defaultStyle);
        StyleConstants.setAlignment(bodyStyle, StyleConstants.ALIGN_LEFT);
        StyleConstants.setForeground(bodyStyle, WorkspaceSettings.getTextColor());
        StyleConstants.setFontFamily(bodyStyle, font.getName());
        StyleConstants.setFontSize(bodyStyle, font.getSize());
        StyleConstants.setBold(bodyStyle, font.isBold());
        StyleConstants.setLeftIndent(bodyStyle, 4.0f);
        StyleConstants.setRightIndent(bodyStyle, 4.0f);
        // Space above equals the font size in points, so a 13-point font leaves a blank gap of
        // about one line before each paragraph.
        StyleConstants.setSpaceAbove(bodyStyle, font.getSize());
        StyleConstants.setSpaceBelow(bodyStyle, 0.0f);

        compactStyle = new SimpleAttributeSet(defaultStyle);
        StyleConstants.setRightIndent(compactStyle, 4.0f);
        if(ProductFlags.hasParagraphSpacing()) {
            StyleConstants.setLeftIndent(compactStyle, 4.0f);
            StyleConstants.setSpaceAbove(compactStyle, 4.0f);
            StyleConstants.setSpaceBelow(compactStyle, 4.0f);
        }else {
            StyleConstants.setLeftIndent(compactStyle, 7.0f);
            StyleConstants.setSpaceAbove(compactStyle, 2.0f);
            StyleConstants.setSpaceBelow(compactStyle, 4.0f);
        }

        defaultForeground = new SimpleAttributeSet();
        StyleConstants.setForeground(defaultForeground, WorkspaceSettings.getTextColor());
        italicStyle = new SimpleAttributeSet();
        StyleConstants.setItalic(italicStyle, true);
        plainStyle = new SimpleAttributeSet();
        StyleConstants.setItalic(plainStyle, false);
        boldStyle = new SimpleAttributeSet();
        StyleConstants.setBold(boldStyle, true);
        plainWeightStyle = new SimpleAttributeSet();
        StyleConstants.setBold(plainWeightStyle, false);
        textColorStyle = new SimpleAttributeSet();
        // Foreground comes from the app's spelling color; none of the methods shown map an id to
        // this set.
        StyleConstants.setForeground(textColorStyle, Snc.getApp().getSpellingColor());
        secondaryColorStyle = new SimpleAttributeSet();
        StyleConstants.setForeground(secondaryColorStyle, Snc.getApp().getReferenceColor());
        backgroundStyle = new SimpleAttributeSet();
        StyleConstants.setBackground(backgroundStyle, Snc.getApp().getHighlighterColor());
        whiteBackground = new SimpleAttributeSet();
        StyleConstants.setBackground(whiteBackground, Color.white);
        redForeground = new SimpleAttributeSet();
        StyleConstants.setForeground(redForeground, Color.red);
        underlineStyle = new SimpleAttributeSet();
        StyleConstants.setUnderline(underlineStyle, true);
        noUnderlineStyle = new SimpleAttributeSet();
        StyleConstants.setUnderline(noUnderlineStyle, false);
        strikeThroughStyle = new SimpleAttributeSet();
        StyleConstants.setStrikeThrough(strikeThroughStyle, true);
        noStrikeThroughStyle = new SimpleAttributeSet();
        StyleConstants.setStrikeThrough(noStrikeThroughStyle, false);

        leftMarginStyle = new SimpleAttributeSet(bodyStyle);
        // The indents come from ScreenplayKeywords constants, so these layouts scale with those
        // lengths rather than with the edit font.
        StyleConstants.setLeftIndent(leftMarginStyle, ScreenplayKeywords.doubleLength);
        StyleConstants.setRightIndent(leftMarginStyle, ScreenplayKeywords.quadLength);
        StyleConstants.setSpaceAbove(leftMarginStyle, 0.0f);

        doubleIndentStyle = new SimpleAttributeSet(bodyStyle);
        // Shifting baseLength left by one doubles it: with baseLength 10 and doubleLength 20 the
        // left indent is 20 + 20 = 40, one base step deeper than indentStyle's 30.
        StyleConstants.setLeftIndent(doubleIndentStyle, ScreenplayKeywords.doubleLength+(ScreenplayKeywords.baseLength<<1));
        StyleConstants.setRightIndent(doubleIndentStyle, ScreenplayKeywords.quadLength);

        indentStyle = new SimpleAttributeSet(bodyStyle);
        StyleConstants.setLeftIndent(indentStyle, ScreenplayKeywords.doubleLength+ScreenplayKeywords.baseLength);
        StyleConstants.setRightIndent(indentStyle, ScreenplayKeywords.quadLength);
        StyleConstants.setSpaceAbove(indentStyle, 0.0f);

        rightAlignedStyle = new SimpleAttributeSet(bodyStyle);
        StyleConstants.setAlignment(rightAlignedStyle, StyleConstants.ALIGN_RIGHT);
        // Left indent is seven base lengths (70 when baseLength is 10), pushing right-aligned text
        // into a narrow right-hand column.
        StyleConstants.setLeftIndent(rightAlignedStyle, ScreenplayKeywords.baseLength*7);
        StyleConstants.setRightIndent(rightAlignedStyle, ScreenplayKeywords.quadLength);
    }

    /**
     * Mutates the shared sets in place and throws if mode is null. STAGE resets only bodyStyle and
     * leftMarginStyle, so the other indents keep their earlier values. Like the constructor,
     * this falls back to a default font when no edit font is set.
     */
    public final void applyMode(String mode){

        Font font;

        // SCREEN and STAGE share the font-based space above; any other mode takes the else branch.
        if(mode.equals(Project.SCREEN) || mode.equals(Project.STAGE)){
            font = WorkspaceSettings.getEditFont();
            if (font == null)
                font = new Font("Courier", Font.PLAIN, 13);
            // Restores the font-size gap that the non-script branch may have replaced with 0 or 4
            // points.
            StyleConstants.setSpaceAbove(bodyStyle, font.getSize());
            StyleConstants.setSpaceBelow(bodyStyle, 0.0f);

            // SCREEN rewrites every paragraph layout back to its constructor values, which undoes
            // any earlier STAGE changes.
            if (mode.equals(Project.SCREEN)){
                StyleConstants.setLeftIndent(bodyStyle, 4.0f);
                StyleConstants.setRightIndent(bodyStyle, 4.0f);
                StyleConstants.setLeftIndent(leftMarginStyle, ScreenplayKeywords.doubleLength);
                StyleConstants.setRightIndent(leftMarginStyle, ScreenplayKeywords.quadLength);
                StyleConstants.setSpaceAbove(leftMarginStyle, 0.0f);
                StyleConstants.setLeftIndent(doubleIndentStyle, ScreenplayKeywords.doubleLength+(ScreenplayKeywords.baseLength<<1));
                StyleConstants.setRightIndent(doubleIndentStyle, ScreenplayKeywords.quadLength);
                StyleConstants.setLeftIndent(indentStyle, ScreenplayKeywords.doubleLength+ScreenplayKeywords.baseLength);
                StyleConstants.setRightIndent(indentStyle, ScreenplayKeywords.quadLength);
                StyleConstants.setSpaceAbove(indentStyle, 0.0f);
                StyleConstants.setAlignment(rightAlignedStyle, StyleConstants.ALIGN_RIGHT);
                StyleConstants.setLeftIndent(rightAlignedStyle, ScreenplayKeywords.baseLength*7);
                StyleConstants.setRightIndent(rightAlignedStyle, ScreenplayKeywords.quadLength);
            }
            else if(mode.equals(Project.STAGE)){
                // STAGE gives body paragraphs the same left indent as doubleIndentStyle with no
                // right indent, while leftMarginStyle shrinks to the plain 4-point margins.
                StyleConstants.setLeftIndent(bodyStyle, ScreenplayKeywords.doubleLength+(ScreenplayKeywords.baseLength<<1));
                StyleConstants.setRightIndent(bodyStyle, 0.0f);
                StyleConstants.setLeftIndent(leftMarginStyle, 4.0f);
                StyleConstants.setRightIndent(leftMarginStyle, 4.0f);
            }
        }
        else{

            // Non-script modes leave the indent styles untouched and give body paragraphs 4 points
            // below, unlike the 0 set by the constructor and the script branch.
            StyleConstants.setLeftIndent(bodyStyle, 4.0f);
            StyleConstants.setRightIndent(bodyStyle, 4.0f);
            if(ProductFlags.hasParagraphSpacing()) {
                StyleConstants.setSpaceAbove(defaultStyle, 4.0f);
                StyleConstants.setSpaceAbove(bodyStyle, 4.0f);
            }else {
                StyleConstants.setSpaceAbove(defaultStyle, 0.0f);
                StyleConstants.setSpaceAbove(bodyStyle, 0.0f);
            }
            StyleConstants.setSpaceBelow(defaultStyle, 4.0f);
            StyleConstants.setSpaceBelow(bodyStyle, 4.0f);
        }
    }

    public final MutableAttributeSet styleFor(ReferenceRange rr){

        int id;

        // A null range has no style; callers must handle the null result.
        if(rr == null)
            return null;

        id = rr.getIndex();

        // ids from 100 up belong to custom styles
        if (id >= 100){
            ListIterator l;
            TextStyle style;

            // Linear scan returning the first custom style with that id; an id of 100 or more with
            // no match yields null rather than bodyStyle.
            l = customStyles.listIterator();
            while (l.hasNext()) {
                style = (TextStyle)(l.next());
                if (style.id == id)
                    return style.getAttributes();
            }
            return null;
        }

        // Ids 0 to 3 are character attributes, 10 to 13 paragraph layouts, and -1 highlighting;
        // any other id below 100, such as 14 or 5, falls through to bodyStyle.
        switch(id){
            case 0:
                return boldStyle;
            case 1:
                return italicStyle;
            case 2:
                return underlineStyle;
            case 3:
                return strikeThroughStyle;
            case 12:
                return leftMarginStyle;
            case 10:
                return doubleIndentStyle;
            case 11:
                return indentStyle;
            case 13:
                return rightAlignedStyle;
            case -1:
                return backgroundStyle;
        }

        return bodyStyle;
    }

    public final ArrayList rangesFor(Element e){
        ArrayList ranges;

        ranges = new ArrayList();

        // A leaf (a run of text) can yield several ranges, one per matching attribute, each
        // spanning the whole run: an italic, bold run at offsets 5 to 12 gives (5,12,1) and
        // (5,12,0).
        if(e.isLeaf()){

            if(e.getAttributes().containsAttributes(italicStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 1));
            if(e.getAttributes().containsAttributes(backgroundStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), -1));
            if(e.getAttributes().containsAttributes(boldStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 0));
            if(e.getAttributes().containsAttributes(underlineStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 2));
            if(e.getAttributes().containsAttributes(strikeThroughStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 3));
            {
                // match custom styles
                ListIterator l;
                TextStyle style;

                // A custom style matches either by a name attribute of "CUSTOM" plus its id (id
                // 101 looks for "CUSTOM101") or, failing that, by equal font size and family, so
                // several custom styles can each add a range for the same run.
                l = customStyles.listIterator();
                while (l.hasNext()) {
                    style = (TextStyle)(l.next());
                    // Styles without an attribute set cannot be matched and are skipped.
                    if (style.getAttributes() == null)
                        continue;
                    boolean justAdded = false;
                    if (e.getAttributes().containsAttribute(StyleConstants.NameAttribute, "CUSTOM" + style.id)) {
                        ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), style.id));
                        justAdded = true;
                    }
                    if (!justAdded) {
                        // fall back to matching by font size and family
                        if (e.getAttributes().containsAttribute(StyleConstants.FontSize, style.font.getSize())
                                && e.getAttributes().containsAttribute(StyleConstants.FontFamily, style.font.getFontName())) {
                            ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), style.id));
                        }
                    }

                }
            }
        }
        else{
            // A paragraph element yields at most one range; the checks run in this order and the
            // first match wins, with 14 marking plain body paragraphs.
            if(e.getAttributes().containsAttributes(doubleIndentStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 10));
            else if(e.getAttributes().containsAttributes(leftMarginStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 12));
            else if(e.getAttributes().containsAttributes(indentStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 11));
            else if(e.getAttributes().containsAttributes(rightAlignedStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 13));
            else if(e.getAttributes().containsAttributes(bodyStyle))
                ranges.add(new ReferenceRange(e.getStartOffset(), e.getEndOffset(), 14));
        }
        return ranges;
    }

    protected final void readStyles(org.kxml.kdom.Element e){
        org.kxml.kdom.Element styleElement;
        org.kxml.kdom.Element child;
        Attribute attribute;
        TextStyle style;

        // Only children whose type is 4 are examined; children of any other type are skipped.
        for(int i=0; i<e.getChildCount(); i++){
            if(e.getType(i) != 4)
                continue;
            styleElement = (org.kxml.kdom.Element)e.getChild(i);
            if(styleElement.getName().equals(CardType.TAG_STYLES)){
                // A readable id attribute replaces the counter; an unparsable value is ignored and
                // the counter keeps its previous value.
                if((attribute = styleElement.getAttribute(CardType.ATTR_ID)) != null){
                    try{
                        nextStyleId = new Integer(attribute.getValue()).intValue();
                    }
                    catch (NumberFormatException f){};
                }
                for(int j=0; j<styleElement.getChildCount(); j++){
                    if(styleElement.getType(j) != 4)
                        continue;
                    child = (org.kxml.kdom.Element)styleElement.getChild(j);
                    if(child.getName().equals(CardType.TAG_STYLE)){
                        // Parsed styles are appended without clearing the list, so reading the
                        // same element twice duplicates every style.
                        style = TextStyle.parse(child);
                        customStyles.add(style);
                    }
                }
            }
        }
    }

    protected final void writeStyles(org.kxml.kdom.Element d){
        org.kxml.kdom.Element e;
        org.kxml.kdom.Element ee;
        ListIterator l;
        TextStyle style;

        // The counter is written with the styles so that readStyles restores it and new ids never
        // reuse saved ones.
        e = new org.kxml.kdom.Element();
        e.setName(CardType.TAG_STYLES);
        e.setAttribute(new Attribute(CardType.ATTR_ID, String.valueOf(nextStyleId)));

        l = customStyles.listIterator();
        while (l.hasNext()) {
            style = (TextStyle)(l.next());
            ee = new org.kxml.kdom.Element();
            ee.setName(CardType.TAG_STYLE);
            ee.setAttribute(new Attribute(CardType.ATTR_ID, String.valueOf(style.id)));
            // String.valueOf writes the text "null" for a style with no name.
            ee.setAttribute(new Attribute(XmlValues.ATTR_NAME, String.valueOf(style.name)));
            ee.addChild(4, XmlValues.fontElement("font", style.font));
            ee.addChild(4, XmlValues.colorElement(XmlValues.ATTR_COLOR, style.color));
            e.addChild(4, ee);
        }

        // The styles element is appended to the given parent, leaving its existing children in
        // place.
        d.addChild(4, e);
    }

    public final void addCustomStyle(TextStyle style){
        // Incrementing before assigning means a fresh Format hands out 101 first, then 102, and so
        // on; 100 itself is never assigned here.
        ++nextStyleId;
        style.id = nextStyleId;
        customStyles.add(style);
    }

    /**
     * Returns the live list, so changes a caller makes are seen by styleFor, rangesFor and
     * writeStyles.
     */
    public final ArrayList<TextStyle> getCustomStyles(){
        return customStyles;
    }
}
