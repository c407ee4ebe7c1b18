/*
 * Holds a plain string with lists of character and paragraph attribute runs, and can render them
 * as an RTF byte stream. Callers add runs through addCharacterAttributes or
 * addParagraphAttributes. toRtfStream then puts the text into a fresh JTextPane document, applies
 * the runs through applyAttributes, and writes the document with RTFEditorKit. Each attribute list
 * is paired by index with a list of AttributeRange objects.
 */
package com.obvelor.grid;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextPane;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

public class StyledString{
    
    /**
     * Package-visible, so other classes in the package can read or replace the text before it is
     * rendered.
     */
    String text;//the text to apply the style to
    /**
     * Paired by index with attributeRanges: entry i of one list describes the same run as entry i
     * of the other.
     */
    private List attributes;  //AttributeSets
    private List attributeRanges;  //AttributeRanges
    /**
     * Paired by index with paragraphRanges in the same way as the character lists.
     */
    private List paragraphAttributes;  //AttributeSets
    private List paragraphRanges;  //AttributeRanges
    Style style = null;
    
    public StyledString(String text){
        this.text = text;//the text to apply the style to
        
        attributes = new ArrayList();
        attributeRanges = new ArrayList();
        paragraphAttributes = new ArrayList();
        paragraphRanges = new ArrayList();
    }
    
    
    /**
     * The live list is returned, so changes a caller makes to it alter what applyAttributes will
     * apply.
     */
    public final List getAttributes(){
        return this.attributes;
    }
    
    public final List getAttributeRanges(){
        return this.attributeRanges;
    }
    
    
    /**
     * The attribute set and its range are added in the same call, which keeps the two lists the
     * same length.
     */
    public final void addCharacterAttributes(AttributeSet attributes, int offset, int length) {
        this.attributes.add(attributes);
        this.attributeRanges.add(new AttributeRange(offset, length));
    }
    
    public final void addParagraphAttributes(AttributeSet attributes, int offset, int length) {
        this.paragraphAttributes.add(attributes);
        this.paragraphRanges.add(new AttributeRange(offset, length));
    }
    
    /**
     * The superclass's toString is returned, not the held text.
     */
    @Override
    public String toString(){
        return super.toString();
    }
    
    /**
     * Runs are laid down back to back from the given offset; only each range's length is read, and
     * its own offset is ignored. For example, with offset 0 and lengths 3 then 5, the runs cover
     * characters 0 to 2 and then 3 to 7. The paragraph runs start again at the same offset. The
     * final false argument merges the attributes into what is already there instead of replacing
     * it.
     */
    final protected void applyAttributes(StyledDocument ds, int offset) {
        int together = offset; 
        for (int index = 0; index < this.attributes.size(); index++) {
            AttributeSet attributes = (AttributeSet)this.attributes.get(index);
            AttributeRange range = (AttributeRange)this.attributeRanges.get(index);
            ds.setCharacterAttributes(together, range.length, attributes, false);
            together += range.length;
        }
        //Set paragraph attributes next
        together = offset;
        for (int index = 0; index < this.paragraphAttributes.size(); index++) {
            AttributeSet attributes = (AttributeSet)this.paragraphAttributes.get(index);
            AttributeRange range = (AttributeRange)this.paragraphRanges.get(index);
            ds.setParagraphAttributes(together, range.length, attributes, false);
            together += range.length;
        }
        
    }
    
    public final InputStream toRtfStream(){
        JTextPane rtf = new JTextPane();
        
        StyledDocument sd = rtf.getStyledDocument();
        
        try {
            // A BadLocationException on insertion is caught and ignored, and the method carries on
            // with an empty document.
            sd.insertString(0, text, sd.getLogicalStyle(0));
        } catch (BadLocationException ex) {}
        // Attributes are applied only after the text is inserted, because setting them over an
        // empty document would cover no characters.
        this.applyAttributes(sd, 0);
        try{
            RTFEditorKit editor = new RTFEditorKit();
            
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // The whole document, from 0 to getLength, is written as RTF into memory and then
            // handed back as a ByteArrayInputStream.
            editor.write(output, sd, 0, sd.getLength());
            ByteArrayInputStream is = new ByteArrayInputStream(output.toByteArray());
            return is;
        }catch(IOException e){
            System.out.println(e.getStackTrace());
        }catch(BadLocationException e){
            System.out.println(e.getStackTrace());
        }
        
        // Reached only when writing fails, so callers must handle a null stream.
        return null;
    }
    
    
}
