package com.obvelor.editor;

/**
 * Schedules autosave execution.
 */
public final class AutoSaveScheduler implements DeckEventListener {

    /**
     * Timer scheduling autosave.
     */
    private java.util.Timer timer;

    /**
     * Settings object.
     */
    WorkspaceSettings settings;

    /**
     * Constructs an autosave scheduler.
     *
     * @param w Workspace settings.
     */
    public AutoSaveScheduler(WorkspaceSettings w) {

        // Save reference to settings.
        settings = w;
    }

    /**
     * Handles page change events.
     *
     * @param e Page change event.
     */
    public final void handleEvent(PageChangeEvent e) {

        // On event 10, reschedule autosave.
        if (e.getIndex() == 10) {

            // Reschedule timer.
            reschedule();
        }
    }

    /**
     * Unschedules and reschedules autosave.
     */
    public final void reschedule() {

        // If timer already exist.
        if (timer != null) {

            // Unschedule task.
            timer.cancel();
        }

        // If autosave set to true.
        if (settings.isAutoSave()) {

            // Create timer.
            timer = new java.util.Timer(true);

            // Schedule task; the interval is given in minutes.
            int delay = settings.getAutoSaveFrequency() * 60 * 1000;
            // The old timer was cancelled above, and the new one is a daemon timer. The interval
            // is in minutes, for example 5 gives 300000 ms: the first save comes after one
            // interval and then repeats. An interval of 0 or less makes schedule throw, and very
            // large intervals overflow int.
            timer.schedule(
                    new AutosaveTask(this,
                            this.settings.getAutoSaveBackupCount()),
                    delay, delay);
        }
    }
}
