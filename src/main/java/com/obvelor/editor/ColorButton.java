/*
 * Panel pairing an optional fixed-width label with a button whose icon shows the current color.
 * Clicking the button runs OpenDialogAction and any listeners added through addColorListener. The
 * label's normal and disabled text colors come from a probe JTextArea built once for the class, so
 * the label matches text components in the current look and feel.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.ui.util.UiUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public final class ColorButton extends JPanel {
	private JButton colorButton;
	private ImageIcon blankIcon = IconLoader
			.getIcon("BLANK");
	private String label;
	private JLabel labelComponent;
	private static JTextArea probeArea;
	private static Color disabledTextColor;
	private static Color foregroundColor;

	static {
		probeArea = new JTextArea("temp");
		disabledTextColor = probeArea
				.getDisabledTextColor();
		foregroundColor = probeArea.getForeground();
	}

	private Color color;

	/**
	 * A positive labelWidth adds a right-aligned label of that width and height 22; zero or less
	 * leaves only the button. FlowLayout 0 is left alignment with no gaps.
	 */
	public ColorButton(String text, int labelWidth, Color initialColor) {
		label = text;
		Color startColor = initialColor;
		int width = labelWidth;
		ColorButton self = this;
		setAlignmentY(0.5F);
		self.setLayout(new FlowLayout(0, 0, 0));
		self.labelComponent = null;
		if (width > 0) {
			self.labelComponent = new JLabel(
					self.label + " ", 4);
			self.labelComponent
					.setForeground(foregroundColor);
			self.labelComponent
					.setPreferredSize(new Dimension(width,
							22));
		}
		self.colorButton = new JButton();
		int margin = UiUtil.compactGap - 1;
		self.colorButton.setMargin(new Insets(margin,
				margin, margin, margin));
		self.colorButton.setOpaque(false);
		self
				.colorButton.setToolTipText("Assign Color");
		self.colorButton.setFocusPainted(false);
		self.colorButton
				.addActionListener(new OpenDialogAction(
						self));
		if (self.labelComponent != null)
			self.add(self.labelComponent);
		self.add(self.colorButton);
		// setColor runs last because it needs colorButton to exist.
		self.setColor(startColor);
	}

	@Override
	public final void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		colorButton.setEnabled(enabled);
		// Disabling greys the label with the probe's disabled text color, and enabling restores
		// the probe's foreground.
		if (labelComponent != null)
			if (enabled)
				labelComponent
						.setForeground(foregroundColor);
			else
				labelComponent
						.setForeground(disabledTextColor);
	}

	public final void addColorListener(ActionListener listener) {
		colorButton.addActionListener(listener);
	}

	public final Color getColor() {
		return color;
	}

	/**
	 * Only the tint changes: the same blank icon is wrapped in a new ColorIcon on each call.
	 */
	public final void setColor(Color newColor) {
		color = newColor;
		colorButton.setIcon(new ColorIcon(blankIcon,
				newColor, 0));
		probeArea.getDisabledTextColor();
	}
}
