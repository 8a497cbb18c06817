/*
 * Holds the views of a payment result popup that has both success and failure sections, plus retry
 * and start watching buttons. bind looks up seventeen children by id in a fixed order, casts the
 * root to RelativeLayout, and throws NullPointerException naming the first id it cannot find. The
 * single inflate method inflates the layout unattached, optionally adds it to the parent, and
 * binds it. The root view is stored twice, as the private rootLayout returned by getRoot and as
 * the public rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.ott.vodafoneplay.R;

import androidx.viewbinding.ViewBindings;

public final class PaymentSuccessPopupBinding {
/**
 * Private root, the same object as rootContainer because bind passes the root view for both.
 */
private final RelativeLayout rootLayout;

public final RelativeLayout btnLayout;

public final ImageView clientLogo;

public final TextView failureHeaderText;

public final ImageView failureImage;

public final LinearLayout failureLayout;

public final TextView failureText;

public final RelativeLayout imageLayout;

public final TextView planNameText;

public final LinearLayout purchaseInfo;

public final LinearLayout purchaseSuccessLayout;

public final RelativeLayout relativeLayout;

public final AppCompatButton retryButton;

public final AppCompatButton startWatchingButton;

public final TextView subscribeRentText;

public final TextView successHeaderText;

public final ImageView successImage;

/**
 * Not looked up by id: bind assigns the root view itself here.
 */
public final RelativeLayout rootContainer;

public final TextView userIdText;

/**
 * Several parameters are stored under another name: failureImgView, imgLayout, planNameTv,
 * subscribeRent, successImgView and userIdTv become failureImage, imageLayout, planNameText,
 * subscribeRentText, successImage and userIdText.
 */
private PaymentSuccessPopupBinding(RelativeLayout rootLayout,
        RelativeLayout btnLayout, ImageView clientLogo,
        TextView failureHeaderText, ImageView failureImgView,
        LinearLayout failureLayout, TextView failureText,
        RelativeLayout imgLayout, TextView planNameTv,
        LinearLayout purchaseInfo, LinearLayout purchaseSuccessLayout,
        RelativeLayout relativeLayout, AppCompatButton retryButton,
        AppCompatButton startWatchingButton, TextView subscribeRent,
        TextView successHeaderText, ImageView successImgView,
        RelativeLayout rootContainer, TextView userIdTv) {
  this.rootLayout = rootLayout;
  this.btnLayout = btnLayout;
  this.clientLogo = clientLogo;
  this.failureHeaderText = failureHeaderText;
  this.failureImage = failureImgView;
  this.failureLayout = failureLayout;
  this.failureText = failureText;
  this.imageLayout = imgLayout;
  this.planNameText = planNameTv;
  this.purchaseInfo = purchaseInfo;
  this.purchaseSuccessLayout = purchaseSuccessLayout;
  this.relativeLayout = relativeLayout;
  this.retryButton = retryButton;
  this.startWatchingButton = startWatchingButton;
  this.subscribeRentText = subscribeRent;
  this.successHeaderText = successHeaderText;
  this.successImage = successImgView;
  this.rootContainer = rootContainer;
  this.userIdText = userIdTv;
}

