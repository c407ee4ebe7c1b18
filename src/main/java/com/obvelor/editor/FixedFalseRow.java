/*
 * A SpellCheckTextPane over the given state whose canEdit always returns false.
 */
package com.obvelor.editor;

final class FixedFalseRow extends SpellCheckTextPane
{
  FixedFalseRow(ReferencesPanel referencespanel, ElementState bg1)
  {
    super(bg1);
  }

  @Override
  final boolean canEdit()
  {
    return false;
  }
}
