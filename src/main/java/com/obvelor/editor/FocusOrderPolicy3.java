/*
 * Focus order that pins every traversal inside the report view to its label field. The first,
 * last, default, initial and next components are all that field, while no component is ever
 * offered as the one before another.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

final class FocusOrderPolicy3 extends FocusTraversalPolicy {
	FocusOrderPolicy3(final ReportView owner) {
		super();
		
		this.owner = owner;
	}
	
	/**
	 * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
	 */
	@Override
	public Component getComponentAfter(final Container aContainer, final Component aComponent) {
		// Forward traversal from any component, the label field included, lands back on the label
		// field, so forward traversal stays on it.
		return this.owner.labelField;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
	 */
	@Override
	public Component getComponentBefore(final Container aContainer, final Component aComponent) {
		// Null tells the focus system that there is no previous component, so backward traversal
		// finds no target.
		return null;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
	 */
	@Override
	public Component getDefaultComponent(final Container aContainer) {
		return this.owner.labelField;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
	 */
	@Override
	public Component getFirstComponent(final Container aContainer) {
		return this.owner.labelField;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getInitialComponent(java.awt.Window)
	 */
	@Override
	public Component getInitialComponent(final Window w) {
		return this.owner.labelField;
	}

	/**
	 * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
	 */
	@Override
	public Component getLastComponent(final Container aContainer) {
		return this.owner.labelField;
	}
	
	private ReportView owner;
}
