package com.evberen.ott.forwardrewindlib;

/**
 * The interface On forward rewind touch.
 *
 */
public interface OnForwardRewindTouch {
    /**
     * On touch.
     *
     * @param rewardType the reward type
     */
    void onTouch(int rewardType);
}
