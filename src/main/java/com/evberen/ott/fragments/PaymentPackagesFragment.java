/*
 * Loads the payment packages for one content item, or the general package list, and shows them in
 * a one-page pager of PaymentsFragment. When it is opened as a transactional pack from a details
 * screen, it skips the pager: it finishes the host if the package is already subscribed, or else
 * opens the order summary. After a payment it either executes a verified PayPal result or polls
 * the order status on a Handler until a final status or a timeout. The poller and the status
 * callback coordinate through isPollingDone, elapsedMillis and orderId. Every progress toggle also
 * switches the host activity's background-action restriction.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.TitleHost;

import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.widget.SlidingTabLayout;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.List;

public class PaymentPackagesFragment extends ErrorPageFragment {
    private Activity activity;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PackagesPagerAdapter pagerAdapter;
    private Resources resources;
    private TitleHost titleHost;
    private TextView errorView;
    private static final String LOG_TAG = "g1";
    /**
     * Assigned in onCreateView; until then showProgress and hideProgress do nothing at all.
     */
    public ProgressBar progressBar7;

    /**
     * Written by the order-status callbacks and read by statusPoller on its next tick, so a final
     * status stops polling one tick after it arrives.
     */
    public boolean isPollingDone = false;
    /**
     * With 10 s steps, polling begins 1 s after startOrderStatusPolling and fetches at elapsed 0,
     * 10, 20, 30, 40 and 50. The tick that sees elapsed 60 stops, giving six requests and a
     * timeout about 61 s after the start.
     */
    private long timeoutMillis = 60 * 1000;
    private long elapsedMillis = 0;

    /**
     * Never changed in this class, so the pager always opens on page 0.
     */
    private int selectedPosition = 0;
    /**
     * Raw list of PackagesV2 taken from the packages callback; the pager adapter reads it and it
     * stays null until a load succeeds.
     */
    public List packagesList;

    /**
     * Filled from the fragment arguments in onCreateView and passed on to each page's arguments;
     * contentMode also picks the toolbar title.
     */
    public String contentName = "", contentMode = "", contentId = "";
    private boolean finishOnSubscribed = false;
    private String orderId = "";

    /**
     * Created with no Looper, so it binds to the constructing thread's Looper; statusPoller and
     * its rescheduling all run there.
     */
    final Handler handler = new Handler();
    /**
     * Replaced by getArguments() in onCreateView and may become null there, which loadPackages
     * checks before reading pagePath.
     */
    private Bundle args = new Bundle();


    // Polls the order status every 10 seconds until it is final or the timeout is reached
    private final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {
            OttLog.error(LOG_TAG, "checking order status " + elapsedMillis);
            // The fragment has left its activity, so polling stops for good without touching any
            // UI.
            if (getActivity() == null) {
                isPollingDone = true;
                hideProgress();
                handler.removeCallbacks(this);
                return;
            }
            // When polling ends because of a final status, the flag is reset to false; only the
            // timeout path leaves it true, hides progress and shows a toast. The final-status path
            // already hid progress in fetchOrderStatus.
            if (isPollingDone || elapsedMillis >= timeoutMillis) {
                isPollingDone = false;
                handler.removeCallbacks(this);
                if (elapsedMillis >= timeoutMillis) {
                    isPollingDone = true;
                    hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // The request is asynchronous and elapsed time is advanced right away, so its
                // answer is seen by the next tick, 10 s later.
                fetchOrderStatus(orderId);
                elapsedMillis += 10 * 1000;
                handler.postDelayed(this, 10 * 1000);
            }
        }
    };

    /**
     * Compares the returned status in upper case. "F" and "S" hide progress and end polling, and
     * "S" also closes the host through popAllAndFinish. "P" keeps polling. Any other code leaves
     * isPollingDone as it was, so polling continues until timeout.
     */
    private void fetchOrderStatus(String orderId) {
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderStatus(orderId, new PaymentManager.PaymentCallback() {
            public void handleOrderStatus(OrderStatusResponse orderStatusResponse) {
                // activity is cleared in onDetach; a late answer then only stops the poller.
                if (activity == null) {
                    isPollingDone = true;
                    handler.removeCallbacks(statusPoller);
                    return;
                }
                switch (orderStatusResponse.getStatus().toUpperCase()) {
                    case "F":
                        hideProgress();
                        isPollingDone = true;

                        Toast.makeText(activity, orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    case "P":
                        isPollingDone = false;
                        Toast.makeText(activity, orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                        break;
                    case "S":
                        hideProgress();
                        isPollingDone = true;
                        Toast.makeText(activity, orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                        ((LoadScreenActivity) getActivity()).popAllAndFinish();
                        break;
                }
            }

            @Override
            public void onSuccess(Object data) {
                handleOrderStatus((OrderStatusResponse) data);
            }

            @Override
            public void onFailure(Error error) {
                // Any request error ends polling on the next tick and shows a transaction-failed
                // toast when still attached.
                hideProgress();
                isPollingDone = true;
                if (activity == null) {
                    isPollingDone = true;
                    handler.removeCallbacks(statusPoller);
                } else
                    Toast.makeText(activity, R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Maps only the listed spellings, so "hY" and unknown codes come back unchanged, e.g. "Q"
     * returns "Q". A null code makes the String switch throw NullPointerException.
     */
    private String getDurationLabel(String code) {
        switch (code) {
            case "D":
            case "d":
                return getString(R.string.daily);
            case "W":
            case "w":
                return getString(R.string.weekly);
            case "M":
            case "m":
                return getString(R.string.montly);
            case "HY":
            case "Hy":
            case "hy":
                return getString(R.string.halfyearly);
            case "Y":
            case "y":
                return getString(R.string.yearly);
            default:
                return code;
        }
    }

    /**
     * Builds each page as a new PaymentsFragment whose arguments carry the chosen package, the
     * whole list, the content strings and the tab position.
     */
    public class PackagesPagerAdapter extends FragmentStatePagerAdapter {
        public PackagesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            Fragment fragment = new PaymentsFragment();
            bundle.putParcelable(AppUtils.paymentPage, (Parcelable) packagesList.get(position));
            bundle.putString(AppUtils.targetPath, contentName);
            bundle.putString(AppUtils.pagePath, contentId);
            bundle.putString(AppUtils.navFrom, contentMode);
            bundle.putParcelableArrayList(AppUtils.paymentPageList, (ArrayList<? extends Parcelable>) packagesList);
            bundle.putInt(AppUtils.payTabPosition, position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at one page whatever the list size, so only the first package is ever shown
            // and getItem sees only position 0.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab title is the name of the package's first supported gateway, or empty when it
            // has none.
            if (packagesList != null) {
                return (((PackagesV2) packagesList.get(position)).getSupportedPaymentGateways() == null ||
                        ((PackagesV2) packagesList.get(position)).getSupportedPaymentGateways().size() <= 0) ? "" :
                        ((PackagesV2) packagesList.get(position)).getSupportedPaymentGateways().get(0).getName();
            } else
                return "";
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity that implements TitleHost, or these casts throw
        // ClassCastException.
        activity = (Activity) context;
        resources = context.getResources();
        titleHost = (TitleHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        tabLayout = rootView.findViewById(R.id.tabs);
        errorView = rootView.findViewById(R.id.errView);
        progressBar7 = rootView.findViewById(R.id.progressBar);
        final Resources res = getResources();
        // Converts 4 dp to pixels for the page gap; on a density 2.0 screen this gives 8 px.
        int tabMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager = rootView.findViewById(R.id.pager);
        pagerAdapter = new PackagesPagerAdapter(getChildFragmentManager());
        viewPager.setPageMargin(tabMargin);
        tabLayout.setCustomTabView(R.layout.tab_indicator, android.R.id.text1);
        tabLayout.setSelectedIndicatorColors(res.getColor(R.color.rm_theme_color));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // findViewById returns the first view with id text1 under the root, so only that
                // tab label is recoloured.
                TextView mTitleOffset = tabLayout.getRootView().findViewById(android.R.id.text1);
                mTitleOffset.setTextColor(res.getColor(R.color.rm_theme_color));
            }
        });

        // Stores the arguments and tests them in one step; each value is read only when its key is
        // present, so defaults stay "" and false.
        if ((args = getArguments()) != null) {
            if (args.containsKey(AppUtils.targetPath)) {
                contentName = args.getString(AppUtils.targetPath);
            }
            if (args.containsKey(AppUtils.pagePath)) {
                contentId = args.getString(AppUtils.pagePath);
            }
            if (args.containsKey(AppUtils.navFrom)) {
                contentMode = args.getString(AppUtils.navFrom);
            }
            if (args.containsKey(AppUtils.isTransactionalPack)) {
                finishOnSubscribed = args.getBoolean(AppUtils.isTransactionalPack);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The user info result is received but handleUserInfo ignores it.
        loadUserInfo();
        loadPackages();
    }

    private void loadPackages() {
        // Non-empty pendingItems on the host shows the pager at once without a request, relying on
        // packagesList from an earlier load.
        if (((LoadScreenActivity) getActivity()).pendingItems != null && ((LoadScreenActivity) getActivity()).pendingItems.size() >= 1) {
            errorView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(viewPager);
            tabLayout.setVisibility(View.GONE);
            viewPager.setCurrentItem(selectedPosition, true);
        } else {
            viewPager.setVisibility(View.GONE);
            showProgress();
            // A non-empty pagePath asks for that content's packages; otherwise the general list is
            // fetched. Both request page 0 with 20 items.
            if (args != null && args.getString(AppUtils.pagePath) != null && args.getString(AppUtils.pagePath).length() > 0) {
                SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPackagesForContentWithContentInfo(args.getString(AppUtils.pagePath), 0, 20, null, 0, packagesCallback);
            } else {
                SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPackagesWithContentInfo(0, 20, null, packagesCallback);
            }
        }
    }

    private PaymentManager.PaymentCallback packagesCallback = new PaymentManager.PaymentCallback() {
        public void handlePackages(List packages) {
            hideProgress();
            if (packages != null && packages.size() >= 1) { // Packages found
                viewPager.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);

                packagesList = packages;

                // Transactional packs opened from details bypass the pager. The purchase item
                // built from the list decides whether the host finishes or the order summary
                // opens.
                if (finishOnSubscribed && contentMode.equalsIgnoreCase(AppUtils.navFromDetails)) {
                    PaymentsFragment.PurchaseItem item1 = buildPurchaseItem(packages);
                    if (item1.subscribed) {
                        getActivity().finish();
                    } else {
                        NavigationUtils.openOrderSummary(getActivity(), item1, contentMode, false);
                    }
                } else {
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setViewPager(viewPager);
                    tabLayout.setVisibility(View.GONE);
                    viewPager.setCurrentItem(selectedPosition, true);
                }
            } else { // Packages not found
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSuccess(Object response) {
            handlePackages((List) response);
        }

        @Override
        public void onFailure(Error error) {
            hideProgress();
            errorView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Clearing pendingItems forces loadPackages down the request branch rather than reusing the
     * shown list.
     */
    public void reloadPackages() {
        if (((LoadScreenActivity) getActivity()).pendingItems != null) {
            ((LoadScreenActivity) getActivity()).pendingItems.clear();
        }
        loadPackages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The details flow shows an empty title; every other mode shows the packages title.
        if (contentMode.equalsIgnoreCase(AppUtils.navFromDetails))
            titleHost.setTitle("");
        else
            titleHost.setTitle(resources.getString(R.string.packages));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops any queued poller tick so no request or toast is fired after the view is gone.
        if (handler != null)
            handler.removeCallbacks(statusPoller);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so the payment callbacks can detect a detached fragment before using the
        // activity.
        activity = null;
    }

    /**
     * Null or empty ids are ignored. A new call resets elapsed time and the done flag, then the
     * first tick runs 1 s later.
     */
    public void startOrderStatusPolling(String orderId) {
        if (orderId != null && orderId.length() >= 1) {
            elapsedMillis = 0;
            isPollingDone = false;
            this.orderId = orderId;
            showProgress();
            handler.postDelayed(statusPoller, 1 * 1000);
        }
    }

    /**
     * Only a status of "VERIFIED", in any letter case, runs executePayPalPayment with the returned
     * payment and payer ids. Any other status hides progress and reports failure, and null extras
     * do nothing.
     */
    public void processPaymentResult(Bundle extras) {
        if (extras != null) {
            if (extras.containsKey(AppUtils.status) && extras.getString(AppUtils.status).equalsIgnoreCase("VERIFIED")) {
                showProgress();
                Toast.makeText(activity, R.string.payment_processing, Toast.LENGTH_LONG).show();
                String paymentId = extras.getString(AppUtils.paymentId);
                String payerId = extras.getString(AppUtils.payerId);

                SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().executePayPalPayment(paymentId, payerId, "true", false, new PaymentManager.PaymentCallback() {
                    public void handlePaymentSuccess(String paymentResponse) {
                        hideProgress();
                        // Toasts and closing are skipped when the fragment is detached or the
                        // activity is already finishing.
                        if (activity != null && !activity.isFinishing()) {
                            Toast.makeText(activity, R.string.payment_success, Toast.LENGTH_LONG).show();
                            ((LoadScreenActivity) getActivity()).popAllAndFinish();
                        }
                    }

                    @Override
                    public void onSuccess(Object data) {
                        handlePaymentSuccess((String) data);
                    }

                    @Override
                    public void onFailure(Error error) {
                        hideProgress();
                        if (activity != null && !activity.isFinishing()) {
                            Toast.makeText(activity, R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
                        }
                    }
                });

            } else {
                hideProgress();
                if (activity != null && !activity.isFinishing())
                    Toast.makeText(activity, R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Requests the current user; both success and failure handlers leave state unchanged.
     */
    public void loadUserInfo() {
        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().getUserInfo(new UserManager.UserCallback() {
            public void handleUserInfo(User user) {
            }

            @Override
            public void onSuccess(Object data) {
                handleUserInfo((User) data);
            }

            @Override
            public void onFailure(Error error) {
            }
        });
    }

    /**
     * Each loop pass overwrites the same item, so it ends up describing the last package entry of
     * the last PackagesV2. The tag is the exception: it is set only when present, so it may come
     * from an earlier entry. An empty list returns an item with default fields.
     */
    private PaymentsFragment.PurchaseItem buildPurchaseItem(List packages) {
        PaymentsFragment.PurchaseItem item = new PaymentsFragment.PurchaseItem();
        for (int i = 0; i < packages.size(); i++) {
            int count = ((PackagesV2) packages.get(i)).getPackageInfo().getPackages().size();
            for (int j = 0; j < count; j++) {
                // A name longer than one character gives e.g. "USD Gold"; otherwise the price and
                // duration are used, e.g. "USD 4.99 / " followed by the label for "M".
                if (((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getName() != null && ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getName().length() > 1)
                    item.displayName = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getCurrency() + " " + ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getName();
                else
                    item.displayName = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getCurrency() + " " + ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getSalePrice() + " / " + getDurationLabel(((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getDurationCode());
                item.selected = false;
                item.subscribed = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getIsSubscribed();
                item.packageId = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getId();
                item.salePrice = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getSalePrice();
                item.packageMasterId = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getPackageMasterId();
                item.packageName = ((PackagesV2) (packages.get(i))).getPackageInfo().getMaster().getName();
                item.contentMessage = ((PackagesV2) (packages.get(i))).getAvailableContent().getMessage();
                // With a free trial of quantity 7 and text "days" this gives "7 days"; without one
                // it is empty.
                item.freeTrialText = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getFreeTrial() != null ? ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getFreeTrial().getDurationQuantity() + " " + ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getFreeTrial().getDurationText() : "";
                item.currency = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j).getCurrency();
                item.packageType = ((PackagesV2) (packages.get(i))).getPackageInfo().getMaster().getPackageType();
                // The gateway code is taken from the first supported gateway, or is empty when the
                // package lists none.
                item.gatewayCode = (((PackagesV2) packages.get(i)).getSupportedPaymentGateways() == null ||
                        ((PackagesV2) packages.get(i)).getSupportedPaymentGateways().size() <= 0) ? "" :
                        ((PackagesV2) packages.get(i)).getSupportedPaymentGateways().get(0).getCode();
                item.packageDetails = ((PackagesV2) (packages.get(i))).getPackageInfo().getPackages().get(j);
                if(((PackagesV2) (packages.get(i))).getPackageInfo().getMaster()!=null &&  ((PackagesV2) (packages.get(i))).getPackageInfo().getMaster().getAttributes()!=null &&  ((PackagesV2) (packages.get(i))).getPackageInfo().getMaster().getAttributes().getTag()!=null){
                    item.tag = ((PackagesV2) (packages.get(i))).getPackageInfo().getMaster().getAttributes().getTag();
                }

            }
        }
        return item;
    }

    /**
     * Also tells a LoadScreenActivity host to restrict background actions until hideProgress lifts
     * it.
     */
    public void showProgress() {
        if (progressBar7 != null) {
            progressBar7.setVisibility(View.VISIBLE);
            if ((LoadScreenActivity) getActivity() != null)
            ((LoadScreenActivity) getActivity()).restrictBackgroundActions(true);
        }
    }

    public void hideProgress() {
        if (progressBar7 != null) {
            progressBar7.setVisibility(View.GONE);
            if ((LoadScreenActivity) getActivity() != null)
            ((LoadScreenActivity) getActivity()).restrictBackgroundActions(false);
        }
    }
}
