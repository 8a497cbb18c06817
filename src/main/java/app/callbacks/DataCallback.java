package app.callbacks;

/**
 * Implemented by the screens that open a filter dialog: the dialog hands back the chosen filter
 * codes (or "Save"/"Cancel") as one string.
 */
public interface DataCallback {
    void onFiltersSaved(String code);
}
