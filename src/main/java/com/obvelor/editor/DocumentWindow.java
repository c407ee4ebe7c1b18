/*
 * Contract for a window bound to a tree node and a page, which callers refresh, place, show, lock
 * and raise.
 */
package com.obvelor.editor;

import java.awt.Rectangle;

public interface DocumentWindow {

	void setNode(TreeItem node);

	TreeItem getNode();

	void setPage(BasePanel page);

	BasePanel getPage();

	void refresh();

	void setTool(SncEvent tool);

	void setBounds(Rectangle bounds);

	void setVisible(boolean visible);

	void setLocked(boolean locked);

	void toFront();

}
