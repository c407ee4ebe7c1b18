/*
 * Converts a project's card tree to and from OPML text using the kXML DOM. writeOpml builds an
 * opml root with a head (project title, the current time as both dates, the JVM user name, fixed
 * window and scroll values) and a body. In that body, outlineToElement recursively turns each
 * unlocked top-level item, with its whole subtree, into nested outline elements, storing the name
 * in text and the label in _note. readOpml parses a file into a new NonFictionProjectTemplate: it
 * takes the head title as the root's name and rebuilds the body through elementToOutline, which
 * makes a Deck for an outline with children and a Card for a leaf.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.NonFictionProjectTemplate;
import com.obvelor.editor.Project;
import com.obvelor.editor.TreeItem;
import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Iterator;

import org.kxml.Attribute;
import org.kxml.kdom.Element;
import org.kxml.parser.XmlParser;

/**
 * OPML converter used for converting project outlines to and from OPML format.
 */
public final class OpmlFormat extends XmlValues
{
   /**
    * Element and attribute names shared by the writer and the reader, so changing one changes both
    * the output and what readOpml recognizes; the reader matches them with case-sensitive equals.
    */
   private static String opmlElement = new String( "opml" );
   private static String versionAttribute = new String( "version" );
   private static String headElement = new String( "head" );
   private static String titleElement = new String( "title" );
   private static String dateCreatedElement = new String( "dateCreated" );
   private static String dateModifiedElement = new String( "dateModified" );
   private static String ownerNameElement = new String( "ownerName" );
   private static String ownerEmailElement = new String( "ownerEmail" );
   private static String expansionStateElement = new String( "expansionState" );
   private static String verticalScrollStateElement = new String( "verticalScrollState" );
   private static String windowTopElement = new String( "windowTop" );
   private static String windowLeftElement = new String( "windowLeft" );
   private static String windowBottomElement = new String( "windowBottom" );
   private static String windowRightElement = new String( "windowRight" );
                            
   private static String bodyElement = new String( "body" );
   private static String outlineElement = new String( "outline" );
   private static String textAttribute = new String( "text" );
   /**
    * Holds an item's label; it is written only when the label is non-empty, and read back
    * unchanged, with newlines kept, unlike the text attribute.
    */
   private static String noteAttribute = new String( "_note" ); 
     
   /**
    * Creates a document with a head element (title, date created & modified, owner, email,
    * expansion state, vertical scroll state and window position) and a body holding one
    * outline element per unlocked top-level item.
    * @param d(project to write)
    * @return the OPML document as text
    */
   public static StringBuffer writeOpml( Project d ) throws IOException
   {
      StringBuffer b;
      
      // create new document (kxml node type 4 is an element)
      org.kxml.kdom.Document p = new org.kxml.kdom.Document();
      Element opml = new Element();
      opml.setAttribute( new Attribute( versionAttribute, "1.0" ) );
      opml.setName( opmlElement );
      p.addChild( 4, opml );      
      Element head = new Element();
      head.setName( headElement );
      // The writer takes the title from d.getTitle(), but readOpml stores the head title through
      // getCardsRoot().setName2, so a round trip moves it between those two accessors.
      head.addChild( 4, toElement( titleElement, d.getTitle() ) );
      // Each date is a fresh Date at write time, formatted by Date.toString, so dateCreated and
      // dateModified both record the export moment.
      head.addChild( 4, toElement( dateCreatedElement, new Date().toString() ) );
      head.addChild( 4, toElement( dateModifiedElement, new Date().toString() ) );
      // Owner is the JVM's user.name property; email and expansion state are written empty.
      head.addChild( 4, toElement( ownerNameElement, System.getProperty( "user.name" ) ) );
      head.addChild( 4, toElement( ownerEmailElement, "" ) );
      head.addChild( 4, toElement( expansionStateElement, "" ) );
      // Fixed scroll and window values; readOpml ignores every head child except title.
      head.addChild( 4, toElement( verticalScrollStateElement, "1" ) );
      head.addChild( 4, toElement( windowTopElement, "0" ) );
      head.addChild( 4, toElement( windowLeftElement, "0" ) );
      head.addChild( 4, toElement( windowBottomElement, "200" ) );
      head.addChild( 4, toElement( windowRightElement, "200" ) );
      opml.addChild( 4, head );
     
      Element body = new Element();
      body.setName( bodyElement );      
      
      // Only the cards root's direct children are tested for isLocked; a locked one is dropped
      // with its whole subtree, while deeper items are written by outlineToElement without any
      // lock check.
      for (Iterator i=d.getCardsRoot().getEntries().iterator(); i.hasNext(); )
      {
         TreeItem item = (TreeItem)i.next();
         if (!item.isLocked())
         {
            body.addChild( 4, outlineToElement( item ) );
         }
      }
      
      opml.addChild( 4, body );
      
      // The prolog names ISO-8859-1, the same charset passed to toXmlString and the one readOpml
      // decodes with, so the three must change together.
      b = new StringBuffer("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?> ");
      b.append(toXmlString( opml, "ISO-8859-1"));
      return b;
   }
     
