/*
 * Routes macOS application menu events (About, Preferences, Quit and opening a file) to the
 * running Snc application. Both static methods lazily create one shared EAWT Application.
 * registerMacOSXApplication attaches the single adapter to it as a listener, and enablePrefs
 * toggles its Preferences menu item.
 */
package com.obvelor.editor;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

public class OSXAdapter extends ApplicationAdapter {

	private static OSXAdapter instance;
	private static Application application;
    
    private Snc app;

    // pseudo-singleton model; no point in making multiple instances
    // of the EAWT application or our adapter
    private OSXAdapter(Snc app) {
        this.app = app;
    }

    @Override
    public void handleAbout(ApplicationEvent event) {
        // The About event is marked handled before the splash dialog is shown centred over the
        // main frame.
        if (this.app != null) { event.setHandled(true);
        
	    	SplashDialog dialog = new SplashDialog(Snc.getFrame());
		    dialog.showCentered(true);
        } else
            throw new IllegalStateException("handleAbout: MyApp instance detached from listener");
    }
    
    @Override
    public void handlePreferences(ApplicationEvent event) {
        if (this.app != null) {
        	Snc.getApp().getWorkspaceManager().showPreferences();
            event.setHandled(true);
        } else
            throw new IllegalStateException("handlePreferences: MyApp instance detached from listener");
    }

    @Override
    public void handleQuit(ApplicationEvent event) {
        if (this.app != null) {
        	// setHandled(false) tells EAWT not to quit by itself, so the application ends only
        	// through the workspace shutdown call.
        	event.setHandled(false);
        	Snc.getApp().getWorkspaceManager().shutdown();
        } else
            throw new IllegalStateException("handleQuit: MyApp instance detached from listener");
    }
    
    @Override
    public void handleOpenFile(ApplicationEvent event) {
    	// Unlike the other handlers, this one does not check app, because it reaches the
    	// application through the static Snc.getApp().
    	Snc.getApp().openFile(event.getFilename());
    }

    public static void registerMacOSXApplication(Snc snc) {
    	if(application==null)
    	{
    		application = new Application();
    	}
    	
        // Only the first Snc passed is kept. Later calls reuse that adapter and ignore their
        // argument.
        if (instance == null)
            instance = new OSXAdapter(snc);

        application.addApplicationListener(instance);
    }

    public static void enablePrefs(boolean enabled) {
    	if(application==null)
    	{
    		application = new Application();
    	}
        application.setEnabledPreferencesMenu(enabled);
    }
}
