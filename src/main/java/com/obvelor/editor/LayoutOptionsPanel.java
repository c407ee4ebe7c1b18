/*
 * Builds the layout section of the deck display options dialog from the given card flags and
 * project. Two grouped radio buttons choose wrapping or grid layout. The grid-only controls
 * (orientation combo, gaps combo and size spinner) start enabled only when the flags say grid
 * layout. Those controls are package-visible fields so that RadioEnableListener and
 * RadioDisableListener, attached to the grid and wrap buttons, can switch all three together.
 * Below them, a heading and a scrolled ScriptTable preview show grid labels built from the flags'
 * row and column counts, and all of it is assembled once in the constructor.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** panel with the layout options */
final class LayoutOptionsPanel extends JPanel
{
    /** current settings */
    private CardFlags settings = null;

    /** view for the grid layout labels */
    ScriptTable previewComponent;

    /** choice of wrapping layout */
    JRadioButton wrapRadio;

    /** choice of grid layout */
    private JRadioButton gridRadio;

    /**
     * Groups the two layout radio buttons so that selecting one clears the other.
     */
    private ButtonGroup radioGroup = new ButtonGroup();

    /** box for row or column layout */
    JComboBox orientationBox;

    /** box for automatic gaps */
    JComboBox gapsBox;

    /** editor for the number of columns or rows */
    JSpinner sizeSpinner;

    /** dialog owner */
    private DeckDisplayOptionsDialog owner;

