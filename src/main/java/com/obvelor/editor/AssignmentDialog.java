/*
 * Modal picker that lists the children of a root item and then assigns, removes or highlights the
 * group's cards against each selected row, depending on an integer mode. Modes below 3 assign,
 * modes 3 to 9 remove, and 10 or more highlight. Callers open it only through showAssignment,
 * which builds the dialog against the application frame. The result is applied in isCloseOnResult,
 * whose return value decides whether the dialog stays open.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;

import com.obvelor.snc.reference.BasicReference;
import com.obvelor.ui.util.VerbiageStrings;

public final class AssignmentDialog extends BaseDialog {

	/**
	 * Shared sentinel row. It is matched by identity, not by name, so a real item also named "Add
	 * New..." is never taken for it.
	 */
	private static TreeItem addNewItem;
	static {
		addNewItem = new BasicReference();
		addNewItem.setName("Add New...");
	}
	private Project host;
	private ElementState group;
	private int mode = -1;
	private ItemPicker list;

	public static void showAssignment(Project project, ElementState group, int mode, TreeItem rootItem) {
		
		if(project != null) {
			
			AssignmentDialog dialog = 
				new AssignmentDialog(Snc.getFrame(), project, group, mode, rootItem);
			
			dialog.showCentered(true);
		}
	}

	private AssignmentDialog(Frame frame, Project project, ElementState group, int mode, TreeItem rootItem) {
		
		super(frame, "Cancel", "Ok", null);
		
		this.host = project;
		
		this.group = group;
		
		this.mode = mode;
		
		// The mode sets the title: 0 to 2 give the assignment title, 3 to 9 the removal title, and
		// any higher value the highlight title.
		if(mode < 3) {
			
			setTitle(VerbiageStrings.categoryKey + " Assignment");
			
		} else if(mode < 10) {
			
			setTitle("Remove from " + VerbiageStrings.categoryKey);
			
		} else {
			
			setTitle("Choose a " + VerbiageStrings.categoryKey + " to Highlight");
		}
		
		if(mode < 3) {
			
			// Only the assign modes get the sentinel, at index 0 of the caller's root item, so it
			// shows as the first row. The root is changed in place before the picker is built on
			// it.
			rootItem.insertChild(addNewItem, 0);
		}
		
		list = new ItemPicker(this.group, rootItem);
		
		addContent(list);
		
		setSize(new Dimension(300, 320));
	}

	@Override
	public final boolean isCloseOnResult() {
	
		TreeItem locCard = group.getCurrent();
		
		TreeItem[] locSel = group.getSelectedElements();
		
		TreeItem locFolder = list.getCurrentItem();
		
		TreeItem locNew;

		int[] locRows = list.getTable().getSelectedRows();
		
		// With no row selected it returns false and does no work.
		if(locRows.length <= 0) {
			
			return false;
		}
		
		for(int i = 0; i < locRows.length; i++) {
			
			//	Adding new item?
			
			if((locNew = locFolder.getChildAt(locRows[i])) == addNewItem) {
				
				// The sentinel makes a new child under the project's entities root, and that child
				// becomes the target. If creation returns null the loop stops with false, and rows
				// already handled keep their changes.
				if((locNew = CardActions.addChild(host, group, host.getEntitiesRoot())) == null) {
					
					return false;
				}
			}
						
			// Modes 0 and 3 act on the current card only, 2 and 5 on every selected element, and 1
			// and 4 go through the category calls. Modes with no case do nothing per row, yet the
			// method still returns true.
			switch(mode) {
				
			case 0:
				host.assignCards(new TreeItem[]{locCard}, locNew);
				break;
				
			case 1:
				host.assignCategory(locCard, locNew);
				break;
				
			case 2:
				host.assignCards(locSel, locNew);
				break;
				
			case 3:
				host.removeCards(new TreeItem[]{locCard}, locNew);
				break;
				
			case 4:
				host.removeCategory(locCard, locNew);
				break;
				
			case 5:
				host.removeCards(locSel, locNew);
				break;
				
			case 10:
				
				// Mode 10 adds each chosen item to the group's history, then runs a
				// RowEvent for it.
				group.addHistory(locNew);
				
				host.execute(new RowEvent(this, host, group, 5));
				
				break;
				
			default:
				break;
			}
		}
		
		return true;
	}
}
