/*
 * Shows a stopwatch as mm:ss or hh:mm:ss labels with, in full mode, start/stop and edit buttons.
 * The shown time is elapsedMillis, a base set by setElapsedMillis or the time editor, plus the
 * running portion from StopWatchClock. refresh combines the two and splits them into fields, and a
 * one-second Swing timer calls refresh while running. Stopping or applying an edit notifies
 * changeListener through fireChanged. The time editor opens in a popup window over the frame's
 * glass pane, and a press on that pane closes it without applying.
 */
package com.obvelor.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

import com.obvelor.product.BuildInfo;
import com.obvelor.product.Resources;

public final class StopWatchPanel extends JPanel {
	/**
	 * Passing this very longFormat instance turns on the hours column; any other format shows
	 * minutes and seconds only.
	 */
	public static final SimpleDateFormat shortFormat = new SimpleDateFormat("mm:ss");
	public static final SimpleDateFormat longFormat = new SimpleDateFormat("HH:mm:ss");
	public static final Color backgroundColor = new Color(200, 214, 186);
	private Color borderColor = new Color(153, 153, 153);
	/**
	 * One pixel on macOS and zero elsewhere; it shifts the digit row down and shrinks the white
	 * rounded background.
	 */
	private static int padding = 0;

	static {
		if (BuildInfo.isMacOs()) {
			padding = 1;
		}
	}

	/**
	 * Read only through isFullMode: 1 gives full mode with start and edit buttons, and other
	 * values give a plain display.
	 */
	private int mode = -1;
	int seconds;
	int minutes;
	private int hours;
	/**
	 * Time carried over from setElapsedMillis or an applied edit; refresh adds the clock's reading
	 * on top.
	 */
	long elapsedMillis;
	/**
	 * Non-null only while running; stop, setElapsedMillis and toggleRunning discard it, so two
	 * timers never tick at once.
	 */
	Timer ticker;
	private JLabel hoursLabel;
	private JLabel minutesLabel;
	private JLabel secondsLabel;
	private boolean showHours = true;
	ActionListener tickListener;
	boolean stopped = true;
	IconButton startButton;
	private JPanel timePanel;
	/**
	 * Shared by every panel; refresh resets it to midnight before each use.
	 */
	private static final GregorianCalendar calendar = new GregorianCalendar();
	private static final ImageIcon startIcon = Resources.getIcon("WATCH_START");
	static final ImageIcon stopIcon = Resources.getIcon("WATCH_STOP");
	static final ImageIcon clearIcon = Resources.getIcon("WATCH_CLEAR");
	static final ImageIcon minuteIcon = Resources.getIcon("WATCH_MIN");
	static final ImageIcon secondIcon = Resources.getIcon("WATCH_SECOND");
	ActionListener changeListener;
	StopWatchClock clock = new StopWatchClock(this);
	/**
	 * Both are created by the first showTimeEditor call and reused afterwards.
	 */
	JWindow popupWindow;
	Component glassPane;
	TimeEditor timeEditor = new TimeEditor(this);

	public StopWatchPanel() {
		this(1, shortFormat);
	}

