/*
 * Package declaration for an abstract base type with no members.
 */
package com.evberen.ott.fragments;

/**
 * Abstract base with no members or behaviour in the code shown.
 */
public abstract class FragmentBase {
}
