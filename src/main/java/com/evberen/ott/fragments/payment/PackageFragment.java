/*
 * Shows subscription packages for purchase and runs a Razorpay checkout for the one the user
 * picks. loadPackages fetches the package list through the SDK payment manager, and
 * paymentCallback builds a row of duration buttons and fills packageResponses, which
 * PackageAdapter renders as selectable rows priced for the current selectedDuration. Tapping a row
 * copies the chosen plan's id, price, currency and duration into fragment fields. The continue
 * button then uses those fields either to request an order id and open checkout, or to hand off to
 * the sign-up screen. selectedDuration, selectedDurationIndex and selectedPackageIndex are shared
 * by the duration buttons, the adapter and the continue handler, so packages must be loaded before
 * any selection or order step runs.
 */
package com.evberen.ott.fragments.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics2.AnalyticsTracker;

import com.facebook.FacebookSdk;
import com.ott.vodafoneplay.R;
import com.razorpay.Checkout;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.ErrorPageFragment;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.enums.TenantBuildType;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.payments.OrderIdResponse;
import com.evberen.ottsdk.model.payments.packagefeature.Duration;
import com.evberen.ottsdk.model.payments.packagefeature.Package;
import com.evberen.ottsdk.model.payments.packagefeature.PackageGeneric;
import com.evberen.ottsdk.model.payments.packagefeature.PackageResponse;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageFragment extends ErrorPageFragment {
    private RecyclerView featureListRecyclerView;
    private TextView  headerTitleText, headerSubTitleText, billingCycleText, priceOfferText;
    private LinearLayout freeButtonArrow;
    private LinearLayout basicButtonArrow;
    private LinearLayout standardButtonArrow;
    private LinearLayout premiumButtonArrow;
    private LinearLayout durationButtonLayout;
    private TextView freeButtonText;
    private TextView basicButtonText;
    private TextView standardButtonText;
    private TextView premiumButtonText;
    private AppCompatButton continueButton;
    private PackageAdapter packageAdapter;
    private boolean isPaymentInProgress = false;
    private boolean isPackagesLoading = false;
    private boolean isCheckoutOpen = false;
    private boolean isSelectionLocked = false;
    /**
     * Package rows from the last successful load. The adapter, the row click handler and the
     * continue button all index into this list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PackageResponse> packageResponses = new ArrayList<>();
    private int initialPackageIndex = -1;
    /**
     * -1 means no row is chosen; the continue button refuses to proceed until a row click sets it.
     */
    private int selectedPackageIndex = -1;
    /**
     * Index into the current package's plan list whose duration code matches selectedDuration; it
     * is written both while binding rows and on row click.
     */
    private int selectedDurationIndex = -1;
    /**
     * Duration code of the highlighted duration button; rows find their plan by comparing against
     * it case-insensitively.
     */
    private String selectedDuration = "";
    private String selectedPackageTitle = "";
    private String selectedPackageCode = "";
    /**
     * Selection snapshot filled by updateSelectedPackage and passed whole to the sign-up screen
     * when no user is logged in; currency is later overwritten by the order response.
     */
    List supportedGateways = new ArrayList<>();
    String packageId = "";
    String packageName = "";
    String durationCode = "";
    String currency = "";
    private String subscriptionAction = "";
    private String preselectedDuration = "";
    private String lastErrorMessage = "";

    private String packageType = "";
    private long trialExpiry=0;
    private double salePrice=0.0;

    // order related fields
    private String gateway="razorpay";
    /**
     * Filled by onOrderIdReceived. razorpayOrderId goes to the checkout as order_id, and orderId
     * is sent back when completing or failing the payment.
     */
    private String orderId="";
    private String razorpayOrderId="";
    private String amount="";
    private String paymentReference="";
    /**
     * pollingStopped ends the status loop on its next tick; it is set whenever a completion call
     * returns, success or failure.
     */
    public boolean pollingStopped = false;
    public boolean pollingTimedOut = false;
    /**
     * Each poller tick adds 10 000 ms, so a 60 000 ms budget allows six completion calls.
     */
    private long pollingTimeoutMs = 60000L;
    private long pollingElapsedMs = 0L;
    private String pendingOrderId = "";
    private String pendingOrderSource = "";
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment; orderStatusPoller is scheduled on it.
     */
    final Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloads Razorpay checkout resources so openRazorpayCheckout has less to load later.
        Checkout.preload(FacebookSdk.getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_new_screen, container, false);
        bindViews(view);
        headerTitleText = view.findViewById(R.id.headerTitle);
        headerSubTitleText = view.findViewById(R.id.headerSubTitle);
        billingCycleText = view.findViewById(R.id.billing_cycle);
        priceOfferText = view.findViewById(R.id.price_offer);
        continueButton = view.findViewById(R.id.continue_button);
        freeButtonArrow = view.findViewById(R.id.free_button_arrow);
        basicButtonArrow = view.findViewById(R.id.basic_button_arrow);
        standardButtonArrow = view.findViewById(R.id.standard_button_arrow);
        premiumButtonArrow = view.findViewById(R.id.premium_button_arrow);
        freeButtonText = view.findViewById(R.id.free_button_text);
        basicButtonText = view.findViewById(R.id.basic_button_text);
        standardButtonText = view.findViewById(R.id.standard_button_text);
        premiumButtonText = view.findViewById(R.id.premium_button_text);
        durationButtonLayout = view.findViewById(R.id.pack_duration_button_layout);
        featureListRecyclerView = view.findViewById(R.id.pack_feature_list_recyclerview);
        // Rows stack vertically. The adapter is attached only in handlePackageGeneric once
        // packages arrive, so the list stays empty until then.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        featureListRecyclerView.setLayoutManager(llm);
        featureListRecyclerView.setHasFixedSize(true);
        packageAdapter = new PackageAdapter();
        continueButton.setOnClickListener(continueClickListener);
        // read action arguments if provided
        if (getArguments() != null) {
            // A missing paymentType argument becomes an empty string, which makes loadPackages
            // fall through to the generic package list.
            subscriptionAction = getArguments().getString(AppUtils.paymentType) != null ? getArguments().getString(AppUtils.paymentType) : "";
            if(getArguments().containsKey(AppUtils.navFrom)) {
                // The navFrom argument is kept in preselectedDuration. It is sent as the analytics
                // action and, after payment, compared with navFromHome to decide between finishing
                // the activity and restarting at home.
                preselectedDuration = getArguments().getString(AppUtils.navFrom);
            }
        }
        // Runs on every view creation; the result arrives through paymentCallback.
        loadPackages();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared page depth that the continue button reads to decide whether an order
        // can be requested without a logged-in user.
        DownloadUtils.pageDepth = -1;
    }

    /**
     * Validates the selection, records an analytics event, then either requests an order or routes
     * to sign-up carrying the selection snapshot.
     */
    View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.continue_button){
                // Guard: no package selected
                if (selectedPackageIndex < 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_package_selection), Toast.LENGTH_LONG).show();
                    return;
                }
                // If current option is not selectable or already subscribed, show an error
                if (!((Package)((PackageResponse)packageResponses.get(selectedPackageIndex)).getPackageInfo().getPackages().get(selectedDurationIndex)).getSelectable() ||
                        ((Package)((PackageResponse)packageResponses.get(selectedPackageIndex)).getPackageInfo().getPackages().get(selectedDurationIndex)).getIsSubscribed()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.error_package_selection), Toast.LENGTH_LONG).show();
                    return;
                }
                // packageType is read only here, just before it goes to analytics and to sign-up.
                packageType = ((PackageResponse)packageResponses.get(selectedPackageIndex)).getPackageInfo().getMaster().getPackageType();

                // The analytics event is logged before the login check, so it fires on both the
                // order path and the sign-up path.
                trackPurchaseEvent(AnalyticsTracker.packagesPageName, preselectedDuration);
                // An order is requested when pageDepth is above zero or a user is logged in; with
                // pageDepth at -1 and no user, the sign-up screen opens instead.
                if (DownloadUtils.pageDepth > 0 || SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser() != null) {
                    // Progress stays visible until the order call fails or checkout opens.
                    setProgressVisible(true);
                    requestPaymentOrder(packageId);
                }
                else{
                    // Passes the selection snapshot fields, along with subscriptionAction and
                    // packageType, to the sign-up screen.
                    NavigationUtils.openLoadScreenFull(getActivity(), ScreenType.SIGNUP, AppUtils.navFromPayment, null, 12,packageId,packageName,trialExpiry,supportedGateways,salePrice,durationCode,currency,subscriptionAction,packageType);

                }
            }

        }
    };
    /**
     * Receives the package list from whichever loadPackages call ran; success data is cast to
     * PackageGeneric.
     */
    PaymentManager.PaymentCallback paymentCallback =new PaymentManager.PaymentCallback() {
        @Override
        public void onSuccess(Object data) {
            handlePackageGeneric((PackageGeneric) data);
        }

        @Override
        public void onFailure(Error error) {
            // Returns early when detached, because the toast needs the activity.
            if (getActivity()==null)return;
            setProgressVisible(false);
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Hides the progress shown by loadPackages and fills the header. It builds one button per
        // duration and highlights the default, then swaps in the new package rows and attaches the
        // adapter.
        private void handlePackageGeneric(PackageGeneric data) {
            setProgressVisible(false);

            headerTitleText.setText(data.getTitle());
            headerSubTitleText.setText(data.getDescription());
            headerSubTitleText.setVisibility(View.GONE);
            priceOfferText.setText(data.getNote());
            // A null default starts as empty and is replaced by the first duration's code in the
            // loop below.
            selectedDuration = (data.getDefaultDuration()!= null)? data.getDefaultDuration() : "";
            // count is final so each button's click listener can loop over the same range.
            final int count = data.getDurations().size();
            billingCycleText.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.VISIBLE);
            // The buttons sit in a horizontal scroll row whose height, like each button's width,
            // comes from dimension resources; the row is appended to durationButtonLayout.
            HorizontalScrollView scrollView = new HorizontalScrollView(getActivity());

            scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.dimen35dp)));

            LinearLayout scrollLinearLayout = new LinearLayout(getActivity());
            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams((int)getResources().getDimension(R.dimen.margin_default_100),
                    (int)getResources().getDimension(R.dimen.dimen35dp));
            scrollLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            scrollView.addView(scrollLinearLayout);

            final List<AppCompatButton> buttons = new ArrayList<>();
            for (int i=0; i<count; i++) {
                AppCompatButton buttonView = new AppCompatButton(getActivity());

                buttonView.setText(data.getDurations().get(i).getTitle());
                buttonView.setAllCaps(false);
                buttonView.setTextColor(getResources().getColor(R.color.text_50_wite_color));
                buttonView.setBackground(getResources().getDrawable(R.drawable.package_button_border_normal));
                // The view id equals the duration's position; the click listener compares it
                // against its loop index to find the tapped button.
                buttonView.setId(i);
                buttonView.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.poppins_regular));

                buttonView.setPadding(0,
                        (int)getResources().getDimension(R.dimen.dimen_5dp),
                        0,
                        (int)getResources().getDimension(R.dimen.dimen_5dp));
                buttonView.setGravity(Gravity.CENTER);
                buttons.add(buttonView);
               // With no default, every pass re-highlights button 0 and sets selectedDuration to
               // the first code; for example, durations M and Y with no default select M. With a
               // default, only the button whose code matches case-insensitively is highlighted, so
               // a default of "y" selects Y.
               if(data.getDefaultDuration() == null){
                   selectedDuration = data.getDurations().get(0).getCode();
                   AppCompatButton defaultButton= buttons.get(0);
                   defaultButton.setTextColor(getResources().getColor(R.color.white));
                   defaultButton.setBackground(getResources().getDrawable(R.drawable.package_button_border_selected));
               }
               else{
                if(data.getDefaultDuration().equalsIgnoreCase(data.getDurations().get(i).getCode())){
                   selectedDuration = data.getDurations().get(i).getCode();
                   AppCompatButton defaultButton= buttons.get(i);
                   defaultButton.setTextColor(getResources().getColor(R.color.white));
                    defaultButton.setBackground(getResources().getDrawable(R.drawable.package_button_border_selected));
               }
               }
                // Highlights the tapped button, dims all others, and rebinds the rows so prices
                // show the new duration. The listener's own i shadows the outer loop index.
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i< count; i++){
                            if (view.getId()==i){

                                selectedDuration = data.getDurations().get(i).getCode();
                                AppCompatButton thisButton= buttons.get(i);
                                thisButton.setTextColor(getResources().getColor(R.color.white));
                                thisButton.setBackground(getResources().getDrawable(R.drawable.package_button_border_selected));
                                // notifyDataSetChanged runs inside the match branch, so it happens
                                // once per tap.
                                packageAdapter.notifyDataSetChanged();
                            }else {
                                AppCompatButton otherButton= buttons.get(i);
                                otherButton.setTextColor(getResources().getColor(R.color.text_50_wite_color));
                                otherButton.setBackground(getResources().getDrawable(R.drawable.package_button_border_normal));
                            }
                        }
                    }
                });
                scrollLinearLayout.addView(buttonView, linearLayoutParam);
            }


            durationButtonLayout.addView(scrollView);


            // Cleared in place because the adapter and the click handlers hold this same list
            // reference.
            if(packageResponses!=null && packageResponses.size()>0){
                packageResponses.clear();
            }
            packageResponses.addAll(data.getPackageResponse());
            // Attaching the adapter triggers the first bind using the selectedDuration just
            // computed.
            featureListRecyclerView.setAdapter(packageAdapter);
        }
    };

    /**
     * Renders one row per PackageResponse; each row shows the plan whose duration code matches
     * selectedDuration.
     */
    private class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {
        class PackageViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout itemContainer;
            private ImageView radioImage;
            private TextView packageNameView;
            private TextView priceView;
            private TextView durationView;

            public PackageViewHolder(View itemView) {
                super(itemView);
                itemContainer = itemView.findViewById(R.id.package_item);
                packageNameView = itemView.findViewById(R.id.packageName);
                priceView = itemView.findViewById(R.id.package_price);
                durationView = itemView.findViewById(R.id.package_duration);
                radioImage = itemView.findViewById(R.id.pack_radio_img);
                itemContainer.setOnClickListener(itemClickListener);
                radioImage.setOnClickListener(itemClickListener);
            }

            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Ignores taps on rows that are being removed or are not yet laid out.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int planSize = packageResponses.get(getAdapterPosition()).getPackageInfo().getPackages().size();
                    // Finds the plan for the current duration; if no code matches,
                    // selectedDurationIndex keeps whatever value it already had.
                    for (int i = 0 ; i<planSize; i++) {
                        if (packageResponses.get(getAdapterPosition()).getPackageInfo().getPackages().get(i).getDurationCode().equalsIgnoreCase(selectedDuration)) {
                            selectedDurationIndex = i;
                        }
                    }
                    // A row already subscribed at this duration cannot be selected, and the tap is
                    // dropped without changing the selection.
                    if (packageResponses.get(getAdapterPosition()).getPackageInfo().getPackages().get(selectedDurationIndex).getIsSubscribed().toString().equalsIgnoreCase("true")){
                        return;
                    }
                    // The selection is recorded before the snapshot is copied, and the full rebind
                    // then moves the highlight.
                    selectedPackageIndex = getAdapterPosition();
                    updateSelectedPackage(selectedPackageIndex);
                    notifyDataSetChanged();
                }
            };
        }

        @Override

        public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_package_item, parent, false);
            view.setFocusableInTouchMode(false);
            view.setFocusable(false);
            return new PackageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PackageViewHolder holder, int position) {
            bindPackageItem(holder, position);
        }

        /**
         * Like the click handler, binding rewrites the shared selectedDurationIndex for the row
         * being bound, so its value after a bind pass depends on the row bound last.
         */
        public void bindPackageItem(PackageViewHolder holder, int position) {
            String name = packageResponses.get(position).getPackageInfo().getMaster().getName();
            holder.packageNameView.setText(name);
            int planSize = packageResponses.get(position).getPackageInfo().getPackages().size();
            for (int i = 0 ; i<planSize; i++) {
                if (packageResponses.get(position).getPackageInfo().getPackages().get(i).getDurationCode().equalsIgnoreCase(selectedDuration)) {
                 selectedDurationIndex = i;
                }
            }
            // Price text is the currency, a space, then the sale price; for example, a plan in INR
            // at 199.0 shows "INR 199.0".
            holder.priceView.setText(packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getCurrency() + " " + packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getSalePrice());
            // Shown as "/" plus the duration label, so code "M" reads "/" followed by the monthly
            // string.
            holder.durationView.setText("/"+getDurationLabel(packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getDurationCode()));
            holder.radioImage.setVisibility(View.VISIBLE);
            // Each row takes one of three looks: subscribed rows get the purchased background and
            // no radio; the selected row gets the focused gradient and a filled radio; all others
            // get the normal look.
            if  (packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getIsSubscribed().toString().equalsIgnoreCase("true")){
                holder.itemContainer.setBackground(getResources().getDrawable(R.drawable.action_background_purchased_pack_bg));
                holder.radioImage.setVisibility(View.GONE);
            }
            else if (selectedPackageIndex == position) {
                holder.itemContainer.setBackground(getResources().getDrawable(R.drawable.action_background_onfocus_gradient));
                holder.radioImage.setImageDrawable(getResources().getDrawable(R.drawable.selected_rdio_btn));
            } else {
                holder.itemContainer.setBackground(getResources().getDrawable(R.drawable.action_background_offfocus));
                holder.radioImage.setImageDrawable(getResources().getDrawable(R.drawable.normal_radio_btn));
            }
        }

        /**
         * Copies the chosen plan's fields into the fragment for the continue handler and
         * analytics. It relies on selectedDurationIndex having just been set by the click handler.
         */
        private void updateSelectedPackage(int position) {
            supportedGateways = packageResponses.get(position).getSupportedGateway();
            packageId = String.valueOf(packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getId());
            packageName = packageResponses.get(position).getPackageInfo().getMaster().getName();
            // A plan without a free trial records an expiry of 0.
            trialExpiry=(packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getFreeTrial()!=null)? packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getFreeTrial().getExpiryDate():0;
            salePrice=packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getSalePrice();

            durationCode=packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getDurationCode();
            currency=packageResponses.get(position).getPackageInfo().getPackages().get(selectedDurationIndex).getCurrency();


        }


        @Override
        public int getItemCount() {
            return packageResponses.size();
        }
    }

    /**
     * Builds the order request body from the package id and gateway, then calls the encrypted or
     * plain order API. Both deliver to onOrderIdReceived or showError.
     */
    private void requestPaymentOrder(String selectedPackageId) {
        JSONObject params = new JSONObject();
        try {
            params.put("packages", selectedPackageId);
            params.put("gateway",gateway);
        } catch (JSONException ignored) {}
        SdkProvider.Companion accessor = SdkProvider.accessor;
        PreferenceManager pref = accessor.initPreferenceManager(OTTApplication.getCurrentContext());
        // The encrypted endpoint is used only when every level of the system feature settings
        // exists and the payment flag equals "true" ignoring case; a null anywhere along the chain
        // selects the plain call.
        if(pref!=null && pref.getSystemFeaturesData()!=null&&pref.getSystemFeaturesData().getSystemFeatures()!=null&&
                pref.getSystemFeaturesData().getSystemFeatures().getEncryptApisList()!=null&&pref.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields()!=null
                &&pref.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment()!=null&& pref.getSystemFeaturesData().getSystemFeatures().getEncryptApisList().getFields().getPayment().equalsIgnoreCase("true")){
            accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderIdEnc(params, new PaymentManager.PaymentCallback() {
                @Override
                public void onSuccess(Object data) { onOrderIdReceived((OrderIdResponse) data); }
                @Override
                public void onFailure(Error error) {
                    showError(error);
                }
            });

        }else{
            accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getOrderId(params, new PaymentManager.PaymentCallback() {
                @Override
                public void onSuccess(Object data) { onOrderIdReceived((OrderIdResponse) data); }
                @Override
                public void onFailure(Error error) {showError(error); }
            });
        }
    }

    /**
     * Sends a completion request for the order. Either outcome hides progress and sets
     * pollingStopped, so the poller's next tick ends the loop.
     */
    private void completeRazorpayPayment(String orderId, String key,
                                         String razorpayOrderId, String pendingOrderId, String pendingOrderSource) {
        setProgressVisible(true);
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().completeRazorPayPayment(orderId, key, razorpayOrderId, pendingOrderId, pendingOrderSource, new PaymentManager.PaymentCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePaymentSuccess((OrderIdResponse) data);
            }

            @Override
            public void onFailure(Error error) {
                setProgressVisible(false);
                pollingStopped = true;
                Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
            }

            private void handlePaymentSuccess(OrderIdResponse data) {
                setProgressVisible(false);
                pollingStopped=true;
                Toast.makeText(getActivity(), R.string.payment_success, Toast.LENGTH_LONG).show();
                // When navFrom was navFromHome, the host activity just finishes; otherwise the app
                // restarts at home.
                if (preselectedDuration!=null && preselectedDuration.equalsIgnoreCase(AppUtils.navFromHome)) {
                    getActivity().finish();
                } else {
                    returnToHome();
                }
            }
        });

    }

    /**
     * Maps a duration code to its display string, accepting the listed case variants; any other
     * code, such as "q", is returned unchanged.
     */
    private String getDurationLabel(String code) {
        switch (code) {
            case "d":
            case "D": return getString(R.string.daily);
            case "w":
            case "W": return getString(R.string.weekly);
            case "m":
            case "M": return getString(R.string.montly);
            case "hy":
            case "Hy":
            case "HY": return getString(R.string.halfyearly);
            case "y":
            case "Y": return getString(R.string.yearly);
            default: return code;
        }
    }

    /**
     * Starts MainActivity as a fresh task with the back stack cleared, then finishes the host so
     * the purchase screens are left behind.
     */
    private void returnToHome() {
        FragmentActivity hostActivity = getActivity();

        Intent homeIntent = new Intent(hostActivity, MainActivity.class);
        homeIntent.setAction(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
        hostActivity.finish();
    }

    /**
     * Hides progress before the detach check, so the indicator is cleared even when no toast can
     * be shown.
     */
    private void showError(Error error){
        setProgressVisible(false);
        if (getActivity()==null)return;
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
    }
    /**
     * Stores the order identifiers and amount from the response and opens checkout. The order's
     * currency replaces the one copied from the selected plan.
     */
    private void onOrderIdReceived(OrderIdResponse orderIdResponse) {
        OttLog.error("order ID number", orderIdResponse.getOrderId());
        // Stops here when detached, since checkout needs an activity.
        if (getActivity()==null)return;
        orderId =orderIdResponse.getOrderId();
        razorpayOrderId=orderIdResponse.getTargetParams().getRazorpayOrderId();
        amount=orderIdResponse.getTargetParams().getAmount();
        currency=orderIdResponse.getTargetParams().getCurrency();
        openRazorpayCheckout();
    }

    /**
     * Sends one purchase event carrying package name, duration label, type, payment action and
     * value; a blank actionType is reported as notAvailableValue.
     */
    private void trackPurchaseEvent(String screenName, String actionType){
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(AnalyticsTracker.packageNameKey,packageName);
            Logger2.log("TAG","#ATTRIBUTE_PACKAGE_NAME : "+packageName);

            map.put(AnalyticsTracker.packageDurationKey,getDurationLabel(durationCode));
            map.put(AnalyticsTracker.packageTypeKey,packageType);
            map.put(AnalyticsTracker.paymentTypeKey,subscriptionAction);
            // The value joins currency and price with no space; for example, "INR" and 199.0 give
            // "INR199.0".
            map.put(AnalyticsTracker.paymentValueKey, currency + salePrice);

            Logger2.log("TAG","#ATTRIBUTE_PACKAGE_DURATION : "+getDurationLabel(durationCode));
            Logger2.log("TAG","#ATTRIBUTE_PACKAGE_TYPE : "+packageType);

            // A null actionType throws at trim, and the catch drops the event without interrupting
            // the tap.
            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null, null, null, screenName, actionType.trim().length() <= 0 ? AnalyticsTracker.notAvailableValue : actionType, map);
        }catch (NullPointerException npe){}
    }


    /**
     * Configures and opens Razorpay checkout for razorpayOrderId, using a key id chosen by tenant
     * build type.
     */
    public void openRazorpayCheckout(){
        final FragmentActivity activity = getActivity();
        final Checkout co = new Checkout();
        // EDUCATIONAL_BETA builds use the test key id from configs; every other build type uses
        // the live key id.
        if (DownloadUtils.getTenantBuildType(requireContext()) == TenantBuildType.EDUCATIONAL_BETA) {

            co.setKeyID(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getRpayTestId());
        } else {
            co.setKeyID(SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()).getRpayLiveId());
        }
        try{
            JSONObject options = new JSONObject();
            options.put("name",""+getResources().getString(com.razorpay.R.string.app_name));
            options.put("description", "Package : "+ packageName+"  Duration : "+getDurationLabel(durationCode));
            options.put("image", "https://cdn.example/static/images/logo-large.png");
            // order_id binds the checkout to the server order from onOrderIdReceived, so this must
            // run after that response arrives.
            options.put("order_id", razorpayOrderId);
            //Add Prefilled Phone Number
            User user=SdkProvider.accessor.initPreferenceManager(OTTApplication.getCurrentContext()).getLoggedUser();
            // The phone prefill is added only when a logged-in user has a phone number.
            if (user!=null&&user.getPhoneNumber()!=null){
                JSONObject preFill = new JSONObject();
                preFill.put("contact", user.getPhoneNumber());
                options.put("prefill", preFill);
            }

            co.open(activity, options);
            // Progress is hidden only after open returns; if building options or opening throws, a
            // toast shows the exception message instead.
            setProgressVisible(false);
        }catch (Exception e){
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Starts the status loop for the stored order, returning without scheduling when orderId is
     * null or empty. The arguments become pendingOrderId and pendingOrderSource, and the first
     * tick runs after 1000 ms.
     */
    public void startOrderPolling(String orderId, String razorpayOrderId) {
        if (this.orderId == null || this.orderId.length()<1) return;
        this.pollingElapsedMs = 0L;
        this.pollingStopped = false;
        this.pendingOrderId = orderId;
        this.pendingOrderSource = razorpayOrderId;
        handler.postDelayed(orderStatusPoller, 1000L);
    }
    /**
     * While not stopped and under budget, each tick sends a completion request and reschedules
     * itself 10 s later. Ticks land about 1, 11, 21, 31, 41 and 51 s after start; the tick at 61 s
     * finds 60 000 ms used and ends the loop.
     */
    public final Runnable orderStatusPoller = new Runnable() {
        @Override
        public void run() {

            OttLog.error("PackagaFragment", "checking order status "+pollingElapsedMs);
            // Once the fragment is detached, the loop ends quietly without a toast.
            if (getActivity()==null){
                pollingStopped=true;
                pollingTimedOut=false;
                setProgressVisible(false);
                handler.removeCallbacks(this);
                return;
            }
            if (!pollingStopped && pollingElapsedMs < pollingTimeoutMs) {
                completeRazorpayPayment(orderId, "razorpay_order_id", razorpayOrderId, pendingOrderId, pendingOrderSource);
                pollingElapsedMs += 10 * 1000L;
                handler.postDelayed(this, 10 * 1000L);
            } else {
                // If the loop ends because pollingStopped was set before the budget ran out, the
                // flags finish as pollingStopped false and pollingTimedOut true. Only the timeout
                // branch below resets them and shows the failure toast.
                pollingStopped = false;
                pollingTimedOut = true;
                handler.removeCallbacks(this);
                if (pollingElapsedMs >= pollingTimeoutMs) {
                    pollingTimedOut = false;
                    pollingStopped = true;
                    setProgressVisible(false);

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    };
    /**
     * Shows progress and picks the package source from subscriptionAction. Upgrade and change-plan
     * both use getPackagesToUpgradeDowngrade, differing only in the boolean argument; anything
     * else uses the generic list. All three feed paymentCallback.
     */
    public void loadPackages() {
        setProgressVisible(true);
        if(subscriptionAction.equalsIgnoreCase(AppUtils.paymentUpgradePlan)){
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPackagesToUpgradeDowngrade("true", true, null, paymentCallback);
        }else if(subscriptionAction.equalsIgnoreCase(AppUtils.paymentChangePlan)){
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPackagesToUpgradeDowngrade("true", false, null, paymentCallback);
        }else{
            SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().getPackagesGeneric("true", null, null, paymentCallback);

        }

    }

    /**
     * Reports a failed checkout for the current orderId, naming the cause from the error code; for
     * example, 2 becomes "Checkout.NETWORK_ERROR". Codes other than 0, 2, 3 and 6 send an empty
     * name.
     */
    public void onPaymentFailed(int errorCode, String errorResponse) {
        String paymentFailureCallback="";
        if (errorCode == 0) {
            paymentFailureCallback = "Checkout.PAYMENT_CANCELED";
        } else if (errorCode == 2) {
            paymentFailureCallback = "Checkout.NETWORK_ERROR";
        } else if (errorCode == 3) {
            paymentFailureCallback = "Checkout.INVALID_OPTIONS";
        } else if (errorCode == 6) {
            paymentFailureCallback = "Checkout.TLS_ERROR";
        } else {
            paymentFailureCallback = "";
        }
        // The acknowledgement result is only logged; nothing on screen changes on either outcome.
        SdkProvider.accessor.initOttSdk(OTTApplication.getCurrentContext()).getPaymentManager().completeRazorPayPaymentOnFailure(orderId, paymentFailureCallback, errorResponse, new PaymentManager.PaymentCallback() {
            @Override
            public void onSuccess(Object data) { handleFailureAck((OrderIdResponse) data);}
            @Override
            public void onFailure(Error error) {Logger2.log("orderFialedCallback",""+error.toString());}
            private void handleFailureAck(OrderIdResponse data) {
                Logger2.log("orderFialedCallback","Success");
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
