/*
 * Abstract class with no members; subclasses get no behavior from it.
 */
package com.evberen.ott.shorts;

public abstract class ShortsSupport {
}
