package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * What Snc's constructor builds before its last step, startUp, runs the licence check (tests
 * begin behind that check): the frame, the workspace settings with their manager, the tab host
 * and the menu bar, kept in Snc's static fields.
 */
final class Workbench {
	static {
		// user files (~/.obvelor) go to a fresh folder, before any class reads user.home
		try {
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	final WorkspaceSettings app;
	final WorkspaceManager manager;
	final ActionTarget menuBar;

	Workbench() throws Exception {
		JFrame frame = new JFrame();
		set("frame", frame);
		app = new WorkspaceSettings();
		set("app", app);
		app.loadWorkspace();
		manager = app.getWorkspaceManager();
		ProjectTabHost host = new ProjectTabHost(app);
		app.addListener(host);
		frame.getContentPane().add(host);
		menuBar = new ActionTarget(app);
		app.addListener(menuBar);
		frame.setJMenuBar(menuBar);
		set("menuBar", menuBar);
	}

	private static void set(String name, Object value) throws Exception {
		Field field = Snc.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Makes a new project in the main window and shows the window (popups need a showing invoker). */
	Project openShown() throws Exception {
		manager.newDefaultProject(true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				Snc.getFrame().setSize(800, 600);
				Snc.getFrame().setVisible(true);
			}
		});
		flush();
		return app.getSelectedProject();
	}

	/** Disposes every window, at a test's end. */
	static void disposeAll() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					w.dispose();
				}
			}
		});
	}

	static void flush() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	/** Names and descriptions of the item and everything under it, one line each, indented. */
	static String outline(TreeItem item) {
		StringBuilder sb = new StringBuilder();
		outline(item, "", sb);
		return sb.toString();
	}

	private static void outline(TreeItem item, String indent, StringBuilder sb) {
		sb.append(indent).append(item.getName2()).append(" | ").append(item.getDescription()).append('\n');
		for (int i = 0; i < item.getCount(); i++) {
			outline(item.getChildAt(i), indent + "\t", sb);
		}
	}

	/** Presses the button with the label in the window of the given class once it shows. */
	static void answer(Class type, String label) throws Exception {
		press(waitFor(type, label), label);
	}

	/** Waits for a showing window of the given class that has a button with the label. */
	static Window waitFor(Class type, String label) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && type.isInstance(w) && button(w, label) != null) {
					flush();
					return w;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no window with " + label);
	}

	private static javax.swing.AbstractButton button(Container root, String label) {
		for (javax.swing.AbstractButton b : find(root, javax.swing.AbstractButton.class)) {
			if (label.equals(b.getText())) {
				return b;
			}
		}
		return null;
	}

	/** The components of the given class inside the container, in layout order. */
	static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	/** Presses the button with the given label on the event thread, without waiting. */
	static void press(Container root, String label) {
		final javax.swing.AbstractButton b = button(root, label);
		if (b == null) {
			throw new AssertionError("no button " + label);
		}
		SwingUtilities.invokeLater(new Runnable() { public void run() { b.doClick(); } });
	}

	/** Answers the file dialog that opens next with the file. */
	static void chooseFile(final java.io.File file) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				final List<javax.swing.JFileChooser> choosers = find(w, javax.swing.JFileChooser.class);
				if (w.isShowing() && !choosers.isEmpty()) {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							choosers.get(0).setSelectedFile(file);
							choosers.get(0).approveSelection();
						}
					});
					// the caller goes on in the event that disposes the dialog, once its modal loop has ended
					while (w.isDisplayable()) {
						Thread.sleep(20);
					}
					flush();
					return;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no file dialog");
	}
}
