/*
 * Wraps one ItemList in a single row whose child view is an AsymmetricRecyclerView. Binding builds
 * an AsymmetricAdapter over the list's images and wraps it in an AsymmetricRecyclerViewAdapter,
 * which also takes the child view itself.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.Assymetric.AsymmetricRecyclerView;
import com.evberen.ott.Assymetric.AsymmetricRecyclerViewAdapter;
import com.evberen.ott.Assymetric.AsymmetricUtils;
import com.evberen.ott.models.ItemList;

import java.util.List;

public class ParentItemAdapter extends RecyclerView.Adapter {

    /**
     * Untyped list whose element 0 must be an ItemList, because bindRow casts it.
     */
    private List items;
    private FragmentActivity activity;
    private int spacing;
    private int columnCount;

    public ParentItemAdapter(FragmentActivity activity, List items, int columnCount, int spacing){
        this.activity = activity;
        this.items = items;
        this.columnCount = columnCount;
        this.spacing = spacing;
    }
    @NonNull
    @Override
    public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parent_item, parent, false);
        ParentViewHolder parentViewHolder = new ParentViewHolder(view);
        return parentViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindRow((ParentViewHolder) holder, position);

    }
    /**
     * Each bind creates new child adapters, so the child list is rebuilt from scratch on every
     * rebind.
     */
    public void bindRow(final ParentViewHolder holder, final int position){
        ItemList root = (ItemList) items.get(position);
        AsymmetricAdapter childRecyclerViewAdapter = new AsymmetricAdapter(activity, root.getImages(), columnCount, spacing);
        holder.recyclerView.setAdapter(new AsymmetricRecyclerViewAdapter(activity, holder.recyclerView, childRecyclerViewAdapter));
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so only items.get(0) is ever bound, whatever the list's size.
        return 1;
    }

    /**
     * Inner class so it can use the outer activity for the dp conversion.
     */
    public class ParentViewHolder extends RecyclerView.ViewHolder {
        public AsymmetricRecyclerView recyclerView;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // The child view is fixed here at 3 columns and 3 dp spacing, while columnCount and
            // spacing reach only the AsymmetricAdapter.
            recyclerView.setRequestedColumnCount(3);
            recyclerView.setDebugging(true);
            recyclerView.setRequestedHorizontalSpacing(AsymmetricUtils.dpToPx(activity, 3));
        }

    }
}
