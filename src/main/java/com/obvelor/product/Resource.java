package com.obvelor.product;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Resource {

    /**
     * Resolves to <home>/.obvelor/mln using the platform separator. Only the path is built here;
     * nothing is created or checked.
     */
    public final static File mlnFile = new File(System.getProperty("user.home")
      + System.getProperty("file.separator") + ".obvelor" + System.getProperty("file.separator") + "mln");

    public final static File sncFile = new File(System.getProperty("user.home")
      + System.getProperty("file.separator") + ".obvelor" + System.getProperty("file.separator") + "snc");

    // The names callers use. The snc folder is the one files are read from and written to first
    // (registration, workspace, dictionaries, custom strings); mln is the older one they fall back
    // to, as the grid twins use sncsDir and mlnDir.
    public final static File primaryDir = sncFile;
    public final static File dataDirectory = sncFile;
    public final static File defaultFile = sncFile;
    public final static File directory = sncFile;
    public final static File fallbackDir = mlnFile;
    public final static File oldDataDirectory = mlnFile;
    public final static File defaultDir = mlnFile;

    /**
     * Appends "\n" after every line, including the last. Never returns null: if the resource can't
     * be opened, the result is an empty buffer.
     */
    public static StringBuffer readResourceText(String aFilename) {
        StringBuffer documentText = null;
        BufferedReader reader = null;
        try {
            documentText = new StringBuffer();
            if ((reader = openResource(aFilename)) != null) {
                String thisLine = null;
                while (null != (thisLine = reader.readLine())) {
                    documentText.append(thisLine + "\n");
                }
                reader.close();
            }
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return documentText;
    }

    /** Same as readResourceText, under the name License and SpellChecker call. */
    public static StringBuffer readResource(String aFilename) {
        return readResourceText(aFilename);
    }

    /**
     * Gives one entry per line without terminators. If the resource can't be opened, the result is
     * an empty list rather than null.
     */
    public static ArrayList readResourceLines(String aFilename) {
        ArrayList lines = null;
        BufferedReader reader = null;
        try {
            lines = new ArrayList();
            if ((reader = openResource(aFilename)) != null) {
                String thisLine = null;
                while (null != (thisLine = reader.readLine())) {
                    lines.add(thisLine);
                }
                reader.close();
            }
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return lines;
    }

    /**
     * Names resolve under com/obvelor/product on the class path. Returns null when the resource is
     * not found or opening throws IOException. Decoding uses the platform default charset.
     */
    private static BufferedReader openResource(String aFilename) {
        BufferedReader reader = null;
        URL url = null;
        DataInputStream dis = null;

        try {
            ClassLoader cl = Resource.class.getClassLoader();
            url = cl.getResource("com/obvelor/product/" + aFilename);
            if (url == null) {
                return null;
            }
            URLConnection uc = url.openConnection();
            dis = new DataInputStream(uc.getInputStream());
            reader = new BufferedReader(new InputStreamReader(dis));
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return reader;
    }
}
