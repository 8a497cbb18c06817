/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.evberen.ott.fragments;

abstract public class AbstractBase {}
