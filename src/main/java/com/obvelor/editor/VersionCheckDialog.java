/*
 * Dialog that compares the running version with the latest version reported by the product website
 * and explains the result beside a splash logo. The version request is sent while the constructor
 * runs, before any component is built. Its reply decides which of three messages appears and
 * whether a Download button is added. An empty reply, which is also what a failed request returns,
 * is treated as the site being unreachable.
 */
package com.obvelor.editor;

import com.obvelor.product.AppStrings;
import com.obvelor.product.IconLoader;
import com.obvelor.product.ProductFlags;
import com.obvelor.ui.util.HttpConnector;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

public final class VersionCheckDialog extends BaseDialog {
	/**
	 * Base address of the product website, read once when the class loads; fetchLatestVersion
	 * appends the version script path to it.
	 */
	static String appUrl = AppStrings.getString("APP_URL");

	public VersionCheckDialog() {
		super(Snc.getFrame(), null, "Ok", null);
		this.setResizable(false);

		setTitle(AppStrings.getString("APP_NAME") + " " + ProductFlags.getVersionLabel());
		JPanel panel1 = new JPanel();
		GridBagConstraints gridbagconstraints = new GridBagConstraints();
		panel1.setLayout(new GridBagLayout());
		panel1.setPreferredSize(new Dimension(250, 250));
		String s = fetchLatestVersion();
		// Alignment 4 is SwingConstants.RIGHT, and deriveFont(1, 12) gives bold at 12 points;
		// label2 copies that font.
		JLabel label1 = new JLabel("Your Version: ", 4);
		label1.setFont(label1.getFont().deriveFont(1, 12));
		JLabel label2 = new JLabel("Latest Version: ", 4);
		label2.setFont(label1.getFont());

		int flag = 0;
		String s1;

		// Exact string equality is tested first, so only a reply identical to the running version
		// counts as current. Any other non-empty reply, not only a higher number, takes the update
		// branch.
		if (ProductFlags.getVersion().equals(s)) {
			s1 = "You are currently running the latest version of this program.";
		} else if (s.length() == 0) {
			s1 = "We were unable to access our website to check whether this is the latest version of "
					+ AppStrings.getString("APP_NAME") + ".";
			s = "not available";
		} else {
			// A nonzero flag adds the Download button further down.
			flag = 1;
			s1 = "An updated version of this program is currently available for download from our website. Click the Download button below to get the latest software.";
		}

		JTextArea textarea = new JTextArea(s1);
		textarea.setBorder(null);
		textarea.setBackground(panel1.getBackground());
		textarea.setFont(textarea.getFont().deriveFont(11F));
		textarea.setFocusable(false);
		textarea.setWrapStyleWord(true);
		textarea.setLineWrap(true);
		textarea.setPreferredSize(new Dimension(180, 100));
		// Anchors 13, 17 and 18 are EAST, WEST and NORTHWEST, so in the two-column grid the
		// captions sit right-aligned against left-aligned values.
		gridbagconstraints.anchor = 13;
		gridbagconstraints.gridx = 0;
		gridbagconstraints.gridy = 0;
		gridbagconstraints.insets = new Insets(1, 1, 1, 1);
		panel1.add(label1, gridbagconstraints);
		gridbagconstraints.gridx = 1;
		gridbagconstraints.anchor = 17;
		panel1.add(new JLabel(ProductFlags.getVersion()), gridbagconstraints);
		gridbagconstraints.gridy = 1;
		gridbagconstraints.gridx = 0;
		panel1.add(Box.createVerticalStrut(4), gridbagconstraints);
		gridbagconstraints.gridy = 2;
		gridbagconstraints.anchor = 13;
		panel1.add(label2, gridbagconstraints);
		gridbagconstraints.gridx = 1;
		gridbagconstraints.anchor = 18;
		panel1.add(new JLabel(s), gridbagconstraints);
		gridbagconstraints.gridy = 3;
		gridbagconstraints.gridx = 0;
		// The message spans both columns, and fill 2 (HORIZONTAL) stretches it to that width so
		// word wrapping has room.
		gridbagconstraints.gridwidth = 2;
		gridbagconstraints.fill = 2;
		gridbagconstraints.insets = new Insets(12, 4, 4, 1);
		panel1.add(textarea, gridbagconstraints);
		gridbagconstraints.gridy = 4;
		panel1.add(Box.createVerticalStrut(4), gridbagconstraints);
		LabeledBorderPanel labeledborderpanel;
		(labeledborderpanel = new LabeledBorderPanel(10)).setBackground(Color.white);
		JLabel label4;
		(label4 = new JLabel(IconLoader.getIcon("LOGO_SPLASH_VERT"))).setBorder(new EmptyBorder(2, 2, 2, 2));
		labeledborderpanel.add(label4, "North");
		JPanel panel2;
		(panel2 = new JPanel(new BorderLayout(16, 16))).add(labeledborderpanel, "West");
		panel2.add(panel1, "Center");
		addContent(panel2);

		// Only the update case gets a Download button, which is laid out horizontally in its own
		// panel.
		if (flag != 0) {
			JButton button1 = new JButton("Download");
			button1.addActionListener(new OpenUrlListener(this));
			JPanel panel3 = new JPanel();
			panel3.setLayout(new BoxLayout(panel3, 0));
			panel3.add(button1);
			addWestComponent(panel3);
		}
		// 0 is DO_NOTHING_ON_CLOSE, so the window's own close handling is turned off.
		setDefaultCloseOperation(0);
		setSize(new Dimension(490, 350));
	}


	@Override
	public final boolean isCloseOnResult() {
		return true;
	}

	private static String fetchLatestVersion() {
		// The item number is sent as a form field in the request body, and the whole response
		// body, untrimmed, is returned as the latest version.
		String s = appUrl + "/version.php";
		String s1 = "item_number=" + ProductFlags.getItemNumber();
		StringBuffer stringbuffer = new StringBuffer();

		try {
			HttpConnector httpconnector = new HttpConnector(new URL(s + "?"));
			httpconnector.writeBody(s1);
			stringbuffer = httpconnector.readResponse();
			httpconnector.resetConnection(null);
		} catch (IOException _ex) {
			return "";
		}

		return stringbuffer.toString();
	}
}
