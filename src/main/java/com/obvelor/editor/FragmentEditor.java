package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.MatteBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;

/**
 * text pane listing the entries of an item, each with a header button
 */
public final class FragmentEditor extends ScriptTextPane
{
    /**
     * Tab and Shift+Tab are bound in the focused map, so they run these actions instead of
     * inserting a tab character.
     */
    private static final KeyStroke TAB_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
    private static final KeyStroke SHIFT_TAB_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK);

    private static final ImageIcon MORE_ICON = IconLoader.getIcon
    ("BTN_MORE");
    
    /** current validation rules */
    private ElementState mode;

    /** owner object */
    private TreeItem model2;

    /** true while rendering in progress */
    boolean rendering = false;

    /** Constructs the editor */
    public FragmentEditor()
    {
        // The document is installed before the key bindings, and it holds a reference back to this
        // editor.
        this.setDocument(new FilteredDocument(this));

        InputMap inputMap = this.getInputMap(WHEN_FOCUSED);
        ActionMap actionMap = this.getActionMap();

        actionMap.put("Tab", new DeleteForwardAction(this));
        inputMap.put(TAB_KEY, "Tab");

        actionMap.put("TabBack", new DeleteBackwardAction(this));
        inputMap.put(SHIFT_TAB_KEY, "TabBack");
    }

    /**
     * sets context for this editor
     * 
     * @param model
     *            is the current context
     * @param mode
     *            is the validation rules
     * @param item
     *            is the object being edited
     */
    public final void setup(Project model, ElementState mode, TreeItem item)
    {
        this.model = model;
        this.mode = mode;
        this.model2 = item;
    }

    /** called when the text must be rebuilt */
    public final void rebuild()
    {
        // start rendering
        rendering = true;
        this.setEnabled(true);

        // remove the old content
        try
        {
            this.getDocument().remove(0, this.getDocument().getLength());
        }
        catch (BadLocationException e)
        {
        }

        // insert the content
        Iterator iterator = model2.getEntries().iterator();
        // character position
        int pos = 0;
        setCaretPosition(0);
        while (iterator.hasNext())
        {
            TreeItem entry = (TreeItem) iterator.next();
            try
            {
                // header with the entry's button and a type chooser
                JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
                panel.setOpaque(false);
                panel.setBorder(new MatteBorder(0, 0, 1, 0, UiUtil.panelGrayColor));
                JButton button = new JButton(entry.getName2(), entry.getIcon());
                button.setHorizontalTextPosition(SwingConstants.RIGHT);
                button.setMargin(new Insets(2, UiUtil.tightGap, 4, 0));
                button.setBorderPainted(false);
                button.setContentAreaFilled(false);
                button.setFocusPainted(false);
                button.setRolloverEnabled(false);
                button.setBorder(null);
                button.addActionListener(new SuggestionListener(this, button, entry));
                button.setFont(WorkspaceSettings.getEditFont());
                RolloverIconButton moreButton = new RolloverIconButton(MORE_ICON, "Choose Type");
                moreButton.addActionListener(new SuggestionListener(this, button, entry));

                panel.add(button);
                panel.add(moreButton);

                insertComponent(panel);
                // insertComponent places the header at the caret and takes one character, which is
                // why pos is moved there beforehand.
                pos++;

                // newline after the header
                getDocument().insertString(pos++, "\n", model.getHistory().bodyStyle);

                // only insert if not null
                if (entry.getLabel() != null)
                {
                    getDocument().insertString(pos, entry.getLabel(), model.getHistory().bodyStyle);
                    pos += entry.getLabel().length();
                }

                getDocument().insertString(pos, "\r\n\n", model.getHistory().bodyStyle);
                pos += "\r\n\n".length();
                // Moves the caret to the end of the entry, so the next header is inserted after
                // it.
                setCaretPosition(pos);
            }
            catch (BadLocationException e)
            {
                // ignore
            }
        }

        // reset cursor
        setCaretPosition(0);
        // With no entries the document is empty and the editor is left disabled.
        this.setEnabled(getDocument().getLength() > 0);

        // done!
        rendering = false;
    }

    /**
     * returns validation rules
     * 
     * @return current rules
     */
    protected final ElementState getMode()
    {
        return this.mode;
    }

    /**
     * returns model object
     * 
     * @return the owner object
     */
    protected final TreeItem getModel()
    {
        return this.model2;
    }

    /**
     * returns the component elements of the document
     * 
     * @return the component elements
     */
    private ArrayList collectComponents()
    {
        Element roots[] = getStyledDocument().getRootElements();
        ArrayList components = new ArrayList();
        for (int index = 0; index < roots.length; index++)
        {
            components.addAll(collectComponentsIn(roots[index]));
        }
        return components;
    }

    /**
     * return components from the element
     * 
     * @param parent
     *            is the parent element
     * @return list of components in the parent element
     */
    private ArrayList collectComponentsIn(Element parent)
    {
        ArrayList components = new ArrayList();
        if (isComponent(parent))
        {
            components.add(parent);
        }
        if (parent.getElementCount() > 0)
        {
            for (int index = 0; index < parent.getElementCount(); index++)
            {
                components.addAll(collectComponentsIn(parent.getElement(index)));
            }
        }
        return components;
    }

    /**
     * checks if an element is a component
     * 
     * @param element
     *            is the element being checked
     * @return true if the element is a component
     */
    private static boolean isComponent(Element element)
    {
        // Swing names elements created by insertComponent "component"
        // (StyleConstants.ComponentElementName).
        return element.getName().equals("component");
    }

    /**
     * updates a range of text
     * 
     * @param offset
     *            is the offset of the range to update
     */
    protected final void updateRange(int offset)
    {
        // find the component before the specified offset
        ArrayList components = collectComponents();
        int index = -1;
        int componentOffset = 0;
        int component = -1;
        Iterator i = components.iterator();
        while (i.hasNext())
        {
            Element element = (Element) i.next();

            // when components are found before the position
            if ((componentOffset <= offset) && (element.getStartOffset() >= offset))
            {
                component = index;
                break;
            }
            componentOffset = element.getEndOffset();
            index++;
        }

        // get the range from the end of this component
        int startOffset;
        int endOffset;
        // When no component starts at or after offset, the text after the last header is used, up
        // to one character before the end.
        if (component == -1)
        {
            // location after the last component
            component = components.size() - 1;
            startOffset = ((Element) components.get(component)).getEndOffset() + 1;
            endOffset = this.getDocument().getLength() - 1;
        }
        else
        {
            // range between this component and the next
            startOffset = ((Element) components.get(component)).getEndOffset() + 1;
            endOffset = ((Element) components.get(component + 1)).getStartOffset();
        }

        // get the text in the range
        try
        {
            String text = this.getDocument().getText(startOffset, endOffset - startOffset);
            text = text.trim();

            // set the label
            model2.getChildAt(component).setLabel(text);
            model.setModified(true);
        }
        catch (BadLocationException e)
        {
            // ignore
        }
    }

    /**
     * moves the caret past the next component
     * 
     * @param offset
     *            is the offset to search from
     */
    protected final void moveCaretToNext(int offset)
    {
        this.setIntValue(offset, 1);
    }

    /**
     * sets the caret position to the next or previous component
     * 
     * @param offset
     *            is the base offset to start searching from
     * @param amount
     *            is the direction to move forward (positive) or backward (negative)
     */
    protected final void setIntValue(int offset, int amount)
    {
        ArrayList components = collectComponents();
        int newPosition = 0;
        if (amount > 0)
        {
            int index = 0;
            Iterator i = components.iterator();
            while (i.hasNext())
            {
                Element component = (Element) i.next();
                if (component.getStartOffset() > offset)
                {
                    newPosition = index;
                    break;
                }
                index++;
            }
        }
        else
        {
            // go to previous field
            newPosition = components.size() - 1;
            for (int index = components.size() - 1; index > 0; index--)
            {
                Element element = (Element) components.get(index);
                if (element.getEndOffset() < offset)
                {
                    newPosition = index - 1;
                    break;
                }
            }
        }

        // move to the new location
        setCaretPosition(((Element) components.get(newPosition)).getEndOffset() + 1);
    }

    /**
     * checks if the character at an offset belongs to a component
     * 
     * @param offset
     *            is the offset being checked
     * @return true if the character is part of a component
     */
    final boolean isComponentAt(int offset)
    {
        return isComponent(getStyledDocument().getCharacterElement(offset));
    }
}