	public StopWatchPanel(int mode, SimpleDateFormat format) {
		this.mode = mode;
		this.showHours = format == longFormat ? true : false;
		this.setLayout(new FlowLayout(1, 0, 0));
		this.setOpaque(false);
		this.tickListener = new RefreshTimeListener(this);
		this.startButton = new IconButton(startIcon, "Start");
		this.startButton.addActionListener(new StartStopListener(this));
		IconButton editButton = new IconButton(Resources.getIcon("WATCH_EDIT"), "Edit Time");
		editButton.addActionListener(new EditTimeListener(this));
		this.timePanel = new JPanel();
		this.timePanel.setOpaque(false);
		this.timePanel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		PressToEditListener pressListener = new PressToEditListener(this);
		JLabel hourLabel = new JLabel(Resources.getIcon("WATCH_HOUR"));
		JLabel minuteLabel = new JLabel(minuteIcon);
		JLabel secondLabel = new JLabel(secondIcon);
		String initialText = "00";
		this.hoursLabel = new JLabel(initialText);
		this.hoursLabel.addMouseListener(pressListener);
		this.minutesLabel = new JLabel(initialText);
		this.minutesLabel.addMouseListener(pressListener);
		this.secondsLabel = new JLabel(initialText);
		this.secondsLabel.addMouseListener(pressListener);
		Insets noInsets = new Insets(0, 0, 0, 0);
		constraints.gridy = 0;
		constraints.insets = noInsets;
		// Row 0 holds the start button, digits, colons and edit button, and row 1 the unit icons
		// under their digits. In full mode with hours the columns are start 0, hours 1, colon 2,
		// minutes 3, colon 4, seconds 5 and edit 6.
		byte column = 0;
		int gap;
		if (BuildInfo.isMacOs()) {
			gap = 0;
		} else {
			gap = 3;
		}

		if (this.isFullMode()) {
			((GridBagConstraints) constraints).gridx = column++;
			constraints.gridheight = 2;
			constraints.insets = new Insets(0, 0, 0, gap);
			this.timePanel.add(this.startButton, constraints);
			constraints.insets = noInsets;
			constraints.gridheight = 1;
		}

		constraints.insets = new Insets(padding, 0, 0, 0);
		if (this.showHours) {
			((GridBagConstraints) constraints).gridx = column++;
			this.timePanel.add(this.hoursLabel, constraints);
			((GridBagConstraints) constraints).gridx = column++;
			this.timePanel.add(new JLabel(":"), constraints);
		}

		((GridBagConstraints) constraints).gridx = column++;
		this.timePanel.add(this.minutesLabel, constraints);
		((GridBagConstraints) constraints).gridx = column++;
		this.timePanel.add(new JLabel(":"), constraints);
		((GridBagConstraints) constraints).gridx = column++;
		this.timePanel.add(this.secondsLabel, constraints);
		((GridBagConstraints) constraints).gridx = column;
		// Column of the first digit: 1 in full mode because the start button fills column 0. The
		// icons then go every second column to skip the colons, e.g. 1, 3, 5.
		int firstColumn;
		if (this.isFullMode()) {
			constraints.gridheight = 2;
			constraints.insets = new Insets(0, gap + 3, 0, 0);
			this.timePanel.add(editButton, constraints);
			constraints.insets = noInsets;
			constraints.gridheight = 1;
			firstColumn = 1;
		} else {
			firstColumn = 0;
		}

		((GridBagConstraints) constraints).gridy = 1;
		constraints.insets = new Insets(0, 0, 0, 0);
		int labelColumn = firstColumn;
		if (this.showHours) {
			((GridBagConstraints) constraints).gridx = labelColumn;
			this.timePanel.add(hourLabel, constraints);
			labelColumn = firstColumn + 2;
		}

		((GridBagConstraints) constraints).gridx = labelColumn;
		this.timePanel.add(minuteLabel, constraints);
		labelColumn = labelColumn + 2;
		((GridBagConstraints) constraints).gridx = labelColumn;
		this.timePanel.add(secondLabel, constraints);
		// Replaces the "00" placeholders with the current reading before the panel is shown.
		this.refresh();
		this.add(this.timePanel);
	}

	@Override
	public final void paintChildren(Graphics graphics) {
		if (!this.isVisible()) {
			return;
		} else {
			// The panel is not opaque, so its background is drawn here beneath the children: a
			// white rounded rectangle, a green fill inset by 2 pixels, a grey rounded border, then
			// the labels and buttons on top.
			int width = this.getWidth();
			int height = this.getHeight();
			graphics.setColor(Color.white);
			graphics.fillRoundRect(0, 0, width - padding, height - padding, 4, 4);
			graphics.setColor(backgroundColor);
			graphics.fillRect(2, 2, width - 4, height - 4);
			graphics.setColor(this.borderColor);
			graphics.drawRoundRect(1, 1, width - 3, height - 3, 4, 4);
			super.paintChildren(graphics);
		}
	}

	final boolean isFullMode() {
		return this.mode == 1;
	}

	final void stop() {
		// The timer is dropped even when already stopped; the early return only skips the icon
		// swap, the pause and the change event, so repeated stops notify once.
		if (this.ticker != null) {
			this.ticker.stop();
			this.ticker = null;
		}

		if (this.stopped) {
			return;
		} else {
			this.stopped = true;
			this.startButton.setIcon(startIcon);
			this.startButton.setToolTipText("Start");
			this.clock.pause();
			this.refresh();
			this.fireChanged();
		}
	}

	final void fireChanged() {
		if (this.changeListener != null) {
			this.changeListener.actionPerformed(new ActionEvent(this, 1001, ""));
		}
	}

	final void refresh() {
		// Base time plus the clock's running portion; 3,723,000 ms yields hours 1, minutes 2 and
		// seconds 3 below. Only time-of-day fields are read, so a total of 25 hours shows as
		// 01:00:00.
		long elapsed = this.elapsedMillis + (long) this.clock.getElapsed();
		// Adds the elapsed time to midnight and reads HOUR_OF_DAY, MINUTE and SECOND. HOUR_OF_DAY is
		// the 24-hour field, so 13 hours reads as 13.
		calendar.set(2000, 0, 1, 0, 0, 0);
		calendar.set(14, 0);
		calendar.add(14, (int) elapsed);
		this.setTime(calendar.get(11), calendar.get(12), calendar.get(13));
		this.updateLabels();
	}

