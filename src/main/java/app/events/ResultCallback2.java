/*
 * Declares a two-way outcome callback: success without data, or failure with a message.
 */
package app.events;

public interface ResultCallback2 {
    void onSuccess();
    void onError(String message);
}
