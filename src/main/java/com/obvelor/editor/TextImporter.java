/*
 * Reads a text file and turns its contents into cards, either in a new project or in a new deck of
 * an existing project. Both import methods split the file at each occurrence of prefix. In each
 * resulting segment, the text before the first suffix becomes the card name, with newlines turned
 * into spaces. The text after the suffix becomes the card label. Each card gets a fresh id from
 * the project's generator and is added in file order. The finished tree then goes through
 * ProjectMigrator.upgradeNodes. Both methods return null when the file yields no data or is empty.
 */
package com.obvelor.editor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import com.obvelor.snc.reference.Card;
import com.obvelor.snc.reference.Deck;
import com.obvelor.ui.util.FileUtils;

public class TextImporter
{
    int span;

    public TextImporter(int cs, int start)
    {
        // span holds the distance from cs to start.
        span = start - cs;
    }

    public TextImporter()
    { }

    public static Project importCards(File fileName, String prefix, String suffix)
        throws IOException
    {
        StringBuffer buffer;
        if((buffer = FileUtils.readFile(fileName)) == null ||
            buffer.length() == 0)
            return null;
        // The template's card root is emptied so that it holds only the imported cards.
        Project project = new NonFictionProjectTemplate();
        TreeItem rootREF = project.getCardsRoot();
        rootREF.getEntries().clear();
        ArrayList list = new ArrayList();
        int start = 0;
        // Each segment runs from i up to the next prefix, and the scan resumes just past that
        // prefix. Take "#A:x\n#B:y\n" with prefix "#". It yields "" (the file starts with the
        // prefix), then "A:x\n", then "B:y". The final segment stops before the buffer's last
        // character.
        for(int i = 0; i < buffer.length(); i = start + prefix.length()) {
            if((start = buffer.indexOf(prefix, i)) < 0) {
                list.add(buffer.substring(i, buffer.length() - 1));
                break;
            }
            list.add(buffer.substring(i, start));
        }
        for(Iterator itr = list.iterator(); itr.hasNext();) {
            String label = (String)itr.next();
            int index = label.indexOf(suffix);
            TreeItem node = new Card(project,
                project.getIdGenerator().nextId(), null, null);
            // With suffix ":", the segment "A:x\n" gives the name "A" and the label "x\n". A
            // segment without the suffix becomes a name only, and an empty segment gives an empty
            // name.
            if(index >= 0 && index < label.length()) {
                node.setName2(flattenNewlines(label.substring(0, index)));
                node.setLabel(label.substring(index + suffix.length()));
            } else {
                node.setName2(flattenNewlines(label));
            }
            rootREF.addChild(node);
        }
        ProjectMigrator.upgradeNodes(rootREF);
        return project;
    }

    public static Deck importElements(Project project, File fileName, String prefix, String suffix)
        throws IOException
    {
        StringBuffer buffer;
        if((buffer = FileUtils.readFile(fileName)) == null ||
            buffer.length() == 0)
            return null;
        // The new deck takes its id from the given project's generator before any of its cards do.
        Deck Deck = new Deck(project,
            project.getIdGenerator().nextId(), "Elements from Imported Text", "");
        ArrayList list = new ArrayList();
        int start = 0;
        for(int i = 0; i < buffer.length(); i = start + prefix.length()) {
            if((start = buffer.indexOf(prefix, i)) < 0) {
                list.add(buffer.substring(i, buffer.length() - 1));
                break;
            }
            list.add(buffer.substring(i, start));
        }

        for(Iterator itr = list.iterator(); itr.hasNext();) {
            String label = (String)itr.next();
            int index = label.indexOf(suffix);
            TreeItem element = new Card(project, project.getIdGenerator().nextId()
                                                         , null, null);
            if(index >= 0 && index < label.length()) {
                element.setName2(flattenNewlines(label.substring(0, index)));
                element.setLabel(label.substring(index + suffix.length()));
            } else {
                element.setName2(flattenNewlines(label));
            }
            Deck.addChild(element);
        }

        ProjectMigrator.upgradeNodes(Deck);
        return Deck;
    }

    private static String flattenNewlines(String name)
    {
        // A null name becomes an empty string. Only '\n' is replaced, so any '\r' characters stay
        // in the name.
        if(name == null)
            return "";
        char characters[] = name.toCharArray();
        for(int i = 0; i < characters.length; i++)
            if(characters[i] == '\n')
                characters[i] = ' ';

        return new String(characters);
    }

}
