/*
 * Hosts a list screen built on one RecyclerView inflated from row_fragment, plus toolbar, sort,
 * filter and favourites views. Callers choose what the list shows: showRows puts a row
 * controller's adapter in a one-span grid, showCards sets span count and spacing from a card's
 * column count, and showGrid puts a grid controller's adapter in whatever layout manager is
 * current. Error, retry, plan and progress states go to inherited helpers. onAttach supplies the
 * context that the grid managers are built with. onConfigurationChanged recomputes the span from
 * the stored card while a grid is showing.
 */
package com.evberen.ott.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.callbacks.KeyboardDismissListener;
import app.callbacks.RetryListener;
import com.evberen.ott.interfaces.ErrorCallback;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.MainActivity;
import com.evberen.ott.controllers.GridController;
import com.evberen.ott.controllers.RowController;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;
import com.evberen.ottsdk.model.Card;

public abstract class BaseFragment extends ErrorPageFragment {

    /**
     * The current manager of recyclerView; showRows and showCards replace it, and refreshLayout
     * changes the span only when it is a GridLayoutManager.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * This is an instance field, so with setRetainInstance it outlives each recreated view and
     * every new RecyclerView reuses the same pool.
     */
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    public RecyclerView recyclerView;
    public ProgressBar progressBar11;
    ProgressBar mProgressBar;
    RowController rowController;
    GridController gridController;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set in onAttach. showRows and showCards build their GridLayoutManager with it, so they
     * expect the fragment to be attached.
     */
    private Context context;
    Toolbar toolbar;
    public LinearLayout menuLayout;
    public RelativeLayout favMenuLayout;
    public LinearLayout sortMenuContainer;
    public LinearLayout categoryMenuContainer , genreMenuContainer;
    public TextView filter1Title , filter1SubTitle , filter2Title , filter2SubTitle , filter3Title , filter3SubTitle;
    public ImageView filter1Icon , filter2Icon , filter3Icon;
    public TextView favSelectAll;

    GridEdgeSpacingItemDecoration spacingDecoration;

