/*
 * Builds the activation form (email, product number and activation code fields under bold labels
 * and wrapped hints, a logo column, and Buy and Trial buttons) and checks the entered values when
 * the dialog's result is requested. isCloseOnResult trims the three fields and runs
 * checkActivation with server confirmation on. The result, 0, 1 or 2, decides whether the dialog
 * closes or shows an error or an offline-instructions pane. checkActivation writes the accepted
 * values into static fields, so the static getters report the latest check. buildButtons reruns
 * the same check without any network call, and the product key is computed once and shared by the
 * request and the offline pane.
 */
package com.obvelor.editor;

import com.obvelor.licensing.ActivationCodec;
import com.obvelor.product.AppStrings;
import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.HttpConnector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public final class ActivationDialog extends BaseDialog {
	private JTextField emailField;
	private JTextField productNumberField;
	private JTextField activationCodeField;

	private JButton trialButton;
	private JButton buyButton;

	/**
	 * Static copies of the last values passed to checkActivation once its non-empty test passes;
	 * they are shared by every instance, read through the static getters and null until the first
	 * such call.
	 */
	private static String email;
	private static String productNumber;
	private static String activationCode;
	/**
	 * Registered email and code handed to the constructor; the stored-key comparison in
	 * checkActivation runs only when both are non-null.
	 */
	private static String registeredEmail = null;
	private static String registeredCode = null;
	/**
	 * Filled on first use by getProductKey and reused afterwards.
	 */
	private static String productKey = null;

	/**
	 * Base address from AppStrings; "/activate.php" is appended for the request and in the offline
	 * message.
	 */
	private static String appUrl = AppStrings.getString("APP_URL");
	static String buyUrl = AppStrings.getString("APP_BUY_URL");

	public ActivationDialog(String email, String code) {
		super(Snc.getFrame());
		// The registered values go into static fields, so later static calls such as buildButtons
		// also see them.
		registeredEmail = email;
		registeredCode = code;
		setResizable(false);
		setTitle(AppStrings.getString("APP_NAME") + " " + ProductFlags.getVersion() + " - Activation");

		JPanel center = new JPanel();
		GridBagConstraints gbc = new GridBagConstraints();
		center.setLayout(new GridBagLayout());
		center.setPreferredSize(new Dimension(250, 350));

		emailField = new JTextField(18);
		productNumberField = new JTextField(18);
		activationCodeField = new JTextField(18);

		JLabel emailLabel = new JLabel("Email");
		emailLabel.setFont(emailLabel.getFont().deriveFont(Font.BOLD, 12f));
		JLabel productNumberLabel = new JLabel("Product Number");
		productNumberLabel.setFont(emailLabel.getFont());
		JLabel activationCodeLabel = new JLabel("Activation Code");
		activationCodeLabel.setFont(emailLabel.getFont());

		// Hint texts are borderless, non-focusable text areas painted in the panel background, so
		// they read as wrapped labels rather than inputs.
		JTextArea al = new JTextArea(
				"Paste or enter the code exactly as it appears in the purchase " +
				"confirmation email or product package. The activation code is " +
				"case sensitive.", 3, 20);
		al.setBorder(null);
		al.setBackground(center.getBackground());
		al.setFont(al.getFont().deriveFont(11f));
		al.setFocusable(false);
		al.setWrapStyleWord(true);
		al.setLineWrap(true);

		JTextArea al2 = new JTextArea(
				"Enter your email address. If you paid via our website, this address must " +
				"match the one used to purchase the product.", 2, 20);
		al2.setBorder(null);
		al2.setBackground(center.getBackground());
		al2.setFont(al.getFont());
		al2.setFocusable(false);
		al2.setWrapStyleWord(true);
		al2.setLineWrap(true);

		JTextArea pnl2 = new JTextArea(
				"Enter the unique product number that was included with your purchase.", 2, 20);
		pnl2.setBorder(null);
		pnl2.setBackground(center.getBackground());
		pnl2.setFont(al.getFont());
		pnl2.setFocusable(false);
		pnl2.setWrapStyleWord(true);
		pnl2.setLineWrap(true);

		// Column 0, rows 0 to 11, stacks each group as bold label, hint with a 4-pixel left
		// indent, text field, then a 4-pixel strut before the next group.
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets = new Insets(1, 1, 1, 1);
		center.add(emailLabel, gbc);
		gbc.gridy = 1;
		gbc.insets = new Insets(1, 4, 4, 1);
		center.add(al2, gbc);
		gbc.gridy = 2;
		gbc.insets = new Insets(1, 1, 1, 1);
		center.add(emailField, gbc);
		gbc.gridy = 3;
		center.add(Box.createVerticalStrut(4), gbc);
		gbc.gridy = 4;
		gbc.insets = new Insets(1, 1, 1, 1);
		center.add(productNumberLabel, gbc);
		gbc.gridy = 5;
		gbc.insets = new Insets(1, 4, 4, 1);
		center.add(pnl2, gbc);
		gbc.gridy = 6;
		gbc.insets = new Insets(1, 1, 1, 1);
		center.add(productNumberField, gbc);
		gbc.gridy = 7;
		center.add(Box.createVerticalStrut(4), gbc);
		gbc.gridy = 8;
		center.add(activationCodeLabel, gbc);
		gbc.gridy = 9;
		gbc.insets = new Insets(1, 4, 4, 1);
		center.add(al, gbc);
		gbc.gridy = 10;
		gbc.insets = new Insets(1, 1, 1, 1);
		center.add(activationCodeField, gbc);
		gbc.gridy = 11;
		center.add(Box.createVerticalStrut(4), gbc);

		// The logo sits at the top of a white bordered column placed west of the form.
		LabeledBorderPanel vertPanel = new LabeledBorderPanel(10);
		vertPanel.setBackground(Color.white);
		JLabel logoLabel = new JLabel(IconLoader.getIcon("LOGO_SPLASH_VERT"));
		logoLabel.setBorder(new EmptyBorder(2, 2, 2, 2));
		vertPanel.add(logoLabel, BorderLayout.NORTH);
		JPanel contentPanel = new JPanel(new BorderLayout(16, 16));
		contentPanel.add(vertPanel, BorderLayout.WEST);
		contentPanel.add(center, BorderLayout.CENTER);
		addContent(contentPanel);

		buyButton = new JButton("Buy It!");
		buyButton.addActionListener(new OpenBrowserListener(this));

		trialButton = new JButton("Trial");
		trialButton.addActionListener(new ClickListener(this));

		JPanel optionBox = new JPanel();
		optionBox.setLayout(new BoxLayout(optionBox, BoxLayout.X_AXIS));
		optionBox.add(buyButton);
		optionBox.add(Box.createHorizontalStrut(2));
		optionBox.add(trialButton);
		addWestComponent(optionBox);
		// The window's close control does nothing here, so the dialog ends through its own buttons
		// and result handling.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		setSize(new Dimension(490, 400));
	}

	protected static boolean buildButtons(String email, String pnum, String code) {
		// Runs the check with tellServer false, so any code that verifies returns 0 and records
		// activation locally; true only for result 0. It also overwrites the static email, product
		// number and code.
		int result = checkActivation(email, pnum, code, false);

		if (result == 0)
			return true;
		else
			return false;
	}

	/**
	 * รีเทิร์น
	 * 0 สำเร็จ
	 * 1 unautorize
	 * 2 ยืนยันกับเซิร์ฟเวอร์ไม่สำเร็จ
	 */
	private static int checkActivation(String email, String productNumber,
			String code, boolean tellServer) {
		// Needs a non-empty code and a non-empty email or product number; anything else returns 1
		// without touching the stored values.
		if ((email != null || productNumber != null)
				&& code != null
				&& (email.length() > 0 || productNumber.length() > 0)
				&& code.length() > 0) {
			ActivationCodec codec = ActivationCodec.getInstance();

			// The values are stored before verification, so the getters return them even when the
			// check then fails.
			activationCode = code;
			ActivationDialog.email = email;
			ActivationDialog.productNumber = productNumber;
			boolean oldCode;

			// For a 14-character code that checkProduct accepts, with a registered email and code
			// present, the stored key is compared with the registered code (after transform when
			// that code is longer than 13 characters); on a match the code verified next is
			// replaced by deriveKey of the salt and email.
			if (activationCode.length() == 14 &&
					(oldCode =
					/*check old code */
					codec.checkProduct(ProductFlags.getProductId(), email, activationCode)) &&
					registeredCode != null && registeredEmail != null) {
				String decodedSignature = codec.loadStoredKey();

				if (decodedSignature != null) {
					if (registeredCode.length() > 13) {
						decodedSignature = codec.transform(decodedSignature);
						oldCode = decodedSignature.equals(registeredCode);
					} else
						oldCode = decodedSignature.equals(registeredCode);

					if (oldCode)
						activationCode = codec.deriveKey(ProductFlags.getSalt(), email);
				}
			}

			boolean verified;
			// The code is verified against the email first, then against the product number;
			// msgOfActivationObj keeps whichever matched and is sent as the email parameter.
			String msgOfActivationObj = email;
			if ((verified = codec.verify(ProductFlags.getSalt(), email, activationCode))) {
			} else if ((verified = codec.verify(ProductFlags.getSalt(), productNumber, activationCode))) {
				msgOfActivationObj = productNumber;
			}

			if (verified) {
				// Codes longer than 13 characters, or any call with tellServer false, succeed
				// without the server. Example: a 12-character code entered in the dialog is sent
				// to the server, while the same code through buildButtons returns 0 at once.
				if (activationCode.length() > 13 || !tellServer) {
					ProductFlags.recordActivation();
					return 0;
				} else {
					StringBuffer response = null;
					try {
						// Sends email, code and product key in the body to activate.php under
						// appUrl; an IOException leaves response null, which ends as result 2.
						String urlString = appUrl + "/activate.php";
						HttpConnector conn = new HttpConnector(new URL(urlString + "?"));
						String data = "email=" + msgOfActivationObj + "&" + "code=" + activationCode + "&" + "key=" + getProductKey();
						conn.writeBody(data);
						response = conn.readResponse();
						conn.resetConnection((HttpURLConnection) null);
					} catch (IOException e) {
					}

					if (response != null && response.length() > 0) {
						// A reply containing "SUCCESS" anywhere records activation and stores the
						// transformed code, so getActivationCode then returns the transformed
						// form; an empty, missing or other reply yields 2.
						verified = response.indexOf("SUCCESS") >= 0;
						if (verified) {
							ProductFlags.recordActivation();
							if (activationCode.length() <= 13) {
								activationCode = codec.transform(activationCode);
							}
							// verified is true on this path, so this returns 0.
							return (verified) ? 0 : 1;//ok : unauth
						} else {
							return 2;
						}
					}
					return 2;
				}
			} else {
				// Neither the email nor the product number verified the code.
				return 1;
			}
		} else {
			return 1;
		}
	}

	@Override
	public final boolean isCloseOnResult() {
		// Lets the dialog close only when checkActivation returns 0; both error outcomes show a
		// message and keep it open.
		String email = emailField.getText().trim();
		String pnum = productNumberField.getText().trim();
		String code = activationCodeField.getText().trim();
		int result = checkActivation(email, pnum, code, true);
		if (result == 1) {
			JOptionPane.showMessageDialog(this, "The entered activation code is not valid.");
			return false;
		} else if (result == 2) {
			String appName = AppStrings.getString("APP_NAME");
			// For result 2, the pane's only option is a row holding the product key in a text
			// field plus Copy Key and OK, so the user can activate by hand on the site.
			JOptionPane pane = new JOptionPane("" +
					appName + " could not connect to the internet to validate \n" +
					"your activation information.\n\n" +
					"Please proceed with either of the following steps:\n" +
                    " 1) connect to the internet and try again, or\n" +
                    " 2) use the product key below to manually validate\n" +
                    "     the activation code via our website at\n" +
                    "     " + appUrl + "/activate.php\n\n",
					JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION);
			JButton okBtn = new JButton("OK");
			okBtn.addActionListener(new DialogOkListener(this, pane));
			JButton copyBtn = new JButton("Copy Key");
			copyBtn.addActionListener(new CopyToClipboardListener(this));
			Box optionBox = Box.createHorizontalBox();
			optionBox.add(new JLabel("Product Key: "));
			optionBox.add(new JTextField(getProductKey()));
			optionBox.add(copyBtn);
			optionBox.add(Box.createHorizontalStrut(12));
			optionBox.add(okBtn);
			pane.setOptions(new Object[] { optionBox });
			JDialog dialog = pane.createDialog(Snc.getFrame(), "Activation Code Authorization");
			dialog.setVisible(true);
			return false;
		} else if (result == 2) {
			AppStrings.getString("APP_NAME");
			JOptionPane.showMessageDialog(
					Snc.getFrame(),
					"The entered activation information has expired due to misuse." +
					"\nPlease contact " + AppStrings.getString("COMPANY_NAME") + " support\n" +
					"at " + appUrl + " to learn how to renew it.");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Return the values stored by the latest checkActivation call that passed its non-empty test,
	 * or null before any such call.
	 */
	protected static String getActivationCode() {
		return activationCode;
	}

	protected static String getEmail() {
		return email;
	}

	protected static String getProductNumber() {
		return productNumber;
	}

	static String getProductKey() {
		// Computed from ProductFlags.getProductKeySource on first call; later calls return the
		// cached value.
		if (productKey == null)
			productKey = ActivationCodec.computeProductKey(ProductFlags.getProductKeySource());
		return productKey;
	}
}
