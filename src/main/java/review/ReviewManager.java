package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Provides methods to prepare and to show the review flow.
 *
 */
public interface ReviewManager {

  /**
   * Shows the review flow for a ReviewInfo obtained from requestReviewFlow.
   */
  Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo);



  Task requestReviewFlow();
}
