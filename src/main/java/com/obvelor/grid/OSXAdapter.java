/*
 * Receives Mac application menu events through Apple's EAWT: About, Preferences, Quit and Open
 * File. It routes them to a splash dialog or to the static Snc controller and its workspace
 * manager. registerMacOSXApplication creates the shared Application and one adapter on first use,
 * then adds that adapter as a listener. enablePrefs switches the Preferences item on or off and
 * also creates the Application if it is missing. The About, Preferences and Quit handlers need a
 * non-null Snc from registration and throw IllegalStateException otherwise.
 */
package com.obvelor.grid;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

public class OSXAdapter extends ApplicationAdapter {
	private static OSXAdapter instance;

	private static Application application;

	private Snc app;

	private OSXAdapter(Snc app) {
		this.app = app;
	}

	@Override
	public void handleAbout(ApplicationEvent event) {

		if (this.app != null) {
			event.setHandled(true);

			SplashDialog about = new SplashDialog(Snc.getFrame());

			about.showCentered(true);

		} else {
			throw new IllegalStateException(
					"handleAbout: MyApp instance detached from listener");
		}
	}

	@Override
	public void handlePreferences(ApplicationEvent event) {
		if (this.app != null) {
			WorkspaceManager manager = Snc.getController()
					.getManager();
			manager.showPreferences("general");

			event.setHandled(true);
		} else {
			throw new IllegalStateException(
					"handlePreferences: MyApp instance detached from listener");
		}
	}

	@Override
	public void handleQuit(ApplicationEvent event) {
		if (this.app != null) {
			// Marking the quit as unhandled tells EAWT not to quit on its own, which leaves
			// shutdown to the manager.
			event.setHandled(false);
			WorkspaceManager manager = Snc.getController()
					.getManager();
			manager.shutDown();
		} else {
			throw new IllegalStateException(
					"handleQuit: MyApp instance detached from listener");
		}

	}

	@Override
	public void handleOpenFile(ApplicationEvent event) {
		Snc.getController().openFile(event.getFilename());
	}

	public static void registerMacOSXApplication(Snc app) {
		if (application == null) {
			application = new Application();
		}
		if (instance == null) {
			instance = new OSXAdapter(app);
		}
		application.addApplicationListener(instance);
	}

	public static void enablePrefs(boolean enabled) {
		if (application == null) {
			application = new Application();
		}
		application.setEnabledPreferencesMenu(enabled);
	}
}
