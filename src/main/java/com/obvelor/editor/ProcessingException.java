/*
 * Checked exception with an optional message; neither constructor takes a cause.
 */
package com.obvelor.editor;

public class ProcessingException extends Exception
{
    public ProcessingException()
    {
    }

    public ProcessingException(String message)
    {
        super(message);
    }
}
