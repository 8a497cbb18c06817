package app.callbacks;

/**
 * Implemented by MainActivity. Fragments cast their activity to it to drive the toolbar, the
 * bottom bar and the docked player.
 */
public interface ToolbarController {
    void setTitle(String title);

    void expandToolBar(boolean isExpanded);

    void showBottomBar(boolean isVisible);

    void hideBottomBar();

    void displayBottomBar();

    void updateToolBar(boolean showToolbar, String title, boolean isBackBtn);

    void updateToolBarLogo(String logoPath);

    void updateToolBarTheme(int theme, boolean hideToolbar);

    void updateSliderMenu();

    void updateDetailHeader(Object obj, int planID);

    void goToDetail(Object object);

    void onVideoFullscreen(boolean isVideoFullscreen);

    void onVideoCollapse();

    void exitMiniPlayer();
}
