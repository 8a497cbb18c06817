/*
 * An empty abstract class that declares no members of its own.
 */
package com.evberen.ott.fragments;

public abstract class BaseFragment2 {
}
