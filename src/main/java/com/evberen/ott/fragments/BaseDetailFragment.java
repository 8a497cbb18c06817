/*
 * Declares another empty abstract base class, likewise with no members of its own.
 */
package com.evberen.ott.fragments;

public abstract class BaseDetailFragment {
}
