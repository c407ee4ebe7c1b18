/*
 * Supplies the text attributes used to display a given token.
 */
package com.obvelor.editor;

import javax.swing.text.AttributeSet;

import com.obvelor.ui.util.AbstractToken;

public interface AttributeListener {

    AttributeSet getAttributes(AbstractToken token);
}
