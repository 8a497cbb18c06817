/*
 * Binds a card detail layout to a card, a ReelEndListener and a list position, and hands them to
 * ReelsPlayerManager.setupPlayer. The constructor maps the inflated views into a 25-slot array,
 * passes them to the base class by index, then invalidates everything so a first binding pass is
 * scheduled. Each setter records a dirty bit under the object's lock and requests a rebind.
 * executeBindings takes and clears those bits, reads the poster image URL, the preview URL value
 * and the ad object's string form from the card, and calls setupPlayer whenever any bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ott.vodafoneplay.R;
import com.evberen.ott.views.MaxHeightNestedScrollView;
import com.evberen.ottsdk.model.Card;

import reels.player.ReelEndListener;
import reels.player.ReelsPlayerManager;

public class CardDetailBindingImpl extends CardDetailBinding {

/**
 * Maps layout view ids to slots in the bindings array. Slots 0 and 1 are not listed; they hold the
 * root container and the player view, the two views whose tags the constructor clears.
 */
private static final SparseIntArray sViewsWithIds = new SparseIntArray();

static {
  sViewsWithIds.put(R.id.media_container, 2);
  sViewsWithIds.put(R.id.thumbnail, 3);
  sViewsWithIds.put(R.id.v1, 4);
  sViewsWithIds.put(R.id.progressBar, 5);
  sViewsWithIds.put(R.id.relative_overlay, 6);
  sViewsWithIds.put(R.id.buttons_linear, 7);
  sViewsWithIds.put(R.id.like_layout, 8);
  sViewsWithIds.put(R.id.favourite_image, 9);
  sViewsWithIds.put(R.id.favourite_text_view, 10);
  sViewsWithIds.put(R.id.share_layout, 11);
  sViewsWithIds.put(R.id.share_image, 12);
  sViewsWithIds.put(R.id.share_text_view, 13);
  sViewsWithIds.put(R.id.description_text, 14);
  sViewsWithIds.put(R.id.user_image, 15);
  sViewsWithIds.put(R.id.userName, 16);
  sViewsWithIds.put(R.id.descriptionLay, 17);
  sViewsWithIds.put(R.id.userDescription, 18);
  sViewsWithIds.put(R.id.descriptionScroll, 19);
  sViewsWithIds.put(R.id.userName_Scroll, 20);
  sViewsWithIds.put(R.id.scrollDescriptionText, 21);
  sViewsWithIds.put(R.id.releasedDate, 22);
  sViewsWithIds.put(R.id.showMoreTV, 23);
  sViewsWithIds.put(R.id.fullScreenPlayer, 24);
}

public CardDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
  // The count 25 covers slots 0 through 24, the highest slot used here.
  this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
}

private CardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
  // The casts must match the view types in the layout; a slot holding another type throws
  // ClassCastException here.
  super(bindingComponent, root, 0
      , (LinearLayout) bindings[7]
      , (RelativeLayout) bindings[17]
      , (MaxHeightNestedScrollView) bindings[19]
      , (RelativeLayout) bindings[14]
      , (ImageView) bindings[9]
      , (TextView) bindings[10]
      , (AppCompatButton) bindings[24]
      , (StyledPlayerView) bindings[1]
      , (RelativeLayout) bindings[8]
      , (FrameLayout) bindings[2]
      , (RelativeLayout) bindings[0]
      , (ProgressBar) bindings[5]
      , (RelativeLayout) bindings[6]
      , (TextView) bindings[22]
      , (TextView) bindings[21]
      , (ImageView) bindings[12]
      , (RelativeLayout) bindings[11]
      , (TextView) bindings[13]
      , (TextView) bindings[23]
      , (ImageView) bindings[3]
      , (TextView) bindings[18]
      , (ImageView) bindings[15]
      , (TextView) bindings[16]
      , (TextView) bindings[20]
      , (View) bindings[4]
      );
  this.playerView.setTag(null);
  this.rootContainer.setTag(null);

  setRootTag(root);
  // Schedules the first binding pass even if no setter has been called.
  invalidateAll();
}

public void invalidateAll() {
  synchronized(this) {
      // Assigns rather than ORs in 0x8, a bit outside the variable bits 0x1 card, 0x2 position and
      // 0x4 handler; it still falls inside the 0xf mask tested in executeBindings.
      dirtyFlags = 0x8L;
  }
  requestRebind();
}

