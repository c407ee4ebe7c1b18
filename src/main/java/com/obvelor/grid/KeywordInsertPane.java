/*
 * A TitleBar that, for script contexts only, binds the menu-shortcut modifier plus L to a
 * KeywordInsertAction for this pane while the pane has focus. The binding is decided once, in the
 * constructor, from the context present at that moment.
 */
package com.obvelor.grid;

import com.obvelor.snc.util.KeyModifiers;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

public final class KeywordInsertPane extends TitleBar
{

    CompletionPopup keywords;

    public KeywordInsertPane(Selection el)
    {
        super(el);

        // A null context skips the binding instead of failing on isScript.
        if(this.getContext() != null)
        {
            if(this.getContext().isScript())
            {
                InputMap imap = getInputMap(WHEN_FOCUSED);
                imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_L,
                                KeyModifiers.getMenuShortcutMask()),
                         "ScriptKeywordInsert");
                ActionMap amap = getActionMap();
                amap.put("ScriptKeywordInsert",
                         new KeywordInsertAction(this));
            }
        }
    }

}
