/*
 * Declares the view references and bound variables of a card detail layout on top of the data
 * binding library's ViewDataBinding. The constructor only stores the views it is handed, in a
 * fixed parameter order that CardDetailBindingImpl fills from its bindings array by index. The
 * card, handler and position variables are set through the abstract setters, and the subclass
 * reads them when it rebinds to configure the player view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.evberen.ott.views.MaxHeightNestedScrollView;
import com.evberen.ottsdk.model.Card;

import reels.player.ReelEndListener;

public abstract class CardDetailBinding extends ViewDataBinding {
/**
 * Bound variables; this class never reads or writes them itself, and CardDetailBindingImpl reads
 * all three in executeBindings.
 */
protected Card card;

protected ReelEndListener handler;

protected int position;

/**
 * View references are final and assigned once in the constructor; each one is whatever object the
 * caller passed, so a null argument leaves a null field.
 */
public final LinearLayout buttonsLayout;

public final RelativeLayout descriptionLayout;

public final MaxHeightNestedScrollView descriptionScroll;

public final RelativeLayout descriptionText;

public final ImageView favouriteImage;

public final TextView favouriteText;

public final AppCompatButton fullScreenButton;

public final StyledPlayerView playerView;

public final RelativeLayout likeLayout;

public final FrameLayout mediaContainer;

public final RelativeLayout rootContainer;

public final ProgressBar progressBar;

public final RelativeLayout relativeOverlay;

public final TextView releasedDateText;

public final TextView scrollDescriptionText;

public final ImageView shareImage;

public final RelativeLayout shareLayout;

public final TextView shareText;

public final TextView showMoreText;

public final ImageView thumbnail;

public final TextView userDescription;

public final ImageView userImage;

public final TextView userName;

public final TextView userNameScroll;

public final View overlay;

protected CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
    LinearLayout buttonsLayout, RelativeLayout descriptionLayout,
    MaxHeightNestedScrollView descriptionScroll, RelativeLayout descriptionText,
    ImageView favouriteImage, TextView favouriteTextView, AppCompatButton fullScreenButton,
    StyledPlayerView playerView, RelativeLayout likeLayout, FrameLayout mediaContainer,
    RelativeLayout rootContainer, ProgressBar progressBar, RelativeLayout relativeOverlay,
    TextView releasedDate, TextView scrollDescriptionText, ImageView shareImage,
    RelativeLayout shareLayout, TextView shareTextView, TextView showMoreTV, ImageView thumbnail,
    TextView userDescription, ImageView userImage, TextView userName,
    TextView userNameScroll, View v1) {
  // The component, root and local field count go straight to ViewDataBinding;
  // CardDetailBindingImpl passes a count of zero because none of its variables are observed.
  super(_bindingComponent, _root, _localFieldCount);
  this.buttonsLayout = buttonsLayout;
  this.descriptionLayout = descriptionLayout;
  this.descriptionScroll = descriptionScroll;
  this.descriptionText = descriptionText;
  this.favouriteImage = favouriteImage;
  // Several parameters are stored under a different field name: favouriteTextView, releasedDate,
  // showMoreTV, shareTextView and v1 become favouriteText, releasedDateText, showMoreText,
  // shareText and overlay.
  this.favouriteText = favouriteTextView;
  this.fullScreenButton = fullScreenButton;
  this.playerView = playerView;
  this.likeLayout = likeLayout;
  this.mediaContainer = mediaContainer;
  this.rootContainer = rootContainer;
  this.progressBar = progressBar;
  this.relativeOverlay = relativeOverlay;
  this.releasedDateText = releasedDate;
  this.scrollDescriptionText = scrollDescriptionText;
  this.shareImage = shareImage;
  this.shareLayout = shareLayout;
  this.shareText = shareTextView;
  this.showMoreText = showMoreTV;
  this.thumbnail = thumbnail;
  this.userDescription = userDescription;
  this.userImage = userImage;
  this.userName = userName;
  this.userNameScroll = userNameScroll;
  this.overlay = v1;
}

/**
 * In CardDetailBindingImpl each setter stores the value, sets its own dirty bit, notifies
 * listeners and requests a rebind.
 */
public abstract void setHandler(ReelEndListener handler);

public abstract void setCard(Card card);

public abstract void setPosition(int position);
}
