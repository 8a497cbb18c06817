package app.callbacks;

/**
 * Row events of ScreenListAdapter's view holders: onItemClicked for a tap that picks the row,
 * onItemSelected for a row whose selected/checked state changed.
 */
public interface AdapterListener {
    void onItemClicked(int position, Object item);

    void onItemSelected(int position, Object item);
}
