/*
 * Checked exception with an optional message.
 */
package com.obvelor.grid;

public class ManagerException extends Exception
{
    public ManagerException() {
    }
    
    public ManagerException(final String msg) {
        super(msg);
    }
}
