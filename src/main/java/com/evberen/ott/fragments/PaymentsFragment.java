/*
 * Shows purchasable subscription packages as rows of selectable cards and sends the single chosen
 * package on to sign-in, OTP verification or the order summary, or opens the multi-selection
 * screen when several are chosen. Package data comes from the fragment arguments. buildSections
 * turns each PackagesV2 into a SectionRow of PurchaseItem entries and also appends those rows to
 * the host LoadScreenActivity's pendingItems, which holds the selection state that the click
 * handler and buildPurchaseSections read and write. A Handler-driven statusPoller queries order
 * status on a fixed interval until a callback stops it, the fragment loses its activity, or a
 * timeout triggers a final payment-status query. The static contentList and shareActivity fields
 * feed the static adapters that fill the package-info popup.
 */
package com.evberen.ott.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ott.vodafoneplay.R;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.controllers.PaymentsRowController;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.utils.AppLogger;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.EndlessScrollListener;
import com.evberen.ott.utils.RemoteConfigLoader;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.SpacingItemDecoration;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.model.Card;
import com.evberen.ottsdk.model.payments.AvailableContent;
import com.evberen.ottsdk.model.payments.OrderStatusResponse;
import com.evberen.ottsdk.model.payments.PackageInfo;
import com.evberen.ottsdk.model.payments.PackagesV2;
import com.evberen.ottsdk.model.payments.packagefeature.FreeTrial;
import com.evberen.ottsdk.model.payments.packagefeature.SupportedGateway;
import com.evberen.ottsdk.model.user.Configs;
import com.evberen.ottsdk.utils.OttLog;

import app.callbacks.CardCallbacks;
import app.callbacks.ItemClickListener;
import app.callbacks.TitleHost;

import analytics2.AnalyticsTracker;
import analytics.EventTracker;

import models.SectionRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Requires a LoadScreenActivity host that also implements TitleHost, because selection state is
 * read from the host's pendingItems and the title is set through TitleHost.
 */
public class PaymentsFragment extends ErrorPageFragment implements CardCallbacks {

    /**
     * Host activity cast in onAttach; onResume sets the screen title through it.
     */
    private TitleHost titleHost;
    public RecyclerView recyclerView;
    public AppCompatButton continueButton;
    /**
     * Read in onCreateView to fill packageList_, packageList, categoryIndex and the path, code and
     * referrer strings.
     */
    private Bundle savedArguments;
    private Bundle arguments;
    /**
     * Packages from the PACKAGE_LIST argument; buildSections makes one SectionRow per entry, and
     * onCardAction uses a row position as an index into it.
     */
    public List<PackagesV2> packageList;
    private String tag = getClass().getSimpleName();
    /**
     * Stop flag for statusPoller; the order-status callbacks set it, and the poller clears it when
     * it exits without a timeout.
     */
    public boolean pollingStopped = false;
    /**
     * Polling budget: with a 10000 ms interval, runs at elapsed 0, 10000, 20000, 30000 and 40000
     * query order status; the run at 50000 is past 45000 and makes the final payment-status query
     * instead.
     */
    private long timeoutMillis = 45000;
    private long pollIntervalMillis = 10000;
    /**
     * Grows by pollIntervalMillis after each order-status query and is compared with timeoutMillis
     * at the start of each run.
     */
    private long elapsedMillis = 0;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * fragment, so statusPoller runs on that thread.
     */
    final Handler handler = new Handler();
    /**
     * Reference passed to both getOrderStatus and getPaymentStatus.
     */
    private String paymentReferenceId = "";

    public LinearLayoutManager layoutManager;
    private Context activityContext;
    /**
     * Shared with the PaymentsRowController so that nested row lists reuse views from one pool.
     */
    private final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Rows shown on this screen; buildSections refills it either from matching pendingItems rows
     * or from packageList.
     */
    private List sectionList = new ArrayList<>();
    /**
     * Filled by buildPurchaseSections; the first item of its first row stands for the whole
     * purchase in navigation, gateway lookup and analytics.
     */
    public List purchaseSections = new ArrayList<>();
    /**
     * Comma-joined package names stored by proceedToPayment and reused when order-status results
     * are reported to analytics.
     */
    private String packageNames = "";
    /**
     * Expected to contain "/", with the segment after the first "/" matching a package master
     * code; onCreateView uses it to scroll to and open that package.
     */
    private String selectedPackagePath = "";
    private String packageCodePath = "";
    private String referrer = "";
    /**
     * Single PackagesV2 from PACKAGE_DATA; it decides whether rows are built at all and supplies
     * the fallback description text.
     */
    private PackagesV2 packageList_;
    private View rootView;
    /**
     * Tag that ties PurchaseItems to this screen; selection, row reuse and purchase building only
     * consider items whose categoryIndex equals it.
     */
    public int categoryIndex = 0;
    private Resources resources;
    private PaymentsRowController rowController;
    /**
     * Static so the static CategoryAdapter can read it; onCardAction replaces it with the tapped
     * package's content before the info dialog opens.
     */
    private static List contentList = new ArrayList<>();
    private ProgressBar progressBar3;

    private TextView errorTitle2;
    private TextView detailDescription;
    /**
     * Static activity reference set in onActivityCreated; the static adapters use it to inflate
     * layouts, read resources and build the Glide request manager, so it must be set before they
     * are created.
     */
    private static Activity shareActivity;

    /**
     * Spaces grid cells by splitting a fixed spacing across columns. Without edges, with spacing 3
     * and 3 columns, columns 0, 1 and 2 get left/right of 0/2, 1/1 and 2/0, so each cell gives up
     * 2 in total. With edges, the same arithmetic gives negative offsets that pull cells outward
     * by the spacing.
     */
    private static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;
        private boolean includeEdge;


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Assumes a GridLayoutManager; CategoryAdapter installs one before adding this
            // decoration.
            int columnCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            // Column from adapter position, e.g. position 6 in a 4-column grid is column 2 of the
            // second row.
            int column = position % columnCount;

