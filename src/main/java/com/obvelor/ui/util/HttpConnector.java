/*
 * Holds one lazily opened HttpURLConnection to a fixed URL, set up for form-encoded requests with
 * both input and output enabled, so a caller writes a body and then reads the reply over the same
 * connection. The static helpers number the TreeItem children of a parent through each child's
 * style Span: the end field groups children, and within a group the start field steps by two (1,
 * 3, 5, ...). insertBefore and insertAfter give a new child a Span taken from a neighbour, then
 * resolveNumberConflict moves the clashing and later starts up by two.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.TreeItem;
import com.obvelor.snc.reference.Span;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;

public class HttpConnector
{
  /**
   * Set only by the one-argument constructor; the no-argument constructor leaves it null, and
   * openConnection dereferences it.
   */
  private URL url;
  /**
   * Created on first use by openConnection and shared by writeBody and readResponse until
   * resetConnection clears it.
   */
  private HttpURLConnection connection = null;

  public HttpConnector() {
  }

  public HttpConnector(URL url) { this.url = url; }

  /**
   * Reads the whole reply line by line and joins the lines with no separator, so line breaks are
   * dropped. HttpURLConnection takes no more output once its input stream is taken, so writeBody
   * must come first on a connection.
   */
  public StringBuffer readResponse() throws IOException
  {
    StringBuffer m_sb = new StringBuffer();
    BufferedReader in = new BufferedReader(
      new InputStreamReader(
      openConnection().getInputStream()));

    String inputLine;

    try {
      while ((inputLine = in.readLine()) != null) {
        m_sb.append(inputLine);
      }
    } finally {
      in.close();
    }
    return m_sb;
  }

  public void writeBody(String body) throws IOException
  {
    DataOutputStream wr = new DataOutputStream(
      openConnection().getOutputStream());
    // writeBytes sends only the low eight bits of each char, so the body must already be
    // form-encoded ASCII.
    wr.writeBytes(body);
    wr.flush();
    wr.close();
  }

  /**
   * Drops the cached connection so the next read or write opens a new one.
   */
  public void resetConnection(HttpURLConnection connection)
  {
    this.connection = null;
  }

  private URLConnection openConnection() throws IOException
  {
    // Configured only when first created; later calls return the same object, whose settings
    // cannot change once it has connected.
    if (this.connection == null) {
      this.connection = ((HttpURLConnection)this.url.openConnection());

      this.connection.setDoInput(true);
      // Enabling output makes HttpURLConnection send the body as a POST.
      this.connection.setDoOutput(true);
      this.connection.setUseCaches(false);
      this.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    }

    return this.connection; }

  // Shifts numbers at or after the inserted one by two; returns true when the handler's index had to grow.
  public static boolean resolveNumberConflict(TreeItem item, Span insertRef)
  {
    boolean move = false;
    int max = 0;
    // Spans are visited in the parent's entry order; insertRef is in the list once the inserted
    // item is a child, which is why it is excluded below.
    ArrayList disorderedItems = itemsWithNumber(item, insertRef.end);
    Iterator iterator = disorderedItems.iterator();
    while (iterator.hasNext()) {
      Span p = (Span)iterator.next();

      // Example: starts 1, 3 (insertRef), 3, 5 with insertRef.start 3: the second 3 turns move on
      // and becomes 5, and the old 5 becomes 7, so max ends at 7.
      if ((!move) && (p.start == insertRef.start) && (p != insertRef))
        move = true;
      if ((move) && (p.start >= insertRef.start) && (p != insertRef))
        p.start += 2;
      // max keeps the start of the last span visited, after any shift.
      max = p.start;
    }
    // Example: getFlags() returning 3 gives the limit 3*2-1 = 5; a last start of 7 passes, and
    // setIndex gets 7/2+1 = 4, the count of odd slots up to 7.
    if (max < (item.getHandler().getFlags() << 1) - 1) {
      return false;
    }

    item.getHandler().setIndex(max / 2 + 1);

    return true;
  }

  public static void renumberItems(TreeItem parent, int end)
  {
    // Reassigns starts 1, 3, 5, ... in entry order to the spans whose end equals end, closing any
    // gaps; ends are left as they are.
    int i = 1;
    ArrayList disorderedItems = itemsWithNumber(parent, end);
    Iterator iterator = disorderedItems.iterator();
    while (iterator.hasNext()) {
      Span ref = (Span)iterator.next();
      ref.start = i;
      i += 2;
    }
  }

  public static ArrayList itemsWithNumber(TreeItem parent, int num)
  {
    // Returns the style spans themselves, so a caller that changes start changes the items; an
    // empty list means no child has that end.
    ArrayList itemsWithNumber = new ArrayList();
    Iterator iterator = parent.getEntries().iterator();
    while (iterator.hasNext()) {
      TreeItem item = (TreeItem)iterator.next();
      if ((item.getStyle() != null) && (item.getStyle().end == num)) {
        itemsWithNumber.add(item.getStyle());
      }
    }

    return itemsWithNumber;
  }

  public static TreeItem findItemByNumber(TreeItem parent, Span pref)
  {
    // Null when pref is null or when no child's style matches both start and end.
    if (pref == null) return null;

    Iterator iterator = parent.getEntries().iterator();
    while (iterator.hasNext()) {
      TreeItem item = (TreeItem)iterator.next();
      if ((item.getStyle() != null) && (item.getStyle().end == pref.end) && (item.getStyle().start == pref.start))
      {
        return item;
      }

    }

    return null;
  }

  public static ArrayList itemsWithSecondaryNumber(TreeItem parent, int num)
  {
    // Same filter as itemsWithNumber, applied to each child's format span instead of its style
    // span.
    ArrayList itemsWithNumber = new ArrayList();
    Iterator iterator = parent.getEntries().iterator();
    while (iterator.hasNext()) {
      TreeItem item = (TreeItem)iterator.next();
      if ((item.getFormat() != null) && (item.getFormat().end == num)) {
        itemsWithNumber.add(item.getFormat());
      }
    }

    return itemsWithNumber;
  }

  public static boolean insertBefore(TreeItem parent, TreeItem insert, boolean last)
  {
    Object block;
    // When parent is expanded the item is placed among the children of parent's own parent,
    // otherwise among parent's children.
    if (parent.isExpanded())
      block = parent.getParent();
    else {
      block = parent;
    }
    int indexOf = ((TreeItem)block).indexOfChild(insert);
    Span newPref = null;
    Object p;
    if (indexOf > 0) {
      p = ((TreeItem)block).getChildAt(indexOf - 1);
      newPref = ((TreeItem)p).getStyle();
    }

    // Start 1 and end 1 apply when insert is first or its predecessor has no style. Example:
    // predecessor (3, 1) gives (5, 1); if insert is the last child and last is true it gets start
    // 1 and end 3, opening a new group.
    Span insertRef = new Span(1, 1);
    if (newPref != null) {
      if ((indexOf == ((TreeItem)block).getCount() - 1) && (last)) {
        insertRef.end = (newPref.end + 2);
      } else {
        insertRef.start = (newPref.start + 2);
        insertRef.end = newPref.end;
      }
    }
    insert.setStyle(insertRef);

    return resolveNumberConflict((TreeItem)block, insertRef);
  }

  public static boolean insertAfter(TreeItem parent, TreeItem insert, boolean last)
  {
    try
    {
      // insert takes a copy of its next sibling's span, so the conflict pass moves that sibling
      // and the later ones up by two; the copy keeps the two items from sharing one Span.
      int indexOf = parent.indexOfChild(insert);
      Span newPref = null;
      Object p;
      if (indexOf < parent.getCount() - 1) {
        p = parent.getChildAt(indexOf + 1);
        newPref = ((TreeItem)p).getStyle();
      }

      Span insertRef = new Span(1, 1);
      if (newPref != null) {
        parent.getCount();
        insertRef = (Span)newPref.clone();
      }

      insert.setStyle(insertRef);

      return resolveNumberConflict(parent, insertRef); } catch (CloneNotSupportedException e) {
    }
    // Reached only when the clone fails, and then no conflict pass runs.
    return false;
  }
}
