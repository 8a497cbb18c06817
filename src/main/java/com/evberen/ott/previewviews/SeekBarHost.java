/*
 * Contract a seek bar offers PreviewSeekBar2: its thumb offset, range and progress, plus listener
 * callbacks for tracking start, stop and progress changes.
 */
package com.evberen.ott.previewviews;

public interface SeekBarHost {
   int getThumbOffset();
   void addListener(PreviewListener listener);
   int getMax();
   int getProgress();
   interface PreviewListener {
    void onTrackingStopped(SeekBarHost seekBar, int progressPercentage);
    void onTrackingStarted(SeekBarHost seekBar, int progressPercentage);
    void onProgressChanged(SeekBarHost seekBar, int progressPercentage, boolean fromUser);
  }
}