	/**
	 * Set the fields with the time. All parameters are absolute values, not
	 * added to current values.
	 */
	final void setTime(int hours, int minutes, int seconds) {
		this.seconds = seconds;
		this.minutes = minutes;
		this.hours = hours;
	}

	final void updateLabels() {
		// Each field is zero-padded to two digits, so 7 shows as "07"; hours are written only when
		// the hours column exists.
		if (this.seconds < 10) {
			this.secondsLabel.setText("0" + String.valueOf(this.seconds));
		} else {
			this.secondsLabel.setText(String.valueOf(this.seconds));
		}

		if (this.minutes < 10) {
			this.minutesLabel.setText("0" + String.valueOf(this.minutes));
		} else {
			this.minutesLabel.setText(String.valueOf(this.minutes));
		}

		if (this.showHours) {
			if (this.hours < 10) {
				this.hoursLabel.setText("0" + String.valueOf(this.hours));
			} else {
				this.hoursLabel.setText(String.valueOf(this.hours));
			}
		}

	}

	/**
	 * Return the elapsed time shown, in milliseconds.
	 */
	public final long getElapsedMillis() {
		// Computed from the shown fields rather than the clock, so it is whole seconds. Without
		// the hours column only minutes and seconds count, e.g. 2 min 3 s gives 123000.
		return this.showHours ? new Long((this.hours * 60 * 60 + this.minutes * 60 + this.seconds) * 1000)
				: new Long((this.minutes * 60 + this.seconds) * 1000);
	}

	/**
	 * Set the elapsed time shown, in milliseconds.
	 * 
	 * @param millis
	 */
	public final void setElapsedMillis(long millis) {
		// The clock is not paused and no change is fired here, because the reset below restarts it
		// at zero anyway.
		if (this.ticker != null) {
			this.ticker.stop();
			this.ticker = null;
		}

		if (!this.stopped) {
			this.stopped = true;
			this.startButton.setIcon(startIcon);
			this.startButton.setToolTipText("Start");
		}

		// For example, 90000 ms with the clock at zero shows 01:30.
		this.elapsedMillis = millis;
		this.clock.reset();
		this.refresh();
	}

	final void toggleRunning() {
		if (this.stopped) {
			// Only a full-mode panel starts; in compact mode a start request is ignored.
			if (this.isFullMode()) {
				if (this.ticker != null) {
					this.ticker.stop();
					this.ticker = null;
				}

				this.stopped = false;
				this.startButton.setIcon(stopIcon);
				this.startButton.setToolTipText("Stop");
				this.ticker = new Timer(1000, this.tickListener);
				// The clock resumes before the timer starts, so the first tick already reads a
				// running clock.
				this.clock.resume();
				this.ticker.start();
			}

			return;
		}
		this.stop();
	}

	final void showTimeEditor() {
		// Stopping first freezes the shown time that seeds the editor, and fires a change if the
		// clock was running.
		this.stop();
		int currentMinutes = this.minutes;
		int currentSeconds = this.seconds;
		Point location = this.getLocationOnScreen();
		location.y += 24;
		// Only minutes and seconds go to the editor; the hours field is not passed.
		this.timeEditor.setValues(currentMinutes, currentSeconds);
		if (this.glassPane == null) {
			// Fetched once and given a DismissListener, so a press anywhere outside the editor
			// closes it without applying.
			this.glassPane = Snc.getFrame().getGlassPane();
			this.glassPane.addMouseListener(new DismissListener(this));
		}

		this.glassPane.setVisible(true);
		if (this.popupWindow == null) {
			this.popupWindow = new JWindow(Snc.getFrame());
			this.popupWindow.getContentPane().add(this.timeEditor);
			// The popup is 140 by 84 pixels, 24 pixels below the panel's top-left corner; later
			// calls only move it.
			this.popupWindow.setBounds(location.x, location.y, 140, 84);
		} else {
			this.popupWindow.setLocation(location);
		}

		this.popupWindow.setVisible(true);
	}

	/** Hides the time editor; when apply is true its minutes and seconds become the new time. */
	final void hideTimeEditor(boolean apply) {
		if (this.glassPane != null && this.glassPane.isVisible()) {
			this.glassPane.setVisible(false);
		}

		if (this.popupWindow != null && this.popupWindow.isVisible()) {
			this.popupWindow.setVisible(false);
		}

		if (apply) {
			int editedMinutes = this.timeEditor.getMinutes();
			int editedSeconds = this.timeEditor.getSeconds();
			// Hours become 0 and the edit turns into the new base, so 5 min 7 s gives
			// elapsedMillis 307000. The clock reset zeroes the running part so it is not counted
			// on top of that base.
			this.setTime(0, editedMinutes, editedSeconds);
			this.elapsedMillis = this.getElapsedMillis();
			this.clock.reset();
			this.updateLabels();
			this.fireChanged();
		}
	}

}
