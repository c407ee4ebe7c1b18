/*
 * Drives the activation dialog from start to finish. A registration check runs on a background
 * thread while the test finds and fills in the dialog it opens. The details entered are refused,
 * and then the trial path is taken and the licence is accepted. Afterwards the test checks the
 * check's result, the trial flag and the registration file that was written.
 */
package com.obvelor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

import com.obvelor.product.ProductFlags;
import com.obvelor.product.Resource;
import com.obvelor.ui.util.FileUtils;

public class ActivationTest {

	@Test
	public void aCodeIsRefusedAndTrialGoesOnUnregistered() throws Exception {
		new Workbench();
		// The check runs on its own thread so the test thread stays free to find and answer the
		// dialog it opens.
		Future<Boolean> check = Executors.newSingleThreadExecutor().submit(new Callable<Boolean>() {
			public Boolean call() {
				return Snc.checkRegistration(false);
			}
		});
		ActivationDialog activation = (ActivationDialog) Workbench.waitFor(ActivationDialog.class, "Trial");
		List<JTextField> fields = Workbench.find(activation, JTextField.class);
		fields.get(0).setText("writer@example.org");
		fields.get(1).setText("1234-5678");
		fields.get(2).setText("ABCDE-FGHIJ-KLMNO");
		Workbench.press(activation, "Ok");
		Workbench.answer(JDialog.class, "OK");
		// After the short pause the dialog still showing means the entered details were refused.
		Thread.sleep(200);
		assertTrue(activation.isShowing());
		Workbench.press(activation, "Trial");
		Workbench.answer(LicenseDialog.class, "Accept");
		// The check only returns once the trial path is taken; the 20 second limit keeps a stuck
		// dialog from hanging the run.
		assertTrue(check.get(20, TimeUnit.SECONDS));
		assertTrue(ProductFlags.isTrialVersion());
		String registration = FileUtils.readFile(new File(Resource.primaryDir, "registration.xml")).toString();
		assertTrue(registration.contains("accept"));
		assertFalse(registration.contains("code="));
		assertEquals(2, activation.getResult());
	}
}
