package app.callbacks;

import java.util.HashMap;

/**
 * Result of a dialog or list shown through DialogHelper, NavigationUtils or the dialog fragments:
 * isClicked tells whether the positive action was taken, code is the per-dialog result code, and
 * the last argument carries either a position/value or the dialog's data.
 */
public interface ItemClickListener {
    void itemClicked(boolean isClicked, int code, int position);

    void itemClicked(boolean isClicked, int code, HashMap data);
}
