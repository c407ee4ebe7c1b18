/*
 * Shows four tabs of deck display options, all built over the element state's CardFlags and the
 * project, and copies every control's value back when the dialog is confirmed. isCloseOnResult
 * writes to three places: per-view flags in CardFlags, the layout index and gaps on the Project,
 * and font, background and colour toggles in WorkspaceSettings and the app. It then saves the
 * flags and returns true so the dialog closes. createColumnRows builds the name and label pairs
 * for the column table.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.SpinnerNumberModel;

import com.obvelor.ui.util.UiUtil;

public final class DeckDisplayOptionsDialog extends BaseDialog {
    
    private ViewOptionsPanel contentPanel3;
    private LayoutOptionsPanel layoutPanel;
    private SizingOptionsPanel sizingPanel;
    private ColorOptionsPanel applicationPanel;
    private CardFlags settings;
    private Project project;

    /**
     * Every panel gets the same CardFlags instance, so the controls start from and write back to
     * the same settings. The dialog has a fixed size of 600x520.
     */
    public DeckDisplayOptionsDialog(Frame owner, Project project, ElementState state) {
        super(owner);
        this.setTitle("Deck Display Options");
        this.settings = state.getHistory();
        this.project = project;
        this.contentPanel3 = new ViewOptionsPanel(this, project, this.settings);
        this.layoutPanel = new LayoutOptionsPanel(this, project, this.settings);
        this.sizingPanel = new SizingOptionsPanel(this, this.settings);
        this.applicationPanel = new ColorOptionsPanel(this, project, state, this);
        final JTabbedPane content = new JTabbedPane();
        content.add("Content", this.contentPanel3);
        content.add("Layout", this.layoutPanel);
        content.add("Sizing", this.sizingPanel);
        content.add("Application Display", this.applicationPanel);
        this.addContent(content);
        this.setSize(new Dimension(600, 520));
        this.setResizable(false);
    }

    @Override
    public final boolean isCloseOnResult() {
        this.settings.setShowNumbering(this.contentPanel3.showNumbering.isSelected());
        this.settings.setShowItemSceneTime(this.contentPanel3.showItemSceneTime.isSelected());
        this.settings.setShowItemAlternateFields(this.contentPanel3.showItemAlternateFields.isSelected());
        this.settings.setShowItemTitleOneLine(this.contentPanel3.showItemTitleOneLine.isSelected());
        this.settings.setShowItemTitleBold(this.contentPanel3.showItemTitleBold.isSelected());
        this.settings.setShowItemLabel(this.contentPanel3.showItemLabel.isSelected());
        // Wrap layout only clears the fixed flag. The orientation combo and the size spinner are
        // read only for fixed layout, so their stored values stay unchanged when wrapping.
        if (this.layoutPanel.wrapRadio.isSelected()) {
            this.settings.setFixedLayout(false);
        }
        else {
            this.settings.setFixedLayout(true);
            // Combo index 1 maps to orientation 2, and any other index maps to 1.
            if (this.layoutPanel.orientationBox.getSelectedIndex() == 1) {
                this.settings.setOrientation(2);
            }
            else {
                this.settings.setOrientation(1);
            }
            final Number number = ((SpinnerNumberModel)this.layoutPanel.sizeSpinner.getModel()).getNumber();
            this.project.setIndex(number.intValue());
        }
        this.project.setShowGaps(this.layoutPanel.gapsBox.getSelectedIndex() == 0);
        // The slider is in hundredths: a value of 150 stores an aspect ratio of 1.5.
        this.settings.setAspectRatio(this.sizingPanel.aspectSlider.getValue() / 100.0);
        // Size mode is set to 1 unconditionally, whatever it was before.
        this.settings.setSizeMode(1);
        this.settings.setCardSize(this.sizingPanel.sizeSlider.getValue());
        this.settings.setHideProjectHierarchy(this.contentPanel3.hideProjectHierarchy.isSelected());
        this.settings.setShowMetrics(this.contentPanel3.showMetrics.isSelected());
        this.settings.setShowKey(this.contentPanel3.showKey.isSelected());
        this.settings.setShowDeckTitle(this.contentPanel3.showDeckTitle.isSelected());
        this.settings.setShowDeckText(this.contentPanel3.showDeckText.isSelected());
        this.settings.setShowToolbar(this.contentPanel3.showToolbar.isSelected());
        this.settings.setTagSize(this.sizingPanel.tagSlider.getValue());
        WorkspaceSettings.setDeckFont(this.applicationPanel.sampleText.getSelectedFont());
        // The default checkbox overrides any chosen colour with the light tab colour.
        if (this.applicationPanel.useDefaultCheck.isSelected()) {
            WorkspaceSettings.setBackgroundColor(UiUtil.tabLightColor);
        }
        else {
            WorkspaceSettings.setBackgroundColor(this.applicationPanel.color);
        }
        Snc.getApp().setEnableDeckBgColor(this.applicationPanel.useDeckColorCheck.isSelected());
        Snc.getApp().setEnableDeckDesignation(this.applicationPanel.useClipCheck.isSelected());
        Snc.getApp().setEnableCardBgColor(this.applicationPanel.useCardColorCheck.isSelected());
        if (this.contentPanel3.highlightSpecific.isSelected()) {
            this.settings.setHighlightedItem((TreeItem)this.contentPanel3.specificItemCombo.getSelectedItem());
        }
        else {
            this.settings.setHighlightedItem((TreeItem) null);
        }
        if (this.contentPanel3.previewWithMouse.isSelected()) {
            this.settings.setPreviewCombination(this.contentPanel3.combinationCombo.getSelectedIndex());
        }
        else {
            // When mouse preview is off, combination 10 is stored instead of a combo index.
            this.settings.setPreviewCombination(10);
        }
        ArrayList<String[]> rows;
        ArrayList<String> list;
        int i;
        final ScriptTable previewComponent;
        final RowTableModel reportModel;
        // Column labels are rebuilt from the preview table: the stored list is cleared and
        // refilled with column 1 of each row, so the labels follow the row order and count.
        reportModel = (RowTableModel)(previewComponent = this.layoutPanel.previewComponent).getModel();
        rows = reportModel.rows;
        (list = this.settings.getColumnLabels()).clear();
        for (i = 0; i < rows.size(); ++i) {
            list.add(rows.get(i)[1]);
        }
        // Runs last, after every setter, so the persisted flags include all the changes above.
        this.settings.save();
        return true;
    }

    // Pairs each default column name with its custom label, where one is stored.
    static ArrayList createColumnRows(DeckDisplayOptionsDialog dialog, String[] defaults, ArrayList labels) {
        // Missing labels fall back to the name: defaults {Title, Time} with labels [Heading] give
        // [[Title, Heading], [Time, Time]]. Extra labels beyond the defaults are ignored.
        ArrayList<String[]> rows = new ArrayList<>();
        for (int i = 0; i < defaults.length; i++) {
            String name;
            String label = name = defaults[i];
            if (labels.size() > i) {
                label = (String) labels.get(i);
            }
            rows.add(new String[]{name, label});
        }
        return rows;
    }
}
