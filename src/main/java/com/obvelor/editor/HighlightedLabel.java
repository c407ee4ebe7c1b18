/*
 * Vertical label whose text is drawn in the workspace's deep background color.
 */
package com.obvelor.editor;

final class HighlightedLabel extends VerticalLabel
{

	public HighlightedLabel(ColorAssignPanel panel, String name)
	{
		super(name);
		setForeground(WorkspaceSettings.getBackgroundDeepColor());
	}
}
