package com.obvelor.snc.reference;

import com.obvelor.editor.CardActions;
import com.obvelor.editor.IntKey;
import com.obvelor.editor.ManagerEvent;
import com.obvelor.editor.RefreshListener4;
import com.obvelor.editor.Project;
import com.obvelor.editor.TreeItem;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

import org.kxml.Attribute;
import org.kxml.kdom.Element;

import com.obvelor.ui.util.CardType;

/**
 * An abstract tree item holding a name, a description, colors, a date and a list of children.
 * An item may redirect all its content to an original item, in which case it is locked.
 * Items are stored to and loaded from xml elements.
 */
public abstract class AbstractNode extends UndoManager implements TreeItem, Comparable
{
	

	/**
	 * Our name 
	 */
	private String name = "";

	/**
	 * Our short name
	 */
	private String shortName = "";
	
	/**
	 * Our description
	 */
	private String description = "";
	
	/**
	 * Our descendants
	 */
	private ArrayList children = new ArrayList();
	
	
	/**
	 * Child list returned while we redirect to an original item.
	 */
	private ArrayList delegateChildren = new ArrayList();
	
	/**
	 * Our list of listeners who are notified when we change.
	 */
	private ArrayList listeners = new ArrayList();
	
	/**
	 * Our icon
	 */
	private ImageIcon icon;
	
	/**
	 * Our parent or owner 
	 */
	private TreeItem parent;
	
	/**
	 * The item returned as first child
	 */
	private TreeItem sibling;

	/**
	 * The original item we redirect to, if any
	 */
	private TreeItem original = null;

	/**
	 * The previous item
	 */
	private TreeItem header;
	
	/**
	 * The next item
	 */
	private TreeItem footer;
	
	/**
	 * The owner item holding our links
	 */
	private TreeItem index;
	
	
	/**
	 * Our color.
	 */
	private Color color = CardActions.panelBackground;
	
	/**
	 * A second color, free to be used by other parts of the application.
	 */
	private Color fillColor = Color.white;
	
	/**
	 * The date of the last modification.
	 */
	private Date date = new Date();
	
	/**
	 * The object's id
	 */
	private IntKey identifier;
	
	/**
	 * The level, -1 if unset
	 */
	private int type = -1;
	
	/**
	 * The permission ranges
	 */
	private NodeList extensions = new NodeList();
	
	/**
	 * The position
	 */
	private Span position;
	
	/**
	 * The format span
	 */
	private Span offset;
	
	/**
	 * The timestamp
	 */
	private long duration = 0;
	
	/**
	 * The order of this item.
	 */
	private int weight = 0;
	
	/**
	 * The flags value
	 */
	private int depth = 0;
	
	/**
	 * The handler that manages this object
	 */
	Project project;
	
	// ********************************************************************************************
	
	/**
	 * The xml element for plots
	 */
	private static final String PLOTS_TAG = new String("plots");

	/**
	 * The xml element for a plot
	 */
	private static final String PLOT_TAG = new String("plot");

	/**
	 * The xml element for entities
	 */
	private static final String ENTITIES_TAG = new String("entities");
	
	/**
	 * The xml element for an entity
	 */
	private static final String ENTITY_TAG = new String("entity");

	/**
	 * The xml element for categories
	 */
	private static String CATEGORIES_TAG = new String("c-categories");

	// ********************************************************************************************
	
	/**
	 * Creates a new item from the given handler and id.
	 * @param handler the handler
	 * @param ref the object's id
	 * @param nameStr the name
	 * @param labelStr the description
	 */
	AbstractNode(Project handler, IntKey ref, String nameStr, String labelStr)
	{
		// No original is set yet, so the name and description are stored locally and the date is
		// set to now.
		this.project = handler;
		this.identifier = ref;
		this.setName2(nameStr);
		this.setLabel(labelStr);
	}
	
	// ********************************************************************************************
	
	/**
	 * Returns the xml tag of this object.
	 * @return the tag
	 */
	public abstract String getKey();

	/**
	 * Returns whether the score of this object is its own order.
	 * @return whether the order is used as score
	 */
	public abstract boolean isExpanded();
	
	
	/**
	 * Saves the data to an xml element.
	 * @return the element of this entry
	 */
	public Element toXml()
	{
		// create the element
		Element element = new Element();
		// The "abstract" name is only provisional: just before returning, the element is renamed
		// to getKey(), so each subclass decides the tag it is saved under.
		element.setName("abstract");
		
		// store id
		element.setAttribute(new Attribute(CardType.ID_ATTR, getSource().toString()));
	
		// store original id
		if (isLocked())
			element.setAttribute(new Attribute(CardType.ORIGINAL_ATTR, original.getSource().toString()));
		
		// store level
		if (getLevel() >= 0)
			element.setAttribute(new Attribute(CardType.LEVEL_ATTR, String.valueOf(getLevel())));
		
		// save name (4 is the kXML type of element children)
		if (getName2() != null && getName2().length() > 0)
			element.addChild(4, CardType.createElement(CardType.NAME_TAG, getName2()));
		
		// save description
		if (getLabel() != null && getLabel().length() > 0)
			element.addChild(4, CardType.createElement(CardType.DESCRIPTION_TAG, getLabel()));
		
		// store color
		if (getForeground() != null && getForeground() != CardActions.panelBackground)
			element.addChild(4, CardType.createElement(CardType.COLOR_TAG, getForeground()));
		
		// store date
		if (getDate() != null)
		{
			// The date is written as milliseconds since the epoch, which is the form loadXml reads
			// back with parseLong.
			element.addChild(4, 
					CardType.createElement(CardType.DATE_TAG, 
							new Long(getDate().getTime())));
		}

		// store children
		Iterator iterator;
		// A locked item writes only its id, its original's id and whatever its getters forward.
		// Children and linked items belong to the original and are saved there.
		if (!isLocked())
		{
			iterator = getChildren().iterator();
			while (iterator.hasNext())
			{
				element.addChild(4, ((TreeItem) iterator.next()).toXml());
			}
		}
		
		// store previous
		if (!isLocked() && hasContent())
			element.addChild(4, getPrevious().toXml());
		
		// store next
		if (!isLocked() && isVisible())
			element.addChild(4, getNext().toXml());
		
		// store owner
		if (!isLocked() && isSelected())
			element.addChild(4, getOwner().toXml());
		
		// store permission ranges
		if (!isLocked() && isReadOnly())
		{
			Iterator i = getPermissions().iterator();
			while (i.hasNext())
			{
				ReferenceRange o = (ReferenceRange) i.next();
				Element aram = new Element();
				aram.setName(CardType.RANGE_TAG);
				// A range is written as start and end attributes. Its index is written under the
				// level attribute, and only when it is zero or more.
				aram.setAttribute(new Attribute(CardType.START_ATTR, String.valueOf(o.start)));
				aram.setAttribute(new Attribute(CardType.END_ATTR, String.valueOf(o.end)));
				
				// store index
				if (o.index >= 0)
					aram.setAttribute(new Attribute(CardType.LEVEL_ATTR, String.valueOf(o.index)));
				
				element.addChild(4, aram);
			}
		}

		// store position
		if (position != null)
		{
			Span p = position;
			Element e = new Element();
			Span p2 = p;
			e.setName(CardType.POSITION_TAG);
			// The span's start is saved as x and its end as y. loadXml maps them back the same
			// way.
			e.setAttribute(new Attribute("x", String.valueOf(p2.start)));
			e.setAttribute(new Attribute("y", String.valueOf(p2.end)));
			element.addChild(4, e);
		}
		
		// store timestamp
		if (getTimestamp() != 0)
		{
			// A timestamp of zero is not written, and loading leaves the field at zero.
			element.addChild(4, 
					CardType.createElement(CardType.TIMESTAMP_TAG, 
							new Long(getTimestamp())));
		}

		// store order
		if (getOrder() > 0)
		{
			// Only a positive order is written. A zero or negative order comes back as 0 after a
			// save and load.
			element.addChild(4, 
					CardType.createElement(CardType.ORDER_TAG, 
							new Integer(getOrder())));
		}

		// set name of doc root object and return
		element.setName(this.getKey());
		return element;
	}

