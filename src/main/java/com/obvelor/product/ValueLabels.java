package com.obvelor.product;

import com.obvelor.ui.util.VerbiageStrings;

/**
 * Labels for the project choices of the new project dialog. Codes 0 to 3 are the simple fiction,
 * non-fiction, screenplay and stageplay projects, and 10 to 13 the empty ones, as
 * WorkspaceManager.showStartDialog and SampleTextListener read them.
 */
public final class ValueLabels {

  static public String getLabel(int code) {
    switch (code) {
      case 0: return VerbiageStrings.verbiage("BTN_OPEN_FICTION_PROJECT");
      case 1: return VerbiageStrings.verbiage("BTN_OPEN_NON_FICTION_PROJECT");
      case 2: return VerbiageStrings.verbiage("BTN_OPEN_SCREEN_PROJECT");
      case 3: return VerbiageStrings.verbiage("BTN_OPEN_STAGE_PROJECT");
      case 10: return VerbiageStrings.verbiage("BTN_OPEN_BLANK_FICTION_PROJECT");
      case 11: return VerbiageStrings.verbiage("BTN_OPEN_BLANK_NON_FICTION_PROJECT");
      case 12: return VerbiageStrings.verbiage("BTN_OPEN_BLANK_SCREEN_PROJECT");
      case 13: return VerbiageStrings.verbiage("BTN_OPEN_BLANK_STAGE_PROJECT");
    }
    // Any other code shows as the number, as the renderer would show it without a label.
    return String.valueOf(code);
  }
}
