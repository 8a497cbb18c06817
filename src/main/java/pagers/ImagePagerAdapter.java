package pagers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.models.ItemImage;
import com.evberen.ott.utils.SdkProvider;

import java.util.List;

/**
 * Full-screen pages of a gallery: each page shows one ItemImage, fitted to the screen.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List images;

    public ImagePagerAdapter(Context context, List images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = ((ItemImage) images.get(position)).getImagePath();
        Glide.with(context)
                .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(path))
                .into(imageView);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
