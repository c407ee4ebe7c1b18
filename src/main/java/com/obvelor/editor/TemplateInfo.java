/*
 * Mutable record of a template entry's name, label, tag and order, plus flags for visibility,
 * mark, selection and enabled state.
 */
package com.obvelor.editor;

public final class TemplateInfo {
	
	static {
		new String("template-item");
		new String("pre");
		new String("post");
		new String("tag");
		new String("type");
		new String("title");
		new String("default");
		new String("deprecated");
	}


	public String			as;


	public String			label;

	public String			tag;

	/**
	 * Stays -1 when the no-argument constructor is used.
	 */
	public int			order				= -1;

	/**
	 * Starts true and is changed only by the six-argument constructor.
	 */
	private boolean			visible				= true;

	/**
	 * Starts false, and only mark changes it.
	 */
	private boolean			marked				= false;

	private boolean			selected			= false;

	/**
	 * Starts true, and only disable changes it.
	 */
	private boolean			enabled				= true;

	
	
	public TemplateInfo() {

	}

	/**
	 * desc becomes the label, group the order and tag2 the tag.
	 */
	public TemplateInfo(String as, int group, String name, String desc, String tag2, boolean visible2) {
		this.as = as;
		this.order = group;
		this.label = desc;
		this.tag = tag2;
		this.visible = visible2;

	}

	public final void setSelected(boolean b) {
		this.selected = b;
	}

	public final void disable(boolean b) {
		this.enabled = false;
	}

	public final boolean isVisible() {
		return this.visible;
	}

	public final boolean isMarked() {
		return this.marked;
	}

	public final void mark(boolean b) {
		this.marked = true;
	}

	public final int getOrder() {
		return this.order;
	}

	public final boolean isSelected() {
		return this.selected;
	}

	public final boolean isEnabled() {
		return this.enabled;
	}
}// end TemplateInfo.java
