/*
 * Narrows the combo box's context entries to the chosen filter and stores the result in
 * chosenItem. It then forwards the event through ItemComboBox.fireAction.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JComboBox;

import com.obvelor.snc.reference.BasicReference;

final class FilterComboListener implements ActionListener {
  private ItemComboBox model;
  
  FilterComboListener(ItemComboBox model) {
    this.model = model;
  }
  
  /**ActionListener method that refreshes the list when the selection changes*/
  public final void actionPerformed(ActionEvent actionEvent) {
    // While the combo box sets suppressEvents, selection changes neither rebuild the list nor fire
    // an action.
    if (model.suppressEvents) return;
    TreeItem filter;
    filter = (TreeItem)((JComboBox)(actionEvent.getSource())).getSelectedItem();
    TreeItem unfiledItem;
    if (filter != null && filter.getSource() != null) {
      // With source value -2, each context entry that descends from none of parentItem's entries
      // is kept, so with entries x under A and y under nothing it yields [y].
      if (filter.getSource().value == -2)
      {
	unfiledItem = new BasicReference();
	TreeItem unfiledCandidate;
	boolean hasFilter;
	for(Iterator iterator = model.contextItem.getEntries().iterator(); iterator.hasNext();) {
	  unfiledCandidate = (TreeItem)iterator.next();
	  hasFilter = false;
	  for(Iterator iterator1 = model.parentItem.getEntries().iterator(); iterator1.hasNext();)
	    if (unfiledCandidate.isDescendantOf((TreeItem)iterator1.next())) {
	      hasFilter = true;
	      break;
	    }
          if (!hasFilter) unfiledItem.getEntries().add(unfiledCandidate);
	}
      } else {
	// Any other filter keeps only the context entries that descend from the selected item.
	unfiledItem = new BasicReference();
	TreeItem candidate;
	for(Iterator iterator2 = model.contextItem.getEntries().iterator(); iterator2.hasNext();)
	  if ((candidate = (TreeItem)iterator2.next()).isDescendantOf(filter)) unfiledItem.getEntries().add(candidate);
      }
    } else unfiledItem = model.contextItem;
    model.chosenItem = unfiledItem;
    model.defaultItem = filter;
    ItemComboBox.fireAction(model, actionEvent);
  }
}
