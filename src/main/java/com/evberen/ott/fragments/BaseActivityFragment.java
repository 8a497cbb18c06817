/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.evberen.ott.fragments;

public abstract class BaseActivityFragment {}
