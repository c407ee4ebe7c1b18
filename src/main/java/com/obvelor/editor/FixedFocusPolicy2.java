/*
 * Focus traversal policy that pins focus to one component: every query (next, previous, first,
 * last, default and initial) returns the component given at construction, whatever container or
 * window is passed. Tab and Shift-Tab therefore never move focus away from that component.
 */
package com.obvelor.editor;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;

final class FixedFocusPolicy2 extends FocusTraversalPolicy {

  public FixedFocusPolicy2(Component component) {
    defaultComponent = component;
  }

  public final Component getComponentAfter(Container container, Component component) {
    return defaultComponent;
  }

  public final Component getComponentBefore(Container container, Component component) {
    return defaultComponent;
  }

  public final Component getDefaultComponent(Container container) {
    return defaultComponent;
  }

  public final Component getFirstComponent(Container container) {
    return defaultComponent;
  }

  public final Component getInitialComponent(Window window) {
    return defaultComponent;
  }

  public final Component getLastComponent(Container container) {
    return defaultComponent;
  }

  private Component defaultComponent;
}
