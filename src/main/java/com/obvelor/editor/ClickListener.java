/*
 * Forwards every action event to the given activation dialog's submit method, and does nothing
 * else.
 */
package com.obvelor.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickListener implements ActionListener {

		private ActivationDialog target;

		ClickListener(ActivationDialog target) {
			super();
			this.target = target;
		}
		
		@Override
		public void actionPerformed(ActionEvent arg0) {
			target.submit();
		}

	}
