package com.obvelor.ui.util;

import java.util.regex.Pattern;

/**
 * Regular expressions shared by the renderers and listeners.
 */
public final class Patterns {

   /**
    * Where a web address written in a label ends: at the first white space.
    * What follows is ordinary text.
    */
   public static final Pattern LINK_END = Pattern.compile("\\s");

   private Patterns() {
   }
}
