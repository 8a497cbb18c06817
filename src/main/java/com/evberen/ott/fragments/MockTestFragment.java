/*
 * Shows the mock tests from a MockTest parcelable passed in the arguments as a two-column card
 * grid, and opens each card's redirection URL. onAttach reads the list from the arguments,
 * onCreateView builds the grid and shows progress, and onActivityCreated creates a TestController,
 * fills it through showData and attaches its adapter. A click opens the URL in an in-app web view,
 * in a popup or in an external app, depending on flags on the clicked item. The toolbar title is
 * read from the arguments and applied in onResume.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.CardCallbacks;
import app.callbacks.ToolbarController;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.controllers.TestController;
import com.evberen.ott.models.MockTest;
import com.evberen.ott.models.MockTestList;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.GridEdgeSpacingItemDecoration;

import java.util.List;

public class MockTestFragment extends Fragment {

    /**
     * Owns the adapter; onConfigurationChanged swaps in its adapter again after the layout manager
     * is re-set.
     */
    TestController controller;
    RecyclerView.RecycledViewPool recycledViewPool;
    private ToolbarController toolbarCallback;
    public String categoryName = "";
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public LinearLayout sortMenuContainer, categoryMenuContainer, genreMenuContainer;
    private ProgressBar progressBar;
    private RelativeLayout errorLayout;
    private TextView errorTitle;
    private TextView errorSubtitle;
    /**
     * Raw list whose elements are cast to MockTestList by position when a card is clicked, so
     * adapter positions must match this list's order.
     */
    private List mockTestList;
    private MockTest mockTest;
    /**
     * Starts as "Mock Test"; onCreateView shows that title and then clears it, and
     * onActivityCreated replaces it from the arguments.
     */
    private String title = "Mock Test";

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must implement ToolbarController or this cast throws ClassCastException. Under
        // androidx, super.onAttach(Context) calls this overload when the host is an activity.
        toolbarCallback = (ToolbarController) context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mockTest = arguments.getParcelable("params");
            if (mockTest != null) {
                mockTestList = mockTest.getMockTestList();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstaceState) {
        super.onActivityCreated(savedInstaceState);
        final Bundle bundle = getArguments();

        controller = new TestController(
                new CardCallbacks() {
                    @Override
                    public void onCardClicked(final Object model, final int position) {
                        ((MainActivity) getActivity()).minimizePlayer();
                        // The local variable shadows the field, so the qualified field name is
                        // used to index the full list by the clicked position.
                        MockTestList mockTestList = (MockTestList) MockTestFragment.this.mockTestList.get(position);
                        // Cards with a null or empty URL do nothing beyond minimising the player.
                        if (mockTestList != null && mockTestList.getRedirectionUrl() != null && !mockTestList.getRedirectionUrl().isEmpty()) {
                            if (mockTestList.getIsInternal()) {
                                NavigationUtils.openWebView(getActivity(), AppUtils.navFrom, mockTestList.getRedirectionUrl());
                            } else if (mockTestList.getPopupTitle() != null && mockTestList.getPopupMessage() != null) {
                                ((MainActivity) getActivity()).showWebViewNavigationPopupTest(mockTestList, true);
                            } else {

                                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mockTestList.getRedirectionUrl()));
                                // The external intent starts only when at least one activity can
                                // handle it, which avoids ActivityNotFoundException on devices
                                // with no browser.
                                if (getActivity().getPackageManager().queryIntentActivities(webIntent, 0).size() > 0) {
                                    startActivity(webIntent);
                                }
                            }
                        }

                    }

                    @Override
                    public void onCardAction(final Object model, final int position, final View v, final int action) {
                    }

                    @Override
                    public void onViewAllClicked(final Object model) {
                    }
                }
        );


        // The title is read only when arguments are present. onCreateView has already cleared title,
        // so the value set here is applied by onResume.
        if (bundle != null) {
            title = bundle.getString(AppUtils.screenTitle);
        }
        showData();

        setController(controller);


    }

    private void showData() {
        // For a non-empty list the progress bar is hidden and the items are given to the
        // controller as type-one posters; an empty or missing list shows the error text instead.
        if (mockTestList != null && mockTestList.size() > 0) {
            showProgress(false);
            controller.setData(mockTestList, AppUtils.POSTER_TYPE_ONE, false);
        } else {
            progressBar.setVisibility(View.GONE);
            showError(true, "OOPS!!!!", "No Options found");
        }
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes that arrive before onCreateView has built the layout manager are
        // ignored.
        if (layoutManager == null) {
            return;
        }

        refreshLayout();
        if (controller != null) {
            // Passing false keeps the existing views instead of recycling them, and the grid keeps
            // its two columns.
            recyclerView.swapAdapter(controller.getAdapter(), false);
        }
    }

    public void setController(TestController controller) {
        // The shared pool is emptied and the adapter detached first, so views from a previous
        // adapter are not reused by the new one.
        recycledViewPool.clear();
        recyclerView.setAdapter(null);
        if (recyclerView != null) {
            recyclerView.setAdapter(controller.getAdapter());

        }
    }

    private void refreshLayout() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.postInvalidate();
        layoutManager.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the search action from the host menu while this fragment is shown.
        if (menu == null) return;
        MenuItem item = menu.findItem(R.id.search);
        if (item != null) {
            item.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState
    ) {

        // Shows the default title on first creation; titles of one character or fewer are never
        // applied, either here or in onResume.
        if (title != null && title.length() > 1) {
            toolbarCallback.setTitle(title);
        }
        View view = inflater
                .inflate(R.layout.test_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.fragment_recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        errorLayout = (RelativeLayout) view.findViewById(R.id.errorLayout);
        errorTitle = (TextView) view.findViewById(R.id.errortitle);
        errorSubtitle = (TextView) view.findViewById(R.id.errorsubtitle);
        sortMenuContainer = (LinearLayout) view.findViewById(R.id.sortMenuContainer);
        categoryMenuContainer = (LinearLayout) view.findViewById(R.id.categoryMenuContainer);
        genreMenuContainer = (LinearLayout) view.findViewById(R.id.genreMenuContainer);
        title = "";
        // Two columns, with equal card spacing supplied by the edge-spacing decoration below.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.addItemDecoration(new GridEdgeSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.card_spacing),
                getResources().getDimensionPixelSize(R.dimen.card_spacing), false));
        recyclerView.setRecycledViewPool(recycledViewPool);
        recyclerView.setLayoutManager(layoutManager);
        // Progress is shown until onActivityCreated calls showData, which hides it.
        showProgress(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached card views along with the fragment's view.
        recycledViewPool.clear();
    }

    public void showProgress(final boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // Whether progress is shown or hidden, this also makes the list visible and hides the
        // error layout.
        showContent(true);
    }

    public void showContent(final boolean show) {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showError(final boolean show, String title, String subTitle) {
        if (errorLayout != null) {
            errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        errorTitle.setText(title);
        errorSubtitle.setText(subTitle);
        // The list and the error layout are always shown in opposite states.
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the title taken from the arguments; a missing argument leaves it null and the
        // toolbar unchanged.
        if (title != null && title.length() > 1) {
            toolbarCallback.setTitle(title);
        }
    }

}
