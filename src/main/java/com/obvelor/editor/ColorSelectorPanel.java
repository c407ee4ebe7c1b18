/*
 * Small form for choosing a type and a color: a combo of tree items above a button whose icon
 * shows the current color. load fills the combo, preselects an item by level, and records the
 * project and color. pickColor later opens a palette dialog on that project and, only when it ends
 * with OK, stores the new color and refreshes both controls. The combo's renderer is given this
 * panel, and the combo is repainted after each color change.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

final class ColorSelectorPanel extends JPanel {

	Color color;

	private Project deck;

	private ImageIcon blankIcon = IconLoader.getIcon("BLANK");

	JComboBox typeCombo;

	private JButton colorButton;

	private JDialog dialog;

	public ColorSelectorPanel(final JDialog dialog, final ElementState selection) {
		super();

		this.dialog = dialog;


		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		this.typeCombo = new StyledComboBox();
		typeCombo.setOpaque(false);

		this.typeCombo.setToolTipText("Select Type");

		this.typeCombo.setRenderer(new ItemCellRenderer3(this));

		this.colorButton = new JButton();

		// The button margin is one pixel less than the compact gap on every side; for example, a
		// gap of 4 gives 3-pixel insets.
		final int inset = UiUtil.compactGap - 1;

		this.colorButton.setMargin(new Insets(inset, inset, inset, inset));
		
		this.colorButton.setOpaque(false);

		this.colorButton.setToolTipText("Assign Color");

		this.colorButton.setFocusPainted(false);

		this.colorButton.addActionListener(new ApplyGroupAction(this, selection));

		final JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));

		panel1.add(new JLabel(" Type: "));

		panel1.add(this.typeCombo);

		final JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));

		panel2.add(new JLabel("Color: "));

		panel2.add(this.colorButton);

		this.add(panel1);

		this.add(Box.createVerticalStrut(8));

		this.add(panel2);
	}

	protected void load(final Project deck, final ArrayList labels, final int level, final Color color) {
		this.color = color;

		this.deck = deck;

		// Items must be TreeItems, because the loop below casts each one. The new model selects
		// its first item when the list is non-empty, and that item stays selected if no level
		// matches.
		this.typeCombo.setModel(new DefaultComboBoxModel(new Vector(labels)));

		for (int n = 0; n < this.typeCombo.getModel().getSize(); n++) {
			final TreeItem label = (TreeItem) this.typeCombo.getModel().getElementAt(n);

			if (label.getLevel() == level) {
				this.typeCombo.getModel().setSelectedItem(label);

				break;
			}
		}

		this.colorButton.setIcon(new ColorIcon(this.blankIcon, this.color, 1));
	}

	protected void pickColor(ElementState selection) {
		final ColorPaletteDialog colorPaletteDialog = new ColorPaletteDialog(this.dialog,selection);

		colorPaletteDialog.setProject(this.deck);

		colorPaletteDialog.refresh();

		colorPaletteDialog.selectColor(this.color);

		colorPaletteDialog.showCentered(true);

		// A cancelled dialog leaves the color, the combo and the icon unchanged.
		if (colorPaletteDialog.getResult() == BaseDialog.RESULT_OK) {
			this.color = colorPaletteDialog.getSelectedColor();

			this.typeCombo.repaint();

			this.colorButton.setIcon(new ColorIcon(this.blankIcon, this.color, 1));
		}
	}
}
