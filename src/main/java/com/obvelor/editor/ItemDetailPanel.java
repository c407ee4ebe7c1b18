/*
 * Lays out a detail panel with a description area above and a body below. The description area is
 * wrapping, disabled and hidden. The body holds a hidden title row, a scrolling value area with
 * its own label, and a white color button. applyFontAndColor styles only the title field and the
 * value area. setTitleText hands the new text to a TextUpdater on the Swing event thread through
 * invokeLater, so it can be called from any thread.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public final class ItemDetailPanel extends JPanel
{
  TitleLabel descriptionArea;
  JLabel titleLabel;
  JTextField titleField;
  JPanel titleRow;
  JPanel leftSpacer;
  private JPanel bodyPanel;
  JLabel valueLabel;
  TitleLabel valueArea;
  ColorButton colorSwatch;
  
  public ItemDetailPanel()
  {
    setLayout(new BorderLayout(0, 0));
    setOpaque(false);
    
    // As a focus cycle root, Tab traversal stays inside this panel and follows FixedFocusPolicy.
    setFocusCycleRoot(true);
    setFocusTraversalPolicy(new FixedFocusPolicy(this));
    
    //The body panel
    bodyPanel = new JPanel(new BorderLayout(8, 8));
    bodyPanel.setOpaque(false);
     
    leftSpacer = new JPanel(new BorderLayout(0, 0));
    leftSpacer.setOpaque(false);
    // The spacer starts hidden, so it takes no width until it is shown.
    leftSpacer.setVisible(false);
    
    bodyPanel.add(leftSpacer, BorderLayout.WEST);
    
    //The description
    descriptionArea = new TitleLabel();
    descriptionArea.setWrapStyleWord(true);
    descriptionArea.setBackground(this.getBackground());
    // The area is disabled, but its disabled text uses the panel's foreground and its background
    // matches the panel, so it reads as plain text rather than a greyed field.
    descriptionArea.setEnabled(false);
    descriptionArea.setLineWrap(true);
    descriptionArea.setDisabledTextColor(this.getForeground());
    descriptionArea.setVisible(false);
    // An 8-pixel bottom gap separates the description from the body.
    descriptionArea.setBorder(new EmptyBorder(0, 0, 8, 0));
    this.add(descriptionArea, BorderLayout.NORTH);
    
    /******The Title row*******/
    titleRow = new JPanel(new BorderLayout(4, 0));
    titleLabel = new JLabel("Title", JLabel.RIGHT);
    // Both row labels have a 36x22 preferred size, so the title field and the value area start at
    // the same x position.
    titleLabel.setPreferredSize(new Dimension(36, 22));
    titleLabel.setVisible(false);
    titleField = new JTextField();
    titleField.setVisible(false);

    titleRow.add(titleLabel, BorderLayout.WEST);
    titleRow.add(titleField, BorderLayout.CENTER);
    
    /*****The Value row*******/
    JPanel valueRow = new JPanel(new BorderLayout(4, 0));
    // The single space gives the empty label a text line's height.
    valueLabel= new JLabel(" ", JLabel.RIGHT);
    valueLabel.setPreferredSize(new Dimension(36, 22));
    valueArea = new TitleLabel();
    ThinScrollPane scrollPane = new ThinScrollPane(valueArea);
    valueRow.add(valueLabel, BorderLayout.WEST);
    valueRow.add(scrollPane, BorderLayout.CENTER);
    
    bodyPanel.add(titleRow, BorderLayout.NORTH);
    bodyPanel.add(valueRow, BorderLayout.CENTER);
    
    colorSwatch = new ColorButton("Color", 38, Color.white);
    bodyPanel.add(colorSwatch, BorderLayout.SOUTH);
    
    add(bodyPanel, BorderLayout.CENTER);
  }
  
  /**
   * The description area and the row labels keep their own font and color.
   */
  public final void applyFontAndColor(Font font1, Color color1)
  {
    titleField.setFont(font1);
    titleField.setForeground(color1);
    valueArea.setFont(font1);
    valueArea.setForeground(color1);
  }

  
  public final void setTitleText(String text)
  {
    // The text is applied later on the event thread, so reading titleField right after this call
    // may still give the old text.
    SwingUtilities.invokeLater(new TextUpdater(this, text));
  }

}
