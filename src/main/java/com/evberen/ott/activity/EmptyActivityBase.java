/*
 * Abstract class with no members, extending only Object.
 */
package com.evberen.ott.activity;

public abstract class EmptyActivityBase  {
}