   /**
    * Recurses once per tree level; for example, a deck "Act 1" with label "Setup" and two cards
    * becomes an outline with text="Act 1" and _note="Setup" holding two child outlines.
    */
   private static Element outlineToElement( TreeItem item )
   {
      Element out = new Element();
      out.setName( outlineElement );
      out.setAttribute( new Attribute( textAttribute, item.getName2() ) );
      
      if (item.getLabel() != null && item.getLabel().length() > 0)
      {
         out.setAttribute( new Attribute( noteAttribute, item.getLabel() ) );
      }
      if (item.getCount() > 0)
      {
         for (Iterator i=item.getEntries().iterator(); i.hasNext();)
         {
            out.addChild( 4, outlineToElement( (TreeItem)i.next() ) );
         }
      }
      return out;
   }

   /**
    * Inverse of outlineToElement; it creates a new item for every element, each taking the next id
    * from the project's generator in pre-order, so a parent's id comes before its children's.
    */
   private static TreeItem elementToOutline( Project d, Element element )
   {
      TreeItem parentItem = null;
      // Counts child nodes of any kind, so an element with only non-outline children still becomes
      // a Deck, one with no outline children; only an element with no children becomes a Card.
      if (element.getChildCount() > 0)
      {       
         parentItem = new Deck( d, d.getIdGenerator().nextId(), null, null );
         Attribute textAttr;
         if ( (textAttr = element.getAttribute( textAttribute )) != null)
         {
            // Without a text attribute the item keeps the name its constructor gave it.
            parentItem.setName2( flattenNewlines( textAttr.getValue() ) );
         }
            
         Attribute noteAttr;
         if ( (noteAttr = element.getAttribute( noteAttribute )) != null)
         {
            parentItem.setLabel( noteAttr.getValue() );
         }       
         for (int i=0; i<element.getChildCount(); i++)
         {
            // Skips non-element nodes and any element not named outline, so foreign markup inside
            // a body or outline is dropped.
            if (element.getType( i ) == 4)
            {
               Element childElement = (Element)element.getChild( i );
               if ( childElement.getName().equals( outlineElement ) )
               {
                  parentItem.addChild( elementToOutline( d, childElement ) );
               }
            }
         }
      }
      else
      {
         parentItem = new Card( d, d.getIdGenerator().nextId(), "", "" );
         Attribute textAttr;
         if ( (textAttr = element.getAttribute( textAttribute )) != null)
         {
            parentItem.setName2( flattenNewlines( textAttr.getValue() ) );
         }
            
         Attribute noteAttr;
         if ( (noteAttr = element.getAttribute( noteAttribute )) != null)
         {
            parentItem.setLabel( noteAttr.getValue() );
         }       
      }
            
      return parentItem;
   }
   
   /**
    * Replaces only '\n' with a space, so "a\nb" becomes "a b" and "a\r\nb" becomes "a\r b"; null
    * yields "".
    */
   private static String flattenNewlines( String string )
   {
      if (string == null)
      {
         return "";
      }
      
      char[] chars = string.toCharArray();
      for (int i=0; i<chars.length; i++)
      {
         char c = chars[ i ];
         if (c == '\n')
         {
            chars[ i ] = ' ';
         }
      }
      
      return new String( chars );
   }
   
   public static Project readOpml(File projFile) throws IOException
   { 
   	org.kxml.kdom.Document targetDoc = new org.kxml.kdom.Document();
   	// Closed in the finally block even when parsing throws; parse and I/O errors reach the caller.
   	InputStreamReader reader = new InputStreamReader( new FileInputStream( projFile ), "ISO-8859-1" );
   	try
   	{
   	   XmlParser treeParser = new XmlParser(reader);
   	   targetDoc.parse( treeParser );
   	}
   	finally
   	{
   	   reader.close();
   	}
      // Every import starts from this template, whatever kind of project wrote the file.
      Project d = new NonFictionProjectTemplate();
      try
      {
         Element e = targetDoc.getRootElement();
         for (int i=0; i<e.getChildCount(); i++)
         {
            // Head and body are recognized in either order; if several bodies appear, each one
            // clears the root, so only the last one's outlines remain.
            if (e.getType( i ) == 4)
            {
               Element nodeElement = (Element)e.getChild( i );
               if (nodeElement.getName().equals( headElement ))
               {
                  for (int k=0; k<nodeElement.getChildCount(); k++)
                  {
                     Element childElement;
                     if (nodeElement.getType( k ) == 4)
                     {
                        childElement = (Element)nodeElement.getChild( k );
                        if ( childElement.getName().equals( titleElement ) )
                        {
                           // If the head has several title elements, the last one sets the name.
                           d.getCardsRoot().setName2( flattenNewlines( childElement.getText() ) ) ;
                        }
                     }
                  }
               }
               
               if (nodeElement.getName().equals( bodyElement ))
               {
                  // Clears the template's default entries so that only the imported outlines
                  // remain.
                  d.getCardsRoot().getEntries().clear();
                  // The body element itself is converted, so a body with outlines becomes a
                  // temporary Deck that consumes one id; its children are then moved under the
                  // cards root.
                  TreeItem item = elementToOutline( d, nodeElement );
                  for (Iterator j=item.getEntries().iterator(); j.hasNext(); )
                  {
                     d.getCardsRoot().addChild((TreeItem)j.next());
                  }
               }
            }
         }
      }
      catch (Exception expt)
      {
         // Any exception after parsing is printed, and the project is returned as far as it was
         // built.
         expt.printStackTrace();
      }
      return d;
   }
}
