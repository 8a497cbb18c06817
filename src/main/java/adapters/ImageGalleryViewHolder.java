/*
 * Inflates one gallery tile and, in bindImages, loads its image through Glide and decides whether
 * the tile shows a "+N" count overlay. The image URL is the SDK media catalog's absolute path for
 * the image's path. Tapping a tile opens the full-screen screen with the tapped index and the
 * whole items list in a Bundle.
 */
package adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.models.ItemImage;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

class ImageGalleryViewHolder extends RecyclerView.ViewHolder
{
    private final TextView countText;
    private final ImageView imageView;
    private RelativeLayout imagesLayout;
    private FragmentActivity activity;
    private List items;
    /**
     * index is not read during construction; bindImages places the tile.
     */
    public ImageGalleryViewHolder(FragmentActivity activity, ViewGroup parent, int index, final List items)
    {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item, parent,
                        false));

        this.activity = activity;
        imagesLayout = itemView.findViewById(R.id.rlImages);
        imageView = itemView.findViewById(R.id.mImageView);
        countText = itemView.findViewById(R.id.tvCount);
        this.items = items;
    }

    /**
     * space is how many tiles are shown and size the total number of images. Example: size 7 and
     * space 4 give "+3"; the tile with index 3 shows the count and is dimmed, while indexes 0 to 2
     * stay fully opaque with the count hidden. When size is at most space the count is hidden on
     * every tile.
     */
    public void bindImages(final List<ItemImage> images, int index, int space, int size)
    {
        RequestBuilder lRequestBuilder = Glide.with(activity)
                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(String.valueOf(images.get(index).getImagePath())))
                .error(R.drawable.ic_launcher);
        lRequestBuilder.into(imageView);
        // The view id carries the index so the click handler reads it back with view.getId()
        // instead of capturing it.
        imageView.setId(index);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt(AppUtils.position, view.getId());
                // The cast needs items to be an ArrayList of Parcelable elements for the bundle to
                // be written.
                bundle.putParcelableArrayList(AppUtils.listImages, (ArrayList<? extends Parcelable>) items);
                NavigationUtils.showScreenFragment(activity, ScreenType.FULL_SCREEN, bundle);

            }
        });
        int diff=0;
        diff= size - space;
        countText.setText("+"+diff);
        if (size > space) {
            int last = space-1;
            if (index==last) {
                countText.setVisibility(View.VISIBLE);
                // setAlpha(int) takes 0 to 255, so 72 leaves the last tile faint under the count.
                imageView.setAlpha(72);
            }
            else{
                countText.setVisibility(View.INVISIBLE);
                imageView.setAlpha(255);
            }
        }
        else {
            imageView.setAlpha(255);
            countText.setVisibility(View.INVISIBLE);
        }
    }

}