    /**
     * The last card given to showCards; refreshLayout asks for its column count again after a
     * configuration change.
     */
    private Card card;
    /**
     * The last non-zero column count. It is 0 until showCards runs, which then sets at least 1.
     */
    private int spanCount;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.row_fragment, container, false);
        // Keeps this instance, with its controllers, card, span count and pool, across
        // configuration changes while the view is rebuilt.
        this.setRetainInstance(true);
        recyclerView =  (RecyclerView)view.findViewById(R.id.fragment_recycler_view);

        // One listener instance is registered for both touches and scrolls on the list.
        KeyboardDismissListener keyboardDismissListener = new KeyboardDismissListener();

        recyclerView.addOnItemTouchListener(keyboardDismissListener);
        recyclerView.addOnScrollListener(keyboardDismissListener);

        swipeRefresh = view.findViewById(R.id.swiperefresh);
        menuLayout = view.findViewById(R.id.menuLayout);

        sortMenuContainer = view.findViewById(R.id.sortMenuContainer);
        filter1Title = view.findViewById(R.id.filter1Title);
        filter1SubTitle = view.findViewById(R.id.filter1SubTitle);
        filter1Icon = view.findViewById(R.id.filter1Icon);

        filter2Title = view.findViewById(R.id.filter2Title);
        filter2SubTitle = view.findViewById(R.id.filter2SubTitle);
        filter2Icon = view.findViewById(R.id.filter2Icon);

        filter3Title = view.findViewById(R.id.filter3Title);
        filter3SubTitle = view.findViewById(R.id.filter3SubTitle);
        filter3Icon = view.findViewById(R.id.filter3Icon);

        favMenuLayout = view.findViewById(R.id.favmenuLayout);
        // It is null-checked, so the layout may omit it; when present it starts hidden.
        if(favMenuLayout != null ) {
            favMenuLayout.setVisibility(View.GONE);
        }

        favSelectAll = view.findViewById(R.id.fav_select_all);

        toolbar = view.findViewById(R.id.toolbar);
        categoryMenuContainer = view.findViewById(R.id.categoryMenuContainer);

        // Unlike favMenuLayout, both menu containers are used without a null check, so
        // row_fragment must contain them.
        categoryMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        genreMenuContainer = view.findViewById(R.id.genreMenuContainer);

        genreMenuContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        recyclerView.setHasFixedSize(false);
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setNestedScrollingEnabled(true);
        // The list is a plain vertical list until a show method installs a GridLayoutManager.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        layoutManager = layoutManager2;
        recyclerView.setLayoutManager(layoutManager2);
        // The decoration is built here but is only added to the list by showCards.
        spacingDecoration = new GridEdgeSpacingItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.card_spacing),
                getResources().getDimensionPixelSize(R.dimen.card_spacing_top),
                true);
        // This is the same binding that initBasicViews performs, applied here to row_fragment's
        // root.
        bindViews(view);

        // Banner ads take priority and get both top and bottom padding. Otherwise a visible bottom
        // bar gets bottom padding, but only when AppConfig.applyBottomBarPadding is set. In every
        // other case the layout's own padding is left as is.
        if(getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBannerAdsVisible()) {
            recyclerView.setPadding(0, (int) getActivity().getResources().getDimension(R.dimen.recyclerview_padding),
                    0, (int)getActivity().getResources().getDimension(R.dimen.banner_ad_bottom_padding_for_viewpager));
        } else if(getActivity() != null && getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isBottomBarVisible() && AppConfig.applyBottomBarPadding) {
            recyclerView.setPadding(0, 0, 0, (int)getActivity().getResources().getDimension(R.dimen.margin_68));
        }
        return view;
    }

    /**
     * Asks again for the stored card's column count: a result of 4 sets span 4, while 0 keeps the
     * previous span. It then re-sets the manager and requests layout so the new span takes effect.
     */
    private void refreshLayout() {
        if(DownloadUtils.getColumnCountForCard(card, getActivity()) != 0) {
            spanCount = DownloadUtils.getColumnCountForCard(card, getActivity());
        }

        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.postInvalidate();
        layoutManager.requestLayout();
    }

    /**
     * A one-span grid lays the rows out as a single column. Before onCreateView the controller is
     * only stored and nothing is shown.
     */
    public void showRows(RowController rowController) {
        this.rowController = rowController;
        if (recyclerView != null) {
            layoutManager = new GridLayoutManager(context, 1);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(rowController.getAdapter());
        }
    }

    /**
     * Leaves the layout manager unchanged, so the columns are those set by an earlier showCards.
     * The controller is stored even before onCreateView.
     */
    public void showGrid(GridController gridController) {
        this.gridController = gridController;
        if (recyclerView != null) {
            recyclerView.setAdapter(gridController.getAdapter());
        }
    }

    /**
     * Example: a column count of 3 gives span 3; a later 0 keeps 3; a first call with 0 gives 1.
     * recyclerView is not null-checked here, so this must follow onCreateView. No adapter is set.
     */
    public void showCards(Card card) {
        this.card = card;
        int columnCount = DownloadUtils.getColumnCountForCard(card, getActivity());
        if (columnCount != 0) {
            spanCount = columnCount;
        } else if (spanCount == 0) {
            // A card with no column count still needs one column, here and in refreshLayout.
            spanCount = 1;
        }
        layoutManager = new GridLayoutManager(context, spanCount);
        // Removing the decoration first keeps repeated calls from stacking it.
        if (spacingDecoration != null) {
            recyclerView.removeItemDecoration(spacingDecoration);
        }

        recyclerView.addItemDecoration(spacingDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void showMessage(String message, RetryListener retryListener) {
        showNoInternetState(message,retryListener,"");
    }

    /**
     * The error layout always takes the opposite visibility of the list.
     */
    public void setContentVisible(boolean visible) {
        setErrorLayoutVisible(!visible);
        if (recyclerView != null)
            recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * This method and the next two forward their arguments unchanged to the inherited error-state
     * helpers.
     */
    public void showApiError(com.evberen.ottsdk.model.Error error, boolean isCloseTimer, String actionTypeOnOK, String actionTypeOnCancel, RetryListener listener) {
        showErrorState(error, isCloseTimer, actionTypeOnOK, actionTypeOnCancel, listener);
    }

    public void showErrorWithCode(boolean isCloseTimer, String errorCode, String errorMsg, int priceValue, boolean changeBackground, RetryListener listener) {
        showPlanState(isCloseTimer, errorCode, errorMsg, priceValue, changeBackground,listener);
    }

    public void showErrorPage(boolean isCloseTimer, String actionTypeOnOK, String actionTypeOnCancel, RetryListener listener) {
        showRetryState(isCloseTimer, actionTypeOnOK, actionTypeOnCancel, listener);
    }

    /** Binds the progress bar and the error layout of the subclass's own layout. */
    public void initBasicViews(View rootView) {
        bindViews(rootView);
    }

    public void showProgress(boolean show) {
        setProgressVisible(show);
    }

    /** The error layout with a title and subtitle; its retry calls the callback. */
    public void showBaseErrorLayout(boolean show, String title, String subtitle, ErrorCallback callback) {
        // The title and subtitle fill the two string slots that showErrorPage passes as its action
        // types. The close-timer flag is true, and a null callback gives a null retry listener.
        if (show) {
            showRetryState(true, title, subtitle, callback == null ? null : callback::onRetryClicked);
        } else {
            setErrorLayoutVisible(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a showing grid is refreshed. refreshLayout applies the new span, then swapAdapter
        // re-attaches the same adapter with false, so existing views are not forcibly recycled.
        if (gridController != null && layoutManager != null) {
            refreshLayout();
            if (gridController != null) {

                recyclerView.swapAdapter(gridController.getAdapter(), false);

            }
        }
    }
}
