package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The main window's content: one tab per open project. A tab holds the detail panel of the
 * project's first element state, or, with trash warnings on, the first two one above the other.
 * Workspace events rebuild the tabs (2), select the tab of the selected project (1), and are
 * passed on to every detail panel.
 */
public final class ProjectTabHost extends JPanel implements DeckEventListener {

	static ImageIcon logoIcon = IconLoader.getIcon("LOGO_STAMP");
	static ImageIcon unsavedIcon = IconLoader.getIcon("NOT_SAVED_INDICATOR");
	/** Room kept right of the logo that the tab pane paints in its lower right corner. */
	static int dividerPosition = logoIcon.getIconWidth();

	private WorkspaceSettings context;
	DraggableTabbedPane tabs;
	/** The projects the tab pane listens to, as of the last rebuild. */
	private ArrayList tabbed = new ArrayList();

	public ProjectTabHost(WorkspaceSettings context) {
		super(new BorderLayout());
		this.context = context;
		setOpaque(false);
		tabs = new DraggableTabbedPane(this);
		tabs.addMouseListener(new TabSelectionMouseAdapter(this));
		add(tabs, BorderLayout.CENTER);
	}

	WorkspaceSettings getContext() {
		return context;
	}

	/** Where the split between a project's two detail panels starts: half the height. */
	int computeDividerPosition() {
		return getHeight() / 2;
	}

	public void handleEvent(PageChangeEvent event) {
		if (event.getIndex() == 2) {
			rebuildTabs();
		}
		if (event.getIndex() == 1 || event.getIndex() == 2) {
			int index = context.getSelectedIndex();
			if (index >= 0 && index < tabs.getTabCount())
				tabs.setSelectedIndex(index);
		}
		ArrayList projects = context.getProjects();
		for (int i = 0; i < projects.size(); i++) {
			// A project change (1) reaches only the selected project's panels; the others would
			// rebind to it and hide their navigation buttons.
			if (event.getIndex() == 1 && projects.get(i) != context.getSelectedProject())
				continue;
			ElementState[] states = ((Project) projects.get(i)).getSelections();
			for (int j = 0; j < states.length; j++) {
				if (states[j].getOwner() != null)
					states[j].getOwner().onViewChange(event);
			}
		}
	}

	/** One tab per open project, in the workspace's order; detail panels are made once per state. */
	private void rebuildTabs() {
		tabs.removeAll();
		ArrayList projects = context.getProjects();
		// A closed project lets go of the tab pane: its late events (a focus lost in its editor
		// after its tab is gone) would otherwise mark the selected tab.
		for (int i = 0; i < tabbed.size(); i++) {
			if (!projects.contains(tabbed.get(i)))
				((Project) tabbed.get(i)).removeListener(tabs);
		}
		tabbed = new ArrayList(projects);
		for (int i = 0; i < projects.size(); i++) {
			Project project = (Project) projects.get(i);
			ElementState[] states = project.getSelections();
			for (int j = 0; j < states.length; j++) {
				if (states[j].getOwner() == null) {
					SplitDetailPanel panel = new SplitDetailPanel(context, project, states[j]);
					states[j].setOwner(panel);
					project.setListener(panel);
				}
			}
			project.setListener(tabs);
			JComponent pane;
			if (project.isShowTrashWarnings()) {
				ThinSplitPane split = new ThinSplitPane(JSplitPane.VERTICAL_SPLIT);
				split.setDividerLocation(computeDividerPosition());
				split.add(states[0].getOwner());
				split.add(states[1].getOwner());
				pane = split;
			} else {
				pane = states[0].getOwner();
			}
			tabs.add(project.getTitle(), pane);
		}
	}
}
