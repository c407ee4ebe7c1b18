package com.obvelor.editor;

/**
 * Interface for storing indexed string or int values and reading back one value as an Object.
 */
public interface ValueStore {
   void setValue(int index, String value);

   void setIntValue(int index, int value);

   Object getValue();
}
