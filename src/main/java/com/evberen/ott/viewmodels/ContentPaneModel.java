/*
 * Builds a content pane item for an Epoxy list: a banner image and header title, then centered
 * rows of text and a hidden button row, all created in code inside the holder's content pane. bind
 * clears the pane and rebuilds it in a fixed order (title, text rows, button row), and unbind
 * clears it again so a recycled holder carries no stale children. Clicks on the banner and on the
 * button both go through one listener. It hands the first "button" element found across all rows,
 * with position, to the adapter callbacks.
 */
package com.evberen.ott.viewmodels;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Content;

import java.util.List;

@EpoxyModelClass(layout = R.layout.content_pane)
public class ContentPaneModel extends EpoxyModelWithHolder<ContentPaneModel.ColorHolder> {
    /**
     * A null list skips both the text rows and the button row. Each row's element list and each
     * element's type are read without checks, so they must be non-null.
     */
    @EpoxyAttribute
    public List<Content.DataRow> data;
    @EpoxyAttribute
    public HeaderItemWithControls headerItem;
    @EpoxyAttribute
    public AdapterCallbacks callBacks;
    @EpoxyAttribute
    public int selectedPosition;
    @EpoxyAttribute
    List models;
    @EpoxyAttribute
    List rawData;
    @EpoxyAttribute
    int itemType;
    @ColorInt
    @EpoxyAttribute
    int position;
    @EpoxyAttribute
    int numItemsExpectedOnDisplay;

    /**
     * Left out of the hash, so a new listener instance does not mark the model as changed. It
     * reads callBacks and position at click time and searches data again on every click. The
     * callback receives null when no row has a button element.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    View.OnClickListener clickListener =
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                callBacks.onItemClicked( getButtonElement(), position);
              }
            };

    /**
     * Not hashed, so swapping only the pool does not count as a model change for diffing.
     */
    @EpoxyAttribute(hash = false)
    RecyclerView.RecycledViewPool recycledViewPool;

    /**
     * Assigns the pool together with three attributes in one call. itemType must be set before
     * Epoxy creates a holder, because createNewHolder reads it.
     */
    public void recycledViewPool(RecyclerView.RecycledViewPool recycledViewPool, List models, List rawData, int itemType){
        this.recycledViewPool=recycledViewPool;
        this.models=models;
        this.rawData=rawData;
        this.itemType=itemType;
    }

    @Override
    protected ColorHolder createNewHolder(@NonNull ViewParent parent) {
        // The holder only records itemType here; its views are looked up later in bindView.
        return new ColorHolder(itemType);
    }

    @Override
    public void bind(final ContentPaneModel.ColorHolder holder) {
        // Views below are appended rather than reused, so children left from an earlier bind must
        // be cleared first.
        holder.contentpaneLayout.removeAllViews();
        holder.titleView.setText(headerItem.getName());
        // The header's code, not a URL, is resolved to an absolute image path. If loading fails,
        // Glide shows default_banner.
        String mImageUrl = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(headerItem.getCode());
        Glide.with(OTTApplication.getContext()).load(mImageUrl).error(R.drawable.default_banner).into(holder.backgroundImage);
        holder.backgroundImage.setOnClickListener(clickListener);
        // Order matters because each call appends: the title lands first, then the text rows, then
        // the button row.
        addTitle(holder);
        addLayout(holder);
        addButtonLayout(holder);
        int  width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(width,height);
        layoutParams.gravity= Gravity.LEFT;
    }

    @Override
    public void unbind(final ContentPaneModel.ColorHolder holder) {
        // Leaves a recycled holder with an empty pane; the next bind refills it anyway.
        holder.contentpaneLayout.removeAllViews();
    }

    /**
     * Adds a full-width row with a centered white copy of the header name. This is separate from
     * holder.titleView, which bind sets in the inflated layout.
     */
    private void addTitle(ContentPaneModel.ColorHolder holder){
        int  width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout titleLayout = new LinearLayout(OTTApplication.getContext());
        LinearLayout.LayoutParams titleLayoutParams= new LinearLayout.LayoutParams(width,height);
        titleLayout.setLayoutParams(titleLayoutParams);
        titleLayout.setGravity(Gravity.CENTER);
        TextView titleView = new TextView(OTTApplication.getContext());
        width = LinearLayout.LayoutParams.WRAP_CONTENT;
        height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams textLayoutParams= new LinearLayout.LayoutParams(width,height);
        titleView.setLayoutParams(textLayoutParams);
        titleView.setTextColor(Color.WHITE);
        titleView.setText(headerItem.getName());
        // The padding comes from a dimension resource already converted to pixels and is applied
        // equally on all four sides.
        int paddingInPixel = holder.contentpaneLayout.getResources().getDimensionPixelSize(R.dimen.content_pane_title_padding);
        titleView.setPadding(paddingInPixel,paddingInPixel,paddingInPixel,paddingInPixel);
        titleLayout.addView(titleView);
        holder.contentpaneLayout.addView(titleLayout);
    }

