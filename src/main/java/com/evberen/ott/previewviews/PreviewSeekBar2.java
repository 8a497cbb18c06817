/*
 * Shows a preview popup while the user drags a seek bar. It listens to the bar from construction,
 * and attaching to a preview FrameLayout builds a tinted morph view in the frame's parent and a
 * full-size overlay inside the frame, all starting invisible, and hands them to the animator. User
 * progress changes show the preview, update the animator and pass the position to the loader;
 * stopping tracking hides it. Attach must come before any preview shows or setMorphColor is
 * called.
 */
package com.evberen.ott.previewviews;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ott.vodafoneplay.R;
import com.evberen.ott.utils.Logger2;
import preview.PlaybackListener;

public class PreviewSeekBar2 implements SeekBarHost.PreviewListener {
  private PreviewAnimator controller;
  private ViewGroup parentGroup;
  private FrameLayout previewFrame;
  private View morphView;
  private View overlayView;
  private PlaybackListener previewLoader;
  private SeekBarHost seekBar;
  private boolean previewEnabled;
  private boolean previewRequested;
  private boolean dragging;
  private boolean attached;
  private int color;

  /**
   * The color is only stored here; it is applied when attach builds the views.
   */
  public PreviewSeekBar2(SeekBarHost seekbar,int color) {
       seekBar = seekbar;
    seekBar.addListener(this);
     this.color = color;
  }

  // Returns the direct FrameLayout child of the parent with the given id, or null
  private FrameLayout findPreviewFrame(ViewGroup parent, int resId) {
    // A resId of -1 or a null parent skips the search.
    if(resId!=-1 && parent != null)
      for(int i = 0; i<parent.getChildCount();++i){
        View child = parent.getChildAt(i);
        if(child.getId() == resId && child instanceof FrameLayout){
         return (FrameLayout) child;
        }
      }
    return null;
  }

  private void setupViews(FrameLayout previewFrameLayout){
    morphView = new View(previewFrameLayout.getContext());
    morphView.setBackgroundResource(R.drawable.previewseekbar_morph);
    ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(0,0);
    // The morph view is a square sized by margin_default_16 and goes into the frame's parent, so
    // parentGroup must be set first.
    parms.height = parms.width = previewFrameLayout.getResources().getDimensionPixelSize(R.dimen.margin_default_16);
    parentGroup.addView(morphView,parms);

    overlayView = new View(previewFrameLayout.getContext());
    FrameLayout.LayoutParams parms_android_container = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    previewFrameLayout.addView(overlayView,parms_android_container);
    // Tinting needs both views, so it follows their creation.
    setMorphColor(this.color);
    previewFrameLayout.requestLayout();
  }

  @Override
  public void onTrackingStopped(SeekBarHost seekBar, int progressPercentage) {
    // Hides only a preview this listener showed, then clears both flags.
    if (previewRequested) controller.hide();
    previewRequested = false;
    dragging = false;
  }

  @Override
  public void onTrackingStarted(SeekBarHost seekBar, int progressPercentage) {
     dragging = true;
  }

  @Override
  public void onProgressChanged(SeekBarHost seekBar, int progressPercentage, boolean fromUser) {
    if (!attached || !previewEnabled) {
      dragging = false;
      return;
    }
    controller.update();
    // Right after tracking starts, dragging is true, so the first user change only clears it and
    // the next one shows the preview.
    if (!previewRequested && !dragging && fromUser) showPreview();
    Logger2.log("TAG","$$$$$ onPreview &&&&setPreview loader :"+previewLoader);
    if(previewLoader!=null)
        previewLoader.loadPreview(progressPercentage, seekBar.getMax());

    dragging = false;
  }

  public void attachPreviewFrameLayout(FrameLayout previewFrameLayout){
    Log.e("TAG","$$$$$ PreviewSeekbar  attachPreviewFrameLayout :" + previewFrameLayout +" setup:"+attached);
    // Repeat calls return here, so the views are built once.
    if(attached) return;
    parentGroup = (ViewGroup) previewFrameLayout.getParent();
    previewFrame = previewFrameLayout;
      setupViews(previewFrame);
      morphView.setVisibility(View.INVISIBLE);
     previewFrame.setVisibility(View.INVISIBLE);
    overlayView.setVisibility(View.INVISIBLE);
      controller =  new PreviewController(parentGroup,seekBar,morphView,previewFrame,overlayView);
       attached = true;
  }


  public boolean isAttached() {
    return attached;
  }

  public void attachPreviewFrame(ViewGroup parent, int resId){
    // parentGroup is set even when no matching child is found, and nothing is attached then.
    if(attached) return;
    parentGroup = parent;
    FrameLayout parms_android = findPreviewFrame(parent,resId);
    if(parms_android!=null)
      attachPreviewFrameLayout(parms_android);
  }
    public void setPreviewEnabled(boolean previewEnabled) {
      this.previewEnabled = previewEnabled;
     }

  /**
   * Needs attach first, since both views are null until then.
   */
  public void setMorphColor(int morphColor) {
    Drawable morphViewBackground = DrawableCompat.wrap(morphView.getBackground());
    DrawableCompat.setTint(morphViewBackground, morphColor);
    morphView.setBackground(morphViewBackground);
    overlayView.setBackgroundColor(morphColor);
  }

public void setPreviewLoader(PlaybackListener previewLoader) {
  Logger2.log("TAG","$$$$$ previewDelegate  &&&&setPreviewLoader :"+previewLoader);
  this.previewLoader = previewLoader;
}

    public void showPreview(){
      // The flag is set after show so that onTrackingStopped knows to hide it.
      if(previewRequested || !attached) return;
      controller.show();
      previewRequested = true;
    }

}
