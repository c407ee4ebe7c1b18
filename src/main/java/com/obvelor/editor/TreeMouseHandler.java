/*
 * Turns mouse presses on the structure tree into changes of the shared drag context, which records
 * the current item and the selection. Each change is followed by recordState on the tree's Project
 * model and usually by executing a RowEvent. The change made depends on the pressed item's type
 * code, the current item and whether the context history is empty. A popup trigger then shows a
 * trash menu or an item menu.
 */
package com.obvelor.editor;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import com.obvelor.ui.util.UiUtil;

/**
 * This mouse handler class reacts to mouse events in the node hierarchy. It
 * provides the context menu.
 */
public final class TreeMouseHandler implements MouseListener, MouseMotionListener {

	DraggableTree tree;
	/**
	 * Created on the first item popup and reused for every later one.
	 */
	ItemActions nodeMenu = null;
	private TrashPopupMenu contextMenu = null;
	private TreeItem pressedItem;

	public TreeMouseHandler(DraggableTree model) {
		tree = model;
	}

	public final void mouseDragged(MouseEvent e) {
	}

	public final void mouseMoved(MouseEvent e) {
	}

	public final void mouseClicked(MouseEvent e) {
	}

	/**
	 * Handle selection and the context menu for entries in the structure tree.
	 */
	public final void mousePressed(MouseEvent e) {
		final TreePath selPath = tree.getPathForLocation(e.getX(),e.getY());
		if (selPath == null) return;

		pressedItem = (TreeItem)selPath.getLastPathComponent();

		// The cards root is only made current, and only if it is not already, then the method
		// returns, so it never gets a context menu.
		if (pressedItem == ((Project) tree.getModel()).getCardsRoot()) {
			if(pressedItem!=tree.dragContext.getCurrent()) {
				// Each change is recorded, then saved as a RowEvent. The last argument is 0
				// after changing the current item and 3 after changing the selection.
				tree.dragContext.setCurrent(pressedItem);
				((Project) tree.getModel()).recordState(tree.dragContext);
				((Project) tree.getModel()).execute(new RowEvent((Project) tree.getModel(),(Project) tree.getModel(),tree.dragContext,0));
			}
			pressedItem = null;
			return;
		}else{
			final TreeItem current = tree.dragContext.getCurrent();
			if (pressedItem.getType2() == 5503 || pressedItem.getType2() == 5502) {
				tree.dragContext.setCurrent(pressedItem);
				((Project) tree.getModel()).recordState(tree.dragContext);
				((Project) tree.getModel()).execute(new RowEvent((Project) tree.getModel(),(Project) tree.getModel(),tree.dragContext,0));
			}else if(pressedItem.getType2() == 5504 && tree.dragContext.getHistory().isEmpty()) {
				// With an empty history this case resets current to the cards root instead of the
				// pressed item, then selects the item's first child if it has one.
				tree.dragContext.setCurrent(((Project) tree.getModel()).getCardsRoot());
				((Project) tree.getModel()).recordState(tree.dragContext);
				((Project) tree.getModel()).execute(new RowEvent((Project) tree.getModel(),(Project) tree.getModel(),tree.dragContext,0));

				if(pressedItem.getCount()>0) {
					tree.dragContext.setSelectionElements(new TreeItem[] { pressedItem.getChildAt(0) }, 2);
					((Project) tree.getModel()).recordState(tree.dragContext);
					// That selection is recorded but not executed as a RowEvent here; the refresh
					// runs later on the event thread.
					final RefreshModelTask task = new RefreshModelTask(this);
					SwingUtilities.invokeLater(task);
				}
			}else if (pressedItem.getParent() == current || tree.dragContext.getHistory().isEmpty() ) {
				if(e.getClickCount() >= 2) {
					tree.dragContext.setCurrent(pressedItem);
					((Project) tree.getModel()).recordState(tree.dragContext);
					((Project) tree.getModel()).execute(new RowEvent((Project) tree.getModel(),(Project) tree.getModel(),tree.dragContext,0));
				}else{
					tree.dragContext.setSelectionElements(new TreeItem[] { pressedItem }, 2);
					((Project) tree.getModel()).recordState(tree.dragContext);
					((Project) tree.getModel()).execute(new RowEvent(tree,(Project) tree.getModel(),tree.dragContext,3));
				}
			}else if ((current.getType2() == 5504 || current.getType2() == 5500) && (pressedItem.getType2() == 5501||pressedItem.getType2()==5504)) {
				// The parent becomes current first, so the following selection of the pressed item
				// is made inside it.
				tree.dragContext.setCurrent(pressedItem.getParent());
				((Project) tree.getModel()).recordState(tree.dragContext);
				((Project) tree.getModel()).execute(new RowEvent((Project) tree.getModel(),(Project) tree.getModel(),tree.dragContext,0));

				tree.dragContext.setSelectionElements(new TreeItem[] { pressedItem }, 2);
				((Project) tree.getModel()).recordState(tree.dragContext);
				((Project) tree.getModel()).execute(new RowEvent((Project) tree.getModel(),(Project) tree.getModel(),tree.dragContext,3));
			}else{
				tree.dragContext.setCurrent(pressedItem);
				((Project) tree.getModel()).recordState(tree.dragContext);
				((Project) tree.getModel()).execute(new RowEvent((Project) tree.getModel(),(Project) tree.getModel(),tree.dragContext,0));
			}

			// Popup handling runs after the context update above, so the menu acts on the item
			// already made current or selected.
			if (UiUtil.isPopupEvent(e)) {
				if(pressedItem.getType2()==5521) {
					// The trash menu appears only when the trash root has children.
					if(((Project) tree.getModel()).getTrashRoot().getCount()>0) {
						if(contextMenu==null) contextMenu=new TrashPopupMenu();
						contextMenu.setController((Project) tree.getModel());
						contextMenu.show((JComponent) e.getSource(), e.getX(),e.getY());
					}
				}else{
					// Apart from the trash code, only type codes 5501 and 5504 get the item menu;
					// any other code shows nothing.
					boolean isEditable = pressedItem.getType2()==5501||pressedItem.getType2()==5504;
					isEditable = isEditable && pressedItem.getType2()!=5500;

					if (isEditable) {
						if (nodeMenu == null) nodeMenu = new ItemActions(tree.dragContext);
						nodeMenu.showMenu((Project) tree.getModel(),tree.dragContext,pressedItem);

						// showMenu is called at once, while the popup itself is shown later
						// through invokeLater.
						final ShowPopupTask task = new ShowPopupTask(this,(JComponent) e.getSource(),e.getX(),e.getY());
						SwingUtilities.invokeLater(task);
					}
				}
				// The tree's own selection follows the pressed path only on popup triggers.
				tree.setSelectionPath(selPath);
			}
		}
	}

	public final void mouseReleased(MouseEvent e) {
	}

	public final void mouseEntered(MouseEvent e) {
	}

	public final void mouseExited(MouseEvent e) {
	}

}
