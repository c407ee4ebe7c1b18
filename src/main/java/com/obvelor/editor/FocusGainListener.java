/*
 * When the watched component gains focus, records the selected sheet's state against the owner's
 * project, and skips this while no sheet is selected.
 */
package com.obvelor.editor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusGainListener extends FocusAdapter {

	private BasePanel owner;

	FocusGainListener(BasePanel basepanel) {
		owner = basepanel;
	}

	@Override
	public final void focusGained(FocusEvent focusevent) {
		if (owner.selectedSheet != null)
			owner.selectedSheet.recordState(owner.getProject());
	}
}
