package app.callbacks;

/**
 * Implemented by MainActivity: search screens call isSearchExit when they leave search mode.
 */
public interface CreatorHeaderListener {
    void isSearchExit();

    void updateCreatorDetailHeader(Object response, int skipAd);
}
