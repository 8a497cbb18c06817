package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.models.ScreenOnBoard;
import com.evberen.ott.utils.SdkProvider;

import java.util.List;

/**
 * Pages of the onboarding pager: each intro page shows its image, title and subtitle.
 */
public class OnBoardPagerAdapter extends RecyclerView.Adapter<OnBoardPagerAdapter.PageHolder> {

    private final Context context;
    private final List<ScreenOnBoard.IntroPageMeta> items;

    public OnBoardPagerAdapter(Context context, List<ScreenOnBoard.IntroPageMeta> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ScreenOnBoard.IntroPageMeta item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubTitle());
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            Glide.with(context)
                    .load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(item.getImageUrl()))
                    .into(holder.image);
        } else {
            holder.image.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView subTitle;

        PageHolder(LinearLayout page) {
            super(page);
            Context context = page.getContext();
            image = new ImageView(context);
            image.setAdjustViewBounds(true);
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(20);
            subTitle = new TextView(context);
            subTitle.setGravity(Gravity.CENTER);
            page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            page.addView(title);
            page.addView(subTitle);
        }
    }
}
