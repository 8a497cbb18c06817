package app.callbacks;

/**
 * Implemented by the host activities (MainActivity, LoadScreenActivity, SplashScreenActivity,
 * WebViewActivity); fragments cast their context to it to show their screen title.
 */
public interface TitleHost {
    void setTitle(String title);
}
