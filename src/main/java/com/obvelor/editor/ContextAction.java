/*
 * Abstract base that holds an ElementState context and a Project controller for actions.
 */
package com.obvelor.editor;

public abstract class ContextAction {

 Project controller;
	ElementState context = null;

  public ContextAction(ElementState context) {
    this.context = context;
  }

}
