/*
 * License-agreement dialog titled with the application name; the Reject and Accept labels are
 * passed only when showButtons is true, otherwise both are null.
 */
package com.obvelor.editor;

import com.obvelor.product.AppStrings;

public final class LicenseDialog extends TextPrintDialog {
	public LicenseDialog(String text, boolean showButtons) {
		super(showButtons ? "Reject" : null,
				showButtons ? "Accept" : null, AppStrings
						.getString("APP_NAME")
						+ " Software License Agreement",
				text);
	}
}
