package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Added to a result list as both touch and scroll listener: touching or dragging the list hides
 * the soft keyboard and clears the focused search field. Touches are never consumed.
 */
public class KeyboardDismissListener extends RecyclerView.OnScrollListener implements RecyclerView.OnItemTouchListener {

    private Activity activity;

    /**
     * The activity whose focused view loses focus; without one only the keyboard is hidden.
     */
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    private void hideKeyboard(RecyclerView recyclerView) {
        InputMethodManager imm = (InputMethodManager) recyclerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
        }
        if (activity != null) {
            View focused = activity.getCurrentFocus();
            if (focused != null) focused.clearFocus();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            hideKeyboard(recyclerView);
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            hideKeyboard(recyclerView);
        }
    }
}
