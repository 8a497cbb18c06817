/*
 * Epoxy model that rebuilds a content pane on each bind. bindContent clears the pane, sets the
 * title from header, and loads the background image from header's icon URL. It then adds, in this
 * order, a header row with the header name, one row of text elements per data row, and hidden
 * button rows. The background image and every created button share buttonClickListener. At click
 * time that listener finds the first button element across all of data and passes it with
 * clickPosition to callbacks.onCardClicked. header must be non-null before bindContent runs.
 */
package app.poster;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.widget.HeaderItemWithControls;
import com.evberen.ottsdk.model.Content;

import java.util.List;

abstract public class ContentPaneModel extends com.airbnb.epoxy.EpoxyModelWithHolder{
  /**
   * Each element is cast to Content.DataRow when used. If data is null, no text or button rows are
   * added and findButtonElement returns null.
   */
  public List data;
  List rows, extraRows;
  /**
   * Supplies the name for both the title and the header row, and the icon URL for the background
   * image.
   */
  public HeaderItemWithControls header;
  public CardCallbacks callbacks;
  int spacing;
  RecyclerView.RecycledViewPool recycledPool;
  public int parentViewType;

  /**
   * Passed to each new holder as its viewType by createNewHolder.
   */
  int carouselPosition;
  /**
   * The element is looked up on each click rather than stored, so a click reports the first button
   * of the current data, or null when there is none.
   */
  View.OnClickListener buttonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      callbacks.onCardClicked(findButtonElement(),clickPosition);
    }
  };
  int clickPosition;
  // Adds the rows up to and including the first one holding a button; these rows stay hidden
  private void addButtonRows(ContentPaneModel.ContentPaneHolder holder)
  {
    // Declared outside the outer loop, so once a row gets its button the loop ends after that row
    // is added.
    boolean buttonAdded=false;
    if(data!=null) {
      for (int j = 0; j < data.size(); j++) {
        LinearLayout row = new LinearLayout(OTTApplication.getCurrentContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowParams);
        row.setGravity(Gravity.CENTER);
        // Any element of data that is not a Content.DataRow throws ClassCastException here.
        List<Content.Elements> elementList = ((Content.DataRow) data.get(j)).getElements();
        for (int k = 0; k < elementList.size(); k++) {
          // The match ignores case, so "Button" also counts. The break keeps only the first button
          // of a row.
          if (elementList.get(k).getElementType().equalsIgnoreCase("button")) {
            View b = createButton(elementList.get(k), holder);
            row.addView(b);
            buttonAdded=true;
            break;
          }
        }
        // Example: with three data rows and the first button in row 2, row 1 (empty) and row 2
        // (with the button) are added as GONE children and row 3 is never built.
        row.setVisibility(View.GONE);
        holder.contentPane.addView(row);
        if(buttonAdded)
          break;
      }
    }
  }
  /**
   * Adds one row per data row, even one with no text elements. Each row fills the pane's width.
   */
  private void addTextRows(ContentPaneModel.ContentPaneHolder holder)
  {

    if(data!=null) {
      for (int j = 0; j < data.size(); j++) {
       LinearLayout row = new LinearLayout(OTTApplication.getCurrentContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(rowParams);
        row.setGravity(Gravity.CENTER);
        List<Content.Elements> elementList = ((Content.DataRow) data.get(j)).getElements();
        for (int k = 0; k < elementList.size(); k++) {
          // Button elements and any other types are skipped here; only text elements become views
          // in this row.
          if (elementList.get(k).getElementType().equalsIgnoreCase("text")) {
            View b = createTextView(elementList.get(k), holder);
            row.addView(b);
          }
        }
        holder.contentPane.addView(row);
      }
    }
  }
  /**
   * Builds one centered, full-width row holding the header name in white, padded equally on all
   * four sides by content_pane_title_padding.
   */
  private void addHeader(ContentPaneModel.ContentPaneHolder holder)
  {
    LinearLayout row = new LinearLayout(OTTApplication.getCurrentContext());
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    row.setLayoutParams(rowParams);
    row.setGravity(Gravity.CENTER);
    //TextView
      TextView text = new TextView(OTTApplication.getCurrentContext());
      text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      text.setTextColor(Color.WHITE);
      text.setText(header.getName());
      text.setPadding(holder.contentPane.getResources().getDimensionPixelSize(R.dimen.content_pane_title_padding),holder.contentPane.getResources().getDimensionPixelSize(R.dimen.content_pane_title_padding),holder.contentPane.getResources().getDimensionPixelSize(R.dimen.content_pane_title_padding),holder.contentPane.getResources().getDimensionPixelSize(R.dimen.content_pane_title_padding));
      row.addView(text);
    holder.contentPane.addView(row);
  }
  /**
   * Scans rows and their elements in order and returns the first case-insensitive "button" match.
   * This is the same element addButtonRows renders, since both stop at the first match.
   */
  private Content.Elements findButtonElement()
  {
    if(data!=null) {
      for (int i = 0; i < data.size(); i++) {

        List<Content.Elements> rowList = ((Content.DataRow) data.get(i)).getElements();
        for (int j = 0; j < rowList.size(); j++) {
          if (rowList.get(j).getElementType().equalsIgnoreCase("button"))
          {
            return rowList.get(j);
          }
        }
      }
    }
    return null;
  }
  public void bindContent(ContentPaneHolder holder) {
    // The holder is reused across binds, so without this the rows of an earlier bind would pile up
    // below the new ones.
    holder.contentPane.removeAllViews();
    holder.title.setText(header.getName());
    // The image path comes from the media catalog manager, which resolves header's icon URL;
    // default_banner is shown if loading fails.
    com.bumptech.glide.Glide.with(OTTApplication.getCurrentContext()).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(header.getIconUrl())).error(R.drawable.default_banner).into(holder.backgroundImage);
    holder.backgroundImage.setOnClickListener(buttonClickListener);
    // Call order fixes child order: header row first, then text rows, then the hidden button rows
    // last.
    addHeader(holder);
    addTextRows(holder);
    addButtonRows(holder);
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    rowParams.gravity= Gravity.LEFT;
  }

  private View createButton(Content.Elements ui, ContentPaneModel.ContentPaneHolder holder)
  {
    AppCompatButton button=new AppCompatButton(OTTApplication.getCurrentContext());
    // The button fills its row's width, and the row itself wraps its content.
    button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    button.setTextColor(Color.WHITE);
    button.setText(ui.getData());
    button.setGravity(Gravity.CENTER);
    button.setBackgroundColor(OTTApplication.getCurrentContext().getResources().getColor(R.color.rm_theme_color));
    button.setPadding(0,0,0,0);
    button.setOnClickListener(buttonClickListener);
    return button;
  }
  private View createTextView(Content.Elements ui, ContentPaneModel.ContentPaneHolder holder)
  {
    TextView text=new TextView(OTTApplication.getCurrentContext());
    // Weight 1 on every text view in a row gives each an equal share of the width; for example,
    // two text elements get half each.
    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
    text.setLayoutParams(params);
    text.setTextColor(Color.WHITE);
    text.setText(ui.getData());
    text.setPadding(0,0,0,0);
    return text;
  }

  @Override
  public boolean shouldSaveViewState() {
    // Asks Epoxy to save this view's state when it is unbound and restore it on rebind.
    return true;
  }

  /**
   * Removes only the dynamic rows; the title, the image and its click listener stay as last bound.
   */
  public void unbindContent(ContentPaneHolder holder) {
    holder.contentPane.removeAllViews();
  }

  @Override
  protected ContentPaneHolder createNewHolder(ViewParent parent) {
    return new ContentPaneHolder(carouselPosition);
  }

  /**
   * The holder must be a ContentPaneHolder, or the cast throws.
   */
  @Override
  public void bind(Object o) {
    bindContent((ContentPaneHolder) o);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.content_pane;
  }

  /**
   * Its fields stay null until bindView(itemView) has run.
   */
  public static class ContentPaneHolder extends com.airbnb.epoxy.EpoxyHolder {

    LinearLayout contentPane;
    TextView title;
    ImageView backgroundImage;
    /**
     * Holds the model's carouselPosition, passed in by createNewHolder.
     */
    int viewType;

    public ContentPaneHolder(int viewType) {
      this.viewType=viewType;
    }

    @Override
    protected void bindView(View itemView) {
      title=itemView.findViewById(R.id.contentpanetitle);
      contentPane=itemView.findViewById(R.id.contentpane);
      backgroundImage =itemView.findViewById(R.id.background_image);
    }
  }
}