    /**
     * Adds one centered horizontal row per data row, holding only that row's "text" elements
     * (matched in any case). Other types are skipped, so a row without text still adds an empty
     * row. Example: elements [text, button, text] yield one row with two text views.
     */
    private void addLayout(ContentPaneModel.ColorHolder holder){
        if (data != null) {
            for(int i = 0; i<data.size(); i++){
                // Each text row fills the pane's width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout horizontalLayout = new LinearLayout(OTTApplication.getContext());
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setLayoutParams(layoutParams);
                horizontalLayout.setGravity(Gravity.CENTER);

                List elementsArray = data.get(i).getElements();
                for (int k = 0; k < elementsArray.size(); k++) {
                    String type = ((Content.Elements)elementsArray.get(k)).getElementType();
                    if(type.equalsIgnoreCase("text")){
                        View textView = getTextView((Content.Elements)elementsArray.get(k), holder);
                        horizontalLayout.addView(textView);
                    }
                }
                holder.contentpaneLayout.addView(horizontalLayout);
            }
        }
    }
    /**
     * Walks the rows until one holds a "button" element, adding one row for each row visited. Only
     * the first button of that row is placed, and then both loops stop. Example: with three rows
     * where only the second has a button, two rows are added (the first empty) and the third is
     * never visited. With no button anywhere, one empty row is added per data row.
     */
    private void addButtonLayout(ContentPaneModel.ColorHolder holder){
        if (data != null) {
            for(int i = 0; i<data.size(); i++){
                int  width = LinearLayout.LayoutParams.WRAP_CONTENT;
                int height = LinearLayout.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                LinearLayout horizontalLayout = new LinearLayout(OTTApplication.getContext());
                horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
                horizontalLayout.setLayoutParams(layoutParams);
                horizontalLayout.setGravity(Gravity.CENTER);
                boolean isButtonFieldAdded=false;
                List elementsArray = data.get(i).getElements();
                for (int k = 0; k < elementsArray.size(); k++) {
                    String type = ((Content.Elements)elementsArray.get(k)).getElementType();
                    if(type.equalsIgnoreCase("button")){
                        View buttonView = getButtonView((Content.Elements)elementsArray.get(k), holder);
                        horizontalLayout.addView(buttonView);
                        isButtonFieldAdded=true;
                        break;
                    }
                }
                // Every row added here is set GONE, so neither it nor its button takes space in
                // the pane.
                horizontalLayout.setVisibility(View.GONE);
                holder.contentpaneLayout.addView(horizontalLayout);
                if (isButtonFieldAdded==true){
                    break;
                }
            }
        }
    }
    /**
     * Width MATCH_PARENT with weight 1 makes the text views in one horizontal row share its width
     * evenly. Example: two texts each get half.
     */
    private View getTextView(Content.Elements elementField, ContentPaneModel.ColorHolder holder){
        TextView textView = new TextView(OTTApplication.getContext());
        int width= LinearLayout.LayoutParams.MATCH_PARENT;;
        int   height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height,1);
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(Color.WHITE);
        textView.setText(elementField.getData());
        int paddingInPixel = 0;
        textView.setPadding(paddingInPixel,paddingInPixel,paddingInPixel,paddingInPixel);
        return textView;
    }

    /**
     * Builds a full-width button that shows the element's data on the rm_theme_color background
     * and is wired to the shared clickListener.
     */
    private View getButtonView(Content.Elements elementField, ContentPaneModel.ColorHolder holder){
        AppCompatButton buttonView = new AppCompatButton(OTTApplication.getContext());
        int width= LinearLayout.LayoutParams.MATCH_PARENT;;
        int   height = LinearLayout.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        buttonView.setLayoutParams(layoutParams);
        buttonView.setTextColor(Color.WHITE);
        buttonView.setText(elementField.getData());
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setBackgroundColor(OTTApplication.getContext().getResources().getColor(R.color.rm_theme_color));
        int paddingInPixel = 0;
        buttonView.setPadding(paddingInPixel,paddingInPixel,paddingInPixel,paddingInPixel);
        buttonView.setOnClickListener(clickListener);
        return buttonView;
    }

    /**
     * Scans rows, then elements, in order and returns the first element typed "button" in any
     * case. It returns null when data is null or holds no button. The order matches
     * addButtonLayout, so the element reported on click is the one whose button was placed.
     */
    private Content.Elements getButtonElement(){
        if (data != null) {
            for(int i = 0; i<data.size(); i++){
                List elementsArray = data.get(i).getElements();
                for (int k = 0; k < elementsArray.size(); k++) {
                    String type = ((Content.Elements) elementsArray.get(k)).getElementType();
                    if (type.equalsIgnoreCase("button")){
                        return ((Content.Elements)elementsArray.get(k));
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected int getDefaultLayout() {
        // Must match the layout named in the class annotation.
        return R.layout.content_pane;
    }

    /**
     * Caches the three views found in bindView so bind can reach them without searching the view
     * tree again.
     */
    static public class ColorHolder extends EpoxyHolder {
        LinearLayout contentpaneLayout;
        ImageView backgroundImage;
        TextView titleView;
        int itemType;
        public ColorHolder(int itemType){
            this.itemType=itemType;
        }

        @Override
        protected void bindView(final View itemView) {
            titleView = itemView.findViewById(R.id.contentpanetitle);
            contentpaneLayout = itemView.findViewById(R.id.contentpane);
            backgroundImage = itemView.findViewById(R.id.background_image);
        }
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }
}
