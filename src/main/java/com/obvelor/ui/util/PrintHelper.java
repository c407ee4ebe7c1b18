/*
 * Prints either plain text or a set of styled project documents, asking first for a page format
 * and then for the printer. Plain text is split by wrapText into pages of lines measured with the
 * chosen font; styled documents are laid out in ScriptTextPane components at the page's imageable
 * width and cut into page-sized pieces whose root views each go to a ViewPrinter. setPrintFont
 * must run before any measuring, because wrapText and printDocuments read the shared static
 * metrics it sets.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.Project;
import com.obvelor.editor.ScriptTextPane;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.View;

public final class PrintHelper
{
  /**
   * Used only to obtain FontMetrics for a font without a visible component.
   */
  private static JLabel measureLabel = new JLabel("t");
  static Font printFont;
  static FontMetrics printFontMetrics;
  /**
   * Filled by printText with one list of line strings per page; its size is the page count given
   * to the Book.
   */
  static ArrayList printPages;

  public static void printText(String text, Font f)
  {
    setPrintFont(f);
    HashPrintRequestAttributeSet as = new HashPrintRequestAttributeSet();
    PrinterJob job = PrinterJob.getPrinterJob();
    PageFormat defaultFormat = job.defaultPage();
    PageFormat pageFormat = job.pageDialog(defaultFormat);
    // pageDialog hands back the original format when cancelled
    if (pageFormat.hashCode() == defaultFormat.hashCode()) return;
    if (job.printDialog()) {
      Book book = new Book();
      text = text.replaceAll("\t", "     ");
      printPages = wrapText(text, pageFormat);
      // One TextPagePrintable serves every page, and the Book is told the page count up front.
      book.append(new TextPagePrintable(), pageFormat, printPages.size());

      job.setPageable(book);
      try {
        job.print();
      } catch (Throwable er) {
        er.printStackTrace();
        JOptionPane.showMessageDialog(null, er.toString(), "Print", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  public static void printDocuments(Project s, Collection items, FilterSettings settings, Font f)
  {
    if (items.size() == 0) return;
    ArrayList documents = ScriptDocumentBuilder.buildDocumentList(s, items, settings, f);
    PrinterJob job = PrinterJob.getPrinterJob();
    PageFormat defaultFormat = job.defaultPage();
    PageFormat pageFormat = job.pageDialog(defaultFormat);
    if (pageFormat.hashCode() == defaultFormat.hashCode()) return;

    ArrayList pages = new ArrayList();
    setPrintFont(f);

    int height = printableHeight(pageFormat, printFontMetrics.getHeight());
    for (int i = 0; i < documents.size(); i++) {
      DefaultStyledDocument doc = (DefaultStyledDocument)documents.get(i);
      try { doc.insertString(doc.getLength(), "\n", null); } catch (Exception er) {
      }
      ScriptTextPane pane = new ScriptTextPane();
      pane.setDocument(doc);
      View view = pane.getUI().getRootView(pane);
      Rectangle r = null;
      try {
        // 2147483647 is Integer.MAX_VALUE: the width is fixed to the printable width so lines wrap
        // as on paper, and the height is unbounded, so modelToView at the end gives the bottom of
        // the laid-out text.
        pane.setSize(new Dimension((int)pageFormat.getImageableWidth(), 2147483647));
        r = pane.modelToView(doc.getLength());
      } catch (BadLocationException e) {
        e.printStackTrace();
      }
      // Documents that fit, or whose end could not be mapped (r null), print as one page from the
      // full-document view.
      if ((r != null) && (r.y + r.height > height)) {
        // split the document into page-sized pieces at line breaks
        int lastStart = 0; int pageCount = 1;
        while (lastStart < doc.getLength()) {
          // Takes the model position at the bottom-right of the page starting at lastStart, then backs
          // up to the previous newline so pages break between lines.
          int top;
          // If lastStart cannot be mapped, the page top is estimated as height times the pages
          // already cut.
          try { top = pane.modelToView(lastStart).y; } catch (BadLocationException e) { top = height * (pageCount - 1); }
          int pos = pane.viewToModel(new Point((int)pageFormat.getImageableWidth(), top + height));
          if (pos < doc.getLength()) {
            // lastNewlineBefore returns 0 when there is no earlier newline, so the cut is used
            // only when it lies after lastStart; otherwise the page ends mid-line at pos.
            int cut = TextDocumentUtil.lastNewlineBefore(doc, '\n', pos);
            if (cut > lastStart) pos = cut;
          }
          int end = Math.min(pos, doc.getLength());
          // Stops when a page would be empty, which keeps the loop from repeating the same offset.
          if (lastStart >= end) break;
          // Each page gets its own copied document and pane, so its view starts at the top of that
          // piece.
          DefaultStyledDocument destDoc = TextDocumentUtil.extractRange(doc, lastStart, end);
          ScriptTextPane destPane = new ScriptTextPane();
          destPane.setDocument(destDoc);
          view = destPane.getUI().getRootView(destPane);
          pages.add(view);

          pageCount++;
          lastStart = end;
        }

      }
      else
      {
        pages.add(view);
      }
    }
    Book book = new Book();
    for (int i = 0; i < pages.size(); i++) {
      ViewPrinter vp = new ViewPrinter((View)pages.get(i));
      book.append(vp, pageFormat);
    }
    job.setPageable(book);
    if (job.printDialog())
      try {
        job.print();
      } catch (Throwable er) {
        er.printStackTrace();
        JOptionPane.showMessageDialog(null, er.toString(), "Print", JOptionPane.ERROR_MESSAGE);
      }
  }

  static int printableHeight(PageFormat pageFormat, int paraHeight)
  {
    int height = (int)pageFormat.getImageableHeight();
    // Keeps two line heights and 20 points spare: imageable height 648 with 15-point lines gives
    // 648 - 30 - 20 = 598.
    return height - 2 * paraHeight - 20;
  }

  private static ArrayList wrapText(String s, PageFormat pageFormat)
  {
    int paraHeight = printFontMetrics.getHeight();
    // lines is a height budget in points, not a line count. Example: imageable height 100 and line
    // height 12 give 76; lineHeight starts at 12 and grows by 12 per line, passing 76 on the sixth
    // line, so six lines fit before a new page opens.
    int lines = (int)pageFormat.getImageableHeight() - 2 * paraHeight;
    int lineWidth = (int)pageFormat.getImageableWidth();

    ArrayList pages = new ArrayList();
    // Form feeds start a new page and newlines separate lines; StringTokenizer skips empty tokens,
    // so blank lines and empty sections produce nothing.
    StringTokenizer st3 = new StringTokenizer(s, "\f", false);
    while (st3.hasMoreTokens()) {
      ArrayList aPage = new ArrayList();
      int lineHeight = paraHeight;
      pages.add(aPage);
      String s2 = st3.nextToken();
      StringTokenizer st2 = new StringTokenizer(s2, "\n", false);
      while (st2.hasMoreTokens()) {
        String s3 = st2.nextToken();
        // Each pass cuts one fitting head off s3 and adds it as a line, until the rest fits
        // lineWidth.
        for (int k = printFontMetrics.stringWidth(s3); k > lineWidth; k = printFontMetrics.stringWidth(s3))
        {
          String s4 = s3;
          String head = "";
          while (k > lineWidth)
          {
            // 32 is the space character. The line is cut at the last space, or by one character when
            // there is none, until the head fits lineWidth.
            int sp = s4.lastIndexOf(32);
            // sp > 0 treats a space at index 0 as no space.
            head = s4.substring(0, sp > 0 ? sp : s4.length() - 1);
            k = printFontMetrics.stringWidth(head);
            s4 = head;
          }
          aPage.add(head);
          lineHeight += paraHeight;
          if (lineHeight > lines) {
            aPage = new ArrayList();
            pages.add(aPage);
            lineHeight = paraHeight;
          }
          // The rest of the line, trimmed of the space at the cut, goes round again.
          s3 = s3.substring(head.length(), s3.length()).trim();
        }
        aPage.add(s3);
        lineHeight += paraHeight;
        // Unlike the wrap loop above, a new page opens here only when more lines follow in this
        // section, so a full section leaves no empty trailing page.
        if (lineHeight > lines && st2.hasMoreTokens()) {
          aPage = new ArrayList();
          pages.add(aPage);
          lineHeight = paraHeight;
        }
      }
    }
    return pages;
  }

  private static void setPrintFont(Font f)
  {
    printFont = f;
    printFontMetrics = measureLabel.getFontMetrics(f);
  }
}
