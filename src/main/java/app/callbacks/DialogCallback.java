package app.callbacks;

import android.widget.RelativeLayout;

/**
 * Result of the PIN and ad-takeover dialogs that ErrorPageFragment shows: onAccepted gets the
 * layout the dialog was shown over; onCanceled is called when the user backs out.
 */
public interface DialogCallback {
    void onAccepted(RelativeLayout layout);

    void onCanceled();
}
