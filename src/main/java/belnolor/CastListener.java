package belnolor;

/**
 * Asked by the cast controls to collapse the expanded controls.
 */
public interface CastListener {
    void onCollapse();
}
