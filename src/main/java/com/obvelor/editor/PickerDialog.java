/*
 * Lets the user attach items, either new ones listed from detail or existing ones listed from
 * category, with a column of icons on the left. show builds and displays the dialog and then
 * returns it. On close, isCloseOnResult stores the chosen rows and the Add Notes state so that
 * getSelection and isChecked can be read afterwards.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.VerbiageStrings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class PickerDialog extends BaseDialog
{
	ItemPicker existingList;
	ItemPicker newList;
	private java.util.ArrayList selected = null;
	/**
	 * This one static label is shared by every dialog; a component can sit in only one container
	 * at a time, so each new dialog takes it over.
	 */
	private static final JLabel cardLabel = new JLabel(IconLoader.getIcon("BTN_CARD"));
	
	static {
		new JLabel(IconLoader.getIcon("BTN_NOTE_SMALL"));
	}
	
	static final ImageIcon linkIcon = IconLoader.getIcon("BTN_LINK_VERT_SMALL");
	
	/**
	 * Returns null when no script element type is given. Otherwise the dialog is shown before the
	 * reference is returned, so callers read getSelection and isChecked from it.
	 */
	public static PickerDialog show(Project p, ElementState s, TreeItem category, TreeItem detail, TreeItem trait, String verb){

		// Only a null project returns null here. trait must be non-null, because the constructor
		// reads its level, title, icon and color.
		if(p == null)
			return null;

		PickerDialog picker = new PickerDialog(Snc.getFrame(), p, s, category, detail, trait, verb);
	    
	    picker.showDialog(true, true); 
		
		return picker;
	}
	
	private JCheckBox addNotesBox;
	private boolean addNotes = true;

	private PickerDialog(Frame frame, Project p, ElementState s, TreeItem category, TreeItem detail, TreeItem trait, String verb)
	{		
		super(frame, null, "Ok", null);

		setTitle(verb);		
		
		String type;
		
		// User-type traits get detailKey plus "s" and other traits get traitKey plus "s". The
		// result is lowercased in the headings, for example "Define and attach new <title>
		// <type>:".
		if (TextBounds.isUserType(trait.getLevel()))
		{
			type = VerbiageStrings.detailKey + "s";
		}		
		else
		{
			type = VerbiageStrings.traitKey + "s";
		}
		
		JPanel outer = new JPanel(new BorderLayout(8,8));
	
		String traitName = trait.getTitle();
		
		newList = new ItemPicker(s, detail, null, false);
		newList.addMouseListener(new PanelAddClickAdapter(this));
		JPanel newItemPanel = new JPanel(new BorderLayout(3,3));
		newItemPanel.add(
				new JLabel("Define and attach new " +traitName+" "+type.toLowerCase()+":"),BorderLayout.NORTH);
	
		newItemPanel.add(newList,BorderLayout.CENTER);		
		
		outer.add(newItemPanel, BorderLayout.NORTH);
		
		existingList = new ItemPicker(s, category, null, true);
		existingList.addMouseListener(new PanelRemoveClickAdapter(this));
		JPanel existingPanel = new JPanel(new BorderLayout(3,3));
		existingPanel.add(
				new JLabel("Or, attach existing "+traitName+" "+type.toLowerCase()+":"),BorderLayout.NORTH);
		existingPanel.add(existingList,BorderLayout.CENTER);
		
		outer.add(existingPanel,BorderLayout.CENTER);
		
		JPanel iconPanel = new JPanel();
		iconPanel.setLayout(new BoxLayout(iconPanel, BoxLayout.Y_AXIS));
		iconPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		iconPanel.setBorder(new EmptyBorder(0,2,8,12));
		iconPanel.add(cardLabel);
		iconPanel.add(new PaddedLabel(this));
		iconPanel.add(new JLabel(new ColorIcon(
				trait.getIcon(),
				trait.getForeground(),
				1)));
		iconPanel.add(new PaddedLabel(this));
		JLabel attId = new JLabel(" ?");
		attId.setForeground(Color.lightGray);
		iconPanel.add(attId);
		
		JPanel topPanel = new JPanel(new BorderLayout(3,3));
		topPanel.add(iconPanel, BorderLayout.WEST);
		topPanel.add(outer, BorderLayout.CENTER);
		
		addNotesBox = new JCheckBox("Add Notes", true);
		// The checkbox is placed inside the existing-items picker and starts checked.
		existingList.add(addNotesBox, BorderLayout.SOUTH);
		
		addContent(topPanel);
		
		setSize(new Dimension(480, 380));
	}
	
	@Override
	public final boolean isCloseOnResult(){
		
		// try the existing trait list field first
		int[] existingRows = existingList.getTable().getSelectedRows();

		// Rows selected in the existing list take precedence; the new list is read only when no
		// existing row is selected.
		if (existingRows.length > 0)
		{
			selected = new ArrayList();
			for (int i = 0; i < existingRows.length; i++) {
				// Each selected row index is used as a child index of the picker's current item,
				// so the table rows have to follow child order.
				TreeItem root = existingList.getCurrentItem();
				selected.add(root.getChildAt(existingRows[i]));
			}
		}
		// maybe the new trait panel field
		else
		{
			int[] newRows = newList.getTable().getSelectedRows();
			// This check always passes, so with no rows selected in either list, selected becomes
			// an empty list; it is null only before the first close.
			if (newRows.length >= 0) {
				TreeItem root = newList.getCurrentItem();
				selected = new ArrayList();
				for (int i = 0; i < newRows.length; i++) {
					selected.add(root.getChildAt(newRows[i]));
				}
			}
		}
		
		// The checkbox state is read at close time, so isChecked returns true until the dialog
		// has been closed.
		addNotes = addNotesBox.isSelected();
		
		// Always returns true, so Ok closes the dialog whatever is selected.
		return true;
	}	
	
	public final Collection getSelection(){
		// Returns null until isCloseOnResult has run.
		return selected;
	}	
	public final boolean isChecked(){
		return addNotes;
	}
}
