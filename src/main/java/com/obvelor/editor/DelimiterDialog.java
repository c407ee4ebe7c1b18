/*
 * Dialog that asks for two separators, one between elements and one between an element's title and
 * description, pre-filled with "###" and "|". The fields sit in a vertical box inside a flow panel
 * of fixed, non-resizable size. When the dialog closes on a result, the entered texts are copied
 * into delimiters, element separator first, for the caller to read.
 */
package com.obvelor.editor;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class DelimiterDialog extends BaseDialog {
    String[] delimiters;
    private JTextField contentSeparatorField;
    private JTextField elementSeparatorField;

    public DelimiterDialog(Frame frame) {
        super(frame);
        setTitle("Project Text Import & Export Delimiters");
        JPanel contentPane = new JPanel(new FlowLayout(0, 0, 0));
        elementSeparatorField = new JTextField("###");
        contentSeparatorField = new JTextField("|");
        Box vBox = Box.createVerticalBox();
        vBox.add(new BoldLabel(this, "Element Separator"));
        vBox.add(new JLabel("Enter text to use between individual decks & cards:"));
        vBox.add(Box.createVerticalStrut(4));
        vBox.add(elementSeparatorField);
        vBox.add(Box.createVerticalStrut(16));
        vBox.add(new BoldLabel(this, "Content Separator"));
        vBox.add(Box.createVerticalStrut(4));
        vBox.add(new JLabel("Enter text to use between each element's"));
        vBox.add(new JLabel("title and description:"));
        vBox.add(contentSeparatorField);
        contentPane.add(vBox);
        addContent(contentPane);
        setSize(new Dimension(400, 300));
        setResizable(false);
    }

    @Override
    public final boolean isCloseOnResult() {
        // delimiters stays null until this runs; returning true lets the dialog close, and empty
        // fields come through as empty strings.
        delimiters = new String[]{elementSeparatorField.getText(), contentSeparatorField.getText()};
        return true;
    }
}
