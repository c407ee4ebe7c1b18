/*
 * Renders a TreeItem cell of a CardTable by looking up the column's type code in the table's
 * columnTypes array, which picks the text, icon and alignment. In tables that are a ModelHolder or
 * a SelectedNodeTable, items not linked to the current model or selected item are greyed.
 * getTableCellRendererComponent stores in colorBarNode the item whose children feed the color
 * marks, and the following paint call draws them, so each cell must be configured before it is
 * painted. The owner passed to setOwner decides whether flag icons are built as active.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.snc.reference.CategoryDefaults;
import com.obvelor.snc.reference.Link;
import com.obvelor.snc.reference.TextBounds;
import com.obvelor.ui.util.DateFormatter;
import com.obvelor.ui.util.IntRange;
import com.obvelor.ui.util.CardType;
import com.obvelor.ui.util.Patterns;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Date;
import java.util.regex.Matcher;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class NodeCellRenderer2 extends DefaultTableCellRenderer
{
	private final Border gridBorder = BorderFactory.createMatteBorder(1,1,1,1, Color.gray);
	private boolean showBorder = true;
	private final Color stripeColor = new Color(245,245,245);
	private boolean striped = true;

	private static final ImageIcon editIcon = IconLoader.getIcon("BTN_EDIT_SMALL");
	private static final ImageIcon viewIcon = IconLoader.getIcon("BTN_VIEW_SMALL");
	private static final ImageIcon checkIcon = IconLoader.getIcon("CHECK");
	private static final ImageIcon attachIcon = IconLoader.getIcon("BTN_ATTACH_SMALL");
	private static final ImageIcon attachCancelIcon = IconLoader.getIcon("BTN_ATTACH_CANCEL_SMALL");
	private static final ImageIcon trashIcon = IconLoader.getIcon("BTN_TRASH_MINI");
	private static final ImageIcon linkIcon = IconLoader.getIcon("BTN_LINK_SMALL");
	private static final ImageIcon noteIcon = IconLoader.getIcon("BTN_NOTE_SMALL");
	private static final ImageIcon noteAddIcon = IconLoader.getIcon("BTN_NOTE_ADD_SMALL");
	/**
	 * Source of the color marks drawn by paint; reset at the start of every render so marks never
	 * carry over from the previous cell.
	 */
	private TreeItem colorBarNode = null;
	/**
	 * Optional; while unset, flag icons are built with active = false.
	 */
	private ElementState owner;
    /**
     * Scratch text built by the name-style columns and reused across calls.
     */
    private String displayText;
    private StringBuffer prefixBuffer;
	
	public NodeCellRenderer2(boolean striped)
	{
		this.striped = striped;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int columnIndex)
	{
		colorBarNode = null;
		// The base call gets an empty value and no focus, so it sets the default colors, font and
		// no-focus border and blanks the text; everything cell-specific is applied afterwards.
		super.getTableCellRendererComponent(table, "", isSelected, false, row, columnIndex);
		// Selected cells are opaque so the selection background shows; unselected cells are either
		// striped or left transparent over the table.
		if (!isSelected)
		{
			if (this.striped)
			{
				// Rows for which IntRange.isDivisible(row, 2) is false get the light stripe color.
				if (!IntRange.isDivisible(row, 2))
					setBackground(this.stripeColor);
				else
					setBackground(table.getBackground());
			}
			else setOpaque(false);
		}
		else setOpaque(true);
		
		// The grid border replaces the base border only on the focused cell, and only while
		// showBorder is on.
		if (hasFocus && this.showBorder) setBorder(gridBorder);

		// Any value other than a TreeItem in a CardTable keeps the blank base rendering.
		if (value != null && value instanceof TreeItem && table instanceof CardTable)
		{
			TreeItem node = (TreeItem)value;
			boolean multiModel = false;
			boolean attached = false;
			boolean selected = false;
			
		    CardTable card = (CardTable)table;
		    
			// attached is true when the ModelHolder's model has an entry for the item's source, or
			// when the item lies under the SelectedNodeTable's selected item. A null model or
			// selected item leaves every row unattached; selected marks the second kind of table
			// for the attach column.
			if (card instanceof ModelHolder)
			{
				multiModel = true;
				TreeItem model = ((ModelHolder)card).getModel3();
				if (model != null)
					attached = (model.withSource(node.getSource()) != null);
			}
			else if (card instanceof SelectedNodeTable)
			{
				multiModel = true;
				selected = true;
				TreeItem selectedNode = ((SelectedNodeTable)card).getSelectedNode();
				if (selectedNode != null) attached = node.isDescendantOf(selectedNode);
			}
			// In the two multi-model tables, unattached items are grey even on selected rows;
			// elsewhere unselected rows take the table foreground and selected rows keep the
			// selection color.
			if (multiModel && !attached)
				this.setForeground(Color.gray);		
			else if (!isSelected)
				this.setForeground(table.getForeground());
			
			int[] columnTypes = card.columnTypes;
			// Columns past the end of columnTypes get no type-specific rendering.
			if (columnIndex < columnTypes.length)
			{
				// Icon and alignment are reset here because the same renderer instance paints
				// every cell.
				this.setIcon(null);
				this.setHorizontalAlignment(SwingConstants.LEFT);
 				
				switch(columnTypes[columnIndex])
				{
					case 1:
						this.setHorizontalAlignment(SwingConstants.CENTER);
						if (isSelected) this.setIcon(checkIcon);
						break;
					case 12:
						this.setHorizontalAlignment(SwingConstants.CENTER);
						// Types 5517 and 5508 use the ColorIcon constructor with the extra
						// argument 1; all other types use the two-argument form.
						if (node.getType2() != 5517 && node.getType2() != 5508)
						    this.setIcon(new ColorIcon(node.getIcon(), node.getForeground()));
						else
						    this.setIcon(new ColorIcon(node.getIcon(), node.getForeground(), 1));						    
						break;
					case 13:
						this.setIcon(editIcon);
						break;
					case 14:
						// A type 5520 item is read as a Link and gets the view icon unless the
						// item it touches is of type 5506.
						if (node.getType2() == 5520)
						{
							if (((Link)node).touch().getType2() != 5506)
								this.setIcon(viewIcon);
						}
						else
							this.setIcon(viewIcon);
						break;
					case 15:
					  	 // Type 5501 items get a prefix: their getFlags number when the card index
					  	 // is shown and that number is positive (flags 3 and name Intro give "3.
					  	 // Intro"), otherwise the buildPath text plus ". " when the explorer index
					  	 // is shown and the item is not top-level. Type 5504 items can only get
					  	 // the buildPath prefix.
					  	 displayText = node.getName2();
					  	 if (node.getType2() == 5501)
					  	 {
					  		// Whatever withKey returns for CardType.COLOR_BAR becomes the mark
					  		// source for paint; null draws no marks.
					  		colorBarNode = node.withKey(CardType.COLOR_BAR);
	    					 
					  		 this.setIcon(new ItemFlagIcon(node, this.isOwnerActive()));
					  		 
						     if (Snc.getApp().isExplorerCardIndexVisible() && node.getFlags() > 0)
						        displayText = node.getFlags() + ". " + displayText;
						     else if (Snc.getApp().isExplorerIndexVisible() && !node.getHandler().isTopLevel(node))
						     {
						    	 prefixBuffer = CardActions.buildPath(node.getHandler(), node, new StringBuffer());
						         displayText = prefixBuffer.toString() + ". " + displayText;
						     } 
					  	 }
					  	 else if (node.getType2() == 5504)
					  	 {
					  		colorBarNode = node.withKey(CardType.COLOR_BAR);
					  		 this.setIcon(new FlagIcon(node, this.isOwnerActive()));
						     if (Snc.getApp().isExplorerIndexVisible() && !node.getHandler().isTopLevel(node))
						     {
						    	 prefixBuffer = CardActions.buildPath(node.getHandler(), node, new StringBuffer());
						         displayText = prefixBuffer.toString() + ". " + displayText;
						     } 
					  	 }
					  	 else if (node.getType2() != 5517 && node.getType2() != 5508)
						    this.setIcon(new ColorIcon(node.getIcon(), node.getForeground()));
						else
						    this.setIcon(new ColorIcon(node.getIcon(), node.getForeground(), 1));						    
					  	 this.setText(displayText);
						break;
					case 16:
					case 18:
					  	// A null label sets null text. URL-type labels become an anchor plus a
					  	// suffix, file-type labels a whole anchor, and other labels plain text.
					  	if (node.getLabel() != null)
					  	{
						    if (TextBounds.isUrlType(node.getLevel()))
						    {
						        String link = node.getLabel();
								if (link != null)
								{
									String linkSuffix = "";
									// If LINK_END matches, the label is split at the start of the
									// match: the part before it becomes the anchor text and the
									// rest follows the anchor. With no match, the whole label is
									// the anchor and the suffix is empty.
									Matcher m = Patterns.LINK_END.matcher(link);
									if (m.find())
									{
									    link = node.getLabel().substring(0, m.start());
									    linkSuffix = node.getLabel().substring(m.start());
									}
									this.setText("<html><a href='x'>" + link + "</a> " + linkSuffix + "</html>");
								}
							}	
						    else if (TextBounds.isFileType(node.getLevel()))
						    {
						        String link = node.getLabel();
								this.setText("<html><a href='x'>" + link + "</a></html>");
							}	
						    else
						    	this.setText(node.getLabel());
					  	}
					    else
					    	this.setText(node.getLabel());
						break;
					case 17:
						// Shows the name of the item returned by getPrevious, or leaves the cell
						// blank when there is none.
						if (node.getPrevious() != null)
					    	this.setText(node.getPrevious().getName2());
						break;
					case 19:
							StringBuffer pathBuffer = new StringBuffer(node.getName2());
							TreeItem parent = node.getParent();
							while (parent != null)
							{
								pathBuffer.insert(0, parent.getName2() + " > ");
								parent = parent.getParent();
								// The immediate parent is always added. Only ancestors reached
								// after it are checked, and the first one of type 5500 or 5515
								// ends the walk without being added: item N under P1 under P2
								// (type 5500) gives "P1 > N".
								if (parent != null && (parent.getType2() == 5500 || parent.getType2() == 5515))
									parent = null;
							}
							this.setText(pathBuffer.toString());
							
	    					colorBarNode = node.withKey(CardType.COLOR_BAR);
	    					
							// A flag icon appears only when getPrevious is non-null: ItemFlagIcon
							// for type 5501, FlagIcon for any other type.
							if (node.getPrevious() != null)
							{
								if (node.getType2() == 5501)
									this.setIcon(new ItemFlagIcon(node, this.isOwnerActive()));
								else
									this.setIcon(new FlagIcon(node, this.isOwnerActive()));
							}
							else
								this.setIcon(null);
							break;
					case 20:
						this.setText(DateFormatter.format(node.getDate()));
						break;
					case 21:
						// In multi-model tables, unattached items get the attach icon, attached
						// items in a SelectedNodeTable get the cancel icon, and attached items in
						// a ModelHolder get none. Other tables always show the attach icon.
						if (multiModel)
						{
							if (!attached)
								this.setIcon(attachIcon);
							else
							{
								if (selected)
									this.setIcon(attachCancelIcon);
							}
						}
						else
							this.setIcon(attachIcon);
						break;
					case 22:
						this.setIcon(trashIcon);
						break;
					case 23:
						// The link icon appears only for attached type 5520 links in multi-model
						// tables whose touched item is not of type 5506.
						if (multiModel && attached)
							if (node.getType2() == 5520)
								if (((Link)node).touch().getType2() != 5506)
									this.setIcon(linkIcon);
						break;
					case 24:
					  	 // Same name and numbering rules as column type 15, but this column sets
					  	 // no icon, and type 5504 gets no outline number.
					  	 displayText = node.getName2();
					  	 if (node.getType2() == 5501)
					  	 {
					  		colorBarNode = node.withKey(CardType.COLOR_BAR);
								    					 
						     if (Snc.getApp().isExplorerCardIndexVisible() && node.getFlags() > 0)
				  		         displayText = node.getFlags() + ". " + displayText;
						     else if (Snc.getApp().isExplorerIndexVisible() && !node.getHandler().isTopLevel(node))
						     {
								 // pathBuffer is the local declared under case 19. All cases share
								 // one scope, and it is assigned here before it is read, so case
								 // 19 does not need to have run.
								 pathBuffer = CardActions.buildPath(node.getHandler(), node, new StringBuffer());
								 displayText = pathBuffer.toString() + ". " + displayText;
						     } 
					  	 }
					  	 else if (node.getType2() == 5504)
					  	 {
					  		colorBarNode = node.withKey(CardType.COLOR_BAR);
					  	 }
					  	 this.setText(displayText);
						break;
					case 25:
					  	 // The row item must be a Link; everything shown in this column comes from
					  	 // the item it touches.
					  	 TreeItem linkedNode = ((Link)node).touch();
					  	 
					  	 displayText = linkedNode.getName2();
					  	 // For a touched item of type 5506, the text comes from its label.
					  	 // Other-type labels are appended to the name after a dash, URL and file
					  	 // types become anchors as in columns 16 and 18, and anything else shows
					  	 // the label alone.
					  	 if (linkedNode.getType2() == 5506)
					  	 {
						    if (TextBounds.isOtherType(linkedNode.getLevel()))					  	 		
						         displayText = linkedNode.getName2() + "-" + linkedNode.getLabel();
						     else if (TextBounds.isUrlType(linkedNode.getLevel()))
						     {
						         String link = linkedNode.getLabel();
								 if (link != null)
								 {
										String linkSuffix = "";
										Matcher m = Patterns.LINK_END.matcher(link);
										if (m.find())
										{
										    link = linkedNode.getLabel().substring(0, m.start());
										    linkSuffix = linkedNode.getLabel().substring(m.start());
										}
										displayText = "<html><a href='x'>" + link + "</a> " + linkSuffix + "</html>";
								 }
							 }
						     else if (TextBounds.isFileType(linkedNode.getLevel()))
						     {
						         String link = linkedNode.getLabel();
								 displayText = "<html><a href='x'>" + link + "</a></html>";
							 }
					  		 else
					  		 	displayText = linkedNode.getLabel();
					  		 this.setIcon(linkedNode.getIcon());
					  	 }
					  	 else if (linkedNode.getType2() == 5501)
					  	 {
					  		colorBarNode = linkedNode.withKey(CardType.COLOR_BAR);
	    					 
					  		this.setIcon(new ItemFlagIcon(linkedNode, this.isOwnerActive()));
					  		 
						     if (Snc.getApp().isExplorerCardIndexVisible() && linkedNode.getFlags() > 0)
						         displayText = linkedNode.getFlags() + ". " + displayText;
						     else if (Snc.getApp().isExplorerIndexVisible() && !linkedNode.getHandler().isTopLevel(linkedNode))
						     {
						 		 StringBuffer path = CardActions.buildPath(linkedNode.getHandler(), linkedNode, new StringBuffer());
								 displayText = path.toString() + ". " + displayText;
						     } 
					  	 }
					  	 else if (linkedNode.getType2() == 5504)
					  	 {
					  		colorBarNode = linkedNode.withKey(CardType.COLOR_BAR);
					  		 this.setIcon(new FlagIcon(linkedNode, this.isOwnerActive()));
						     if (Snc.getApp().isExplorerIndexVisible() && !linkedNode.getHandler().isTopLevel(linkedNode))
						     {
								 StringBuffer path = CardActions.buildPath(linkedNode.getHandler(), linkedNode, new StringBuffer());
								 displayText = path.toString() + ". " + displayText;
						     } 
					  	 }
					  	 else if (linkedNode.getType2() == 5517 || linkedNode.getType2() == 5508)
						    this.setIcon(new ColorIcon(linkedNode.getIcon(), linkedNode.getForeground(), 1));						    
						 else
						    this.setIcon(linkedNode.getIcon());						    
					  	 this.setText(displayText);
						break;
					case 26:
						// Label of the item the Link touches; the row item must be a Link.
						this.setText(((Link)node).touch().getLabel());
						break;
					case 27:
						this.setText(node.getLabel());
						// Note icon when the label is non-empty, add-note icon when it is null or
						// empty; in multi-model tables only attached items get either icon.
						if (multiModel)
						{
							if (attached)
							{
						  		if (node.getLabel() != null && node.getLabel().length() > 0)
						  			this.setIcon(noteIcon);
						  		else
						  			this.setIcon(noteAddIcon);
							}
						}
						else
					  		if (node.getLabel() != null && node.getLabel().length() > 0)
					  			this.setIcon(noteIcon);
					  		else
					  			this.setIcon(noteAddIcon);
						break;
					case 28:
					  	 // Applies the same name, prefix and icon rules as column 15 to the
					  	 // grandparent; the item must have both a parent and a grandparent, or a
					  	 // NullPointerException is thrown.
					  	 TreeItem linkedNode3 = node.getParent().getParent();
					  	 
					  	 displayText = linkedNode3.getName2();
					  	 if (linkedNode3.getType2() == 5501)
					  	 {
					  		colorBarNode = linkedNode3.withKey(CardType.COLOR_BAR);
	    					 
					  		 this.setIcon(new ItemFlagIcon(linkedNode3, this.isOwnerActive()));
					  		 
						     if (Snc.getApp().isExplorerCardIndexVisible() && linkedNode3.getFlags() > 0)
						        displayText = linkedNode3.getFlags() + ". " + displayText;
						     else if (Snc.getApp().isExplorerIndexVisible() && !linkedNode3.getHandler().isTopLevel(linkedNode3))
						     {
						 		 StringBuffer path = CardActions.buildPath(linkedNode3.getHandler(), linkedNode3, new StringBuffer());
								 displayText = path.toString() + ". " + displayText;
						     } 
					  	 }
					  	 else if (linkedNode3.getType2() == 5504)
					  	 {
					  		colorBarNode = linkedNode3.withKey(CardType.COLOR_BAR);
					  		 this.setIcon(new FlagIcon(linkedNode3, this.isOwnerActive()));
						     if (Snc.getApp().isExplorerIndexVisible() && !linkedNode3.getHandler().isTopLevel(linkedNode3))
						     {
						 		 StringBuffer path = CardActions.buildPath(linkedNode3.getHandler(), linkedNode3, new StringBuffer());
								 displayText = path.toString() + ". " + displayText;
						     } 
					  	 }
					  	 else if (linkedNode3.getType2() != 5508 && linkedNode3.getType2() != 5517)
						    this.setIcon(new ColorIcon(linkedNode3.getIcon(), linkedNode3.getForeground()));
						else
						    this.setIcon(new ColorIcon(linkedNode3.getIcon(), linkedNode3.getForeground(), 1));						    
					  	 this.setText(displayText);
						break;
					case 29:
						// Grandparent's label, with the same requirement as column 28.
						this.setText(node.getParent().getParent().getLabel());
						break;
					case 50:
						// Only type 5503 items show their date, with a leading space, in a bold
						// form of the current font; the base call sets the table font again for
						// the next cell, so the bold does not carry over.
						if (node.getType2() == 5503)
						{
							this.setText(" " + CategoryDefaults.dateFormat.format(new Date(node.getTimestamp())));
							this.setFont(getFont().deriveFont(Font.BOLD));
						}
						else this.setText("");
						break;
					case 49:
						// Type 5503 items at level 5 append the formatted timestamp after " - ";
						// the icon is always the two-argument ColorIcon.
						if (node.getType2() == 5503 && node.getLevel() == 5)
							this.setText(node.getName2() + " - " + CategoryDefaults.dateFormat.format(new Date(node.getTimestamp())));
						else
					  		this.setText(node.getName2());						    
					    this.setIcon(new ColorIcon(node.getIcon(), node.getForeground()));						    
						break;
				}
			}
		}
		return this;	
	}
	
    public final void setShowBorder(boolean showBorder)
    {
        this.showBorder = showBorder;
    }
    
    public final void setStriped(boolean striped)
    {
        this.striped = striped;
    }
    
    @Override
    public void paint(Graphics g)
    {
        // The marks are drawn after the base paint so they lie over the background and text.
        super.paint(g);
        // One small colored mark per linked item along the top edge
        if (this.colorBarNode != null)
        {
        	TreeItem childNode;
        	Link link;
        	// Mark i is 5 px wide and 3 px high at x = 14 + 6i along the top edge, leaving 1 px
        	// between marks, so i = 2 starts at x = 26. Every child must be a Link, and it is
        	// colored with the foreground of the item it touches.
        	for (int i = 0; i < this.colorBarNode.getCount(); i++)
        	{
        		childNode = this.colorBarNode.getChildAt(i);
        		link = (Link)childNode;
        		g.setColor(link.touch().getForeground());
        		g.fillRect(14 + (i * 6), 0, 5, 3);
        	}
        }
    }

    public final void setOwner(ElementState owner) 
    {
        this.owner = owner;
    }
    
    private boolean isOwnerActive()
    {
    	return this.owner != null ? this.owner.isActive() : false;
    }
}
