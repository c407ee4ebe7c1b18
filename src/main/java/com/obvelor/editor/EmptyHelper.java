/*
 * Declares a public final class that has no fields or methods.
 */
package com.obvelor.editor;

public final class EmptyHelper
{
   
}
