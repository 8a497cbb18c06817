/*
 * Binds one mock-test entry into a poster card with Epoxy, loading its image through Glide from a
 * path that the media catalog manager resolves, then setting the title, card width and click
 * listener. Both bind overloads go through bindMockTest, so every bind reapplies all attributes.
 * The card width depends on layoutType: POSTER_TYPE_NONE uses the pp_max_width dimension, and
 * every other type restores the width that MockTestHolder read from the inflated layout. A click
 * passes mockTest and position to actionHandler, and unbind removes that listener.
 */
package app.poster;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.models.MockTestList;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;

import app.callbacks.CardCallbacks;

@EpoxyModelClass(layout = R.layout.mock_test_list)
public class MockTestModel extends EpoxyModelWithHolder<MockTestModel.MockTestHolder> {

    @EpoxyAttribute
    public int layoutType;
    @EpoxyAttribute
    public CardCallbacks actionHandler;
    @EpoxyAttribute
    public MockTestList mockTest;
    @EpoxyAttribute
    public int position;

    /**
     * The listener reads actionHandler, mockTest and position only when it is clicked, so it
     * reports this model's attribute values as they are at that moment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            actionHandler.onCardClicked(mockTest, position);
        }
    };

    @Override
    public void bind(@NonNull MockTestHolder holder) {
        bindMockTest(holder);
    }

    public void bindMockTest(@NonNull MockTestHolder holder) {
        Glide.with(holder.root.getContext())
                .load(SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(mockTest.getImageUrl()))
                .placeholder(R.drawable.default_poster)
                .error(R.drawable.default_poster)
                .into(holder.posterImage);

        // Both branches assign the width because holders are recycled. Without the defaultWidth
        // branch, a holder that once showed a POSTER_TYPE_NONE card would keep the wider size.
        // requestLayout is needed because changing the LayoutParams field directly does not start
        // a layout pass.
        holder.root.getLayoutParams().width = layoutType == AppUtils.POSTER_TYPE_NONE
                ? holder.root.getResources().getDimensionPixelSize(R.dimen.pp_max_width) : holder.defaultWidth;
        holder.root.requestLayout();

        holder.root.setOnClickListener(clickListener);
        holder.title.setText(mockTest.getTitle());
    }

    @Override
    public void bind(@NonNull MockTestHolder holder, @NonNull EpoxyModel<?> previousModel) {
        MockTestModel past = (MockTestModel) previousModel;
        bindWithModel(holder, past);
    }

    /**
     * The previous model is not compared; bindMockTest reapplies the image, width, listener and
     * title.
     */
    public void bindWithModel(@NonNull MockTestHolder holder, @NonNull EpoxyModel<?> previousModel) {
        MockTestModel past = (MockTestModel) previousModel;
        bindMockTest(holder);
    }

    @NonNull
    @Override
    protected MockTestHolder createNewHolder(@NonNull ViewParent parent) {
        // layoutType is passed to the holder at creation; bindMockTest reapplies the width for
        // each bound model.
        return new MockTestHolder(layoutType);
    }

    @Override
    public void unbind(@NonNull MockTestHolder holder) {
        // Clearing the listener stops a recycled view from reporting this model's entry before its
        // next bind.
        holder.root.setOnClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.mock_test_list;
    }

    public static class MockTestHolder extends EpoxyHolder {
        View root;
        ImageView posterImage;
        TextView title;
        int layoutType;
        int defaultWidth;

        public MockTestHolder(int layoutType) {
            this.layoutType = layoutType;
        }

        @Override
        protected void bindView(@NonNull View view) {
            root = view.findViewById(R.id.poster_root);
            posterImage = view.findViewById(R.id.poster_image);
            title = view.findViewById(R.id.title);
            // defaultWidth is read before the POSTER_TYPE_NONE override below, so it holds the
            // layout's own width, which bindMockTest restores for other layout types.
            defaultWidth = root.getLayoutParams().width;

            Typeface custom_font = ResourcesCompat.getFont(view.getContext(), R.font.poppins_regular);
            title.setTypeface(custom_font, 0);
            title.setTypeface(custom_font, 0);

            // This layoutType comes from the model that created the holder, and bindMockTest
            // overrides the width again on every bind.
            if (layoutType == AppUtils.POSTER_TYPE_NONE) {
                root.getLayoutParams().width = view.getResources().getDimensionPixelSize(R.dimen.pp_max_width);
            }
        }
    }

}
