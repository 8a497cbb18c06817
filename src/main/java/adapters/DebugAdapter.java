package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.AdapterListener;

import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.KeyValuePair;

import java.util.List;

/**
 * RecyclerView Adapter for displaying debug information (KeyValuePairs)
 * in a list.
 */
public class DebugAdapter extends RecyclerView.Adapter {

    /**
     * The listener is used both by this adapter and by every holder it creates.
     */
    private AdapterListener listener;
    private androidx.fragment.app.FragmentActivity activity;
    private List items;

    /**
     * Constructor for the DebugAdapter.
     * @param activity The host.
     * @param items The initial list of items (usually KeyValuePair objects).
     * @param listener The listener for item click events.
     */
    public DebugAdapter(androidx.fragment.app.FragmentActivity activity, List items, AdapterListener listener) {

        this.activity = activity;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Simple internal click handler to delegate the item click to the parent listener.
     */
    private void onItemClick(int position, KeyValuePair item, View itemView) {
        // itemView is not used; only the position and the pair reach the listener.
        listener.onItemSelected(position, item);
    }

    /**
     * Returns the total number of items in the data list.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binds data to the ViewHolder.
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the list.
     */
    public void bindItem(TitleSubtitleViewHolder holder, final int position) {
        // Every item must be a KeyValuePair, or this cast throws ClassCastException.
        KeyValuePair keyValuePair = (KeyValuePair) items.get(position);
        // The lambda captures the position at bind time. If the list changes, the click reports
        // that index until the row is rebound.
        holder.rootView.setOnClickListener(v -> onItemClick(position, keyValuePair, v));
        holder.bind(keyValuePair);
    }

    /**
     * Creates a new ViewHolder by inflating the item layout.
     * @param parent The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new TitleSubtitleViewHolder instance.
     */
    @Override
    public TitleSubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holder = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_debug, parent, false);
        return new TitleSubtitleViewHolder(holder, listener);
    }

    /**
     * Binds data to the created ViewHolder.
     * @param holder The ViewHolder to bind data to.
     * @param position The position of the item in the list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        bindItem((TitleSubtitleViewHolder) holder, position);
    }
}
