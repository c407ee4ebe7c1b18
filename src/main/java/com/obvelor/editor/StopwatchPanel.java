/*
 * Compact stopwatch widget that shows elapsed time as two-digit hour, minute and second labels on
 * a rounded, tinted background. The total shown is offsetMillis plus the StopWatch helper's
 * elapsed value: updateTotal splits that sum into fields, and updateLabels writes the fields out.
 * toggleRunning starts and stops a one-second Swing Timer, while showTimeEditor and hideTimeEditor
 * manage a popup TimeDialog over the frame's glass pane. Stops and applied edits are reported to
 * the one registered ActionListener. State lives in package-visible fields that listener classes
 * and the static helpers change directly.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;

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

public final class StopwatchPanel extends JPanel
{
    /**
     * The constructor compares the passed format against HOUR_SECOND_FORMAT by reference, so an
     * equal but separate instance shows only minutes and seconds.
     */
    public static final SimpleDateFormat MINUTE_SECOND_FORMAT = new SimpleDateFormat("mm:ss");

    public static final SimpleDateFormat HOUR_SECOND_FORMAT = new SimpleDateFormat("HH:mm:ss");

    public static final Color BACKGROUND_COLOR = new Color(200, 214, 186);

    /**
     * Top inset of the digit row and the amount trimmed from the white rounded fill. The static
     * block sets it to 1 in the alternate layout; otherwise it stays 0.
     */
    private static int padding = 0;

    /**
     * Only mode 1 makes hasHours true, which adds the start and edit buttons and lets
     * toggleRunning start the timer.
     */
    private int mode = -1;

    /**
     * Set from the format; controls whether the hour labels exist in the layout and whether hours
     * count in getElapsedMillis.
     */
    private boolean showHours = true;

    int seconds;

    int minutes;

    private int hours;

    /**
     * Base milliseconds set by setElapsedMillis or an applied edit; the helper's elapsed value is
     * added on top of it.
     */
    long offsetMillis;

    /**
     * Non-null only after a start; stopped and set to null by reset and setElapsedMillis.
     */
    javax.swing.Timer timer;

    ActionListener tickListener;

    /**
     * Starts true, so a reset before any start stops nothing and fires no event.
     */
    boolean stopped = true;

    RolloverIconButton startButton;

    private JPanel labelPanel;

    private JLabel hourLabel;

    private JLabel minuteLabel;

    private JLabel secondLabel;

    /**
     * One calendar shared by every instance and reused by updateTotal to split durations into
     * fields.
     */
    private static final GregorianCalendar calendar =
            new GregorianCalendar();

    private static final ImageIcon startIcon = IconLoader.getIcon("WATCH_START");

    static final ImageIcon stopIcon = IconLoader.getIcon("WATCH_STOP");

    static final ImageIcon clearIcon = IconLoader.getIcon("WATCH_CLEAR");

    static final ImageIcon minuteIcon = IconLoader.getIcon("WATCH_MIN");

    static final ImageIcon secondIcon = IconLoader.getIcon("WATCH_SECOND");

    private ActionListener actionListener;

    private Color borderColor = new Color(153, 153, 153);

    /**
     * Its elapsed value is added in updateTotal, and it is reset whenever offsetMillis is
     * replaced.
     */
    StopWatch popupMenuHandler = new StopWatch(this);

    /**
     * Created on the first showTimeEditor call and reused after that.
     */
    JWindow popupWindow;

    /**
     * Fetched from the frame once; the press handler is attached only on that first fetch.
     */
    Component glassPane;

    TimeDialog timeEditor = new TimeDialog(this);

    static
    {
        if (ProductFlags.isAlternateLayout())
        {
            padding = 1;
        }
    }

    public StopwatchPanel(int mode, SimpleDateFormat format)
    {
        this.mode = mode;
        showHours = (format == HOUR_SECOND_FORMAT);

        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        setOpaque(false);

        // This one listener is handed to every Timer created by toggleRunning, which fires it
        // every 1000 ms.
        tickListener = new ActionRunListener(this);

        startButton = new RolloverIconButton(startIcon, "Start");
        startButton.addActionListener(new ResetListener3(this));

        RolloverIconButton toggleButton = new RolloverIconButton(IconLoader.getIcon("WATCH_EDIT"), "Edit Time");
        toggleButton.addActionListener(new ToggleListener2(this));

        labelPanel = new JPanel();
        labelPanel.setOpaque(false);
        labelPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        ToggleMouseAdapter mouseInputAdapter = new ToggleMouseAdapter(this);

        JLabel hourTitleLabel = new JLabel(IconLoader.getIcon("WATCH_HOUR"));
        JLabel minuteTitleLabel = new JLabel(minuteIcon);

        JLabel secondTitleLabel = new JLabel(secondIcon);

        hourLabel = new JLabel("00");
        hourLabel.addMouseListener(mouseInputAdapter);

        minuteLabel = new JLabel("00");
        minuteLabel.addMouseListener(mouseInputAdapter);

        secondLabel = new JLabel("00");
        secondLabel.addMouseListener(mouseInputAdapter);

        Insets insets = new Insets(0, 0, 0, 0);

        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = insets;

        // Digits and colons go in row 0 with their icon captions in row 1; startX walks the
        // columns from left to right.
        int startX = 0;
        int offset = 3;
        // Gap between the buttons and the digits: 3 px normally, 0 in the alternate layout. The
        // edit button gets offset + 3 on its left.
        if (ProductFlags.isAlternateLayout())
        {
            offset = 0;
        }
        if (hasHours())
        {
            gridBagConstraints.gridx = startX++;
            gridBagConstraints.gridheight = 2;
            gridBagConstraints.insets = new Insets(0, 0, 0, offset);
            labelPanel.add(startButton, gridBagConstraints);
            gridBagConstraints.insets = insets;
            gridBagConstraints.gridheight = 1;
        }

        gridBagConstraints.insets = new Insets(padding, 0, 0, 0);

        // Example with mode 1 and hours shown: start button 0, hour 1, colon 2, minute 3, colon 4,
        // second 5, edit button 6.
        if (showHours)
        {
            gridBagConstraints.gridx = startX++;
            labelPanel.add(hourLabel, gridBagConstraints);

            gridBagConstraints.gridx = startX++;
            labelPanel.add(new JLabel(":"), gridBagConstraints);
        }

        gridBagConstraints.gridx = startX++;
        labelPanel.add(minuteLabel, gridBagConstraints);

        gridBagConstraints.gridx = startX++;
        labelPanel.add(new JLabel(":"), gridBagConstraints);

        gridBagConstraints.gridx = startX++;
        labelPanel.add(secondLabel, gridBagConstraints);

        gridBagConstraints.gridx = startX;
        if (hasHours())
        {
            gridBagConstraints.gridheight = 2;
            gridBagConstraints.insets = new Insets(0, offset + 3, 0, 0);
            labelPanel.add(toggleButton, gridBagConstraints);
            gridBagConstraints.insets = insets;
            gridBagConstraints.gridheight = 1;

            // Captions restart at the first digit column, 1 when the start button fills column 0
            // and 0 otherwise, and step by 2 to skip the colon columns.
            startX = 1;
        }
        else
        {
            startX = 0;
        }

        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);

        if (showHours)
        {
            gridBagConstraints.gridx = startX;
            labelPanel.add(hourTitleLabel, gridBagConstraints);
            startX += 2;
        }

        gridBagConstraints.gridx = startX;
        labelPanel.add(minuteTitleLabel, gridBagConstraints);
        startX += 2;

        gridBagConstraints.gridx = startX;
        labelPanel.add(secondTitleLabel, gridBagConstraints);

        // Fills the labels from offset plus helper elapsed before the panel is added.
        updateTotal();

        add(labelPanel);
    }

    public StopwatchPanel()
    {
        this(1, MINUTE_SECOND_FORMAT);
    }

    /**
     * Draws the frame immediately before the children: a white rounded fill, a tinted rectangle
     * inset 2 px, then a gray rounded outline at 1 px.
     */
    @Override
    public final void paintChildren(Graphics g)
    {
        if (!isVisible())
        {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        g.setColor(Color.white);
        g.fillRoundRect(0, 0, width - padding, height - padding, 4, 4);

        g.setColor(BACKGROUND_COLOR);
        g.fillRect(2, 2, width - 4, height - 4);

        g.setColor(borderColor);

        g.drawRoundRect(1, 1, width - 3, height - 3, 4, 4);
        super.paintChildren(g);
    }

    final boolean hasHours()
    {
        if (mode == 1)
        {
            return true;
        }
        return false;
    }

    public final void setActionListener(ActionListener l)
    {
        actionListener = l;
    }

    /**
     * Always stops and discards the timer. Only a running watch is then marked stopped, has its
     * start icon restored and its helper resumed, refreshes its labels and notifies the listener.
     */
    final void reset()
    {
        if (timer != null)
        {
            timer.stop();
            timer = null;
        }

        if (stopped)
        {
            return;
        }

        stopped = true;

        startButton.setIcon(startIcon);
        startButton.setToolTipText("Start");
        popupMenuHandler.resume();

        updateTotal();

        fireActionPerformed();
    }

    /**
     * Sends an ACTION_PERFORMED event with this panel as source and an empty command; without a
     * listener nothing happens.
     */
    final void fireActionPerformed()
    {
        if (actionListener != null)
        {
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
        }
    }

    /**
     * The total is offset plus handler elapsed, split through calendar fields. Example: 3,725,000
     * ms gives 01:02:05. The int cast wraps beyond Integer.MAX_VALUE ms. HOUR_OF_DAY is the
     * 24-hour field, so hours read 0 to 23.
     */
    final void updateTotal()
    {
        long millis = offsetMillis + popupMenuHandler.getElapsed();

        // Starting again from a fixed midnight, milliseconds included, keeps earlier totals on the
        // shared calendar from carrying over.
        calendar.set(2000, 0, 1, 0, 0, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        calendar.add(GregorianCalendar.MILLISECOND, (int) millis);

        int hours = calendar.get(GregorianCalendar.HOUR_OF_DAY);
        int minutes = calendar.get(GregorianCalendar.MINUTE);
        int seconds = calendar.get(GregorianCalendar.SECOND);

        setTime(hours, minutes, seconds);

        updateLabels();
    }

    final void setTime(int hours, int minutes, int seconds)
    {
        this.seconds = seconds;
        this.minutes = minutes;
        this.hours = hours;
    }

    /**
     * Pads each field to two digits, so 5 becomes "05" and 12 stays "12"; the hour label is left
     * untouched while hours are hidden.
     */
    final void updateLabels()
    {
        if (seconds < 10)
        {
            secondLabel.setText("0" + String.valueOf(seconds));
        }
        else
        {
            secondLabel.setText(String.valueOf(seconds));
        }

        if (minutes < 10)
        {
            minuteLabel.setText("0" + String.valueOf(minutes));
        }
        else
        {
            minuteLabel.setText(String.valueOf(minutes));
        }

        if (showHours)
        {
            if (hours < 10)
            {
                hourLabel.setText("0" + String.valueOf(hours));
            }
            else
            {
                hourLabel.setText(String.valueOf(hours));
            }
        }
    }

    /**
     * Rebuilds milliseconds from the displayed fields, so sub-second parts are lost. For example,
     * 1 h 2 min 5 s gives 3,725,000 with hours shown and 125,000 without.
     */
    public final long getElapsedMillis()
    {
        if (showHours)
        {
            return (new Long((hours * 60 * 60 + minutes * 60 + seconds) * 1000)).longValue();
        }

        return (new Long((minutes * 60 + seconds) * 1000)).longValue();
    }

    /**
     * Stops a running watch without notifying the listener, makes millis the new base, resets the
     * helper and redraws.
     */
    public final void setElapsedMillis(long millis)
    {
        if (timer != null)
        {
            timer.stop();
            timer = null;
        }

        if (!stopped)
        {
            stopped = true;
            startButton.setIcon(startIcon);
            startButton.setToolTipText("Start");
        }

        offsetMillis = millis;

        popupMenuHandler.reset();

        updateTotal();
    }

    // Starts the stopwatch when it is stopped, otherwise stops it.
    static void toggleRunning(StopwatchPanel panel)
    {
        // When stopped, only mode 1 starts: a stale timer is dropped, the button shows stop, a new
        // 1000 ms timer is made, the helper is paused and the timer started. In other modes the
        // call does nothing. When running, reset stops the watch and fires the listener.
        if (panel.stopped)
        {
            if (panel.hasHours())
            {
                if (panel.timer != null)
                {
                    panel.timer.stop();
                    panel.timer = null;
                }
                panel.stopped = false;
                panel.startButton.setIcon(stopIcon);
                panel.startButton.setToolTipText("Stop");
                panel.timer = new Timer(1000, panel.tickListener);
                panel.popupMenuHandler.pause();
                panel.timer.start();
            }
            return;
        }
        panel.reset();
    }

    // Shows the time editor popup just below the panel.
    static void showTimeEditor(StopwatchPanel panel)
    {
        // Stops the watch first so the editor is seeded with settled minutes and seconds; hours
        // are not passed to it.
        panel.reset();
        int minutes = panel.minutes;
        int seconds = panel.seconds;
        Point location = panel.getLocationOnScreen();
        // The popup opens 24 px below the panel's top-left screen corner.
        location.y += 24;
        panel.timeEditor.setTime(minutes, seconds);
        if (panel.glassPane == null)
        {
            panel.glassPane = Snc.getFrame().getGlassPane();
            panel.glassPane.addMouseListener(new PressHideAdapter(panel));
        }
        // The visible glass pane receives presses made outside the popup.
        panel.glassPane.setVisible(true);
        if (panel.popupWindow == null)
        {
            panel.popupWindow = new JWindow(Snc.getFrame());
            panel.popupWindow.getContentPane().add(panel.timeEditor);
            // The 140 by 84 size is set once; later openings only move the window.
            panel.popupWindow.setBounds(location.x, location.y, 140, 84);
        }
        else
        {
            panel.popupWindow.setLocation(location);
        }
        panel.popupWindow.setVisible(true);
    }

    // Hides the time editor popup; when apply is set, takes over the edited time.
    static void hideTimeEditor(StopwatchPanel panel, boolean apply)
    {
        // Hides whichever overlays are showing; with apply false, all time state is left as it
        // was.
        if (panel.glassPane != null && panel.glassPane.isVisible())
        {
            panel.glassPane.setVisible(false);
        }
        if (panel.popupWindow != null && panel.popupWindow.isVisible())
        {
            panel.popupWindow.setVisible(false);
        }
        if (apply)
        {
            int minutes = panel.timeEditor.getMinutes();
            int seconds = panel.timeEditor.getSeconds();
            // The edited time replaces the fields with hours forced to 0, and getElapsedMillis
            // turns them into the new offset; for example, 3 min 20 s gives 200,000 ms.
            panel.setTime(0, minutes, seconds);
            panel.offsetMillis = panel.getElapsedMillis();
            // The helper is reset so only the new offset counts. Labels refresh straight from the
            // fields, and then the listener is notified.
            panel.popupMenuHandler.reset();
            panel.updateLabels();
            panel.fireActionPerformed();
        }
    }
}
