/*
 * Lets the user pick a font family and size, and previews the choice in an editable sample field.
 * The constructors build the controls, then select the given font and colour. The three-argument
 * form supplies a default sample sentence. The face box lists every family the local graphics
 * environment reports. The size box keeps its sizes in ascending order. getSelectedFont rebuilds a
 * font from the two current choices, and both boxes notify listeners that hold this panel.
 */
package com.obvelor.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsEnvironment;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class FontChooserPanel extends JPanel {
  JComboBox sizeBox;
  JComboBox faceBox;
  JTextField sampleField;

  public FontChooserPanel(Font font, Color swatch) {
    this(font, swatch,
         "Sample text showing selected font and size");
  }

  public FontChooserPanel(Font font, Color swatch, String sample) {
    super();
    this.setOpaque(false);
    // Must run before the next two calls, which use the boxes and the sample field it creates.
    this.buildUi(sample);
    this.setSelectedFont(font);
    this.setSampleColor(swatch);
  }

  private void buildUi(String sample) {
    this.setLayout(new BorderLayout(0, 8));
    JPanel optPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    optPanel.setOpaque(false);
    this.sampleField = new JTextField(sample);
    this.sampleField.setPreferredSize(new Dimension(300, 40));

    this.faceBox = new StyledComboBox();
    GraphicsEnvironment graphics =
        GraphicsEnvironment.getLocalGraphicsEnvironment();
    // Families are added in the order the environment returns them, and none are filtered.
    String[] fonts = graphics.getAvailableFontFamilyNames();
    for (int i = 0; i < fonts.length; i++) {
      this.faceBox.addItem(fonts[i]);
    }
    this.faceBox.addActionListener(new FontFamilyListener(this));
    this.faceBox.setOpaque(false);

    this.sizeBox = new StyledComboBox();
    // These fixed sizes, from 9 to 64, are offered; setSelectedFont adds any other size it is given.
    this.sizeBox.addItem(new Integer(9));
    this.sizeBox.addItem(new Integer(10));
    this.sizeBox.addItem(new Integer(11));
    this.sizeBox.addItem(new Integer(12));
    this.sizeBox.addItem(new Integer(13));
    this.sizeBox.addItem(new Integer(14));
    this.sizeBox.addItem(new Integer(15));
    this.sizeBox.addItem(new Integer(16));
    this.sizeBox.addItem(new Integer(18));
    this.sizeBox.addItem(new Integer(20));
    this.sizeBox.addItem(new Integer(24));
    this.sizeBox.addItem(new Integer(28));
    this.sizeBox.addItem(new Integer(32));
    this.sizeBox.addItem(new Integer(48));
    this.sizeBox.addItem(new Integer(64));
    this.sizeBox.addActionListener(new FontSizeListener(this));
    this.sizeBox.setOpaque(false);

    optPanel.add(new JLabel("Font Face: "));
    optPanel.add(this.faceBox);
    optPanel.add(Box.createHorizontalStrut(2));
    optPanel.add(new JLabel(" Size: "));
    optPanel.add(this.sizeBox);
    this.add(optPanel, BorderLayout.NORTH);

    this.add(this.sampleField, BorderLayout.CENTER);
  }
  
  /**
   * Gets the current font.
   * 
   * @return current font
   */
  public final Font getSelectedFont() {
    // The style is always plain, so bold or italic on a font given to setSelectedFont is not
    // returned. The size cast holds because every size item is an Integer.
    Font font = new Font((String)this.faceBox.getSelectedItem(),
                         Font.PLAIN,
                         ((Integer)this.sizeBox.getSelectedItem()).intValue());
    return font;
  }
  
  /**
   * Sets the selected font.
   * 
   * @param font font to assign
   */
  public final void setSelectedFont(Font font) {
    this.faceBox.setSelectedItem(font.getName());
    int size = font.getSize();
    int count = this.sizeBox.getItemCount();
    int index = 0;
    // Finds the first entry not smaller than size, which keeps the list ascending. For 17 the scan
    // stops at index 8 (the 18 entry); for 70 it reaches the end and the size is appended.
    while (index < count && ((Integer)this.sizeBox.getItemAt(index)).intValue() < size) {
      index++;
    }
    // Inserts only when no equal entry exists, so a repeated size such as 12 is not duplicated.
    if (index == count || ((Integer)this.sizeBox.getItemAt(index)).intValue() != size) {
      this.sizeBox.insertItemAt(new Integer(size), index);
    }
    this.sizeBox.setSelectedItem(new Integer(size));
    // The sample field takes the given font directly; a size such as 17 that is not among the
    // fixed entries is added to the size box above.
    this.sampleField.setFont(font);
  }
  
  /**
   * Sets the sample color.
   * 
   * @param color color to assign
   */
  public final void setSampleColor(Color color) {
    this.sampleField.setForeground(color);
  }
}
