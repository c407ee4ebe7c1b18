/*
 * A vertical label whose text takes the workspace's deep background colour when it is built.
 */
package com.obvelor.editor;

import java.awt.Insets;

final class StatusLabel extends VerticalLabel {
    public StatusLabel(FolderPanel folderTabs, String s)
    {
        super(s);
	new Insets(0, 0, 2, 0);
        setForeground(WorkspaceSettings.getBackgroundDeepColor());
    }

}
