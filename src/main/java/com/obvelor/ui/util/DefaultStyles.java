/*
 * Declares nothing of its own; it only inherits from CardType.
 */
package com.obvelor.ui.util;

public final class DefaultStyles extends CardType
{
}