    /** constructs the panel */
    public LayoutOptionsPanel(DeckDisplayOptionsDialog deckDisplayOptionsDialog, Project project, CardFlags flags)
    {
        super();
        owner = deckDisplayOptionsDialog;

        // Flags must be non-null, because the radio and combo setup below reads them straight
        // away.
        this.settings = flags; 
        this.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 8));
        this.setOpaque(false);

        // construct the wrapping layout choice
        wrapRadio = new JRadioButton("Wrapping Layout");
        radioGroup.add(wrapRadio);
        wrapRadio.setOpaque(false);
        // Wrap is selected exactly when grid is not, so the group starts with one button chosen.
        wrapRadio.setSelected(!settings.isGridLayout());
        // Selecting wrap disables the grid-only controls through this listener.
        wrapRadio.addActionListener(new RadioDisableListener(this, owner));

        // construct the grid layout choice
        gridRadio = new JRadioButton("Grid Layout");
        radioGroup.add(gridRadio);
        gridRadio.setOpaque(false);
        gridRadio.setSelected(settings.isGridLayout());
        // Selecting grid enables the same three controls again.
        gridRadio.addActionListener(new RadioEnableListener(this, deckDisplayOptionsDialog));

        // build the combo box
        orientationBox = new StyledComboBox();
        orientationBox.addItem("Row Layout");
        orientationBox.addItem("Column Layout");
        orientationBox.setOpaque(false);
        // Orientation index 0 means row orientation and index 1 column orientation. In wrapping
        // mode the box is only disabled and its selection is left as it is.
        if (settings.isGridLayout())
        {
            if (settings.isRowOrientation())
            {
                orientationBox.setSelectedIndex(0);
            }
            else
            {
                orientationBox.setSelectedIndex(1);
            }
        }
        else
        {
            orientationBox.setEnabled(false);
        }

        // build the spin box
        SpinnerNumberModel sizeModel = new SpinnerNumberModel(project.getFlags(), 4, Math.max(100,
                project.getFlags()), 1);
        // The size model starts at the project's flag value and steps by 1 from a minimum of 4.
        // Its maximum grows to fit: a value of 30 gives the range 4 to 100, and a value of 120
        // gives 4 to 120. A value below 4 lies outside the range, which SpinnerNumberModel rejects
        // with an IllegalArgumentException.
        sizeSpinner = new JSpinner(sizeModel);
        sizeSpinner.setOpaque(false);
        sizeSpinner.setEnabled(settings.isGridLayout());
        sizeSpinner.setMaximumSize(new Dimension(60, 24));
        sizeSpinner.setAlignmentX(Component.CENTER_ALIGNMENT);
        sizeSpinner.setAlignmentY(Component.TOP_ALIGNMENT);
        JLabel columnsLabel = new JLabel("Columns or Rows");
        columnsLabel.setOpaque(false);

        // build the gaps box
        gapsBox = new StyledComboBox();
        gapsBox.addItem("Automatically Remove Gaps");
        gapsBox.addItem("Don't Remove Gaps");
        gapsBox.setOpaque(false);
        // Gaps index 0 follows the project's auto-arrange setting rather than the flags. Like
        // orientation, the box is only disabled in wrapping mode.
        if (settings.isGridLayout())
        {
            if (project.isAutoArrange())
            {
                gapsBox.setSelectedIndex(0);
            }
            else
            {
                gapsBox.setSelectedIndex(1);
            }
        }
        else
        {
            gapsBox.setEnabled(false);
        }

        // start the box
        Box baseBox = Box.createVerticalBox();

        // first section is for choosing layout
        Box layoutBox = Box.createHorizontalBox();
        Box radioBox = Box.createVerticalBox();
        Box gridBox = Box.createHorizontalBox();
        JPanel gridPanel = new JPanel(new GridBagLayout());
        JPanel sizePanel;

        sizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        sizePanel.setOpaque(false);

        // The vertical stack holds a heading, then the layout choices indented 16 pixels, then the
        // grid options indented a further 32 pixels under the grid button.
        baseBox.setAlignmentY(Component.TOP_ALIGNMENT);
        baseBox.add(new StyledLabel(deckDisplayOptionsDialog, "Layout Options"));
        baseBox.add(Box.createVerticalStrut(8));
        baseBox.add(layoutBox);
        layoutBox.setAlignmentY(Component.TOP_ALIGNMENT);
        layoutBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        layoutBox.add(Box.createHorizontalStrut(16));
        layoutBox.add(radioBox);
        radioBox.setAlignmentY(Component.TOP_ALIGNMENT);
        radioBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        radioBox.add(Box.createHorizontalStrut(16));
        radioBox.add(wrapRadio);
        radioBox.add(Box.createVerticalStrut(8));
        radioBox.add(gridRadio);
        radioBox.add(Box.createVerticalStrut(8));
        radioBox.add(gridBox);
        gridBox.setAlignmentY(Component.TOP_ALIGNMENT);
        gridBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        gridBox.add(Box.createHorizontalStrut(32));
        gridBox.add(gridPanel);
        gridPanel.setOpaque(false);
        gridPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        gridPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        // One constraints object is reused for every cell. GridBagLayout copies the constraints on
        // each add, so only the fields changed before an add differ between cells.
        GridBagConstraints orientationConstraint = new GridBagConstraints();
        orientationConstraint.insets = new Insets(2, 4, 2, 2);

        // add orientation combo
        orientationConstraint.anchor = GridBagConstraints.EAST;
        // Column 0 holds right-aligned labels and column 1 holds left-aligned controls.
        orientationConstraint.gridx = 0;
        orientationConstraint.gridy = 0;
        gridPanel.add(new JLabel("Orientation"), orientationConstraint);
        orientationConstraint.anchor = GridBagConstraints.WEST;
        orientationConstraint.gridx = 1;
        gridPanel.add(orientationBox, orientationConstraint);

        // add gap remover
        orientationConstraint.anchor = GridBagConstraints.EAST;
        orientationConstraint.gridx = 0;
        orientationConstraint.gridy = 1;
        gridPanel.add(new JLabel("Gaps"), orientationConstraint);
        orientationConstraint.anchor = GridBagConstraints.WEST;
        orientationConstraint.gridx = 1;
        gridPanel.add(gapsBox, orientationConstraint);
        // The note keeps column 1 and the west anchor from the gaps box, so it sits on its own row
        // under that combo.
        orientationConstraint.gridy = 2;
        gridPanel.add(new JLabel(" Note that automatically removed gaps can't be undone."), orientationConstraint);

        // add the rows and columns spinner
        orientationConstraint.insets = new Insets(8, 6, 2, 2);
        orientationConstraint.anchor = GridBagConstraints.EAST;
        orientationConstraint.gridx = 0;
        orientationConstraint.gridy = 3;
        gridPanel.add(new JLabel("Size"), orientationConstraint);
        sizePanel.add(sizeSpinner);
        sizePanel.add(Box.createHorizontalStrut(6));
        sizePanel.add(columnsLabel);
        orientationConstraint.anchor = GridBagConstraints.WEST;
        orientationConstraint.gridx = 1;
        gridPanel.add(sizePanel, orientationConstraint);

        // add space before next panel
        baseBox.add(Box.createVerticalStrut(16));

        // build panel
        baseBox.add(new StyledLabel(deckDisplayOptionsDialog, "Grid Layout Labels"));
        baseBox.add(Box.createVerticalStrut(8));
        JPanel borderPanel = new JPanel(new BorderLayout(4, 4));
        borderPanel.setOpaque(false);
        borderPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        borderPanel.setBorder(BorderFactory.createEmptyBorder(0, 30, 0, 30));
        // The dialog builds the preview table from the flags' row and column counts. It is shown
        // in a 200 by 100 scroll pane with 30-pixel side margins.
        previewComponent = new ScriptTable(DeckDisplayOptionsDialog.createColumnRows(owner, settings.getRowCount(), settings
                .getColumnCount()));
        ThinScrollPane pane = new ThinScrollPane(previewComponent);
        pane.setPreferredSize(new Dimension(200, 100));
        borderPanel.add(pane, BorderLayout.CENTER);

        baseBox.add(borderPanel);
        this.add(baseBox);
    }

}
