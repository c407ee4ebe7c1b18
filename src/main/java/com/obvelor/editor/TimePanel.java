/*
 * Twelve-hour time editor made of an hour field, a minute field and an AM/PM button toggled by
 * AmPmToggleAction. setTime splits a millisecond instant into these fields in the default time
 * zone, and getTime rebuilds only milliseconds since midnight from them, so the date part is lost.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class TimePanel extends JPanel {

	private NumberField			minuteField;

	private NumberField			hourField;

	private JButton				ampmButton;

	private GregorianCalendar	calendar = new GregorianCalendar();

	public TimePanel() {
		super();
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		hourField = new NumberField(2, "00", 1, 12);

		hourField.setValue(12);
		minuteField = new NumberField(2, "00");

		ampmButton = new JButton("PM"); //$NON-NLS-1$
		ampmButton.setMargin(new Insets(2, 2, 2, 2));
		ampmButton.setFont(getFont().deriveFont(10.f));
		ampmButton.addActionListener(new AmPmToggleAction(this));
		ampmButton.setPreferredSize(new Dimension(26, 24));

		add(hourField);
		add(new JLabel(" : ")); //$NON-NLS-1$
		add(minuteField);

		add(Box.createHorizontalStrut(2));
		add(ampmButton);
	}

	public final void setEnabled(boolean s) {
		this.minuteField.setEnabled(s);
		this.hourField.setEnabled(s);
		this.ampmButton.setEnabled(s);
	}

	public final void setTime(long n) {

		calendar.clear();

		calendar.setTimeInMillis(n);

		minuteField.setValue(calendar.get(Calendar.MINUTE));

		int n1 = calendar.get(Calendar.HOUR_OF_DAY);

		// Hour 0 shows as 12 AM, 13 to 23 as 1 to 11 PM, and 12 stays 12 PM: 15:30 gives 3, 30 and
		// PM.
		if (n1 < 12) {
			if (n1 == 0) {
				n1 = 12;
			}
			hourField.setValue(n1);
			ampmButton.setText("AM"); //$NON-NLS-1$
		}
		else {
			ampmButton.setText("PM"); //$NON-NLS-1$
			int n2 = n1 == 12 ? n1 : n1 - 12;
			hourField.setValue(n2);
		}
	}

	public final long getTime() {

		long n = 0;

		int n1 = minuteField.getValue();

		int n2 = hourField.getValue();

		// 12 is mapped to 0 so that 12 AM is midnight and 12 PM is noon: 12 PM gives (0 + 12)
		// hours, which is 43,200,000 ms.
		if (n2 == 12) {
			n2 = 0;
		}

		if (ampmButton.getText().equals("AM")) { //$NON-NLS-1$

			// The product is computed as an int; the largest case, 23 hours, is 82,800,000 and
			// fits.
			n += n2 * 60 * 60 * 1000;
		}
		else {

			n += (n2 + 12) * 60 * 60 * 1000;
		}

		n += n1 * 60 * 1000;

		return n;
	}

}// end TimePanel.java
