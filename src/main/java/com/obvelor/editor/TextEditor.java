/*
 * Abstract highlighting text pane that binds its editing shortcuts at construction and then reacts
 * to editor events. The constructor maps F8 and the menu-shortcut J, I, B, U and L strokes to
 * named actions, then adds a key listener and a focus listener. Later events change its state: a
 * page change can add or drop Tab bindings, one view change refreshes highlights, and a level-0
 * row selection reloads the document.
 */
package com.obvelor.editor;

import java.awt.event.KeyEvent;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;

import com.obvelor.ui.util.UiUtil;

public abstract class TextEditor extends HighlightingTextPane {
   
   SelectionListener searchResults = null;
   ElementState deck;
   
   public TextEditor(ElementState deck) {
      this.deck = deck;
      InputMap inputMap2 = getInputMap();
      inputMap2.put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "Search");
      getActionMap().put("Search", new EditorRefreshAction(this));
      TextEditor _this = this;
      InputMap inputMap = getInputMap();
      ActionMap actionMap = getActionMap();
      // The menu-shortcut J stroke is stored in the inherited keyStroke field as well as being
      // bound to Highlight here.
      _this.keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_J, UiUtil.getMenuShortcutMask());
      inputMap.put(_this.keyStroke, "Highlight");
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_I, UiUtil.getMenuShortcutMask()), "Italicize");
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_B, UiUtil.getMenuShortcutMask()), "Bold");
      inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_U, UiUtil.getMenuShortcutMask()), "Underline");
      actionMap.put("Highlight", new ApplyFormatAction(_this));
      actionMap.put("Italicize", new ApplyAttributeAction(_this));
      actionMap.put("Bold", new ApplySelectionAction(_this));
      actionMap.put("Underline", new ApplyStyleAction(_this));
      TextEditor _this2 = this;
      InputMap inputMap3 = getInputMap();
      inputMap3.put(KeyStroke.getKeyStroke(KeyEvent.VK_L, UiUtil.getMenuShortcutMask()), "Insert");
      _this2.getActionMap().put("Insert", new InsertParagraphAction(_this2));
      addKeyListener(new NewlineKeyListener(this));
      addFocusListener(new EditorFocusListener3(this));
   }

   public abstract boolean isBusy();

   public abstract boolean isHighlightingEnabled();

   @Override
   public final void setIntValue(int field, int value) {
      super.setIntValue(field, value);
      // Field 0 also resets the paragraph at offset 0 to the body style of the model's history
      // format, and the true argument replaces that paragraph's earlier attributes instead of
      // merging with them.
      if (field == 0) {
         TextEditor _this = this;
         StyledDocument2 styledDocument2 = _this.document;
         TextEditor _this2 = this;
         Format corpusStyles;
         Format styles = corpusStyles = _this2.model.getHistory();
         styledDocument2.setParagraphAttributes(0, 1, styles.bodyStyle, true);
      }
   }

   @Override
   public void handleEvent(PageChangeEvent event) {
      // Tab and Shift-Tab get the script style actions only when index 1 arrives with a
      // presentation project selected; at index 1 with any other project both strokes are removed
      // from this input map, and other indexes leave the bindings as they are.
      if (event.getIndex() == 1)
         if(event.getTarget().getSelectedProject().isPresentation()) {
            TextEditor _this = this;
            getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "ScriptTabStyle");
            _this.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK), "ScriptShiftTabStyle");
            _this.getActionMap().put("ScriptTabStyle", new ToggleStyleAction(_this));
            _this.getActionMap().put("ScriptShiftTabStyle", new ParagraphStyleAction(_this));
         } else {
            TextEditor _this = this;
            getInputMap().remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
            _this.getInputMap().remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
         }
      // The superclass handler runs for every page change, after any binding changes above.
      super.handleEvent(event);
   }

   @Override
   public void onViewChanged(SelectionEvent notice) {
      if (notice.getIndex() == 50)
         refreshHighlights();
   }

   @Override
   public void onRowSelected(RowEvent request) {
      // Only level-0 requests switch the edited item to the current one and reload the document.
      if (request.getLevel() == 0) {
         setUndoManager(request.getItem().getCurrent());
         reloadDocument();
      }
   }
}
