/*
 * Builds a panel whose top strip holds a list view, with a horizontal row of action buttons at its
 * east edge, and sends button presses to hook methods that subclasses can override. createButtons
 * fills the row from integer type codes and attaches a small listener to each button that calls
 * one hook on this panel. Selection and folder events update the inherited current selection or
 * folder, hide the strip for non-editable items, and are passed on to the list view. createModel
 * supplies the list view's model during construction.
 */
package com.obvelor.grid;

import java.awt.BorderLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import com.obvelor.product.Resources;

public abstract class ButtonBarPanel extends SelectionPanel {
    private ListView listView;
    JPanel actionPanel;
    private JPanel topPanel;
    
	public ButtonBarPanel(Selection folderSelection) {
		super (folderSelection);

		setLayout(new BorderLayout(0, 0));
		
		topPanel = new JPanel(new BorderLayout(0, 0));
		topPanel.setOpaque(false);
		
		// createModel runs during construction, so an override that reads subclass fields sees
		// them before their initializers have run.
		listView = new ListView(createModel());
        topPanel.add(listView, BorderLayout.CENTER);

		actionPanel = new JPanel();
        // X_AXIS lays out buttons and struts left to right in the order createButtons adds them.
        BoxLayout layout = new BoxLayout(actionPanel, BoxLayout.X_AXIS);
        actionPanel.setLayout(layout);
        actionPanel.setOpaque(false);
        topPanel.add(actionPanel, BorderLayout.EAST);
        
        add(topPanel, BorderLayout.NORTH);
	}
	
	/**
	 * Hides or shows all three parts; onSelectionChanged also sets topPanel visibility, so
	 * whichever call runs last decides whether the strip shows.
	 */
	@Override
	public void setContentVisible(boolean visible) {
		actionPanel.setVisible(visible);
		listView.setVisible(visible);
		topPanel.setVisible(visible);
	}
    
	public final ListView getListView() {
		return listView;
	}
	 
	/**
	 * Button listeners call these; each is empty here, so a button has no effect until a subclass
	 * overrides the matching hook.
	 */
	public void onDelete() {};
	public void onDeleteAll() {};
	public void onTrash() {};
	public void onAdd() {};
	public void onSort() {};
	public void onEditWindow() {};
	public void onEdit() {};
	
    /**
     * Adds one button per type code to the action bar; code 20 adds a wider gap
     * and leaves a null entry in the returned array.
     */
    public final JButton[] createButtons(int[] buttonTypes) {
        // Array slots line up with buttonTypes, and each call appends to actionPanel, so a second
        // call adds its buttons after the first set. Codes outside the switch add nothing and
        // leave their slot null. For example, {1, 20, 2} adds a 2-px strut, Add, an 8-px strut, a
        // 2-px strut and Delete, and returns [Add, null, Delete].
        JButton[] buttons = new JButton[buttonTypes.length];
        
        for (int i = 0; i < buttonTypes.length; i++) {
        	ActionButton button;
        	
            switch (buttonTypes[i]) {
	            case 1: {
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_ADD"), "Add");
	                button.addActionListener(new AddActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
	            }
	            
	            case 8: {       
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_EDIT"), "Edit");
	                button.addActionListener(new EditActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
	            }
	            
	            case 2: {
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_DELETE"), "Delete");
	                button.addActionListener(new DeleteActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
	            }
	           
	            case 3: {
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_DELETE_ALL"), "Delete All");
	                button.addActionListener(new DeleteAllActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
	            }
	            
	            case 4: {
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_TRASH_ADD"), "Move to Trash");
	                button.addActionListener(new TrashAddActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
	            }
	            
	            case 5: {
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_TRASH_ALL"), "Move All to Trash");
	                button.addActionListener(new TrashAllActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
	            }
	            
	            case 6: {
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_POP"), "Edit in a New Window");
	                button.addActionListener(new EditWindowActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
		        }
	            
	            case 7: {
	                actionPanel.add(Box.createHorizontalStrut(2));
	                button = new ActionButton(Resources.getString("BTN_SORT"), "Sort");
	                button.addActionListener(new SortActionListener(this));
	                actionPanel.add(button);
	                buttons[i] = button;
	                
	                break;
			    }
	            
	            case 20: {
	                actionPanel.add(Box.createHorizontalStrut(8));
	                buttons[i] = null;
	                
	                break;
			    }
            }
        }

        return buttons;
    }

    public void onSelectionChanged(ActionCommand command) 
    {
    	// Only type 1 commands change the stored selection; the strip is hidden when the newly
    	// selected item is not editable.
    	if (command.getType() == 1)
    	{			
    		currentSelection = command.getSelection().getSelectedItem(); 

    		topPanel.setVisible(currentSelection.isEditable());
    	}

    	// The list view receives every command, whatever its type.
    	listView.onSelectionChanged(command);
    }
    
    public void onFolderChanged(ChangeEvent event) {
    	// Events of any type other than 0 are ignored; the list view gets the new folder with null
    	// as its second argument.
    	if (event.getType() == 0) {
            currentFolder = event.getFolder().getFolder();

    		listView.setFolder(currentFolder, null);
    	}
    }
}
