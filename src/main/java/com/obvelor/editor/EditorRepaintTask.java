package com.obvelor.editor;

/**
 * Update task for the editor.
 */
final class EditorRepaintTask implements Runnable {

    /** Associated editor. */
    private CardEditorPanel editor;

    /**
     * Create the update task.
     *
     * @param ed CardEditorPanel
     */
    EditorRepaintTask(final CardEditorPanel ed) {
        editor = ed;
    }

    /**
     * run.
     */
    public void run() {
        // Paints straight into the panel's current Graphics instead of asking for a repaint.
        editor.paintIfReady(editor.getGraphics());
    }

}
