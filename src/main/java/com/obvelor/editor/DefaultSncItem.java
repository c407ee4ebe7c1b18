package com.obvelor.editor;

/**
 * A dialog on the application frame; the first constructor argument is not
 * used.
 */
public final class DefaultSncItem extends BaseDialog {

	public DefaultSncItem(String message, String title, String confirm) {
		// The message is not passed on; null goes in its place.
		super(Snc.getFrame(), null, title, confirm);
	}

	@Override
	public final boolean isCloseOnResult() {
		return true;
	}

}
