package com.obvelor.grid;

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
import javax.swing.SwingConstants;

import com.obvelor.product.Resources;
import com.obvelor.snc.util.KeyModifiers;

/**Panel with an optional label and a button that shows a color swatch.
 * Pressing the button opens the project color chooser.
 */
@SuppressWarnings("serial")
public final class ColorSwatchButton	extends JPanel
{
	private JButton colorButton;				// main button 
	private ImageIcon blankIcon;				// plain box icon
	private String labelText;					// button label
	private JLabel label;
	
	/**
	 * The label colors are read once, when the class loads, from a text area that is never shown.
	 * Every swatch label then uses the look and feel's enabled and disabled text colors.
	 */
	private static JTextArea colorProbe;		// used to get disabled JTextArea color
	private static Color disabledLabelColor;	// color of disabled label
	private static Color enabledLabelColor;		// color of enabled label

	/**Constructs a ColorSwatchButton
	 * @param labelText - the label to prepend to the button, e.g Color:, Fill:, etc
	 * @param labelWidth - the width of the label or zero if hidden
	 * @param buttonColor - the initial color
	 */
	public ColorSwatchButton(String labelText, int labelWidth, Color buttonColor)
	{
		blankIcon = Resources.loadIcon("BLANK");
		this.labelText = labelText;

		setAlignmentY(0.5f);
		
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		label = null;
		// A width of zero or less leaves label null. setEnabled and the layout both check for
		// that.
		if (labelWidth > 0)
		{
			label = new JLabel(labelText + " ", SwingConstants.RIGHT);
			label.setForeground(enabledLabelColor);
			// Only the width comes from the caller; the height is fixed at 22 pixels.
			label.setPreferredSize(new Dimension(labelWidth, 22));
		}
		colorButton = new JButton();
		// The margin is one pixel less than the shared base inset on every side.
		colorButton.setMargin(new Insets(KeyModifiers.BASE_INSET - 1, KeyModifiers.BASE_INSET - 1, KeyModifiers.BASE_INSET - 1, KeyModifiers.BASE_INSET - 1));
		colorButton.setOpaque(false);
		colorButton.setToolTipText("Assign Color");
		colorButton.setFocusPainted(false);
		// The chooser listener is always attached here. addButtonListener only adds further
		// listeners beside it.
		colorButton.addActionListener(new ColorButtonListener(this));
		
		if (label != null)
			add(label);
		add(colorButton);
		
		// setColor runs last because it needs colorButton and blankIcon already built.
		setColor(buttonColor);
	}
	
	/**Enables/disables the items in the panel */
	@Override
	public final void setEnabled(boolean enable)
	{
		super.setEnabled(enable);
		
		colorButton.setEnabled(enable);

		//	set label color
		if (label != null)
		{
			if (enable)
				label.setForeground(enabledLabelColor);
			else
				label.setForeground(disabledLabelColor);
		}
	}
	
	/**Add a listener to the color button. */
	public final void addButtonListener(ActionListener listener)
	{
		colorButton.addActionListener(listener);
	}

	/**Sets the current color */
	public final void setColor(Color buttonColor)
	{
		// color stays package-visible so the chooser listener can preselect it in the dialog.
		color = buttonColor;
		
		// Each call builds a new icon from the shared blank box and the given color.
		colorButton.setIcon(new ColorIcon(blankIcon, buttonColor, 0));
		
		colorProbe.getDisabledTextColor();
	}
	
	/**the current color */
	Color color;


	// Static constructor
	static
	{
		colorProbe = new JTextArea("temp");
		disabledLabelColor = colorProbe.getDisabledTextColor();
		enabledLabelColor = colorProbe.getForeground();
	}
	

}
