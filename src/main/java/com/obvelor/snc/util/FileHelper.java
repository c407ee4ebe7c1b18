/*
 * Static helpers that read and write whole text files in the platform default encoding or in
 * UTF-16, and export a styled document as RTF. The readers end every line with one newline, and
 * the writers create missing parent directories first. The UTF-16 and RTF writers report failures
 * in a Swing error dialog over the application frame rather than throwing, and can show a progress
 * dialog while writing.
 */
package com.obvelor.snc.util;

import com.obvelor.grid.Snc;
import com.obvelor.grid.ProgressDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.JOptionPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

public final class FileHelper {

    private static final String SLASH = System.getProperty("file.separator");

    /**
     * readLine strips \n, \r\n or \r and each line gets one \n, so Windows endings become \n and a
     * file lacking a final newline gains one.
     */
    public static StringBuffer readText(File file) throws IOException {
        StringBuffer strBuff = new StringBuffer();
        BufferedReader br = new BufferedReader(new FileReader(file));
        try {
            String s;
            while ((s = br.readLine()) != null)
                strBuff.append(s + "\n");
        } finally {
            br.close();
        }
        return strBuff;
    }

    public static StringBuffer readUtf16Text(File file) throws IOException {
        StringBuffer strBuff = new StringBuffer();
        // The UTF-16 decoder reads the byte-order mark to choose the byte order and assumes
        // big-endian when there is none.
        InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-16");
        BufferedReader br = new BufferedReader(isr);
        try {
            String line;
            while ((line = br.readLine()) != null)
                strBuff.append(line + "\n");
        } finally {
            br.close();
        }
        return strBuff;
    }

    public static void writeText(File file, String str) throws IOException {
        writeTextAppend(file, str, false);
    }

    /**
     * Uses the platform default encoding; append true adds to the end of an existing file, and
     * false replaces its contents.
     */
    public static void writeTextAppend(File file, String str, boolean append) throws IOException {
        // A bare relative name has no parent, so the directory step is skipped for it.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileWriter fw = new FileWriter(file, append);
        BufferedWriter bw = new BufferedWriter(fw);
        try {
            bw.write(str);
        } finally {
            bw.close();
        }
    }

    public static void writeUtf16Text(File file, String document) {
        writeChunked(file, document, "UTF-16", false);
    }

    public static void appendUtf16Text(File file, String document, boolean append) {
        writeChunked(file, document, "UTF-16", true);
    }

    /**
     * The append flag only controls the progress dialog, which is shown and advanced when it is
     * true; the stream is always opened to overwrite the file.
     */
    private static void writeChunked(File file, String document, String encoding, boolean append) {
        // The document is written as 50 equal slices plus the remainder: 1,005 characters give
        // chunkSize 20 and a last write of 5, and under 50 characters chunkSize is 0, so the last
        // write carries everything.
        int chunkSize = document.length() / 50;
        // Progress runs over 51 steps: the loop reports 0 to 49, and 51 is set only after the
        // stream has closed.
        ProgressDialog pDial = new ProgressDialog(Snc.getFrame(), "Saving File", 51);
        if (append)
            pDial.showDialog();
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), encoding);
            BufferedWriter bw = new BufferedWriter(osw);
            try {
                for (int i = 0; i < 50; i++) {
                    bw.write(document, i * chunkSize, chunkSize);
                    if (append) {
                        pDial.setProgress(i);
                    }
                }
                bw.write(document, chunkSize * 50, document.length() - chunkSize * 50);
            } finally {
                bw.close();
            }
            if (append) {
                pDial.setProgress(51);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(Snc.getFrame(),
                    "Error Saving File. Detail: \n" + e.getMessage(),
                    "Error Saving File",
                    JOptionPane.ERROR_MESSAGE);
        }
        if (append)
            pDial.setDialogVisible(false);
    }

    /**
     * Writes the whole document in one call, always with a visible dialog that is hidden
     * after success or failure.
     */
    public static void writeRtf(File file, DefaultStyledDocument rtfDoc) {
        int chunkSize = rtfDoc.getLength() / 50;
        ProgressDialog pDial = new ProgressDialog(Snc.getFrame(), "Writing RTF File", 51);
        pDial.showDialog();
        try {
            RTFEditorKit rtfKit = new RTFEditorKit();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // The progress loop runs only after the output is already written, so the dialog
                // jumps to completion rather than tracking the write.
                rtfKit.write(fos, rtfDoc, 0, rtfDoc.getLength());
                for (int i = 0; i < 50; i++) {
                    pDial.setProgress(i);
                }
                pDial.setProgress(51);
            } finally {
                fos.close();
            }
        } catch (BadLocationException e) {
            JOptionPane.showMessageDialog(Snc.getFrame(),
                    "Error Saving RTF File. Detail: \n" + e.getMessage(),
                    "Error Saving File",
                    JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(Snc.getFrame(),
                    "Error Saving RTF File. Detail: \n" + e.getMessage(),
                    "Error Saving File",
                    JOptionPane.ERROR_MESSAGE);
        }
        pDial.setDialogVisible(false);
    }

    /**
     * getCanonicalPath throws IOException when the file system cannot resolve the path; the file
     * need not exist, so true does not mean it is present.
     */
    public static boolean isValidPath(File path) {
        try {
            path.getCanonicalPath();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
