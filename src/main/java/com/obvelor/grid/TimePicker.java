package com.obvelor.grid;

import java.awt.Dimension;
import java.awt.Insets;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel for picking an hour and a minute on a 12 hour clock
 * with an AM/PM toggle.
 */
public final class TimePicker extends JPanel {

	/**
	 * Shared by calls to setTimeMillis and cleared before each use. Hour and minute are read in
	 * the default time zone.
	 */
	private GregorianCalendar calendar = new GregorianCalendar();
	
	private NumberField hourField, minuteField;
	private JButton amPmButton;
	
	/**
	 * Creates a new time picker instance.
	 */
	public TimePicker() {
		
		setLayout (new BoxLayout (this, BoxLayout.X_AXIS));
		
		// The field limits hours to 1 through 12. It starts at 12 with the PM label, which
		// getTimeMillis reads as noon.
		hourField = new NumberField (2, "00", 1, 12);
		hourField.setValue (12);
		minuteField = new NumberField (2, "00");
		
		amPmButton = new JButton ("PM");
		amPmButton.setMargin (new Insets (2,2,2,2));
		amPmButton.setFont (getFont().deriveFont (10.0f));
		// getTimeMillis compares the button text to "AM", so the toggle must keep to the exact
		// labels "AM" and "PM".
		amPmButton.addActionListener (new AmPmToggleListener (this));
		amPmButton.setPreferredSize (new Dimension (26,24));
		
		add (hourField);
		add (new JLabel (" : "));
		add (minuteField);
		add (Box.createHorizontalStrut (2));
		add (amPmButton);
	}
	
	/**
	 * Enables or disables all fields.
	 */
	@Override
	public void setEnabled (boolean b) {
		
		minuteField.setEnabled (b);
		hourField.setEnabled (b);
		amPmButton.setEnabled (b);
	}
	
	/**
	 * Shows the hour and minute of the given time on a 12 hour clock.
	 */
	public void setTimeMillis (long time) {
		
		calendar.clear();
		calendar.setTimeInMillis (time);
		
		minuteField.setValue (calendar.get (GregorianCalendar.MINUTE));
        int hour = calendar.get (GregorianCalendar.HOUR_OF_DAY);
		
		// Hour 0 shows as 12 AM, hours 13 to 23 show as 1 to 11 PM, and 12 stays 12 PM. For
		// example, hour 15 gives 3 PM.
		if (hour < 12) {
			if (hour == 0) hour = 12;
			
			hourField.setValue (hour);
			amPmButton.setText ("AM");
			
		} else {
			amPmButton.setText ("PM");
			
			if (hour == 12) hour = 12;
			else hour -= 12;
			
			hourField.setValue (hour);
		}
	}
	
	/** 
	 * Returns the time of day in milliseconds on a 24 hour clock.
	 */
	public long getTimeMillis() {
		
		long time = 0L;
		
		int minute = minuteField.getValue();
		int hour = hourField.getValue();
		
		// 12 counts as 0, so 12 AM gives zero hours and 12 PM gives twelve. For example, 3:30 PM
		// is (3 + 12) * 3600000 + 30 * 60000 = 55800000.
		if (hour == 12) hour = 0;
		
		if (amPmButton.getText().equals ("AM")) {
			// The largest product, 23 * 3600000 = 82800000, fits in an int before it is widened to
			// long.
			time += hour * 60 * 60 * 1000;
		} else {
			time += (hour + 12) * 60 * 60 * 1000;
		}
		
		time += minute * 60 * 1000;
		
		return time;
	}
}