	/**
	 * Returns the id.
	 * @return the id
	 */
	public IntKey getSource()
	{
		return this.identifier;
	}
	
	/**
	 * Sets the id of this object.
	 * @param ref the new id
	 */
	public final void setSource(IntKey ref)
	{ 
		this.identifier = ref;
	}
	

	/**
	 * Loads this object from the given xml element.
	 * @param element the xml element
	 */
	public void loadXml(Element element)
	{
		// This stays null unless a date child parses. In that case the date set to now by the
		// setters below is kept.
		Date date = null;
		try
		{
			// fetch id
			IntKey ref = null;
			Attribute attr = element.getAttribute(CardType.ID_ATTR);
			if (attr != null)
			{
				try
				{
					ref = new IntKey(new Integer(attr.getValue()));
				}
				catch (NumberFormatException nfe)
				{
					System.out.println("Received an invalid id. Details: " + nfe.getMessage() + ". ID: " + attr.getValue());
				}
			}
			// A missing or non-numeric id is replaced by a fresh one from the handler's generator.
			// Either way the resulting id is registered before the children are read.
			if (ref == null)
				ref = getHandler().getIdGenerator().nextId();
			this.identifier = ref;
			getHandler().getIdGenerator().register(getSource(), this);

			// fetch redirect
			attr = element.getAttribute(CardType.ORIGINAL_ATTR);
			if (attr != null)
			{
				try
				{
					Integer r = new Integer(attr.getValue());
					BasicReference basicReference = new BasicReference();
					basicReference.setSource(new IntKey(r.intValue()));
					// From here on the item is locked. The setters and addChild calls made for the
					// child elements below go to this BasicReference rather than to this item,
					// because the original attribute is read before the children.
					this.original = basicReference;
				} 
				catch (NumberFormatException nfe)
				{
					// safely ignore this one
				}
			}

			// fetch level
			attr = element.getAttribute(CardType.LEVEL_ATTR);
			if (attr != null)
				try
				{
					// A level that is not a number leaves the level at -1, meaning unset.
					setLevel(new Integer(attr.getValue()).intValue());
				}
				catch (NumberFormatException nfe)
				{
					// safely ignore
				}

			// now fetch element children
			int i, max = element.getChildCount();
			for (i = 0; i < max; i++)
			{
				// only consider elements
				if (element.getType(i) == 4)
				{
					Element e = (Element) element.getChild(i);

					// load name
					if (e.getName().equals(CardType.NAME_TAG))
						this.setName2(e.getText());

					// then load description
					else if (e.getName().equals(CardType.DESCRIPTION_TAG))
						this.setLabel(e.getText());

					// and the color
					else if (e.getName().equals(CardType.COLOR_TAG))
					{
						try
						{
							// An unparsable color falls back to white, not to the panelBackground
							// default the field starts with.
							setBackground(CardType.parseColor(e.getText()));
						}
						catch (NumberFormatException nfe)
						{
							setBackground(Color.white);
						}
					}
					// restore date
					else if (e.getName().equals(CardType.DATE_TAG))
					{
						Long value = CardType.parseLong(e.getText());
						if (value != null)
							date = new Date(value.longValue());
					}
					else if (e.getName().equals(CardType.CARD_TAG))
					{
						TreeItem summary = new Card(getHandler());
						summary.loadXml(e); // load
						addChild(summary);
					}
					else if (e.getName().equals(CardType.DECK_TAG))
					{
						TreeItem template = new Deck(getHandler());
						template.loadXml(e); // load
						addChild(template);
					}
					else if (e.getName().equals(CardType.TRASH_TAG))
					{
						TreeItem paste = new Trash(getHandler());
						paste.loadXml(e); // load
						addChild(paste);
					}
					else if (e.getName().equals(CardType.FLAGS_TAG))
					{
						Flags header = new Flags(getHandler());
						header.loadXml(e);
						this.setPrevious(header);
					}
					else if (e.getName().equals(CardType.FLAGGED_TAG))
					{
						// added without loading the element
						TreeItem footer = new Flagged(getHandler());
						addChild(footer);
					}
					else if (e.getName().equals(CardType.KEYWORD_REFERENCE_TAG))
					{
						TreeItem infobox = new KeywordReference(getHandler());
						infobox.loadXml(e);
						addChild(infobox);
					}
					else if (e.getName().equals(CardType.KEYWORDS_TAG))
					{
						Keywords footer = new Keywords(getHandler());
						footer.loadXml(e);
						setNext(footer);
					}
					else if (e.getName().equals(CATEGORIES_TAG))
					{
						TreeItem set = new PlainReference(getHandler());
						set.loadXml(e); // load
						// Both this tag and PLAIN_REFERENCE_TAG become the owner. moveTo makes
						// this item the owner's parent, and a later tag of either kind replaces an
						// earlier one.
						moveTo(set);
					}
					else if (e.getName().equals(CardType.PLAIN_REFERENCE_TAG))
					{
						TreeItem set = new PlainReference(getHandler());
						set.loadXml(e); // load
						moveTo(set);
					}
					else if (e.getName().equals(CardType.LINK_TAG))
					{
						TreeItem href = new Link(getHandler());
						href.loadXml(e); // load
						addChild(href);
					}
					else if (e.getName().equals(CardType.PROJECT_REFERENCE_TAG))
					{
						TreeItem summary = new ProjectReference(getHandler());
						summary.loadXml(e); // load
						addChild(summary);
					}
					else if (e.getName().equals(CardType.REFERENCES_TAG))
					{
						TreeItem managers;
						// The class used for the references child depends on the handler's mode at
						// load time.
						if (getHandler().isNonFiction())
							managers = new References(getHandler());
						else
							managers = new EntitiesReference(getHandler());
						managers.loadXml(e); // load
						addChild(managers);
					}
					else if (e.getName().equals(CardType.REFERENCE_TAG))
					{
						TreeItem author = new Reference(getHandler());
						author.loadXml(e); // load
						addChild(author);
					}
					else if (e.getName().equals(CardType.CATEGORY_SET_TAG))
					{
						TreeItem managers;
						// The class used for the category set depends on the handler's mode at
						// load time.
						if (getHandler().isFiction())
							managers = new DefaultCategories(getHandler());
						else
							managers = new Categories(getHandler());
						managers.loadXml(e); // load
						addChild(managers);
					}
					else if (e.getName().equals(CardType.CATEGORY_TAG))
					{
						TreeItem managers = new Category(getHandler());
						managers.loadXml(e); // load
						// A category whose level is 10 is attached to the handler's default
						// template instead of to this item.
						if (managers.getLevel() == 10)
						{
							getHandler().getDefaultTemplate().addChild(managers);
						}
						else
							addChild(managers);
					}
					else if (e.getName().equals(CardType.REFERENCE_DETAIL_TAG))
					{
						TreeItem authors = new ReferenceDetail(getHandler());
						authors.loadXml(e); // load
						addChild(authors);
					}
					else if (e.getName().equals(CardType.OLD_RANGE_TAG))
					{
						// this is the old setting, still stored here
						ReferenceRange o = new ReferenceRange();

						// configure object with attributes only
						o.loadAttributes(e);
						// Ranges under the old tag are loaded into the same list as current
						// ranges. toXml writes only RANGE_TAG, so an old file is rewritten in the
						// new form on its next save.
						getPermissions().add(o);
					}
					else if (e.getName().equals(CardType.RANGE_TAG))
					{
						ReferenceRange o = new ReferenceRange();

						// configure object with attributes only
						o.loadAttributes(e);
						getPermissions().add(o);
					}
					else if (e.getName().equals(CardType.POSITION_TAG))
					{
						Span p = new Span();
						Element element2 = e;
						Span p2 = p;
						Element e2 = element2;
						try
						{
							// fetch x
							attr = e2.getAttribute("x");
							// A missing or non-numeric x leaves the span's start at its default.
							// The same applies to y and the end.
							if (attr != null)
							{
								try
								{
									int width = new Integer(attr.getValue()).intValue();
									p2.start = width;
								}
								catch (NumberFormatException nfe)
								{
									// safely ignore
								}
							}
							// fetch y
							attr = e2.getAttribute("y");
							if (attr != null)
							{
								try
								{
									int height = new Integer(attr.getValue()).intValue();
									p2.end = height;
								}
								catch (NumberFormatException nfe)
								{
									// safely ignore
								}
							}
						} catch (Exception ce)
						{
							ce.printStackTrace();
						}

						this.position = p;
					}
					else if (e.getName().equals(CardType.TIMESTAMP_TAG))
					{
						Long value = CardType.parseLong(e.getText());
						if (value != null)
							setTimestamp(value.longValue());
					}
					else if (e.getName().equals(CardType.ORDER_TAG))
					{
						Integer value = CardType.parseInteger(e.getText());
						if (value != null)
							setOrder(value.intValue());
					}
					else if (e.getName().equals(PLOTS_TAG))
					{
						DefaultCategories parent = new DefaultCategories(getHandler());
						parent.loadXml(e);
						addChild(parent);
					}
					else if (e.getName().equals(PLOT_TAG))
					{
						TreeItem plot = new FolderCategory(getHandler());
						plot.loadXml(e);
						addChild(plot);
					}
					else if (e.getName().equals(ENTITIES_TAG))
					{
						EntitiesReference entities = new EntitiesReference(getHandler());
						entities.loadXml(e);
						addChild(entities);
					}
					else if (e.getName().equals(ENTITY_TAG))
					{
						DefaultReference entity = new DefaultReference(getHandler());
						entity.loadXml(e);
						addChild(entity);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any exception stops reading the remaining children, but the date below is still
			// applied.
			e.printStackTrace();
		}
		
		// set the date last, since the setters above touch it
		if (date != null)
			setDate(date);
	}
	
	/**
	 * Returns our icon.
	 * @return our icon
	 */
	public ImageIcon getIcon()
	{
		if (isLocked())
			return original.getIcon();
	
		// 	our icon
		return this.icon;
	}
	
	/**
	 * Sets our icon to the given image icon.
	 * @param icon the new image icon
	 */
	public final void setIcon(ImageIcon icon)
	{
		if (isLocked()) 
			original.setIcon(icon);
		else
			this.icon = icon;
	}
	
	/**
	 * Returns the level.
	 * @return the level, -1 if unset
	 */
	public int getLevel()
	{
		// The level is not forwarded when locked. The same holds for the parent, the second color,
		// position, format and flags.
		return this.type;
	}
	
	/**
	 * Sets the level.
	 * @param type the new level
	 */
	public void setLevel(int type)
	{
		this.type = type;
	}
	
	/**
	 * Returns the name.
	 * @return the name
	 */
	public String getName2()
	{
		if (isLocked()) 
			return original.getName2();
		
		return this.name;
	}

	/**
	 * Returns the name truncated to 20 chars followed by "..." if it is longer.
	 * @return the truncated name
	 */
	public final String getTitle()
	{
		if (isLocked()) 
			return original.getTitle();
		
		//	the short name
		return this.shortName;
	}
	
	/**
	 * Sets the full and short name fields to the given string.
	 * @param newName the new full and short name
	 */
	public final void setName2(String newName)
	{
		// When locked, the name goes to the original, and this item's own date is not touched.
		if (isLocked()) 
		{
			original.setName2(newName);
			return;
		}

		// store the name and its short form
		this.name = newName;
		// A name longer than 20 characters keeps its first 20 and gains "...". For example, a
		// 25-character name gives a 23-character short name. A null name gives a null short name.
		if (newName != null)
			if (newName.length() > 20)
				this.shortName = newName.substring(0, 20) + "...";
			else
				this.shortName = newName;
		else
			this.shortName = newName;

		// changed, so record the time
		touch();
	}
	
	/**
	 * Searches our direct children for one with the given name, ignoring case. Returns null if no such child was found.
	 * @param name the name to look for
	 * @return the child with that name
	 */
	public final TreeItem withName(String name) 
	{
		if (isLocked()) 
			return original.withName(name);
		
		if (name == null)
			return null;
		TreeItem obj;
		Iterator iterator = getEntries().iterator();
		while (iterator.hasNext()) 
		{
			obj = (TreeItem) iterator.next();
			if (obj.getName2() != null && obj.getName2().equalsIgnoreCase(name))
				return obj;
		}
		return null;
	}

	/**
	 * Searches us and our descendants for an item with the given color. Returns null if no such item was found.
	 * @param color the color to look for
	 * @return the item with that color
	 */
	public final TreeItem withForeground(Color color) 
	{
		if (isLocked()) 
			return original.withForeground(color);
		
		TreeItem obj, found;
		if (color == null)
			return null;
		
		// check local
		if (getForeground() != null && color.getRGB() == getForeground().getRGB())
			return this;
	
		Iterator iterator = getEntries().iterator();
		while (iterator.hasNext()) 
		{
			obj = (TreeItem) iterator.next();
			if ((found = obj.withForeground(color)) != null)
				return found;
		}
		return null;
	}

	/**
	 * Searches us and our descendants for an item with the given id. Returns null if no such item was found.
	 * @param ref the id to look for
	 * @return the item with that id
	 */
	public final TreeItem withSource(IntKey ref) 
	{
		if (isLocked()) 
			return original.withSource(ref);
		
		TreeItem obj, found;
		if (ref == null)
			return null;
		
		// check local
		if (getSource() != null && getSource().equals(ref))
			return this;
		
		Iterator iterator = getEntries().iterator();
		while (iterator.hasNext()) 
		{
			obj = (TreeItem) iterator.next();
			if ((found = obj.withSource(ref)) != null)
				return found;
		}
		return null;
	}
	
	/**
	 * Returns a list containing all our descendants, but not us.
	 * @return the list of all our descendants
	 */
	public final ArrayList getChildList()
	{
		if (isLocked()) 
			return this.delegateChildren;
		
		return getChildrenOfType(-1);
	}
	
	/**
	 * Returns a list containing all our descendants, but not us, of the given type.
	 * @param type the type, -1 for all types
	 * @return the list of matching descendants
	 */
	public final ArrayList getChildrenOfType(int type)
	{
		if (isLocked()) 
			return this.delegateChildren;
		
		TreeItem item;
		ArrayList list = new ArrayList();
		Iterator iterator = getEntries().iterator();
		while (iterator.hasNext())
		{
			item = (TreeItem) iterator.next();
			if (type == -1)
				list.add(item);
			else if (item.getType2() == type)
				list.add(item);
			// Descendants are collected even below children of another type, in depth-first order
			// with each parent before its children.
			list.addAll(item.getChildrenOfType(type));
		}
		return list;
	}
	
	/**
	 * Returns the description.
	 * @return the description
	 */
	public String getLabel()
	{
		if (isLocked()) 
			return original.getLabel();
		
		return this.description;
	}
	
	/**
	 * Sets the description.
	 * @param val the new description
	 */
	public final void setLabel(String val)
	{
		if (isLocked()) 
		{
			original.setLabel(val);
			return;
		}

		this.description = val;
		touch();
	}
	
	/**
	 * Returns the description truncated to 32 chars.
	 * @return the truncated description, empty if there is none
	 */
	public final String getDescription()
	{
		if (isLocked()) 
			return original.getDescription();
		
		if (getLabel() != null && getLabel().length() > 0)
			return getLabel().substring(0, Math.min(getLabel().length(), 32)); 
		return "";
	}
	
	/**
	 * Adds the given child and makes us its parent.
	 * @param author the new item
	 */
	public void addChild(TreeItem author)
	{
		if (isLocked()) 
		{
			original.addChild(author);
			return;
		}

		author.setParent(this);
		getEntries().add(author);
	}
	
	/**
	 * Removes the given child.
	 * @param item the item to remove
	 */
	public void removeChild(TreeItem item)
	{
		if (isLocked()) 
		{
			original.removeChild(item);
			return;
		}
		
		getEntries().remove(item);
	}
	
	/**
	 * Removes the child at the given index.
	 * @param index the index of the item to remove
	 */
	public void setIndex(int index)
	{
		if (isLocked()) 
		{
			original.setIndex(index);
			return;
		}
			
		getEntries().remove(index);
	}
	
	/**
	 * Inserts a child at the given index, or appends it if the index is beyond the end.
	 * @param item the item to insert
	 * @param index the index to insert at
	 */
	public final void insertChild(TreeItem item, int index)
	{
		if (isLocked()) 
		{
			original.insertChild(item, index);
			return;
		}
	
		// An index at or past the end appends. ArrayList rejects a negative index.
		if (children.size() <= index)
			addChild(item);
		else 
		{
			item.setParent(this);
			getEntries().add(index, item);
		}
	}

	/**
	 * Returns the child at that position.
	 * @param pos the index
	 * @return the child item, null if locked or out of range
	 */
	public final TreeItem getChildAt(int pos)
	{
		if (isLocked()) 
			return null;
	
		// Only the upper bound is checked, so pos must be zero or more.
		if (getEntries().size() > pos)
			return (TreeItem) getEntries().get(pos);
		return null;
	}

	/**
	 * Returns the index of the given child.
	 * @param child the child
	 * @return the index
	 */
	public final int indexOfChild(TreeItem child)
	{
		if (isLocked()) 
			return this.delegateChildren.indexOf(child);
		
		return getEntries().indexOf(child);
	}
	

	/**
	 * Returns the descendants.
	 * @return the descendants
	 */
	public ArrayList getEntries()
	{
		if (isLocked()) 
			return this.delegateChildren;
		
		return this.children;
	}
	
	/**
	 * Returns the children. 
	 * @return the children
	 */
	public ArrayList getChildren()
	{
		if (isLocked()) 
			return this.delegateChildren;
					
		return this.children;
	}
	/**
	 * Returns a list containing our direct children at the given levels.
	 * @param levels the levels to match
	 * @return the list of matching children
	 */
	public final ArrayList getEntriesAt(int[] levels)
	{
		// fetch all children of a certain level
		if (isLocked()) 
			return this.delegateChildren;

		TreeItem item;
		ArrayList list = new ArrayList();
		Iterator iterator = children.iterator();
		while (iterator.hasNext())
		{
			item = (TreeItem) iterator.next();
			for (int i = 0; i < levels.length; i++)
			{
				if (item.getLevel() == levels[i])
				{
					list.add(item);
					break;
				}
			}
		}
		return list;
	}
	
	
	/**
	 * Returns the number of children.
	 * @return the number
	 */
	public final int getCount()
	{
		if (isLocked()) 
			return this.delegateChildren.size();
		
		return getEntries().size();
	}
	
	/**
	 * Returns the parent of this item.
	 * @return our parent 
	 */
	public final TreeItem getParent()
	{
		return this.parent;
	}

	/**
	 * Sets our parent.
	 * @param parent the new parent
	 */
	public final void setParent(TreeItem parent)
	{
		// store parent for later use
		this.parent = parent;
	}
	
	/**
	 * Returns the firstChild attribute of this object, or null if not set.
	 * @return our firstChild node if set
	 */
	public final TreeItem getFirstChild()
	{
		return this.sibling;
	}
	
	/**
	 * Sets the firstChild value.
	 * @param firstChild the firstChild 
	 */
	public final void setFirstChild(TreeItem firstChild)
	{
		this.sibling = firstChild;
	}
	
	/**
	 * Returns the original item we redirect to, or null if there is none.
	 * @return the original item if set
	 */
	public final TreeItem getLastChild()
	{
		return this.original;
	}
	
	/**
	 * Sets the original item we redirect to.
	 * @param lastChild the original item
	 */
	public final void setLastChild(TreeItem lastChild)
	{
		// A non-null value locks the item. Most getters and setters then forward to it and this
		// item's own fields are hidden. Setting null unlocks them again.
		this.original = lastChild;
	}
	
	/**
	 * Returns whether we redirect to an original item. 
	 * @return true if we redirect, false otherwise
	 */
	public final boolean isLocked()
	{
		if (original != null)
			return true;
		return false;
	}
	
	/**
	 * Returns our color.
	 * @return the color value
	 */
	public Color getForeground()
	{
		if (isLocked()) 
			return original.getForeground();
		
		return this.color;
	}

	/**
	 * Sets our color.
	 * @param color the new color
	 */
	public final void setBackground(Color color)
	{
		if (isLocked()) 
		{
			original.setBackground(color);
			return;
		}
				
		this.color = color;
		touch();
	}

	/**
	 * Returns the second color, free to be used by other parts of the application.
	 * @return the color value
	 */
	public final Color getBackground()
	{
		return this.fillColor;
	}
	
	/**
	 * Sets the second color of this object.
	 * @param fillColor the new color
	 */
	public final void setForeground(Color fillColor)
	{ 
		this.fillColor = fillColor;
	}

	/**
	 * Returns whether this has a previous item.
	 * @return whether this has a previous item
	 */
	public final boolean hasContent()
	{
		if (isLocked()) 
			return original.hasContent();
		
		// A previous item is saved and cloned whenever one is set, even if it is empty.
		if (getPrevious() != null)
			return true;
		return false;
	}
	
	
	/**
	 * Returns the previous item.
	 * @return the previous item
	 */
	public TreeItem getPrevious()
	{
		if (isLocked()) 
			return original.getPrevious();
		
		return this.header;
	}

	/**
	 * Sets the previous item.
	 * @param header the new previous item
	 */
	public final void setPrevious(TreeItem header)
	{
		if (isLocked()) 
		{
			original.setPrevious(header);
			return;
		}
			
		this.header = header;
		touch();
	}
	
	/**
	 * Returns whether this has a next item with children.
	 * @return whether this has a non-empty next item
	 */
	public final boolean isVisible()
	{
		if (isLocked()) 
			return original.isVisible();
		
		// A next item with no children counts as absent. toXml skips it and clone does not copy
		// it.
		if (getNext() != null && getNext().getCount() > 0)
			return true;
		return false;
	}
	
	/**
	 * Returns the next item.
	 * @return the next item
	 */
	public final TreeItem getNext()
	{
		if (isLocked()) 
			return original.getNext();
		
		return this.footer;
	}
	
	/**
	 * Sets the next item.
	 * @param footer the new next item
	 */
	public final void setNext(TreeItem footer)
	{ 
		if (isLocked()) 
		{
			original.setNext(footer);
			return;
		}
		this.footer = footer;
		touch();
	}

	/**
	 * Returns the permission ranges.
	 * @return the permission ranges
	 */
	public final NodeList getPermissions()
	{
		if (isLocked()) 
			return original.getPermissions();
		
		// the permissions are stored here
		return this.extensions;
	}
	
	/**
	 * Sets the permission ranges.
	 * @param extensions the new permission ranges
	 */
	public final void setPermissions(NodeList extensions)
	{
		if (isLocked())
		{
			original.setPermissions(extensions);
			return;
		}
		this.extensions = extensions;
	}
	
	/**
	 * Returns whether we have any permission ranges.
	 * @return whether we have permission ranges
	 */
	public final boolean isReadOnly()
	{
		if (isLocked()) 
			return original.isReadOnly();
		
		if (getPermissions().size() > 0)
			return true;
		
		return false;
	}

	/**
	 * Returns the position of the object.
	 * @return the position
	 */
	public final Span getStyle()
	{
		return this.position;
	}
	
	/**
	 * Sets the position.
	 * @param position the position, may be null
	 */
	public final void setStyle(Span position)
	{
		this.position = position;
	}

	/**
	 * Returns the format span.
	 * @return the format span
	 */
	public final Span getFormat()
	{
		return this.offset;
	}
	
	/**
	 * Sets the format span.
	 * @param offset the span or null to clear
	 */
	public final void setFormat(Span offset)
	{
		this.offset = offset;
	}
	
	/**
	 * Returns the timestamp.
	 * @return the timestamp
	 */
	public long getTimestamp()
	{
		if (isLocked())
			return original.getTimestamp();
		
		return duration;
	}
	
	/**
	 * Changes the timestamp.
	 * @param duration the new timestamp
	 */
	public final void setTimestamp(long duration)
	{
		if (isLocked()) 
		{
			original.setTimestamp(duration);
			return;
		}
		this.duration = duration;
	}
	
	/**
	 * Returns our timestamp plus the sizes of all our children.
	 * @return the accumulated value
	 */
	public final long getSize()
	{
		if (isLocked()) 
			return original.getSize();
		
		long result = this.duration;
		// The total adds this item's timestamp to each child's size, recursively. For example, a
		// timestamp of 5 with children of size 3 and 4 gives 12.
		for (int i = 0; i < getCount(); i++)
			result += getChildAt(i).getSize();
		return result;
	}
	
	/**
	 * Returns the order of this object.
	 * @return the order
	 */
	public final int getOrder()
	{
		if (isLocked())
			return original.getOrder();
		return this.weight;
	}
	
	/**
	 * Sets the order.
	 * @param weight the new value to set
	 */
	public final void setOrder(int weight)
	{
		if (isLocked())
		{
			original.setOrder(weight);
			return;
		}
		this.weight = weight;
	}
	
	
	/**
	 * Returns the score: our order, or the average score of our children.
	 * @return the computed score
	 */
	public final double getScore()
	{
		// A locked item scores 0. Otherwise the score is the mean of the children's scores, for
		// example 2 and 4 give 3.0. With no children the division is 0.0 / 0, which gives NaN.
		double result = 0.0;
		if (isLocked()) return result;
		if (isExpanded())
			return getOrder();
		
		for (int i = 0; i < getCount(); i++)
			result += getChildAt(i).getScore();
		return result /getCount();
	}
	
	
	/**
	 * Returns whether we have an owner with entries.
	 * @return whether the owner has entries
	 */
	public final boolean isSelected()
	{
		if (isLocked()) 
			return original.isSelected();
		
		// An owner with no entries counts as absent. toXml skips it, clone does not copy it, and
		// the link queries below see no links.
		if (getOwner() != null && getOwner().getCount() > 0)
			return true;
		
		return false;
	}

	/**
	 * Returns the owner holding our links.
	 * @return the owner
	 */
	public final TreeItem getOwner()
	{
		if (isLocked()) 
			return original.getOwner();
		
		return this.index;
	}

	/**
	 * Returns whether we have a link to an item with the given key.
	 * @param tagID the key to look for
	 * @return true if we have it, false otherwise
	 */
	public final boolean hasTag(String tagID)
	{
		if (isLocked()) 
			return original.hasTag(tagID);
	
		if (isSelected())
		{
			Link link;
			Iterator iterator = index.getEntries().iterator();
			while (iterator.hasNext())
			{
				link = (Link) iterator.next();
				// Every entry of the owner is cast to Link, so the owner must hold only Link
				// entries.
				if (link.item != null)
					if (link.item.getKey().equals(tagID))
						return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Returns our links to items with the given key.
	 * @param tagID the key to look for
	 * @return the matching links, null if we have no owner
	 */
	public final TreeItem withKey(String tagID)
	{
		if (isLocked()) 
			return original.withKey(tagID);

		// With an owner that has no matching links, an empty container is returned, not null.
		if (index == null)
			return null;
		
		Link link;
		// The result is a new container. Links are put straight into its entry list, so their
		// parent stays unchanged.
		PlainReference g = new PlainReference(getHandler(), null);
		Iterator iterator = index.getEntries().iterator();
		while (iterator.hasNext())
		{
			link = (Link) iterator.next();
			if (link.item != null)
				if (link.item.getKey().equals(tagID))
					g.getEntries().add(link);
		}
		return g;
	}
	
	/**
	 * Returns our links to items with any of the given keys.
	 * @param tagIDs the keys to look for
	 * @return the matching links, null if we have no owner
	 */
	public final TreeItem withNames(String[] tagIDs)
	{
		if (isLocked()) 
			return original.withNames(tagIDs);
	
		if (index == null)
			return null;
		
		Link link;
		PlainReference g = new PlainReference(getHandler());
		Iterator iterator = index.getEntries().iterator();
		while (iterator.hasNext())
		{
			link = (Link) iterator.next();
			// A link is added once for every key it matches. A key repeated in tagIDs therefore
			// adds the same link twice.
			if (link.item != null)
				for (int i = 0; i < tagIDs.length; i++)
					if (link.item.getKey().equals(tagIDs[i]))
						g.getEntries().add(link);
		}
		return g;
	}
	
	/**
	 * Sets the owner object and makes us its parent.
	 * @param owner our owner
	 */
	public final void moveTo(TreeItem owner)
	{
		if (isLocked()) 
		{
			original.moveTo(owner);
			return;
		}
		
		// setting ourselves as the parent
		this.index = owner;
		if (this.index != null)
			index.setParent(this);
		
		touch();
	}
	
	/**
	 * Adds the given item to our owner. If there was no owner, a new one will be created. 
	 * @param folder the item to add
	 */
	public final void addSibling(TreeItem folder)
	{
		if (isLocked()) 
		{
			original.addSibling(folder);
			return;
		}
		
		if (folder == null)
			return;
		
		// The first added item creates the owner, using a fresh id from the handler's generator.
		if (this.index == null)
			moveTo(new PlainReference(getHandler(), getHandler().getIdGenerator().nextId()));
		
		// don't add if already there
		if (isDescendantOf(folder))
			return;
		
		// now add it
		getOwner().addChild(folder);
	}
	
	/**
	 * Removes the given item from the owner's list.
	 * @param father the item to remove from the list
	 * @return whether this was part of the list
	 */
	public final boolean isAncestorOf(TreeItem father)
	{
		if (isLocked()) 
			return original.isAncestorOf(father);
		
		Link link;
		boolean result = false;
		if (isSelected())
		{
			// remove every matching entry
			for (int i = getOwner().getCount() - 1; i >= 0; i--)
				if ((link = (Link) getOwner().getChildAt(i)).equals(father))
				{
					// remove from our list
					getOwner().getEntries().remove(i);
					result = true;
				}
		}
		return result;
	}
	
	/**
	 * Removes all links whose item has the given key.
	 * @param tag the key to remove
	 */
	public final void setTag(String tag)
	{
		if (isLocked()) 
		{
			original.setTag(tag);
			return;
		}

		Link link;
		if (isSelected())
		{
			// remove every link with that key
			for (int i = getOwner().getCount() - 1; i >= 0; i--)
			{	
				link = (Link) getOwner().getChildAt(i);
				if (link.item != null)
					if (link.item.getKey().equals(tag))
						// remove from our list
						getOwner().getEntries().remove(i);
			}
		}
	}


	/**
	 * Returns whether the owner's list contains the given item.
	 * @param tag the item
	 * @return true if it is contained, false otherwise
	 */
	public final boolean isDescendantOf(TreeItem tag)
	{
		if (isLocked()) 
			return original.isDescendantOf(tag);

		if (!isSelected())
			return false;
		
		Link link;
		Iterator iterator = index.getEntries().iterator();
		while (iterator.hasNext())
		{
			link = (Link) iterator.next();
			if (link.equals(tag))
				return true;
		}
		return false;
	}

	/**
	 * Returns the date of the last modification.
	 * @return the date
	 */
	public Date getDate()
	{
		if (isLocked()) 
			return original.getDate();
		
		return this.date;
	}
	
	/**
	 * Sets the date.
	 * @param date the date
	 */
	public final void setDate(Date date)
	{
		if (isLocked()) 
		{
			original.setDate(date);
			return;
		}
				
		this.date = date;
	}
	
	/**
	 * Returns the flags value.
	 * @return the flags value
	 */
	public final int getFlags()
	{
		return this.depth;
	}
	
	/**
	 * Sets the flags value.
	 * @param plus the new value
	 */
	public final void setFlags(int plus)
	{
		this.depth = plus;
	}


	/**
	 * Adds a listener to be notified. A listener is only added once.
	 * @param listener the listener
	 */
	public final void addListener(RefreshListener4 listener)
	{
		// Duplicates are detected with equals.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}
	

	/* (non-Javadoc)
	 * @see javax.swing.undo.UndoManager#undoableEditHappened(javax.swing.event.UndoableEditEvent)
	 */
	@Override
	public void undoableEditHappened(UndoableEditEvent e) 
	{
		// document changed events (the restyling after each insert) are no undo step of their own:
		// they are kept as insignificant edits, undone and redone in turn with the edits around
		// them, as their element edits need the element tree those left
		if (e.getEdit() instanceof DocumentEvent)
			if (((DocumentEvent) e.getEdit()).getType() == DocumentEvent.EventType.CHANGE)
			{
				CompoundEdit change = new CompoundEdit() { public boolean isSignificant() { return false; } };
				change.addEdit(e.getEdit());
				change.end();
				addEdit(change);
				return;
			}
		
		// call parent
		super.undoableEditHappened(e);
		
		// then notify the attached listeners
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext())
		{
			RefreshListener4 listener = (RefreshListener4) iterator.next();
			new ManagerEvent(this, this);
			listener.refresh();
		}
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// clone
		AbstractNode o = (AbstractNode) super.clone();
		
		// clone the id
		if (getSource() != null)
		{
			// A clone keeps a copy of the same id, whereas getAttribute gives the copy a new id
			// from the target handler's generator.
			IntKey clonedId = (IntKey) getSource().clone();
			o.identifier = clonedId;
		}

		// clone position
		if (position != null)
		{
			Span clonedDim = (Span) position.clone();
			o.position = clonedDim;
		}

		// clone the data from below
		if (!isLocked())
		{
			// clone sub-elements
			if (hasContent()) 
			{
				o.setPrevious((TreeItem) getPrevious().clone());
				o.getPrevious().setParent(o);
			}
			if (isVisible()) 
			{
				o.setNext((TreeItem) getNext().clone());
				o.getNext().setParent(o);
			}
			if (isSelected()) 
			{
				o.moveTo((TreeItem) getOwner().clone());
				o.getOwner().setParent(o);
			}
			if (isReadOnly()) 
				o.setPermissions((NodeList) getPermissions().clone());
		
			// clone each descendant
			o.children = new ArrayList();
			// The shallow copy shares this item's child list, so the clone gets a new list before
			// anything is added. Otherwise addChild would append to the source's list.
			Iterator iterator = this.getEntries().iterator();
			while (iterator.hasNext())
				o.addChild((TreeItem) ((TreeItem) iterator.next()).clone());
		}
	
		// return clone
		return o;
	}

	/**
	 * Returns a copy of this item for the given handler, with a new id from its generator.
	 * @param projectManager the handler of the copy
	 * @return the copy, null if cloning failed
	 */
	public final Object getAttribute(Project projectManager)
	{
		// This calls the superclass clone directly, bypassing clone() above, so this method makes
		// its own copies of the linked items with the target handler.
		try
		{
			// clone
			AbstractNode o = (AbstractNode) super.clone();
			
			// set the id
			IntKey clonedId = projectManager.getIdGenerator().nextId();
			o.identifier = clonedId;
			// The copy's handler is set so that getHandler on the unlocked copy returns the target
			// handler.
			o.project = projectManager;
			
			// clone position
			if (position != null)
			{
				try
				{
					Span clonedDim = (Span) position.clone();
					o.position = clonedDim;
				} 
				catch (CloneNotSupportedException ex)
				{
					// safely ignore
				}
			}
			
			// clone the data from below
			if (!isLocked())
			{
				// clone sub-elements
				if (hasContent()) 
				{
					o.setPrevious((TreeItem) getPrevious().getAttribute(projectManager));
					o.getPrevious().setParent(o);
				}
				if (isVisible()) 
				{
					o.setNext((TreeItem) getNext().getAttribute(projectManager));
					o.getNext().setParent(o);
				}
				if (isSelected()) 
				{
					o.moveTo((TreeItem) getOwner().getAttribute(projectManager));
					o.getOwner().setParent(o);
				}
				if (isReadOnly()) 
					try
					{
						o.setPermissions((NodeList) getPermissions().clone());
					}
					catch (CloneNotSupportedException e1)
					{
						// silently ignore
					}
			
				// copy each descendant
				o.children = new ArrayList();
				// Each child is copied for the same handler, so every descendant also gets a new
				// id from that generator.
				Iterator iterator = this.getEntries().iterator();
				while (iterator.hasNext())
					o.addChild((TreeItem) ((TreeItem) iterator.next()).getAttribute(projectManager));
			}
			
			// return clone
			return o;
		} 
		catch (CloneNotSupportedException ex)
		{
			// Any CloneNotSupportedException outside the position and permission copies discards
			// the whole copy.
			return null;
		}
	}
	
	/**
	 * Orders items alphabetically by name, ignoring case.
	 * @return the comparison result
	 */
	public int compareTo(Object object)
	{
		if (object instanceof TreeItem)
		{
			// An item with a null name sorts after any other item. Objects that are not TreeItems
			// compare as -1.
			if (getName2() != null)
			{
				if (((TreeItem) object).getName2() == null)
					return -1;
				return getName2().compareToIgnoreCase(((TreeItem) object).getName2()); 
			}
			// else return positive
			return 1;
		}
		// else negative
		return -1;
	}

	/**
	 * Returns the handler of this object.
	 * @return the handler
	 */
	public final Project getHandler()
	{
		if (isLocked()) 
			return original.getHandler();
			
		return this.project;
	}

	/**
	 * Returns true if the given item lies below us.
	 * @param o the object
	 * @return whether this is below us
	 */
	public final boolean isLinkedTo(TreeItem o)
	{
		// This walks up the parent links of o. It is true once a parent is this item. A root
		// passed as o gives false even when it is this item, because the null parent is checked
		// first.
		while (o != null)
		{
			if (o.getParent() == null)
				return false;
			else if (o.getParent() == this)
				return true;
			else if (o == this)
				return true;
			else
				o = o.getParent();
		}
		return false;
	}
	
	// ********************************************************************************************
	
	/**
	 * Save changing date to current date.
	 */
	private void touch()
	{
		// This is called only after the locked check, so it always dates this item itself.
		setDate(new Date());
	}


	/**
	 * Sets the child list.
	 * @param children the new children
	 */
	protected final void setChildList(ArrayList children)
	{
		// The list is taken as given. The children's parents are not changed.
		this.children = children;
	}

	// ********************************************************************************************
	// Other names callers use for the members above.

	public final int getScoreOrder()
	{
		return getOrder();
	}

	public final int getKind()
	{
		return getType2();
	}

	public final int getType()
	{
		return getType2();
	}

	public final ArrayList getItems()
	{
		return getEntries();
	}

	public final ArrayList getViews()
	{
		return getEntries();
	}

	public final int getChildCount()
	{
		return getCount();
	}

	public final TreeItem getParentItem()
	{
		return getParent();
	}

	public final int indexOf(TreeItem child)
	{
		return indexOfChild(child);
	}

	public final void insert(TreeItem child, int index)
	{
		insertChild(child, index);
	}

	public final String getName()
	{
		return getName2();
	}

	public final void setName(String name)
	{
		setName2(name);
	}

	public final String getDocument()
	{
		return getName2();
	}

	public final String getText()
	{
		return getLabel();
	}

	public final String getBodyText()
	{
		return getLabel();
	}

	public final String getNotes()
	{
		return getLabel();
	}

	public final IntKey getId()
	{
		return getSource();
	}

	public final void setKey(IntKey key)
	{
		setSource(key);
	}

	/**
	 * Returns the first direct child whose source is the given key, or null.
	 */
	public final TreeItem findByKey(IntKey key)
	{
		Iterator iterator = getEntries().iterator();
		while (iterator.hasNext())
		{
			TreeItem child = (TreeItem) iterator.next();
			if (child.getSource() != null && child.getSource().equals(key))
				return child;
		}
		return null;
	}

	public final TreeItem findBySource(IntKey key)
	{
		return findByKey(key);
	}

	public final TreeItem findChild(IntKey key)
	{
		return findByKey(key);
	}

	public final TreeItem getChildAt(IntKey key)
	{
		return findByKey(key);
	}

	public final boolean removeDescendant(TreeItem link)
	{
		return isAncestorOf(link);
	}

	public final TreeItem getChildForKey(String key)
	{
		return withKey(key);
	}

	public final boolean hasFlag(String key)
	{
		return hasTag(key);
	}

	public final void removeFlag(String key)
	{
		setTag(key);
	}

	public final void addLink(TreeItem link)
	{
		addSibling(link);
	}

	public final void addRelationship(TreeItem link)
	{
		addSibling(link);
	}

	public final void addReference(TreeItem link)
	{
		addSibling(link);
	}

	public final void setKey(String name)
	{
		setName2(name);
	}

	public final boolean removeLink(TreeItem link)
	{
		return isAncestorOf(link);
	}

	public final boolean unassign(TreeItem link)
	{
		return isAncestorOf(link);
	}

	public final boolean removeRelationship(TreeItem item)
	{
		return isAncestorOf(item);
	}

	public final boolean hasLink(TreeItem item)
	{
		return isDescendantOf(item);
	}

	public final boolean belongsTo(TreeItem item)
	{
		return isDescendantOf(item);
	}

	public final TreeItem getAttached()
	{
		return getOwner();
	}

	public final void setCategory(TreeItem owner)
	{
		moveTo(owner);
	}

	public final Color getColor()
	{
		return getForeground();
	}

	public final void setColor(Color color)
	{
		setBackground(color);
	}

	public final Color getAccent()
	{
		return getBackground();
	}

	public final void setAccent(Color color)
	{
		setForeground(color);
	}

	public final TreeItem getFlag()
	{
		return getPrevious();
	}

	public final void setNotes(TreeItem flags)
	{
		setPrevious(flags);
	}

	public final boolean isFlagged()
	{
		return hasContent();
	}

	public final TreeItem getProject()
	{
		return getPrevious();
	}

	public final void setItemName(String name)
	{
		setName2(name);
	}

	public final TreeItem getKeywords()
	{
		return getNext();
	}

	public final TreeItem getGroup()
	{
		return getNext();
	}

	public final boolean hasKeywords()
	{
		return isVisible();
	}

	public final boolean isGroup()
	{
		return isVisible();
	}

	public final Span getIdInfo()
	{
		return getStyle();
	}

	public final Span getSpan()
	{
		return getStyle();
	}

	public final void setSpan(Span span)
	{
		setStyle(span);
	}

	public final Span getIcon2()
	{
		return getFormat();
	}

	public final Span getIcon3()
	{
		return getStyle();
	}

	public final void setWeight(int order)
	{
		setOrder(order);
	}

	public final Object copy(Project project)
	{
		return getAttribute(project);
	}

	public final void setOriginal(TreeItem original)
	{
		setLastChild(original);
	}

	public final void setOriginItem(TreeItem original)
	{
		setLastChild(original);
	}

	/**
	 * Containers (items that are not leaves) are restricted in where they may be dragged from.
	 */
	public final boolean isRestricted()
	{
		return !isExpanded();
	}

	/**
	 * Cards and categories (isExpanded) are made and loaded white; other items have no color of their own.
	 */
	public final boolean hasWhiteDefault()
	{
		return isExpanded();
	}
}
