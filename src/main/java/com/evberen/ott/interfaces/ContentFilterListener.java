package com.evberen.ott.interfaces;

import java.util.List;

/**
 * A content filter row tapped: its position, the shown filters, the selected index and whether
 * several filters may be selected.
 */
public interface ContentFilterListener {
    void onClick(int position, List filters, int selectedIndex, boolean multiSelection);
}
