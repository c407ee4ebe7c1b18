/*
 * Color palette for ProjectColorsDialog; saving favorites replaces the controller's favorite-color
 * list with the palette's favoriteColors.
 */
package com.obvelor.grid;

final class ProjectColorTable extends ColorPalettePanel
{
	private ProjectColorsDialog dialog;
	
	ProjectColorTable( ProjectColorsDialog dialog0, Selection listener )
	{
		super( listener );
		dialog = dialog0;
	}
	
	@Override
	public final void saveFavorites()
	{
		// The list is cleared first so the stored list ends up an exact copy, with no leftover
		// entries.
		Snc.getController().getFavoriteColors().clear();
		Snc.getController().getFavoriteColors().addAll( dialog.colorTable.favoriteColors );
	}
}