            // With spacing 4 and 4 columns, column 0 gets left -4 and right -1, and column 3 gets
            // left -1 and right -4; first-row items get top -4 and every item gets bottom -4.
            if (includeEdge) {

                // Negative offsets: neighbouring items overlap by the spacing
                outRect.left = -(spacing - column * spacing / columnCount);
                outRect.right = -((column + 1) * spacing / columnCount);

                if (position < columnCount) {
                    outRect.top = -spacing;
                }

                outRect.bottom = -spacing;
            } else {
                // Spacing between columns
                outRect.left = column * spacing / columnCount;
                outRect.right = spacing - (column + 1) * spacing / columnCount;

                // Spacing above every row but the first
                if (position >= columnCount) {
                    outRect.top = spacing;
                }
            }
        }

        private GridSpacingDecoration(int spacing, boolean includeEdge) {
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }
    }

    /**
     * Binds one header row per PackageContent in the static contentList; each row hosts a nested
     * grid filled by its own PosterAdapter.
     */
    public static class CategoryAdapter extends RecyclerView.Adapter {

        /**
         * Overwritten on every bind with the bound content's data type, which decides grid shape
         * and header text.
         */
        private String dataType = "";
        /**
         * Assigned by each CategoryViewHolder constructor, so it refers to the inner list of the
         * most recently created holder; onBindViewHolder configures whatever list it holds at that
         * moment.
         */
        private RecyclerView recyclerView;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates from shareActivity rather than from the parent's context.
            CategoryAdapter.CategoryViewHolder categoryViewHolder = new CategoryAdapter.CategoryViewHolder(LayoutInflater.from(shareActivity)
                    .inflate(R.layout.package_info_category_popup, parent, false));
            return categoryViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CategoryViewHolder) {
                // Casts the static list entry; contentList must hold PackageContent objects when
                // this adapter binds.
                AvailableContent.PackageContent content = (AvailableContent.PackageContent) contentList.get(position);
                List data = content.getData();
                String message = content.getMessage();
                dataType = content.getDataType();
                try {
                    // Header count is the first space-separated word of the message, e.g. "25
                    // channels" gives "Channels - 25"; a null message throws inside the try and
                    // the count falls back to data.size(), while an empty message gives an empty
                    // count without throwing.
                    String[] numbers = message.split(" ");
                    ((CategoryViewHolder) holder).sectionName.setText(dataType + " - " + numbers[0]);
                } catch (Exception e) {
                    ((CategoryViewHolder) holder).sectionName.setText(dataType + " - " + data.size());
                }


                // Channels get a 4-column grid with negative edge spacing and no padding; any
                // other type, including a null type, gets 3 columns with inner spacing only, a
                // white background and 20-pixel padding.
                if (dataType != null && dataType.equalsIgnoreCase("Channels")) {
                    recyclerView.setLayoutManager(new GridLayoutManager(shareActivity, 4));
                    recyclerView.addItemDecoration(new GridSpacingDecoration((int) shareActivity.getResources().getDimension(R.dimen.dimen1dp), true));
                    recyclerView.setPadding(0, 0, 0, 0);

                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(shareActivity, 3));
                    recyclerView.addItemDecoration(new GridSpacingDecoration((int) shareActivity.getResources().getDimension(R.dimen.dimen1dp), false));
                    recyclerView.setBackgroundColor(shareActivity.getResources().getColor(R.color.white));
                    recyclerView.setPadding(20, 20, 20, 20);

                }
                // Hands this row's data and type to the holder's poster adapter, which replaces
                // its items and rebinds.
                PosterAdapter.updateItems(((CategoryViewHolder) holder).imagesAdapter, data, dataType);
            }
        }

        @Override
        public int getItemCount() {
            return contentList.size();
        }


        /**
         * Looks up the header text and the inner list, then gives the list a fresh PosterAdapter
         * that later binds replace the contents of.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            private TextView sectionName;
            private PosterAdapter imagesAdapter;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                sectionName = itemView.findViewById(R.id.section_name);
                recyclerView = itemView.findViewById(R.id.pack_info_category_recyclerview);
                recyclerView.setHasFixedSize(true);
                imagesAdapter = new PosterAdapter();
                recyclerView.setAdapter(imagesAdapter);

            }
        }
    }

    /**
     * Shows at most 12 cards for one content category: positions 0 to 10 show a poster and
     * position 11 shows the "more" indicator instead.
     */
    private static final class PosterAdapter
            extends RecyclerView.Adapter {
        private final List items = new ArrayList<>();
        /**
         * Resolves each card's image URL into the path passed to Glide.
         */
        private final MediaCatalogManager catalogManager;
        private final Context context;
        private final RequestManager glide;
        /**
         * Set with the items; decides both the item layout and the fallback image.
         */
        private String sectionType = "";

        /**
         * Static entry point used by CategoryAdapter to push new items and type into this adapter.
         */
        static void updateItems(PosterAdapter adapter, List items, String sectionTypes) {
            adapter.setItems(items, sectionTypes);
        }


        /**
         * The type must be stored before views are created because onCreateViewHolder picks the
         * layout from it; notifyDataSetChanged then rebinds every visible card.
         */
        private void setItems(List items, String dataType) {
            this.sectionType = dataType;
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }


        /**
         * Dims a poster to alpha 80 of 255 unless it is unlocked; a null marker list leaves it
         * dimmed, an empty list unlocks it, and a non-empty list unlocks it only when some marker
         * has type "isAllowedChannel" with value "true", both compared without case.
         */
        public void bindPoster(PosterViewHolder viewHolder, int position) {

            boolean mlock = false;

            // Posters stay fully opaque when there are no markers or a marker allows the channel
            List<Card.PosterDisplay.Marker> markers = ((Card) items.get(position)).getDisplay().getMarkers();
            // Example: markers [("isAllowedChannel","TRUE")] unlock the poster, while
            // [("isAllowedChannel","false")] leaves it at alpha 80.
            if (markers != null && markers.size() != 0) {
                for (int i = 0; i < markers.size(); i++) {
                    try {
                        Card.PosterDisplay.Marker marker = markers.get(i);
                        if (marker.getMarkerType().equalsIgnoreCase("isAllowedChannel") && marker.getValue().equalsIgnoreCase("true")) {
                            mlock = true;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            } else if (markers != null && markers.size() == 0) {
                mlock = true;
            }

            if (!mlock) {
                PosterViewHolder.getImage(viewHolder).setImageAlpha(80);
            } else {
                PosterViewHolder.getImage(viewHolder).setImageAlpha(255);
            }

            // Only positions 0 to 10 load an image; a null or empty resolved path skips the Glide
            // load, and a failed load shows the square default for Channels or the general default
            // otherwise.
            if (position < 11) {
                if (catalogManager.getImageAbsolutePath(((Card) items.get(position)).getDisplay().getImageUrl()) != null && !catalogManager.getImageAbsolutePath(((Card) items.get(position)).getDisplay().getImageUrl()).isEmpty()) {
                    glide.load(catalogManager.getImageAbsolutePath(((Card) items.get(position)).getDisplay().getImageUrl())).error((sectionType != null && sectionType.equalsIgnoreCase("Channels")) ? R.drawable.default_square_image : R.drawable.default_img).into(PosterViewHolder.getImage(viewHolder));

                }
                PosterViewHolder.getMoreCount(viewHolder).setVisibility(View.GONE);

            } else {
                PosterViewHolder.getImage(viewHolder).setVisibility(View.GONE);
                PosterViewHolder.getMoreCount(viewHolder).setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // Caps the count at 12, e.g. 30 items give 11 posters plus the indicator, while 5
            // items give 5 posters.
            return (this.items.size() < 12) ? this.items.size() : 12;
        }


        @Override
        public PosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PosterAdapter.PosterViewHolder posterViewHolder;
            LayoutInflater li = LayoutInflater.from(shareActivity);
            View view;
            // The layout follows sectionType at creation time and viewType is not consulted, so
            // the type must already be set when the list first lays out.
            if (sectionType != null && sectionType.equalsIgnoreCase("Channels")) {
                view = li.inflate(R.layout.pack_info_images, parent, false);
                posterViewHolder = new PosterAdapter.PosterViewHolder(view);
            } else {
                View view1 = li.inflate(R.layout.pack_info_movie_images, parent, false);
                posterViewHolder = new PosterAdapter.PosterViewHolder(view1);
            }
            return posterViewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindPoster((PosterAdapter.PosterViewHolder) holder, position);
        }

        /**
         * Depends on shareActivity already being assigned, because both the context and the Glide
         * request manager come from it.
         */
        private PosterAdapter() {
            this.catalogManager = SdkProvider.accessor.initMediaCatalogManager(OTTApplication.getAppContext());
            this.context = shareActivity;
            this.glide = Glide.with(context);
        }


        static final class PosterViewHolder
                extends RecyclerView.ViewHolder {

            private final AppCompatImageView image;
            private TextView moreCount;

            /**
             * Static accessors for the holder's private views, used by bindPoster.
             */
            static AppCompatImageView getImage(PosterAdapter.PosterViewHolder $this) {
                return $this.image;
            }

            static TextView getMoreCount(PosterAdapter.PosterViewHolder $this) {
                return $this.moreCount;
            }

            private PosterViewHolder(View view) {
                super(view);
                this.image = view.findViewById(R.id.channel_image);
                this.moreCount = view.findViewById(R.id.many_more);
            }
        }
    }

    /**
     * One purchasable package option; it is stored in SectionRows, moved between screens through
     * Parcels and Bundles, and carries the selected flag the selection logic toggles.
     */
    public static class PurchaseItem implements Parcelable {

        /**
         * Standard Parcelable factory that rebuilds items through the Parcel constructor.
         */
        public static final Creator<PurchaseItem> CREATOR = new Creator<PurchaseItem>() {
            @Override
            public PurchaseItem createFromParcel(Parcel in) {
                return new PurchaseItem(in);
            }

            @Override
            public PurchaseItem[] newArray(int size) {
                return new PurchaseItem[size];
            }
        };

        public String displayName;
        /**
         * Both gateway lists are written with writeList and read back with the SupportedGateway
         * class loader.
         */
        public List gateways;
        public List supportedGateways;
        public String packageName;
        public String contentMessage;
        public String freeTrialText;
        public String packageType;
        public String gatewayCode;
        public String tag;
        public String currency;
        public String label;
        public int packageId;
        public double salePrice;
        public double price;
        public int packageMasterId;
        /**
         * Toggled by onCardClicked and read by the continue button and buildPurchaseSections.
         */
        public boolean selected;
        public boolean subscribed;
        public boolean active;
        /**
         * Row position used by onCardClicked to find this item's row; a negative value makes the
         * click return early, and buildSections sets it to 0 for the items it creates.
         */
        public int sectionIndex;
        /**
         * Screen tag copied from the fragment's categoryIndex so pendingItems can be filtered per
         * screen.
         */
        public int categoryIndex;
        public PackageInfo.Package packageDetails;
        public com.evberen.ottsdk.model.payments.packagefeature.Package featurePackage;
        public FreeTrial freeTrial;
        public long timestamp;
        public String extra;


        public PurchaseItem() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.displayName);
            parcel.writeString(this.packageName);
            parcel.writeString(this.contentMessage);
            parcel.writeString(this.freeTrialText);
            parcel.writeString(this.packageType);
            parcel.writeString(this.gatewayCode);
            parcel.writeString(this.tag);
            parcel.writeString(this.currency);
            parcel.writeInt(this.packageId);
            parcel.writeDouble(this.salePrice);
            parcel.writeDouble(this.price);
            parcel.writeInt(this.packageMasterId);
            parcel.writeByte((byte) (this.selected ? 1 : 0));
            parcel.writeByte((byte) (this.subscribed ? 1 : 0));
            parcel.writeByte((byte) (this.active ? 1 : 0));
            parcel.writeInt(this.sectionIndex);
            parcel.writeInt(this.categoryIndex);
            parcel.writeString(this.label);
            parcel.writeLong(this.timestamp);
            parcel.writeList(this.gateways);
            parcel.writeList(this.supportedGateways);
            // Nested model objects are written as Parcelables with the caller's flags.
            parcel.writeParcelable(this.packageDetails, i);
            parcel.writeParcelable(this.featurePackage, i);
            parcel.writeParcelable(this.freeTrial, i);
            parcel.writeString(this.extra);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, so a change to one side
         * must be mirrored in the other or later fields read the wrong bytes.
         */
        protected PurchaseItem(Parcel in) {
            this.displayName = in.readString();
            this.packageName = in.readString();
            this.contentMessage = in.readString();
            this.freeTrialText = in.readString();
            this.packageType = in.readString();
            this.gatewayCode = in.readString();
            this.tag = in.readString();
            this.currency = in.readString();
            this.packageId = in.readInt();
            this.salePrice = in.readDouble();
            this.price = in.readDouble();
            this.packageMasterId = in.readInt();
            // Any non-zero byte becomes true, matching the 1 or 0 written for booleans.
            this.selected = in.readByte() != 0;
            this.subscribed = in.readByte() != 0;
            this.active = in.readByte() != 0;
            this.sectionIndex = in.readInt();
            this.categoryIndex = in.readInt();
            this.label = in.readString();
            this.timestamp = in.readLong();
            this.gateways = in.readArrayList(SupportedGateway.class.getClassLoader());
            this.supportedGateways = in.readArrayList(SupportedGateway.class.getClassLoader());
            this.packageDetails = in.readParcelable(PackageInfo.Package.class.getClassLoader());
            this.featurePackage = in.readParcelable(PackageInfo.Package.class.getClassLoader());
            this.freeTrial = in.readParcelable(PackageInfo.FreeTrial.class.getClassLoader());
            this.extra = in.readString();
        }
    }

    /**
     * Each run first stops if the fragment is detached; otherwise it either ends polling or
     * queries order status, advances elapsedMillis and schedules itself again after
     * pollIntervalMillis.
     */
    private final Runnable statusPoller = new Runnable() {
        @Override
        public void run() {


            OttLog.error(tag, "checking order status " + elapsedMillis);

            // Without an activity nothing can be shown, so polling ends and the progress bar is
            // hidden.
            if (getActivity() == null) {
                pollingStopped = true;
                hideProgress();
                handler.removeCallbacks(this);
                return;
            }
            // Ends the loop on either a stop request or timeout; removeCallbacks drops any further
            // queued run of this poller.
            if (pollingStopped || elapsedMillis >= timeoutMillis) {
                // Clears the stop flag on the way out; on timeout it is set back to true before
                // the final status check.
                pollingStopped = false;
                handler.removeCallbacks(this);

                if (elapsedMillis >= timeoutMillis) {
                    pollingStopped = true;
                    checkPaymentStatus();

                }
            } else {
                // A query is only issued here, so the number of order-status queries is bounded by
                // timeoutMillis divided by pollIntervalMillis, rounded up: five with the defaults.
                checkOrderStatus(paymentReferenceId);
                elapsedMillis += pollIntervalMillis;
                handler.postDelayed(this, pollIntervalMillis);
            }
        }
    };


    /**
     * One-off payment status query that runs after polling times out; it needs a non-empty
     * purchaseSections because the gateway code comes from its first item.
     */
    private void checkPaymentStatus() {
        if (SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()) != null) {
            // On success the returned message is shown and the host finishes its stack; on failure
            // only the error message is shown.
            SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getPaymentStatus(paymentReferenceId, ((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)).gatewayCode, new PaymentManager.PaymentCallback() {
                @Override
                public void onFailure(com.evberen.ottsdk.model.Error error) {
                    hideProgress();
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSuccess(Object output) {

                    // The success output is treated as the status message string.
                    handlePaymentStatus((String) output);
                }

                private void handlePaymentStatus(String message) {
                    hideProgress();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                        ((LoadScreenActivity) getActivity()).popAllAndFinish();
                    }

                }
            });


        } else {
            // Without an SDK instance no query is made and a generic unsuccessful message is
            // shown.
            hideProgress();
            if (getActivity() != null)
                Toast.makeText(getActivity(), R.string.payment_unsuccessful, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Runs after onCreateView, so packageList_ and packageList are already read from the arguments
     * when updatePackageVisibility builds rows, and shareActivity is set before any adapter needs
     * it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activityContext = getActivity();
        shareActivity = getActivity();
        arguments = getArguments();
        // Progress is shown here and hidden again by refreshRows when rows are built; when there
        // is no package data the error title appears instead.
        setProgressVisible(true);
        updatePackageVisibility(false);

        scrollListener = createScrollListener();


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resources = context.getResources();
        titleHost = (TitleHost) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_payments, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.payment_recycler_view);
        continueButton = (AppCompatButton) rootView.findViewById(R.id.continue_button);
        layoutManager = new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false);
        errorTitle2 = (TextView) rootView.findViewById(R.id.errortitle);
        detailDescription = (TextView) rootView.findViewById(R.id.detail_description);
        progressBar3 = (ProgressBar) rootView.findViewById(R.id.progressBar);

        // Created but not attached to the list.
        LinearSnapHelper divider = new LinearSnapHelper();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Uses the pool shared with the row controller so nested rows reuse views.
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.recyclerview_padding), 0, 0, 0);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity().getResources().getDimensionPixelSize(R.dimen.card_spacing), true));

        AppLogger.debug("Activity", "" + getActivity());
        // This controller is replaced by setupRows once package data is present.
        rowController = new PaymentsRowController(this, viewPool, AppUtils.PAYMENTS_SCREEN);
        rowController.setFilterDuplicates(true);
        // The button starts in the off-focus color; onCardClicked switches it to the theme color.
        continueButton.setBackgroundColor(getActivity().getResources().getColor(R.color.button_offFocus_color));

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts selected items across all shown rows; none shows the please-select
                // message, more than one opens the multi-selection screen, and exactly one builds
                // the purchase and proceeds.
                int count = 0;
                boolean isItemSelected = false;
                packageNames = "";

                // Passes whenever sectionList is non-null; an empty list still ends at the
                // please-select message because isItemSelected stays false.
                if (sectionList != null || sectionList.size() >= 1) {

                    for (int i = 0; i < sectionList.size(); i++) {
                        for (int j = 0; j < ((SectionRow) sectionList.get(i)).getItems().size(); j++) {
                            if (((PurchaseItem) ((SectionRow) sectionList.get(i)).getItems().get(j)).selected == true) {
                                isItemSelected = true;
                                count = count + 1;
                            }
                        }
                    }
                    if (!isItemSelected) {
                        Toast.makeText(getActivity(), R.string.please_select_a_pack, Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.please_select_a_pack, Toast.LENGTH_LONG).show();
                    return;
                }

                // Several selections go to the SELECTEDPAYMENTS screen with this screen's
                // category, which finds the selections in the shared pendingItems.
                if (count > 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(AppUtils.PACKAGE_CATEGORY, categoryIndex);
                    NavigationUtils.showScreenFragment(getActivity(), ScreenType.SELECTEDPAYMENTS, bundle);
                } else {
                    // buildPurchaseSections must run first because proceedToPayment returns at
                    // once when purchaseSections is empty.
                    buildPurchaseSections();
                    proceedToPayment();
                }


            }
        });


        // Every field below is read only when arguments exist; without them packageList stays null
        // and no rows are built.
        savedArguments = getArguments();
        if (savedArguments != null) {
            packageList_ = (PackagesV2) savedArguments.getParcelable(AppUtils.PACKAGE_DATA);
            categoryIndex = savedArguments.getInt(AppUtils.PACKAGE_CATEGORY);
            packageList = savedArguments.getParcelableArrayList(AppUtils.PACKAGE_LIST);
            selectedPackagePath = savedArguments.getString(AppUtils.PACKAGE_PATH);
            packageCodePath = savedArguments.getString(AppUtils.PACKAGE_CODE);
            referrer = savedArguments.getString(AppUtils.REFERRER);
            Configs configs = null;
            if (SdkProvider.accessor.initConfigs(OTTApplication.getAppContext()) != null)
                configs = SdkProvider.accessor.initConfigs(OTTApplication.getAppContext());

            // The description prefers the free-trial text from Configs; otherwise it uses the
            // first supported gateway's description, or a single space when that description is
            // null.
            if (configs != null && configs.getPackageFreeTrailDescription() != null) {
                detailDescription.setText(configs.getPackageFreeTrailDescription());
            } else if (packageList_ != null && packageList_.getSupportedPaymentGateways() != null && packageList_.getSupportedPaymentGateways().size() > 0)
                detailDescription.setText(packageList_.getSupportedPaymentGateways().get(0).getDescription() == null ? " " : packageList_.getSupportedPaymentGateways().get(0).getDescription());
        }

        // Example: "root/ABC" splits into ["root","ABC"], and the last package whose master code
        // equals "ABC" ignoring case becomes childIndex; with no match it stays 0 and the first
        // package is opened.
        if (selectedPackagePath != null && !selectedPackagePath.isEmpty() && selectedPackagePath.contains("/")) {
            String[] locations = selectedPackagePath.split("/");
            int childCount = packageList.size();
            int childIndex = 0;

            for (int i = 0; i < childCount; i++) {
                if (locations[1].equalsIgnoreCase(packageList.get(i).getPackageInfo().getMaster().getCode())) {
                    childIndex = i;
                }
            }
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(childIndex, 0);
            // Action id 8 is the package-info action handled by onCardAction.
            onCardAction(null, childIndex, null, 8);
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(statusPoller);
        }
    }


    @Override
    public void onCardClicked(Object item, int index) {

        // Recolors the continue button on every valid click, including one that deselects.
        continueButton.setBackgroundColor(getActivity().getResources().getColor(R.color.rm_theme_color));
        int sectionIndex = ((PurchaseItem) item).sectionIndex;
        int previousIndex = 0;
        // A negative sectionIndex means the item has no row to update, so nothing changes after
        // the recolor.
        if (sectionIndex < 0)
            return;
        // For categories above 0 the clicked row is located by its position in pendingItems,
        // because those rows are not at sectionIndex there.
        if (categoryIndex > 0) {
            previousIndex = sectionIndex;
            // previousIndex becomes the last pendingItems position whose item at this index has
            // this category and sectionIndex; it stays sectionIndex when none matches.
            for (int i = 0; i < ((LoadScreenActivity) getActivity()).pendingItems.size(); i++) {
                if (((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems() != null && ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().size() > index) {
                    if (((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(index)).categoryIndex == categoryIndex) {
                        if (((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(index)).sectionIndex == sectionIndex) {
                            previousIndex = i;
                        }
                    }
                }

            }

            // Clears every item in rows of this category whose item at this index has a
            // sectionIndex different from previousIndex; rows shorter than index + 1 are skipped.
            for (int i = 0; i < ((LoadScreenActivity) getActivity()).pendingItems.size(); i++) {
                if (((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems() != null && ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().size() > index) {
                    if (((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(index)).categoryIndex == categoryIndex) {
                        if (((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(index)).sectionIndex != previousIndex) {
                            for (int j = 0; j < ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().size(); j++) {
                                ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(j)).selected = false;
                            }
                        }
                    }
                }

            }


            // Clears all selections on this screen before the clicked row sets its single
            // selection.
            for (int i = 0; i < sectionList.size(); i++) {
                for (int j = 0; j < ((SectionRow) sectionList.get(i)).getItems().size(); j++) {
                    ((PurchaseItem) ((SectionRow) sectionList.get(i)).getItems().get(j)).selected = false;
                }
            }


            // Example: with index 2 in a 4-item row, item 2 flips from false to true and items 0,
            // 1 and 3 are set false in both pendingItems and sectionList.
            for (int i = 0; i < ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(previousIndex)).getItems().size(); i++) {
                if (i == index) {
                    ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(previousIndex)).getItems().get(index)).selected = !((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(previousIndex)).getItems().get(index)).selected;

                    ((PurchaseItem) ((SectionRow) sectionList.get(sectionIndex)).getItems().get(index)).selected = ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(previousIndex)).getItems().get(index)).selected;
                } else {
                    ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(previousIndex)).getItems().get(i)).selected = false;
                    ((PurchaseItem) ((SectionRow) sectionList.get(sectionIndex)).getItems().get(i)).selected = false;
                }

            }
        } else {

            // Category 0 matches rows directly by sectionIndex, so rows of this category whose
            // item at this index belongs to another sectionIndex are cleared.
            for (int i = 0; i < ((LoadScreenActivity) getActivity()).pendingItems.size(); i++) {
                if (((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems() != null && ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().size() > index) {
                    if (((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(index)).categoryIndex == categoryIndex) {
                        if (((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(index)).sectionIndex != sectionIndex) {
                            for (int j = 0; j < ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().size(); j++) {
                                ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(i)).getItems().get(j)).selected = false;
                            }
                        }
                    }
                }

            }


            for (int i = 0; i < sectionList.size(); i++) {
                for (int j = 0; j < ((SectionRow) sectionList.get(i)).getItems().size(); j++) {
                    ((PurchaseItem) ((SectionRow) sectionList.get(i)).getItems().get(j)).selected = false;
                }
            }


            // Here pendingItems and sectionList are both indexed by sectionIndex, so their rows
            // must line up for category 0.
            for (int i = 0; i < ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(sectionIndex)).getItems().size(); i++) {
                if (i == index) {
                    ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(sectionIndex)).getItems().get(index)).selected = !((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(sectionIndex)).getItems().get(index)).selected;

                    ((PurchaseItem) ((SectionRow) sectionList.get(sectionIndex)).getItems().get(index)).selected = ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(sectionIndex)).getItems().get(index)).selected;
                } else {
                    ((PurchaseItem) ((SectionRow) ((LoadScreenActivity) getActivity()).pendingItems.get(sectionIndex)).getItems().get(i)).selected = false;
                    ((PurchaseItem) ((SectionRow) sectionList.get(sectionIndex)).getItems().get(i)).selected = false;
                }

            }
        }

        // Swaps in the controller's adapter so every card rebinds with the new selected flags.
        recyclerView.swapAdapter(rowController.getAdapter(), false);
    }

    @Override
    public void onViewAllClicked(Object item) {

    }

    @Override
    public void onCardAction(Object obj, int position, View view, int actionId) {
        switch (actionId) {
            case 8:
                if (packageList != null && packageList.size() > 0) {
                    if (position < packageList.size()) {
                        PackagesV2 packages = packageList.get(position);
                        // Must be set before the dialog shows, because CategoryAdapter reads this
                        // static list when it binds.
                        contentList = packages.getAvailableContent().getPackageContent();
                        AppLogger.debug("contentList", contentList + "");
                        AppLogger.debug("contentList", "" + contentList);

                        // Both listener methods are empty, so closing or tapping inside the dialog
                        // does not change this screen.
                        NavigationUtils.showPackageInfoDialog(getActivity(), DialogType.PACKAGE_INFO_DIALOG, packages, new ItemClickListener() {
                            @Override
                            public void itemClicked(boolean success, int position, HashMap hashMap) {
                            }

                            @Override
                            public void itemClicked(boolean success, int position, int _index) {


                            }
                        });

                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Created in onActivityCreated; when it reports a load-more it rebuilds rows through
     * updatePackageVisibility.
     */
    EndlessScrollListener scrollListener;


    /**
     * Decides the next step for the chosen purchase: sign-in when no user or a user with status 0,
     * OTP verification when OTP is supported and mandatory and a status-1 user has an unverified
     * phone, otherwise the order summary.
     */
    private void proceedToPayment() {
        if (purchaseSections == null || purchaseSections.size() <= 0)
            return;
        if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser() == null || SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser().getStatus() == 0) {
            EventTracker.getInstance().track(EventTracker.SIGN_IN_PROMPT);
            // Passes the first purchase item so the sign-in screen can resume this purchase.
            NavigationUtils.openLoadScreenPurchase(getActivity(), ScreenType.SIGNIN, AppUtils.navFromPayment, null, 12, ((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)));
        } else {
            if (DownloadUtils.otpSupported && RemoteConfigLoader.otpMandatory) {
                if (SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser().getStatus() == 1) {
                    if (!SdkProvider.accessor.initPreferenceManager(OTTApplication.getAppContext()).getLoggedUser().getIsPhoneNumberVerified()) {
                        EventTracker.getInstance().track(EventTracker.OTP_PROMPT);
                        NavigationUtils.openLoadScreenPurchase(getActivity(), ScreenType.OTP_VERIFY,
                                AppUtils.navFromPayment, null, 12, ((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)));
                        return;
                    }
                }
            }
            // Joins the i-th item of the i-th purchase row, e.g. two selections with ids 11 and 12
            // and names A and B give "11,12" and "A,B" after the trailing comma is removed.
            String packageCodes = "";
            String packageName = "";
            double amount = 0.0;
            for (int i = 0; i < purchaseSections.size(); i++) {
                packageCodes = packageCodes + ((PurchaseItem) ((SectionRow) purchaseSections.get(i)).getItems().get(i)).packageId + ",";
                // Reads the sale price from packageDetails, so each selected item must carry its
                // package details.
                amount += ((PurchaseItem) ((SectionRow) purchaseSections.get(i)).getItems().get(i)).packageDetails.getSalePrice();
                packageName = packageName + ((PurchaseItem) ((SectionRow) purchaseSections.get(i)).getItems().get(i)).packageName + ",";
            }
            if(packageCodes != null && packageCodes.endsWith(",")) {
                packageCodes = packageCodes.substring(0, packageCodes.length() -1);
            }
            if(packageName != null && packageName.endsWith(",")) {
                packageName = packageName.substring(0, packageName.length() -1);
            }

            String status = ((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)).gatewayCode;
            // Kept so later order-status analytics report the same package names.
            packageNames = packageName;
            trackPaymentEvent(AnalyticsTracker.EVENT_PAYMENT_INITIATED, packageName, "", null);
            // Only the first purchase item, with the referrer from the arguments, is handed to the
            // order summary.
            NavigationUtils.openOrderSummary(getActivity(), (PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0), referrer, true);
        }
    }


    /**
     * Hides the bar and lifts the host's restriction on background actions; both steps are skipped
     * while the bar is not yet inflated.
     */
    public void hideProgress() {
        if (progressBar3 != null) {
            progressBar3.setVisibility(View.GONE);
            if ((LoadScreenActivity) getActivity() != null)
                ((LoadScreenActivity) getActivity()).restrictBackgroundActions(false);
        }
    }

    /**
     * Mirror of hideProgress: shows the bar and makes the host restrict background actions.
     */
    public void showProgress() {
        if (progressBar3 != null) {
            progressBar3.setVisibility(View.VISIBLE);
            if ((LoadScreenActivity) getActivity() != null)
                ((LoadScreenActivity) getActivity()).restrictBackgroundActions(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.titleHost.setTitle(this.resources.getString(R.string.packages));
    }

    /**
     * Shows the error title when there is no package data or no packages; otherwise hides it and
     * builds the rows.
     */
    private void updatePackageVisibility(boolean loaded) {

        // A packageList_ with no package info would throw here; only a null packageList_ or an
        // empty package list reach the error title.
        if (packageList_ == null || packageList_.getPackageInfo().getPackages().size() < 1) {
            errorTitle2.setVisibility(View.VISIBLE);
        } else {
            errorTitle2.setVisibility(View.GONE);
            setupRows();
        }

    }

    /**
     * Each call builds a new controller, fills sectionList and hands it to the controller, then
     * attaches that controller's adapter to the list.
     */
    private void setupRows() {
        rowController = new PaymentsRowController(this, viewPool, AppUtils.PAYMENTS_SCREEN);
        rowController.setFilterDuplicates(true);
        buildSections();
        rowController.setData(sectionList, false);
        refreshRows();

        // Example: with 3 sections and 4 models in the adapter, the controller is given the same
        // sections a second time.
        if (sectionList != null && (sectionList.size() + 1) == rowController.getAdapter().getCopyOfModels().size()) {
            rowController.setData(sectionList, false);
        }

        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(rowController.getAdapter());
        }
    }

    /**
     * Ends the loading state started in onActivityCreated.
     */
    private void refreshRows() {
        setProgressVisible(false);
    }

    /**
     * Builds sectionList either by reusing pendingItems rows that hold any item of this category,
     * or, when none match, by creating one row per package group and appending each new row to
     * pendingItems too.
     */
    private void buildSections() {

        if (packageList_ == null)
            return;

        int numSections;

        if (sectionList != null)
            sectionList.clear();

        // Reuse path: a row joins sectionList as soon as one of its items has this category, and
        // the inner break avoids adding the same row twice.
        if (((LoadScreenActivity) getActivity()).pendingItems.size() > 0) {
            List dss = ((LoadScreenActivity) getActivity()).pendingItems;
            for (int i = 0; i < dss.size(); i++) {
                for (int j = 0; j < ((SectionRow) dss.get(i)).getItems().size(); j++) {
                    if (((PurchaseItem) ((SectionRow) dss.get(i)).getItems().get(j)).categoryIndex == categoryIndex) {
                        sectionList.add(((SectionRow) dss.get(i)));
                        break;
                    }
                }
            }

            if (sectionList.size() > 0)
                return;
        }

        // New rows come from packageList, so only the null check on packageList_ above guards this
        // path.
        numSections = packageList.size();

        for (int z = 0; z < numSections; z++) {
            boolean isItemSelected = false;
            List items = new ArrayList();
            int numItems = packageList.get(z).getPackageInfo().getPackages().size();
            for (int i = 0; i < numItems; ++i) {
                PurchaseItem item = new PurchaseItem();
                try {
                    // Names longer than one character give "currency name"; otherwise the label is
                    // "currency salePrice / duration", e.g. "USD 4.99 / " followed by the monthly
                    // label for code "M".
                    if (packageList.get(z).getPackageInfo().getPackages().get(i).getName() != null && packageList.get(z).getPackageInfo().getPackages().get(i).getName().length() > 1) {
                        String displayName = packageList.get(z).getPackageInfo().getPackages().get(i).getCurrency() + " " + packageList.get(z).getPackageInfo().getPackages().get(i).getName();
                        item.displayName = displayName;
                    } else {
                        String displayName = packageList.get(z).getPackageInfo().getPackages().get(i).getCurrency() + " " + packageList.get(z).getPackageInfo().getPackages().get(i).getSalePrice()
                                + " / " + getDurationLabel(packageList.get(z).getPackageInfo().getPackages().get(i).getDurationCode());
                        item.displayName = displayName;
                    }
                } catch (Exception ex) {
                    item.displayName = "";
                }

                item.selected = false;
                item.subscribed = packageList.get(z).getPackageInfo().getPackages().get(i).getIsSubscribed();
                // Every new item gets section 0 and this screen's category.
                item.sectionIndex = 0;
                item.categoryIndex = categoryIndex;
                item.packageId = packageList.get(z).getPackageInfo().getPackages().get(i).getId();
                item.salePrice = packageList.get(z).getPackageInfo().getPackages().get(i).getSalePrice();
                item.packageMasterId = packageList.get(z).getPackageInfo().getPackages().get(i).getPackageMasterId();
                item.packageName = packageList.get(z).getPackageInfo().getMaster().getName();
                item.contentMessage = packageList.get(z).getAvailableContent().getMessage();
                // Example: a free trial with quantity 7 and text "days" gives "7 days"; no free
                // trial gives an empty string.
                item.freeTrialText = (packageList.get(z).getPackageInfo().getPackages().get(i).getFreeTrial() != null) ? packageList.get(z).getPackageInfo().getPackages().get(i).getFreeTrial().getDurationQuantity() + " " +
                        packageList.get(z).getPackageInfo().getPackages().get(i).getFreeTrial().getDurationText() : "";
                item.currency = packageList.get(z).getPackageInfo().getPackages().get(i).getCurrency();
                item.packageType = packageList.get(z).getPackageInfo().getMaster().getPackageType();
                // Uses the first supported gateway's code, or an empty string when the group lists
                // none.
                item.gatewayCode = (packageList.get(z).getSupportedPaymentGateways() != null && packageList.get(z).getSupportedPaymentGateways().size() > 0) ? packageList.get(z).getSupportedPaymentGateways().get(0).getCode() : "";
                item.packageDetails = packageList.get(z).getPackageInfo().getPackages().get(i);
                if (packageList.get(z).getPackageInfo().getMaster() != null && packageList.get(z).getPackageInfo().getMaster().getAttributes() != null && packageList.get(z).getPackageInfo().getMaster().getAttributes().getTag() != null)
                    item.tag = packageList.get(z).getPackageInfo().getMaster().getAttributes().getTag();
                items.add(item);
                // The row is flagged when any of its packages is already subscribed.
                isItemSelected = isItemSelected || item.subscribed;


            }
            SectionRow row = new SectionRow(
                    packageList.get(z).getPackageInfo().getMaster().getName(),
                    packageList.get(z).getAvailableContent().getMessage(), isItemSelected, null, items);
            // Appending the same row to pendingItems means a later build for this category takes
            // the reuse path instead of creating new items.
            sectionList.add(row);
            ((LoadScreenActivity) getActivity()).pendingItems.add(row);


        }
    }

    /**
     * Collects every selected item of this category from pendingItems; each hit is added to one
     * growing list and a new SectionRow is created over that list, so two selections produce two
     * rows.
     */
    private void buildPurchaseSections() {
        List ds = ((LoadScreenActivity) getActivity()).pendingItems;
        List dds = new ArrayList<>();
        purchaseSections.clear();

        for (int i = 0; i < ds.size(); i++) {
            for (int j = 0; j < ((SectionRow) ds.get(i)).getItems().size(); j++) {
                if (((PurchaseItem) ((SectionRow) ds.get(i)).getItems().get(j)).categoryIndex == categoryIndex) {
                    if (((PurchaseItem) ((SectionRow) ds.get(i)).getItems().get(j)).selected == true) {
                        dds.add(((PurchaseItem) ((SectionRow) ds.get(i)).getItems().get(j)));
                        SectionRow sectionRow = new SectionRow(dds);
                        purchaseSections.add(sectionRow);
                    }
                }
            }

        }
    }

    /**
     * Shows progress and asks the SDK for the order status; success goes to handleOrderStatus,
     * failure stops polling and reports that the transaction failed.
     */
    private void checkOrderStatus(String referenceId) {
        showProgress();

        SdkProvider.accessor.initOttSdk(OTTApplication.getAppContext()).getPaymentManager().getOrderStatus(referenceId, new PaymentManager.PaymentCallback() {
            @Override
            public void onFailure(com.evberen.ottsdk.model.Error error) {
                hideProgress();
                // Stopping here makes the next poller run exit without querying again.
                pollingStopped = true;
                if (getActivity() == null) {
                    pollingStopped = true;
                    hideProgress();
                    handler.removeCallbacks(statusPoller);
                    return;
                }
                Toast.makeText(getActivity(), R.string.sry_transaction_failed, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Object output) {

                OrderStatusResponse orderStatusResponse = (OrderStatusResponse) output;
                handleOrderStatus(orderStatusResponse);
            }
        });
    }

    /**
     * Acts on the upper-cased status: "S" stops polling and opens the success screen, "F" stops
     * polling and shows the message, "P" keeps polling and shows the message, and any other value
     * changes nothing.
     */
    private void handleOrderStatus(OrderStatusResponse orderStatusResponse) {
        // A detached fragment cannot show results, so polling is stopped and no status is handled.
        if (getActivity() == null) {
            pollingStopped = true;
            hideProgress();
            handler.removeCallbacks(statusPoller);
            return;
        }

        switch (orderStatusResponse.getStatus().toUpperCase()) {
            case "S":
                hideProgress();
                pollingStopped = true;
                if (handler != null) {
                    handler.removeCallbacks(statusPoller);
                }

                trackPaymentEvent(AnalyticsTracker.paymentStatusKey, packageNames, "", true);
                Bundle bundle = new Bundle();
                bundle.putLong("StartTime", orderStatusResponse.getStartTime());
                bundle.putString("referenceId", orderStatusResponse.getReferenceId());
                // The cast requires the first purchase row's items to be an ArrayList of
                // Parcelables; PurchaseItem implements Parcelable for this.
                bundle.putParcelableArrayList("selectedListRows", (ArrayList<? extends Parcelable>) ((SectionRow) purchaseSections.get(0)).getItems());
                Fragment fragment = new PaymentSuccessFragment();
                fragment.setArguments(bundle);
                // commitAllowingStateLoss lets the replace go through even when the host has
                // already saved its state, at the cost of the transaction being lost if that state
                // is restored.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.layout_frame, fragment, "paymentSuccess").addToBackStack("paymentSuccess").commitAllowingStateLoss();

                break;
            case "F":
                hideProgress();
                pollingStopped = true;
                if (handler != null) {
                    handler.removeCallbacks(statusPoller);
                }
                trackPaymentEvent(AnalyticsTracker.paymentStatusKey, packageNames, orderStatusResponse.getMessage(), false);
                Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                break;
            case "P":
                // A pending status leaves the flag cleared so the next scheduled run queries
                // again.
                pollingStopped = false;
                Toast.makeText(getActivity(), orderStatusResponse.getMessage(), Toast.LENGTH_LONG).show();
                break;

        }
    }

    /**
     * Builds the attribute map from non-blank name and reason, the first purchase item's duration
     * and type, and a success or failure value only when isSuccess is non-null, as for result
     * events; a NullPointerException while building drops the event.
     */
    private void trackPaymentEvent(String event, String packageName, String reason, Boolean isSuccess) {
        try {
            HashMap map = new HashMap<String, String>();

            if (packageName != null && packageName.trim().length() > 0) {
                map.put(AnalyticsTracker.packageNameKey, packageName);
            }
            AppLogger.debug("TAG", "#ATTRIBUTE_PACKAGE_NAME : " + packageName);
            if (reason != null && reason.trim().length() > 0) {
                map.put(AnalyticsTracker.reasonName, reason);
            }
            if (purchaseSections != null && purchaseSections.size() > 0) {
                // The duration code goes through getDurationLabel, so "M" is logged as the monthly
                // label and an unknown code is logged unchanged.
                map.put(AnalyticsTracker.packageDurationKey, getDurationLabel(((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)).packageDetails.getDurationCode()));
                map.put(AnalyticsTracker.packageTypeKey, ((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)).packageType);
                AppLogger.debug("TAG", "#ATTRIBUTE_PACKAGE_DURATION : " + getDurationLabel(((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)).packageDetails.getDurationCode()));
                AppLogger.debug("TAG", "#ATTRIBUTE_PACKAGE_TYPE : " + ((PurchaseItem) ((SectionRow) purchaseSections.get(0)).getItems().get(0)).packageType);
            }

            if (isSuccess != null) {
                map.put(AnalyticsTracker.paymentStatusKey, isSuccess.booleanValue() ? AnalyticsTracker.successValue : AnalyticsTracker.failureValue);
            }

            AnalyticsTracker.getInstance().logEventWithAttributes(ScreenType.PAYMENTS, null,
                    null, null, event, AnalyticsTracker.paymentName, map);
        } catch (NullPointerException e) {

        }
    }

    /**
     * Maps a duration code to its label string for the listed case spellings; any other code comes
     * back unchanged, e.g. "Q" or "hY" returns as given, and a null code throws
     * NullPointerException from the switch.
     */
    private String getDurationLabel(String packDuration) {
        switch (packDuration) {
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
                return packDuration;
        }
    }

    /**
     * When the listener reports a load-more it re-runs updatePackageVisibility, which rebuilds
     * rows with a new controller from the current package data.
     */
    private EndlessScrollListener createScrollListener() {
        return new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, RecyclerView recyclerView) {
                updatePackageVisibility(true);
            }
        };
    }
}
