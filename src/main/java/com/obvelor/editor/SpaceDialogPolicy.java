/*
 * SpellCheckTextPane subclass that passes the ElementState context to its superclass constructor
 * and adds nothing of its own.
 */
package com.obvelor.editor;

final class SpaceDialogPolicy extends SpellCheckTextPane {

  SpaceDialogPolicy(TextEditPanel host, ElementState context) {
    super(context);
  }
}
