package com.obvelor.editor;

/**
 * Compares wrapped strings ignoring case; two wrappers never compare as equal.
 */
final class CaseInsensitiveString implements Comparable {

  private String wrapped;

  public CaseInsensitiveString(Workspace ownerWorkspace, String wrapee) {
    wrapped = wrapee;
  }

  /**
   * Non-wrapper arguments, null included, return 1. Because 0 is never returned, sorted sets keep
   * case duplicates as separate entries.
   */
  public final int compareTo(Object o) {
    if (o instanceof CaseInsensitiveString) {
      CaseInsensitiveString oc = (CaseInsensitiveString) o;
      int cmp = oc.wrapped.compareToIgnoreCase(wrapped);
      if (cmp == 0) return 1;
      return cmp;
    }
    return 1;
  }

}
