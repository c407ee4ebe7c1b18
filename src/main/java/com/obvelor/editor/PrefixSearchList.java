/*
 * Suggestion popup whose list draws entries with ItemCellRenderer. Its prefix search moves the
 * selection to the next TreeItem whose name starts with the typed prefix, ignoring case, and wraps
 * around.
 */
package com.obvelor.editor;

public final class PrefixSearchList extends SuggestionPopup {
	public PrefixSearchList() {
		super();
		this.list.setCellRenderer(new ItemCellRenderer());
	}
	
	@Override
	protected final void selectByPrefix(String prefix) {
		Object value;
		// The search starts just after the lead selection. With no selection, -1 becomes 0 and the
		// scan starts at the top. With lead 3, it starts at 4 and then wraps over 0 to 3. If
		// nothing matches, the selection stays unchanged.
		int max = Math.max(0, this.list.getLeadSelectionIndex() + 1);
		for (int i = max; i < this.list.getModel().getSize(); i++) {
			value = this.list.getModel().getElementAt(i);
			if (value instanceof TreeItem && ((TreeItem)value).getName2().toLowerCase().startsWith(prefix.toLowerCase())) {
				this.list.setSelectedValue(value, true);
				return;
			}
		}
		// wrap around to the entries before the current selection
		for (int i = 0; i < Math.min(this.list.getModel().getSize(), max); i++) {
			value = this.list.getModel().getElementAt(i);
			if (value instanceof TreeItem && ((TreeItem)value).getName2().toLowerCase().startsWith(prefix.toLowerCase())) {
				this.list.setSelectedValue(value, true);
				return;
			}
		}
	}
}
