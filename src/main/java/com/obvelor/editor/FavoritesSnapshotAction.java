/*
 * Copies the color editor's favorites into the application's favorite colors on each change
 * notice.
 */
package com.obvelor.editor;

final class FavoritesSnapshotAction extends ColorPalettePanel {

		private ProjectColorsDialog owner2;
		
		FavoritesSnapshotAction(ProjectColorsDialog owner, ElementState type) {
			super(type);
			this.owner2 = owner;
		}

		@Override
		public final void notifyChanged() {
			// Clearing first makes the application list match the editor list instead of growing
			// with repeats.
			Snc.getApp().getFavoriteColors().clear();
			Snc.getApp().getFavoriteColors().addAll(owner2.colorEditor.favoriteColors);
		}

	}