public static PaymentSuccessPopupBinding bind(View view) {
  // The id of the view being looked up is kept so a missing one can be reported.
  int id;
  // Each failed lookup breaks out of this labelled block, skipping the return, with id left at the
  // view that was not found; the lookups run in the order written, so only the first absent view
  // is reported.
  missingId: {
    id = R.id.btn_lay;
    RelativeLayout btnLay = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.btn_lay);
    if (btnLay == null) {
      break missingId;
    }

    id = R.id.client_logo;
    ImageView clientLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.client_logo);
    if (clientLogo == null) {
      break missingId;
    }

    id = R.id.failure_header_text;
    TextView failureHeaderText = (TextView) ViewBindings.findChildViewById(view, R.id.failure_header_text);
    if (failureHeaderText == null) {
      break missingId;
    }

    id = R.id.failure_img;
    ImageView failureImgView = (ImageView) ViewBindings.findChildViewById(view, R.id.failure_img);
    if (failureImgView == null) {
      break missingId;
    }

    id = R.id.failure_Lay;
    LinearLayout failureLay = (LinearLayout) ViewBindings.findChildViewById(view, R.id.failure_Lay);
    if (failureLay == null) {
      break missingId;
    }

    id = R.id.failure_Tv;
    TextView failureTv = (TextView) ViewBindings.findChildViewById(view, R.id.failure_Tv);
    if (failureTv == null) {
      break missingId;
    }

    id = R.id.imgLayout;
    RelativeLayout imgLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.imgLayout);
    if (imgLayout == null) {
      break missingId;
    }

    id = R.id.planNameTV;
    TextView planNameTv = (TextView) ViewBindings.findChildViewById(view, R.id.planNameTV);
    if (planNameTv == null) {
      break missingId;
    }

    id = R.id.purchaseInfo;
    LinearLayout purchaseInfo = (LinearLayout) ViewBindings.findChildViewById(view, R.id.purchaseInfo);
    if (purchaseInfo == null) {
      break missingId;
    }

    id = R.id.purchase_success_lay;
    LinearLayout purchaseSuccessLay = (LinearLayout) ViewBindings.findChildViewById(view, R.id.purchase_success_lay);
    if (purchaseSuccessLay == null) {
      break missingId;
    }

    id = R.id.relative_layout;
    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relative_layout);
    if (relativeLayout == null) {
      break missingId;
    }

    id = R.id.retry_button;
    AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.retry_button);
    if (retryButton == null) {
      break missingId;
    }

    id = R.id.start_watching;
    AppCompatButton startWatching = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.start_watching);
    if (startWatching == null) {
      break missingId;
    }

    id = R.id.subscribe_rent;
    TextView subscribeRent = (TextView) ViewBindings.findChildViewById(view, R.id.subscribe_rent);
    if (subscribeRent == null) {
      break missingId;
    }

    id = R.id.success_header_text;
    TextView successHeaderText = (TextView) ViewBindings.findChildViewById(view, R.id.success_header_text);
    if (successHeaderText == null) {
      break missingId;
    }

    id = R.id.success_img;
    ImageView successImgView = (ImageView) ViewBindings.findChildViewById(view, R.id.success_img);
    if (successImgView == null) {
      break missingId;
    }

    // The root cast sits between the sixteenth and seventeenth lookups, so a root that is not a
    // RelativeLayout throws ClassCastException only once the first sixteen views are found, and
    // before userIdTV is checked.
    RelativeLayout rootView = (RelativeLayout) view;

    id = R.id.userIdTV;
    TextView userIdTv = (TextView) ViewBindings.findChildViewById(view, R.id.userIdTV);
    if (userIdTv == null) {
      break missingId;
    }

    // rootView is passed twice, filling both rootLayout and rootContainer.
    return new PaymentSuccessPopupBinding(rootView, btnLay, clientLogo,
        failureHeaderText, failureImgView, failureLay, failureTv, imgLayout, planNameTv,
        purchaseInfo, purchaseSuccessLay, relativeLayout, retryButton, startWatching, subscribeRent,
        successHeaderText, successImgView, rootView, userIdTv);
  }
  // The message carries the full resource name of the view that was not found, in
  // package:type/entry form.
  String missingId = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

/**
 * Only this three-argument form exists here; pass a null parent only with attachToParent false,
 * since attaching calls addView on the parent and a null parent throws NullPointerException.
 */
public static PaymentSuccessPopupBinding inflate(LayoutInflater inflater,
    ViewGroup parent, boolean attachToParent) {
  // Inflated unattached so the parent, if any, still supplies layout parameters; attaching happens
  // below when requested.
  View root = inflater.inflate(R.layout.payment_success_popup_new, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Returns the same view as rootContainer.
 */
public RelativeLayout getRoot() {
  return rootLayout;
}
}
