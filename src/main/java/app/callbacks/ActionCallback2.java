package app.callbacks;

/**
 * An action to run once the user confirms it.
 */
public interface ActionCallback2 {
    void onAction();
}
