/*
 * Builds a panel under the title "Sizing Options" with three labelled sliders, for card size, card
 * shape and tag size. Each slider sits between two icons and is indented 24 pixels. Starting
 * values come from the given CardFlags. The panel writes nothing back to the flags itself; the
 * sliders are package fields, so the owner can read them.
 */
package com.obvelor.editor;

import com.obvelor.product.IconLoader;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

final class SizingOptionsPanel extends JPanel {

    JSlider sizeSlider;
    JSlider aspectSlider;
    JSlider tagSlider;

    public SizingOptionsPanel( DeckDisplayOptionsDialog owner, CardFlags flags ) {

        // A left-aligned flow layout with 8-pixel gaps holds the one column added at the end.
        // Non-opaque parts let the owner's background show through.
        setLayout( new FlowLayout( FlowLayout.LEFT, 8, 8 ) );
        setOpaque( false );

        Box ctrl1 = Box.createHorizontalBox();
        ctrl1.setOpaque( false );
        ctrl1.setAlignmentX( 0.0f );
        sizeSlider = new JSlider();
        sizeSlider.setOpaque( false );
        // None of the sliders take focus, so the keyboard cannot move them.
        sizeSlider.setFocusable( false );
        sizeSlider.setMinimum( 1 );
        sizeSlider.setMaximum( 40 );
        // JSlider clamps values to its range, so a stored size of 50 shows as 40 and a size of 0
        // shows as 1.
        sizeSlider.setValue( flags.getSizeValue() );
        sizeSlider.setMaximumSize( new Dimension( 150, 22 ) );
        ctrl1.add( Box.createHorizontalStrut( 24 ) );
        ctrl1.add( new JLabel( IconLoader.getIcon("BTN_SIZE_SMALL") ) );
        ctrl1.add( sizeSlider );
        ctrl1.add( new JLabel( IconLoader.getIcon("BTN_SIZE_LARGE") ) );

        Box ctrl2 = Box.createHorizontalBox();
        ctrl2.setOpaque( false );
        ctrl2.setAlignmentX( 0.0f );
        aspectSlider = new JSlider();
        aspectSlider.setOpaque( false );
        aspectSlider.setFocusable( false );
        aspectSlider.setMinimum( 20 );
        aspectSlider.setMaximum( 180 );
        // The ratio is scaled by 100 and truncated, so 1.5 shows as 150 and 0.333 as 33. The range
        // 20 to 180 covers ratios from 0.2 to 1.8.
        aspectSlider.setValue( (int) (flags.getAspectRatio() * 100.0) );
        aspectSlider.setMaximumSize( new Dimension( 150, 22 ) );
        ctrl2.add( Box.createHorizontalStrut( 24 ) );
        ctrl2.add( new JLabel( IconLoader.getIcon("BTN_ASPECT_HORIZ") ) );
        ctrl2.add( aspectSlider );
        ctrl2.add( new JLabel( IconLoader.getIcon("BTN_ASPECT_VERT") ) );

        Box ctrl3 = Box.createHorizontalBox();
        ctrl3.setOpaque( false );
        ctrl3.setAlignmentX( 0.0f );
        ctrl3.add( Box.createHorizontalStrut( 24 ) );
        tagSlider = new JSlider();
        tagSlider.setOpaque( false );
        tagSlider.setFocusable( false );
        // Tick spacing 1 with snapping limits this slider to the four positions 77, 78, 79 and 80.
        tagSlider.setMinimum( 77 );
        tagSlider.setMaximum( 80 );
        tagSlider.setValue( flags.getTagSize() );
        tagSlider.setMajorTickSpacing( 1 );
        tagSlider.setPaintTicks( true );
        tagSlider.setSnapToTicks( true );
        tagSlider.setMaximumSize( new Dimension( 150, 22 ) );
        ctrl3.add( new JLabel( IconLoader.getIcon("BTN_TAG_SMALL") ) );
        ctrl3.add( tagSlider );
        ctrl3.add( new JLabel( IconLoader.getIcon("BTN_TAG_LARGE") ) );
        
        Box column = Box.createVerticalBox();
        Box row1   = Box.createHorizontalBox();
        Box column2 = Box.createVerticalBox();
        // Every box is aligned to 0 on both axes, so the title, labels and slider rows line up at
        // the left and top. The 16-pixel struts set the indent of the inner column and the gaps
        // between rows.
        column.setAlignmentY( 0.0f );
        column.add( new StyledLabel( owner, "Sizing Options") );
        column.add( Box.createVerticalStrut( 8 ) );
        column.add( row1 );
        row1.setAlignmentY( 0.0f );
        row1.setAlignmentX( 0.0f );
        row1.add( Box.createHorizontalStrut( 16 ) );
        row1.add( column2 );
        column2.setAlignmentY( 0.0f );
        column2.setAlignmentX( 0.0f );
        column2.add( Box.createHorizontalStrut( 16 ) );
        column2.add( new JLabel("Card Size: ") );
        column2.add( ctrl1 );
        column2.add( Box.createVerticalStrut( 16 ) );
        column2.add( new JLabel("Card Shape: ") );
        column2.add( ctrl2 );
        column2.add( Box.createVerticalStrut( 16 ) );
        column2.add( new JLabel("Tag, Flag, Marker Size: ") );
        column2.add( ctrl3 );
        
        this.add( column );

    } // constructor

} // SizingOptionsPanel
