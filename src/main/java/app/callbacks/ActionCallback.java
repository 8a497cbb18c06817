package app.callbacks;

import androidx.appcompat.widget.AppCompatButton;

import com.evberen.ott.enums.ButtonType;

/**
 * Result of the bottom sheets and overlays: onAction reports the pressed button, its data (an
 * item, a position, an entered code) and the button's type; onDismiss reports the sheet closing.
 */
public interface ActionCallback {
    void onAction(AppCompatButton button, Object data, ButtonType type);

    void onDismiss();
}