@Override
public boolean setVariable(int variableId, Object variable) {
  // The ids are the ones that the setters below report through notifyPropertyChanged.
  boolean variableSet = true;
  // A null variable for id 3 throws NullPointerException when unboxed to int; any id other than 1,
  // 2 or 3 is ignored and reported with false.
  if (1 == variableId) {
    setHandler((ReelEndListener) variable);
  } else if (2 == variableId) {
    setCard((Card) variable);
  } else if (3 == variableId) {
    setPosition((Integer) variable);
  } else {
    variableSet = false;
  }
  return variableSet;
}

@Override
protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  // No bound field is observable.
  return false;
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
      // Reads the flags under the same lock the setters and executeBindings use.
      if (dirtyFlags != 0) {
          return true;
      }
  }
  return false;
}

@Override
public void setHandler(ReelEndListener Handler) {
  this.handler = Handler;
  synchronized(this) {
    dirtyFlags |= 0x4L;
  }
  notifyPropertyChanged(1);
  // requestRebind schedules a later pass rather than binding now, so setters called together can
  // share one pass with their bits combined.
  super.requestRebind();
}
@Override
public void setCard(Card Card) {
  this.card = Card;
  synchronized(this) {
    dirtyFlags |= 0x1L;
  }
  notifyPropertyChanged(2);
  super.requestRebind();
}
@Override
public void setPosition(int Position) {
  this.position = Position;
  synchronized(this) {
    dirtyFlags |= 0x2L;
  }
  notifyPropertyChanged(3);
  super.requestRebind();
}

@Override
protected void executeBindings() {
  long dirtyFlags = 0;
  // Copies and clears the flags in one locked step, so a setter called during the rest of this
  // pass sets a fresh bit and triggers another pass instead of being lost.
  synchronized(this) {
    dirtyFlags = this.dirtyFlags;
    this.dirtyFlags = 0;
  }
  // field card
  Card card = this.card;
  // field position
  int position = this.position;
  // field handler
  ReelEndListener handler = this.handler;
  java.lang.String cardPosterPreviewUrlValue = null;
  java.lang.String cardAdObjectToString = null;
  java.lang.String cardPosterImageUrl = null;
  com.evberen.ottsdk.model.Card.PosterDisplay cardPoster = null;
  Object cardAdObject = null;
  com.evberen.ottsdk.model.Card.Metadata cardMetadata = null;
  com.evberen.ottsdk.model.Card.KeyValue cardMetadataPreviewUrl = null;

  // Mask 0xf covers all four bits, so a change to position or handler alone also re-reads the
  // card. For example, setPosition(5) leaves flags at 0x2, 0x2 & 0xf is 2, and setupPlayer runs
  // with position 5 and the card's current URLs.
  if ((dirtyFlags & 0xfL) != 0) {



    // A null card, or a null display, metadata, previewUrl or adObject, leaves the matching values
    // null. These values are still passed to setupPlayer.
    if (card != null) {
      // read card.display
      cardPoster = card.getDisplay();
      // read card.adObject
      cardAdObject = card.getAdObject();
      // read card.metadata
      cardMetadata = card.getMetadata();
    }


    if (cardPoster != null) {
      // read card.display.imageUrl
      cardPosterImageUrl = cardPoster.getImageUrl();
    }
    if (cardAdObject != null) {
      // read card.adObject.toString()
      cardAdObjectToString = cardAdObject.toString();
    }
    if (cardMetadata != null) {
      // read card.metadata.previewUrl
      cardMetadataPreviewUrl = cardMetadata.getPreviewUrl();
    }


    if (cardMetadataPreviewUrl != null) {
      // read card.metadata.previewUrl.value
      cardPosterPreviewUrlValue = cardMetadataPreviewUrl.getValue();
    }
  }
  if ((dirtyFlags & 0xfL) != 0) {

    // The fixed false is the seventh argument, and the poster image URL is passed last, after the
    // thumbnail view.
    ReelsPlayerManager.setupPlayer(this.playerView, cardPosterPreviewUrlValue, cardAdObjectToString, handler, this.progressBar, position, false, this.thumbnail, cardPosterImageUrl);
  }
}
// dirty flag
private  long dirtyFlags = 0xffffffffffffffffL;
}
