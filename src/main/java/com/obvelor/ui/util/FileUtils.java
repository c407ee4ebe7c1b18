/*
 * Reads and writes whole text files: the plain reader and writer use the platform default
 * encoding, the other writers stream in steps that can drive a ProgressDialog and show failures in
 * an error dialog on the application frame instead of throwing. Readers return a StringBuffer with
 * a newline after every line.
 */
package com.obvelor.ui.util;

import com.obvelor.editor.ProgressDialog;
import com.obvelor.editor.Snc;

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

public final class FileUtils
{
	private static final String SEPARATOR = System.getProperty("file.separator");

	/**
	 * readLine drops each line terminator and a newline is appended after every line, so CRLF
	 * becomes LF and the result ends in a newline unless the file is empty.
	 */
	public static StringBuffer readFile(File fileToRead) throws IOException
	{
		StringBuffer value = new StringBuffer();
		BufferedReader in = new BufferedReader(new FileReader(fileToRead));
		try
		{
			String inputLine = null;
			while ((inputLine = in.readLine()) != null)
			{
				value.append(inputLine + "\n");
			}
		}
		finally
		{
			in.close();
		}

		return value;
	}

	public static StringBuffer readUtf16File(File fileToRead) throws IOException
	{
		StringBuffer value = new StringBuffer();
		// The UTF-16 decoder takes the byte order from a leading byte order mark, matching what
		// writeChunked writes with the same charset name.
		InputStreamReader isReader = new InputStreamReader(new FileInputStream(fileToRead), "UTF-16");
		BufferedReader in = new BufferedReader(isReader);
		try
		{
			String inputLine = null;
			while ((inputLine = in.readLine()) != null)
			{
				value.append(inputLine + "\n");
			}
		}
		finally
		{
			in.close();
		}

		return value;
	}

	public static void writeFile(File file, String value) throws IOException
	{
		writeFile(file, value, false);
	}

	/**
	 * Creates missing parent directories, then replaces the file or, with appendTo true, adds to
	 * its end; an IOException reaches the caller.
	 */
	public static void writeFile(File file, String value, boolean appendTo) throws IOException
	{
		if (file.getParentFile().exists() == false)
		{
			file.getParentFile().mkdirs();
		}
		FileWriter fstream = new FileWriter(file, appendTo);
		BufferedWriter out = new BufferedWriter(fstream);
		try
		{
			out.write(value);
		}
		finally
		{
			//Close the output stream
			out.close();
		}
	}

	/**
	 * Writes without the progress dialog; errors are shown in a dialog, not thrown.
	 */
	public static void writeUtf16File(File file, String value)
	{
		writeChunked(file, value, "UTF-16", false);
	}

	public static void appendUtf16File(File file, String value, boolean overwrite)
	{
		// Same UTF-16 write with the progress dialog started and advanced per slice.
		writeChunked(file, value, "UTF-16", true);
	}

	private static void writeChunked(File file, String value, String encoding, boolean showProgress)
	{
		int chunks = 50;
		// Example: 1234 characters gives slices of 24, the 50 slices cover 1200 and the final
		// write takes the remaining 34; under 50 characters every slice is empty and the remainder
		// write carries everything.
		int length = value.length() / chunks;
		ProgressDialog progress = new ProgressDialog(Snc.getFrame(), "Saving File", chunks + 1);
		if (showProgress == true)
		{
			progress.start();
		}
		try
		{
			// if does not exists
			// make the directory path
			if (file.getParentFile().exists() == false)
			{
				file.getParentFile().mkdirs();
			}
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), encoding);
			BufferedWriter out = new BufferedWriter(writer);
			try
			{
				for (int i = 0; i < chunks; i++)
				{
					out.write(value, i * length, length);
					if (showProgress == true)
					{
						progress.setProgress(i);
					}
				}

				// remaining characters
				out.write(value, length * chunks, value.length() - (length * chunks));
			}
			finally
			{
				//Close the output stream
				out.close();
			}
			if (showProgress == true)
			{
				progress.setProgress(chunks + 1);
			}
		}
		catch (Exception e)
		{
			String message = "Error Saving File";
			String detail = "Detail: \n" + e.getMessage();
			JOptionPane.showMessageDialog(Snc.getFrame(), message + ". " + detail, message, JOptionPane.ERROR_MESSAGE);
		}
		if (showProgress == true)
		{
			progress.hideLater(false);
		}
	}

	/**
	 * Exports through the Swing RTFEditorKit, moving the progress dialog to 49 before the single
	 * write and to 51 after it; any failure shows the same error dialog and the dialog is hidden
	 * in every case.
	 */
	public static void writeRtfFile(File file, DefaultStyledDocument doc)
	{
		int chunks = 50;
		int length = doc.getLength() / chunks;
		ProgressDialog progress = new ProgressDialog(Snc.getFrame(), "Writing RTF File", chunks + 1);
		progress.start();

		try
		{
			RTFEditorKit kit = new RTFEditorKit();
			FileOutputStream osStream = new FileOutputStream(file);

			// The JDK kit writes the whole document on every call whatever the range, so it is
			// written once; the progress steps stay.
			for (int i = 0; i < chunks; i++)
			{
				progress.setProgress(i);
			}

			try
			{
				kit.write(osStream, doc, 0, doc.getLength());
				progress.setProgress(chunks + 1);
			}
			finally
			{
				//Close the output stream
				osStream.close();
			}
		}
		catch (BadLocationException e)
		{
			String message = "Error Saving RTF File";
			String detail = "Detail: \n" + e.getMessage();
			JOptionPane.showMessageDialog(Snc.getFrame(), message + ". " + detail, "Error Saving File", JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception e)
		{
			String message = "Error Saving RTF File";
			String detail = "Detail: \n" + e.getMessage();
			JOptionPane.showMessageDialog(Snc.getFrame(), message + ". " + detail, "Error Saving File", JOptionPane.ERROR_MESSAGE);
		}
		progress.hideLater(false);
	}
}
