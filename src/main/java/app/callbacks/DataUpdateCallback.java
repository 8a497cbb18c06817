package app.callbacks;

/**
 * Implemented by MainActivity: hands new data (a content page, a card) to the activity.
 */
public interface DataUpdateCallback {
    void updateData(Object obj);
}
