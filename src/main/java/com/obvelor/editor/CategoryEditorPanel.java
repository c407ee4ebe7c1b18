/*
 * Builds a category editing form: a title field, a scrolled description, a color button, and a
 * point-in-time box with a checkbox, date picker and time field. populate copies a TreeItem's
 * values into these widgets, clear resets them to defaults, and getPointInTime reads the date and
 * time back as one millisecond value. The date and time widgets are enabled only when the item is
 * at the point-in-time level. The checkbox also reports clicks to an EnableToggleListener2 bound
 * to this panel.
 */
package com.obvelor.editor;

import com.michaelbaranov.microba.calendar.DatePicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public final class CategoryEditorPanel extends JPanel {

	private JLabel titleLabel;
	JTextField titleField;
	private JPanel titleRow;
	private JLabel timeLabel;
	private JPanel contentPanel;
	TitleLabel descriptionArea;

	ColorButton colorChooser;

	JCheckBox pointInTimeBox;
	DatePicker datePicker;
	TimePanel timeField;

	public CategoryEditorPanel() {

		// The 8 px horizontal and 12 px vertical gaps separate the main box in the center from the
		// point-in-time box below it.
		setLayout(new BorderLayout(8, 12));
		setOpaque(false);

		// Making the panel its own focus cycle root means the FixedFocusTraversalPolicy, not the
		// window's policy, decides tab order inside it.
		setFocusCycleRoot(true);
		setFocusTraversalPolicy(new FixedFocusTraversalPolicy(this));

		LabeledBorderPanel outerPanel = new LabeledBorderPanel(10);
		outerPanel.setBackground(getBackground());
		outerPanel.setBorderVisible(true);

		contentPanel = new JPanel(new BorderLayout(8, 8));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		contentPanel.setOpaque(false);

		titleRow = new JPanel(new BorderLayout(4, 0));
		titleLabel = new JLabel("Title", SwingConstants.RIGHT);
		// Both row labels get the same 36 by 22 preferred size, so the title field and the
		// description scroll pane start at the same x position.
		titleLabel.setPreferredSize(new Dimension(36, 22));

		titleField = new JTextField();
		titleRow.add(titleLabel, BorderLayout.WEST);
		titleRow.add(titleField, BorderLayout.CENTER);

		JPanel descriptionRow;
		descriptionRow = new JPanel(new BorderLayout(4, 0));
		// The label holds only a space, which keeps the description row aligned with the title
		// row.
		timeLabel = new JLabel(" ", SwingConstants.RIGHT);
		timeLabel.setPreferredSize(new Dimension(36, 22));

		descriptionArea = new TitleLabel();
		ThinScrollPane scrollPanel = new ThinScrollPane(descriptionArea);
		descriptionRow.add(timeLabel, BorderLayout.WEST);
		descriptionRow.add(scrollPanel, BorderLayout.CENTER);

		LabeledBorderPanel timeLineOuter = new LabeledBorderPanel(10, "Point in Time");
		timeLineOuter.setBackground(getBackground());
		timeLineOuter.setBorderVisible(true);

		JPanel timeLinePanel = new JPanel();

		timeLinePanel.setOpaque(false);
		timeLinePanel.setLayout(new BoxLayout(timeLinePanel, BoxLayout.Y_AXIS));
		timeLinePanel.setBorder(BorderFactory.createEmptyBorder(24, 8, 8, 8));

		pointInTimeBox = new JCheckBox(
				"This category represents a Point in Time");		
		pointInTimeBox.setFocusPainted(false);
		pointInTimeBox.addActionListener(new EnableToggleListener2(this));
		pointInTimeBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		pointInTimeBox.setOpaque(false);

		// A read-only, disabled text area serves as a word-wrapping label, and the dark gray
		// disabled text color keeps it readable.
		JTextArea timeLineMessage = new JTextArea(
				"Select a date and/or time for this category in order to group elements that share a spot on the timeline",
				1, 20);
		timeLineMessage.setBackground(getBackground());
		timeLineMessage.setFont(timeLineMessage.getFont().deriveFont(11f));
		timeLineMessage.setWrapStyleWord(true);
		timeLineMessage.setLineWrap(true);
		timeLineMessage.setEditable(false);
		timeLineMessage.setEnabled(false);
		timeLineMessage.setDisabledTextColor(Color.darkGray);
		timeLineMessage.setMargin(new Insets(5, 26, 9, 6));
		timeLineMessage.setAlignmentX(Component.LEFT_ALIGNMENT);

		JPanel dateTimeRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		// Each child of the Y-axis BoxLayout is given LEFT_ALIGNMENT, because mixed alignment
		// values would shift the rows against each other.
		dateTimeRow.setAlignmentX(Component.LEFT_ALIGNMENT);
		dateTimeRow.setOpaque(false);

		JLabel dateLabel = new JLabel("Date: ", SwingConstants.RIGHT);
		dateLabel.setPreferredSize(new Dimension(50, 24));

		datePicker = new DatePicker();
		datePicker.setPreferredSize(new Dimension(130, 24));

		timeField = new TimePanel();
		timeField.setAlignmentX(Component.LEFT_ALIGNMENT);
		timeField.setPreferredSize(new Dimension(120, 24));

		JLabel timeLabel2 = new JLabel(" Time: ", SwingConstants.RIGHT);

		dateTimeRow.add(dateLabel);
		dateTimeRow.add(datePicker);
		dateTimeRow.add(Box.createHorizontalStrut(4));
		dateTimeRow.add(timeLabel2);
		dateTimeRow.add(timeField);

		timeLinePanel.add(pointInTimeBox);
		timeLinePanel.add(timeLineMessage);
		timeLinePanel.add(dateTimeRow);

		timeLineOuter.add(timeLinePanel, BorderLayout.CENTER);

		// The button starts white, the same color clear restores.
		colorChooser = new ColorButton("Color", 40, Color.white);

		contentPanel.add(titleRow, BorderLayout.NORTH);
		contentPanel.add(descriptionRow, BorderLayout.CENTER);
		contentPanel.add(colorChooser, BorderLayout.SOUTH);
		outerPanel.add(contentPanel, BorderLayout.CENTER);

		add(outerPanel, BorderLayout.CENTER);
		add(timeLineOuter, BorderLayout.SOUTH);
	}

	/**
	 * node must be non-null, since its name, label, color, level and timestamp are read without
	 * checks.
	 */
	public final void populate(TreeItem node) {

		titleField.setText(node.getName2());
		descriptionArea.setText(node.getLabel());

		// The caret is moved to offset 0 only for a null or empty description; any other text
		// keeps the caret wherever setText leaves it.
		if (node.getLabel() == null || node.getLabel().length() == 0) {

			descriptionArea.setCaretPosition(0);
		}

		colorChooser.setColor(node.getForeground());

		// level 5 marks a point in time
		if (node.getLevel() == 5) {

			pointInTimeBox.setSelected(true);

			datePicker.setEnabled(true);
			datePicker.setFieldEditable(true);
			timeField.setEnabled(true);

			// If setting the date or time throws, the exception is swallowed, and the widgets keep
			// their earlier values while staying enabled.
			try {
				datePicker.setDate(new Date(node.getTimestamp()));
				// The same timestamp is given to both widgets; getPointInTime later joins the date
				// part and the time-field milliseconds back together.
				timeField.setTime(node.getTimestamp());
			}
			catch (Exception ex) {

			}
		}
		else {

			// For any other level the widgets are disabled but keep whatever values they already
			// show.
			pointInTimeBox.setSelected(false);

			datePicker.setEnabled(false);
			datePicker.setFieldEditable(false);
			timeField.setEnabled(false);
		}
	}

	public final void applyFont(Font font, Color color) {

		titleField.setFont(font);
		titleField.setForeground(color);

		descriptionArea.setFont(font);
		descriptionArea.setForeground(color);
	}

	public final void clear() {

		titleField.setText("");
		descriptionArea.setText("");
		colorChooser.setColor(Color.white);

		pointInTimeBox.setSelected(false);

		try {
			// The date resets to today; a failure here leaves the previous date in place.
			datePicker.setDate(new Date());
		}
		catch (Exception ex) {

		}
		// 12 * 60 * 60 * 1000 is 43,200,000 ms, which is twelve hours. getPointInTime adds the
		// time field's value to midnight, so this default yields noon of the picked day.
		timeField.setTime(12 * 60 * 60 * 1000);

		datePicker.setEnabled(false);
		datePicker.setFieldEditable(false);
		timeField.setEnabled(false);
	}

	/**
	 * Returns -1 when the box is unchecked. Otherwise the result is the picked date with the time
	 * of day cleared, plus the time field's milliseconds.
	 */
	public final long getPointInTime() {

		if (pointInTimeBox.isSelected()) {

			// The calendar uses the default time zone, so the midnight used below is local
			// midnight.
			GregorianCalendar c = new GregorianCalendar();
			c.setTime(datePicker.getDate());
			// Clearing the hour, minute, second and millisecond cuts the picked date down to
			// midnight; for example, a date at 14:30 becomes 00:00 on the same day.
			c.set(GregorianCalendar.HOUR_OF_DAY, 0);
			c.set(GregorianCalendar.MINUTE, 0);
			c.set(GregorianCalendar.SECOND, 0);
			c.set(GregorianCalendar.MILLISECOND, 0);

			try {
				// If reading the time field throws, the result stays at midnight of the chosen
				// day.
				c.add(GregorianCalendar.MILLISECOND, (int) (timeField.getTime()));
			}
			catch (Exception ex) {

			}

			return c.getTimeInMillis();
		}

		return -1;
	}
}
