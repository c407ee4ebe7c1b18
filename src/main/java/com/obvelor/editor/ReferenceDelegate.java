/*
 * Wraps a TreeItem as a References object: the name, label, icon, foreground, previous item and
 * source key are forwarded to the wrapped item, while isExpanded always returns false. The
 * superclass is built with null arguments, so any behaviour not overridden here comes from
 * References in that state.
 */
package com.obvelor.editor;

import java.awt.Color;

import javax.swing.ImageIcon;

import com.obvelor.snc.reference.References;

public final class ReferenceDelegate extends References {
    
    private TreeItem reference;

    public ReferenceDelegate(FolderPanel holder, TreeItem reference) {
        super(null, null, null, null);
		this.reference = reference;
    }

    @Override
    public final boolean isExpanded() {
		return false;
	}

    @Override
    public final Color getForeground() {
        return reference.getForeground();
    }

    @Override
    public final String getName2() {
        return reference.getName2();
    }

    @Override
    public final String getLabel() {
        return reference.getLabel();
    }

    @Override
    public final ImageIcon getIcon() {
        return reference.getIcon();
    }

    @Override
    public final TreeItem getPrevious() {
        return reference.getPrevious();
    }

    @Override
    public final IntKey getSource() {
		return reference.getSource();
	}
}
