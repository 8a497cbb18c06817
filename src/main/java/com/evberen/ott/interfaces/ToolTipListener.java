package com.evberen.ott.interfaces;

/**
 * Told when a tool tip is dismissed, with the tip's code.
 */
public interface ToolTipListener {
    void onDismiss(int code);
}
