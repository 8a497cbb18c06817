/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.evberen.ott.views;

public abstract class BasePlaceholder {
}
