/*
 * Adapts a list of AsymmetricItem objects to RecyclerView rows. Creating and binding are delegated
 * to ImageGalleryViewHolder, which gets the whole item list plus the column count and gutter given
 * to the constructor.
 */
package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.Assymetric.AsymmetricItem;
import com.evberen.ott.utils.Logger2;

import java.util.List;

import asymmetric.AsymmetricBaseAdapter;

class AsymmetricAdapter extends AsymmetricBaseAdapter {
    private FragmentActivity activity;
    private List items;
    private int columnCount;
    private int gutter;

    public AsymmetricAdapter(FragmentActivity activity, List items, int columnCount, int gutter) {
        this.activity = activity;
        this.items = items;
        this.columnCount = columnCount;
        this.gutter = gutter;
    }

    @Override
    public AsymmetricItem getItem(int position) {
        // Assumes every list element is an AsymmetricItem, because the raw List is cast on each
        // access.
        return (AsymmetricItem) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View types alternate by parity: position 4 gives 1 and position 7 gives 0. The type is
        // handed to ImageGalleryViewHolder when the holder is created.
        return position % 2 == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ImageGalleryViewHolder) holder, position);
    }

    @Override
    public ImageGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger2.log("RecyclerViewActivity", "onCreateView");
        return new ImageGalleryViewHolder(activity, parent, viewType, items);
    }

    public void bindItem(ImageGalleryViewHolder img, int position) {
        Logger2.log("RecyclerViewActivity", "onBindView position=" + position);
        img.bindImages(items, position, columnCount, gutter);
    }
}
