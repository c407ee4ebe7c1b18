/*
 * A vertical form for defining a text style, with a bold label above a 20-column name field, then
 * a label above a FontChooserPanel. Each row is left-aligned, indented by an 8-pixel strut inside
 * a left FlowLayout. Labels are followed by 8-pixel gaps and sections by 16-pixel gaps. Callers
 * read styleNameField and fontButton directly.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

final class StyleEditorPanel extends JPanel {
   FontChooserPanel fontButton;
   JTextField     styleNameField;

   public StyleEditorPanel(JDialog dialog) {
       IconLoader.getIcon("BLANK");
       this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
       (fontButton = new FontChooserPanel(this.getFont(), Color.black))
             .setOpaque(false);
       fontButton.setToolTipText("Select Font");
       fontButton.setAlignmentX(0.0F);
       styleNameField = new JTextField(20);
       // A Y_AXIS BoxLayout aligns children by alignmentX; every child here uses 0, so all rows
       // share the left edge.
       styleNameField.setAlignmentX(0.0F);
       JLabel nameLabel;
       (nameLabel = new JLabel(new StringBuilder()
             .append("Enter a Name for the Style:")
             .toString())).setFont(
             nameLabel.getFont().deriveFont(Font.BOLD));
       nameLabel.setAlignmentX(0.0F);
       this.add(nameLabel);
       this.add(Box.createVerticalStrut(8));
       JPanel nameRow;
       (nameRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0)))
             .setAlignmentX(0.0F);
       nameRow.add(Box.createHorizontalStrut(8));
       nameRow.add(styleNameField);
       this.add(nameRow);
       this.add(Box.createVerticalStrut(16));
       JLabel fontLabel;
       (fontLabel = new JLabel(new StringBuilder()
             .append("Define the Font:")
             .toString())).setFont(nameLabel.getFont());
       fontLabel.setAlignmentX(0.0F);
       this.add(fontLabel);
       this.add(Box.createVerticalStrut(8));
       JPanel fontRow;
       (fontRow = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0)))
             .setAlignmentX(0.0F);
       fontRow.add(Box.createHorizontalStrut(8));
       fontRow.add(fontButton);
       this.add(fontRow);
       this.add(Box.createVerticalStrut(16));
   }
}
