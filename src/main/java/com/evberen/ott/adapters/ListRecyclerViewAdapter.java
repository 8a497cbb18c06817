/*
 * Binds a single RecyclerView to one of many row kinds chosen by the ScreenType given to a
 * constructor: countries, filters, languages, active packages, plans, transactions, user profiles
 * and content partners. A constructor copies the caller's list into arrayList, onCreateViewHolder
 * inflates the layout and holder for listType, and onBindViewHolder picks its branch by holder
 * class and casts the row at that position to the model type that branch expects. Item click
 * listeners and adapter callbacks are handed to some holders when they are created, so the setters
 * should run before the list first lays out. Several fields (name, imageUrl, isSelected,
 * defaultSelection and the per-kind holder fields) are overwritten on every bind and shared across
 * rows. Profile rows start user-manager calls whose callbacks act on the fragment in
 * R.id.layout_frame.
 */
package com.evberen.ott.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.evberen.ott.ClientConfiguration;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.analytics.AnalyticsManager;
import com.evberen.ott.analytics.AnalyticsUtils;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.fragments.ProfilesFragment;
import com.evberen.ott.fragments.onboarding.ContentLanguageData;
import com.evberen.ott.interfaces.AdapterCallbacks;
import com.evberen.ott.interfaces.ContentFilterListener;
import com.evberen.ott.interfaces.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.CustomLog;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.Preferences;
import com.evberen.ottsdk.ContentFilterWithImage;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.payments.TransactionHistory;
import com.evberen.ottsdk.model.payments.packagefeature.Feature;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.model.user.UserProfile;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read from the "pref_key_filter_selected_content" preference on every partner-filter bind; an
     * empty value means nothing was saved, and in multi-select mode each row's defaultSelection
     * then decides its check state.
     */
    public String SavedFilterValue;
    /**
     * The row view inflated most recently by onCreateViewHolder; the transaction and plan branches
     * take their Context from it to resolve colors, so it must have been set before those binds.
     */
    View itemView;
    Context context;
    FragmentActivity fragmentActivity;
    FiltersViewHolder filtersViewHolder;
    NewFilterViewHolder newFilterViewHolder;
    NewEPGFilterViewHolder newEPGFilterViewHolder;
    LanguageViewHolder languageViewHolder;
    CountryViewHolder countryViewHolder;
    EPGFilterViewHolder epgFilterViewHolder;
    SelectLoginTypePopupViewHolder selectLoginTypePopupViewHolder;
    TransactionViewHolder transactionViewHolder;
    ScreenType listType;
    ScreenType type;
    /**
     * Rows currently shown: getItemCount and every bind branch read it, and publishResults
     * replaces it with the filter result.
     */
    List arrayList = new ArrayList();
    /**
     * Unfiltered copy used by getFilter; an empty query restores the list from here.
     */
    List arrayListNormal = new ArrayList();
    PackagesViewHolder packagesViewHolder;
    PackageItemViewHolder packageItemViewHolder;
    public ContentViewHolder contentViewHolder;
    private ItemClickListener onItemClickListener;
    private AdapterCallbacks adapterCallbacks;
    private ContentFilterListener contentFilterListener;
    /**
     * Loaded from R.array.filter_colors only when listType is VIEW_FILTERS, and read only by the
     * filter-row branch, which cycles through it.
     */
    private TypedArray mFiltersColorCodesArray;
    /**
     * Advanced once per filter-row bind and wrapped to 0, so a card's color follows bind order,
     * not position; with three colors, four binds use indices 0, 1, 2, 0. Starting at -1 makes the
     * first bind use 0.
     */
    public int colorArrayIndex = -1;
    /**
     * Defaults to true; only the Filter-object constructor sets it, and filter rows pass it to
     * each FiltersViewHolder.
     */
    private boolean isMultiSelectable = true;
    /**
     * The Filter given to the Filter-object constructor; updateFiltersList reads its code to find
     * saved selections.
     */
    private Object itemObject;
    /**
     * Feature definitions whose codes are looked up as keys in each plan's extra JSON to build
     * that plan's bullet lines.
     */
    private List<Feature> features = new ArrayList<>();
    /**
     * Set by setSelectAllClick and cleared by any partner checkbox tap; while true, partner rows
     * take their check state from the item's own isSelected instead of its defaultSelection.
     */
    private boolean isSelectAllClick = false;
    /**
     * This field and imageUrl, isSelected and defaultSelection are scratch values filled from the
     * row being bound in the partner and filter-content branches, then read a few lines later in
     * the same bind.
     */
    private String name;
    /**
     * In multi-display-language mode, true picks the lang_item layout and the content-section
     * texts, false the display_lang_item layout with single selection.
     */
    private boolean isFromContentSection;
    private String imageUrl;
    private boolean isSelected;
    private boolean defaultSelection;
    /**
     * Chooses how partner checkbox taps are reported: in multi-select mode the listener gets the
     * position and list, otherwise the adapter first toggles selectedItemfilter.
     */
    private boolean isMultiSelectionSupported;
    /**
     * Handed to each PackageItemViewHolder created for PAYMENTS rows.
     */
    private int cardPosition;
    private AppCompatButton saveButton;
    private RadioButton radioButtonforDisplay, radioButtonforContent;
    private TextView headerTitle, subTitle;

    /**
     * Position of the single selected partner filter, or -1 for none; tapping the same row again
     * returns it to -1.
     */
    int selectedItemfilter = -1;
    /**
     * Both strings are refreshed from the "SUBSCRIBED_CONTENT_PARTNERS" preference on each
     * content-partner bind and are public so callers can read the last value.
     */
    public String subScribedContentPartners = "";
    public String subscribedPartner = "";
    /**
     * The display language currently marked selected; a tap on another language clears this one's
     * flag and replaces it, keeping one selection.
     */
    private ContentLanguage selectedDisplayLanguage;
    /**
     * Content-language counterpart of selectedDisplayLanguage, set by the three-argument
     * constructor and updated by taps in single-display-language mode.
     */
    private ContentLanguageData.ContentLanguageItem selectedContentLanguage;

    /**
     * Used where rows need feature definitions, such as plan rows; the context is cast to
     * FragmentActivity, so it must be an activity.
     */
    public ListRecyclerViewAdapter(Context context, ScreenType listType, List list, List<Feature> features){
        this.context = context;
        fragmentActivity = (FragmentActivity) context;
        this.listType = listType;
        arrayList.addAll(list);
        arrayListNormal.addAll(list);
        this.features.addAll(features);
        if (listType.equals(ScreenType.VIEW_FILTERS))
            mFiltersColorCodesArray = context.getResources().obtainTypedArray(R.array.filter_colors);
    }

    /**
     * Besides copying the rows, records which content language starts selected; for lists of other
     * types getSelectedContentLanguage returns null.
     */
    public ListRecyclerViewAdapter(Context context, ScreenType listType, List list){
        this.context = context;
        fragmentActivity = (FragmentActivity) context;
        this.listType = listType;
        arrayList.addAll(list);
        arrayListNormal.addAll(list);
        selectedContentLanguage = getSelectedContentLanguage();
        if (listType.equals(ScreenType.VIEW_FILTERS))
            mFiltersColorCodesArray = context.getResources().obtainTypedArray(R.array.filter_colors);
    }

    /**
     * Language-screen form: the save button, radio buttons and title views passed here are
     * relabelled during binding, so they must be non-null when the multi-display-language branch
     * runs. getSelectedDisplayLanguage casts every row to ContentLanguage, so the list must hold
     * only those.
     */
    public ListRecyclerViewAdapter(Context context, ScreenType listType, List list, boolean isFromContentSection, AppCompatButton saveButton, RadioButton radioButtonforDisplay, RadioButton radioButtonforContent, TextView headerTitle, TextView subTitle){
        this.context = context;
        fragmentActivity = (FragmentActivity) context;
        this.listType = listType;
        arrayList.addAll(list);
        arrayListNormal.addAll(list);
        this.isFromContentSection = isFromContentSection;
        this.saveButton = saveButton;
        this.radioButtonforDisplay = radioButtonforDisplay;
        this.radioButtonforContent = radioButtonforContent;
        this.headerTitle = headerTitle;
        this.subTitle = subTitle;
        selectedDisplayLanguage = getSelectedDisplayLanguage();
        if (listType.equals(ScreenType.VIEW_FILTERS))
            mFiltersColorCodesArray = context.getResources().obtainTypedArray(R.array.filter_colors);
    }

    /**
     * Returns the first row flagged selected, or null for an empty list or when no row is flagged.
     */
    private ContentLanguage getSelectedDisplayLanguage() {
        for(int i =0;i < arrayList.size(); i++) {
            ContentLanguage arrayListItem = (ContentLanguage) arrayList.get(i);
            if(arrayListItem.getIsSelected()) {
                return arrayListItem;
            }
        }
        return null;
    }
    /**
     * Only the first element's type is checked before every row is cast; a null or empty list, or
     * a first row of another type, yields null.
     */
    private ContentLanguageData.ContentLanguageItem getSelectedContentLanguage() {
        if(arrayList!=null && arrayList.size()>0 &&  arrayList.get(0) instanceof ContentLanguageData.ContentLanguageItem) {
                for (int i=0;i< arrayList.size();i++) {
                    ContentLanguageData.ContentLanguageItem arrayListItem = (ContentLanguageData.ContentLanguageItem) arrayList.get(i);
                    if (arrayListItem.getIsSelected()) {
                        return arrayListItem;
                    }
                }
            }
        return null;
    }
    /**
     * Stores only context, type, rows and the card position given to each PackageItemViewHolder.
     */
    public ListRecyclerViewAdapter(Context context, ScreenType listType, List list, int cardPosition){
        this.context = context;
        this.listType = listType;
        arrayList.addAll(list);
        this.cardPosition = cardPosition;
    }
    /**
     * Rows are the Filter's items, and updateFiltersList then marks those saved in preferences as
     * selected; for any other object the list stays empty and getItemCount returns 0.
     */
    public ListRecyclerViewAdapter(Context context, ScreenType type, Object object, boolean isMultiSelectable){
        this.context = context;
        fragmentActivity = (FragmentActivity) context;
        this.listType = type;
        if (object instanceof Filter) {
            arrayList.addAll(((Filter) object).getFilterItems());
            itemObject = object;
            updateFiltersList();
        }
        this.isMultiSelectable = isMultiSelectable;
        if (type.equals(ScreenType.VIEW_FILTERS))
            mFiltersColorCodesArray = context.getResources().obtainTypedArray(R.array.filter_colors);
    }

    /**
     * Sets the title white when the box becomes checked and greyFocus_stroke when unchecked; it
     * reacts only to changes, so binding sets the starting color, and it replaces whatever
     * listener a recycled checkbox had.
     */
    private void setCheckChangeListner(TextView tvFilterTitle, CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.greyFocus_stroke));
                }
            }
        });
    }

    /**
     * A checked box's title uses otp_text_color, an unchecked one's available_in_text_color, both
     * when bound and when toggled.
     */
    private void setCheckChangeListnerNew(TextView tvFilterTitle, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.otp_text_color));
        } else {
            tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.available_in_text_color));
        }
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.otp_text_color));
                } else {
                    tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.available_in_text_color));
                }
            }
        });
    }

    /**
     * The holder kind depends only on listType, never on viewType, so every row of one adapter has
     * the same layout; a listType outside the switch leaves viewHolder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (listType){
            case VIEW_FILTERS:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
                viewHolder = new FiltersViewHolder(itemView, onItemClickListener, arrayList, isMultiSelectable);
                break;
            case SHOW_COUNTRIES:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
                viewHolder = new CountryViewHolder(itemView, onItemClickListener, arrayList);
                break;
            case VIEW_LANGUAGES:
                // With multiple display languages, display and content sections use different
                // layouts; otherwise the content_item layout is used for the content-language
                // cards.
                if(ClientConfiguration.isSupportMultipleDisplayLanguages){
                    if(!isFromContentSection) {
                        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.display_lang_item, parent, false);
                    }else{
                        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lang_item, parent, false);
                    }
                }else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item, parent, false);
                }
                viewHolder = new LanguageViewHolder(itemView, onItemClickListener, arrayList, isFromContentSection);
                break;


            case EPG_FILTERS:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lang_item, parent, false);
                viewHolder = new EPGFilterViewHolder(itemView, onItemClickListener, arrayList);
                break;
            case LOGIN_TYPE:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_type, parent, false);
                viewHolder = new SelectLoginTypePopupViewHolder(itemView, onItemClickListener, arrayList);
                break;
            case ACTIVE_PACKAGES:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_package_item_new, parent, false);
                viewHolder = new PackagesViewHolder(itemView, onItemClickListener, arrayList);
                break;
            case PACKAGES_MAIN:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_main_item, parent, false);
                viewHolder = new PackagesMainViewHolder(itemView, onItemClickListener, arrayList);
                break;
            case TRANSACTIONS:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
                viewHolder = new TransactionViewHolder(itemView, onItemClickListener, arrayList);
                break;
            case PAYMENTS:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_item, parent, false);
                viewHolder = new PackageItemViewHolder(itemView, adapterCallbacks, arrayList,cardPosition);
                break;
            case USER_PROFILES:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profile, parent, false);
                viewHolder = new UserProfilesViewHolder(itemView, onItemClickListener, arrayList);
                break;
            case FILTER_CONTENT:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_filter, parent, false);
                // This holder is given no list; its row click reads and writes the adapter's
                // arrayList directly.
                viewHolder = new NewEPGFilterViewHolder(itemView, onItemClickListener);
                break;
            case CONTENT_FILTER:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item, parent, false);
                viewHolder = new ContentViewHolder(itemView, onItemClickListener, arrayList);
                break;
        }
        return viewHolder;

    }

    /**
     * Branches are chosen by holder class, and each casts arrayList.get(position) to the model its
     * list type holds, so a list with other objects throws ClassCastException.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder returns null for list types it does not handle, so nothing is bound
        // then.
        if(holder == null)
            return;

        if(holder instanceof PackagesViewHolder){
            if(arrayList==null)
                return;
            PackagesViewHolder packagesViewHolder = (PackagesViewHolder) holder;
            ActivePackagesResponse activePackagesResponse = (ActivePackagesResponse)arrayList.get(position);
            activePackagesResponse.getFeatures();
            // Falls back to "Rs" when the package has no currency symbol.
            String currency = "Rs";
            if (activePackagesResponse.getCurrencySymbol() != null)
                currency = activePackagesResponse.getCurrencySymbol();
            Double amount = activePackagesResponse.getPackageAmount();
            String packageType = activePackagesResponse.getPackageType();
            packagesViewHolder.packageName.setText(activePackagesResponse.getName());
               // Two-digit, one-based counter: position 0 shows "01", position 11 shows "12", and
               // position 99 shows "100" because the pattern sets only a minimum width.
               String position_var = new DecimalFormat("00").format(position+1);
               packagesViewHolder.packCount.setText(position_var);

             if (activePackagesResponse.getCurrentlyActivePlan()) {
                packagesViewHolder.currentPlan.setVisibility(View.VISIBLE);

            } else {
                packagesViewHolder.currentPlan.setVisibility(View.GONE);
            }
            // Price text is the currency, a space and the amount from formatDoubleTwoDecimals,
            // followed by " / " and the package type when the type is not blank after trimming.
            if(!packageType.trim().isEmpty()){
                packagesViewHolder.packAmount.setText(currency +" "+ DownloadUtils.formatDoubleTwoDecimals(amount) +" / "+ packageType);
            } else {
                packagesViewHolder.packAmount.setText(currency +" "+ DownloadUtils.formatDoubleTwoDecimals(amount));
            }
            // The renewal line is written only when the package has a non-blank message, but its
            // text is built from the expiry timestamp formatted as "dd MMM, yyyy".
            if (activePackagesResponse.getMessage() != null && activePackagesResponse.getMessage().trim().length() > 0) {
                packagesViewHolder.renewal_message.setText("Package Expires on "+
                        DateTimeUtils.formatTimestamp(activePackagesResponse.getExpiryDate() + "", "dd MMM, yyyy"));
            }
            // The effective-from text is shown as given, and its view is hidden when the text is
            // null or empty.
            if (activePackagesResponse.getEffectiveFrom() != null && activePackagesResponse.getEffectiveFrom().length() > 0) {
                packagesViewHolder.activatesMessage.setText(activePackagesResponse.getEffectiveFrom());
                packagesViewHolder.activatesMessage.setVisibility(View.VISIBLE);
            } else {
                packagesViewHolder.activatesMessage.setVisibility(View.GONE);
            }
            // Free-trial packages show their expiry date in the trial layout; other packages hide
            // both the trial layout and the after-trial view.
            if (activePackagesResponse.getFreeTrail()) {
                packagesViewHolder.free_trail_availability_date.setText(DateTimeUtils.formatTimestamp(activePackagesResponse.getExpiryDate() + "", "dd MMM, yyyy"));
                packagesViewHolder.freeTrail_layout.setVisibility(View.VISIBLE);
            } else {
                packagesViewHolder.freeTrail_layout.setVisibility(View.GONE);
                packagesViewHolder.after_freetTrail.setVisibility(View.GONE);
            }
             // The upgrade control is hidden on every bind.
             packagesViewHolder.upgradePlan.setVisibility(View.GONE);

        }else if(holder instanceof  TransactionViewHolder){
            TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;
            TransactionHistory transactionHistory = (TransactionHistory) arrayList.get(position);
            transactionViewHolder.transaction_id.setText(transactionHistory.getOrderId());
            transactionViewHolder.packageName.setText(transactionHistory.getPackageName());
            transactionViewHolder.payment_date.setText(DateTimeUtils.formatTimestamp(transactionHistory.getPurchaseTime() + "", "dd MMM, yyyy"));
            transactionViewHolder.payment_mode.setText(""+ transactionHistory.getGateway());
            transactionViewHolder.transactionStatus.setText(transactionHistory.getMessage());
            // Amount text is the currency code or an empty string, a space, then the amount as
            // string concatenation renders it, so a null currency yields a leading space.
            String amount = (transactionHistory.getCurrency() != null ? transactionHistory.getCurrency() :"");
            amount =amount+" "+transactionHistory.getAmount();
            // Status "S" in any case gets transaction_status_color; every other status gets
            // bloodOrange.
            if (transactionHistory.getStatus().equalsIgnoreCase("S")) {
                transactionViewHolder.transactionStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.transaction_status_color));
            } else {
                transactionViewHolder.transactionStatus.setTextColor(itemView.getContext().getResources().getColor(R.color.bloodOrange));
            }
            transactionViewHolder.amount.setText(""+ amount);

            // A tap on the amount opens TAX_INFO_DIALOG with this transaction under the key
            // "TransactionHistory". The activity's click flag is cleared and clickReenableRunnable
            // is posted 2000 ms later, so other taps that check the flag before it runs do
            // nothing.
            transactionViewHolder.amount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoadScreenActivity activity = (LoadScreenActivity) fragmentActivity;
                    if (activity.isClicked()) {
                        activity.setClicked(false);
                        activity.handler.postDelayed(activity.clickReenableRunnable, 2000);

                        HashMap<String, Object> parametrs = new HashMap<>();
                        parametrs.put("TransactionHistory", transactionHistory);
                        // Both dialog callbacks are empty; the dialog only shows information.
                        NavigationUtils.showDialog(fragmentActivity, DialogType.TAX_INFO_DIALOG, parametrs, new app.callbacks.ItemClickListener() {
                            @Override
                            public void itemClicked(boolean isSucess, int position, HashMap hashMap) {

                            }

                            @Override
                            public void itemClicked(boolean isSucess, int position, int count) {

                            }
                        });
                    }
                }
            });


        }else if(holder instanceof LanguageViewHolder){
            // In multi-display-language mode rows are ContentLanguage objects; otherwise they are
            // ContentLanguageData.ContentLanguageItem objects, so the list must match the
            // configuration flag.
            if(ClientConfiguration.isSupportMultipleDisplayLanguages){
                languageViewHolder = (LanguageViewHolder) holder;
                ContentLanguage contentLanguageItem = (ContentLanguage) arrayList.get(position);
                if(!isFromContentSection) {
                    // This branch relies on subTitle from the nine-argument constructor.
                    subTitle.setText(context.getResources().getString(R.string.Languagepage_disaply_subtitle));
                    languageViewHolder.langNameTV.setText(contentLanguageItem.getName());
                    languageViewHolder.lang_btn_layout.setBackgroundColor(context.getResources().getColor(R.color.greyishBrown));
                    String name = contentLanguageItem.getName();
                    String displaytText = contentLanguageItem.getDisplaytText();
                    // A selected row shows the check box instead of the radio button, and its
                    // second line is a localized string picked by the language's English name; a
                    // name not in the switch leaves that line empty.
                    if (contentLanguageItem.getIsSelected()) {
                        languageViewHolder.langCheckbox.setVisibility(View.VISIBLE);
                        languageViewHolder.display_radio_button.setVisibility(View.GONE);
                        String text = "";

                        // A switch on a String dereferences it, so the language name must not be
                        // null here.
                        switch (name){
                            case "Telugu":
                                text = context.getResources().getString(R.string.telugu_language_settext);
                                break;
                            case "Hindi":
                                text = context.getResources().getString(R.string.hindi_language_settext);
                                break;
                            case "English":
                                text = context.getResources().getString(R.string.english_language_settext);
                                break;
                            case "Tamil":
                                text = context.getResources().getString(R.string.tamil_language_settext);
                                break;
                            case "Bengali":
                                text = context.getResources().getString(R.string.bengali_language_settext);
                                break;
                        }
                        languageViewHolder.tvDisplayName.setText(text);

                    } else {
                        languageViewHolder.tvDisplayName.setText(displaytText);
                        languageViewHolder.langCheckbox.setVisibility(View.GONE);
                        languageViewHolder.display_radio_button.setVisibility(View.VISIBLE);
                    }
                    // Tapping an unselected language marks it, clears the previously selected one
                    // and records it; tapping the selected one leaves it selected, so one display
                    // language stays chosen. With A selected, tapping B makes B true, A false and
                    // selectedDisplayLanguage B. notifyDataSetChanged rebinds all rows so every
                    // indicator follows the flags.
                    languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (contentLanguageItem.getIsSelected()) {
                                contentLanguageItem.setIsSelected(true);
                            } else {

                                contentLanguageItem.setIsSelected(true);
                                if (selectedDisplayLanguage != null) {
                                    if (selectedDisplayLanguage == contentLanguageItem) {
                                        selectedDisplayLanguage.setIsSelected(true);
                                    } else {
                                        selectedDisplayLanguage.setIsSelected(false);
                                    }
                                }
                                selectedDisplayLanguage = contentLanguageItem;
                            }

                            notifyDataSetChanged();
                        }
                    });
                }else{
                    // The content-section form relabels header, subtitle, save button and both
                    // radio buttons from resources on every bind and shows selection through the
                    // check box, background and colors; no click listener is attached in this
                    // branch.
                    subTitle.setText(context.getResources().getString(R.string.we_can_get_easy_access_to_content_you_want));
                    headerTitle.setText(context.getResources().getString(R.string.chooselanguagetitle));
                    saveButton.setText(context.getResources().getString(R.string.continue_text));
                    radioButtonforDisplay.setText(context.getResources().getString(R.string.display_button_text));
                    radioButtonforContent.setText(context.getResources().getString(R.string.content_button_text));
                    languageViewHolder.langNameTV.setText(contentLanguageItem.getName());
                    languageViewHolder.tvDisplayName.setText(contentLanguageItem.getDisplaytText());
                    languageViewHolder.langCheckbox.setChecked(contentLanguageItem.getIsSelected());
                    // The selected state drives four things together: focus background, check-box
                    // visibility, and both text colors.
                    languageViewHolder.lang_btn_layout.setBackground((contentLanguageItem.getIsSelected() ? context.getResources().getDrawable(R.drawable.lang_rect_selector_onfocus) : context.getResources().getDrawable(R.drawable.lang_rect_selector_offfocus)));

                    languageViewHolder.langCheckbox.setVisibility((contentLanguageItem.getIsSelected() ? View.VISIBLE : View.GONE));
                    languageViewHolder.langNameTV.setTextColor((contentLanguageItem.getIsSelected() ? context.getResources().getColor(R.color.language_name_color) : context.getResources().getColor(R.color.language_name_unselected_color)));
                    languageViewHolder.tvDisplayName.setTextColor((contentLanguageItem.getIsSelected() ? context.getResources().getColor(R.color.language_name_color) : context.getResources().getColor(R.color.language_name_unselected_color)));
                }
            }else {
                // Single-display-language mode shows content-language cards with a language image
                // and an actor image loaded through Glide.
                languageViewHolder = (LanguageViewHolder) holder;
                ContentLanguageData.ContentLanguageItem contentLanguageItem = (ContentLanguageData.ContentLanguageItem) arrayList.get(position);
                languageViewHolder.langNameTV.setText(contentLanguageItem.getTitle());
                Glide.with(context).load(contentLanguageItem.getLangImage()).into(languageViewHolder.ahaIV);
                Glide.with(context).load(contentLanguageItem.getActorImage()).into(languageViewHolder.langHeroIV);
                if (contentLanguageItem.getIsSelected()) {
                    languageViewHolder.langCheckbox.setVisibility(View.VISIBLE);
                    languageViewHolder.display_radio_button.setVisibility(View.GONE);
                } else {
                    languageViewHolder.langCheckbox.setVisibility(View.GONE);
                    languageViewHolder.display_radio_button.setVisibility(View.VISIBLE);
                }
                // Same single-selection tap logic as the display-language rows, tracked through
                // selectedContentLanguage, followed by a full rebind.
                languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (contentLanguageItem.getIsSelected()) {
                            contentLanguageItem.setIsSelected(true);
                        } else {
                            contentLanguageItem.setIsSelected(true);
                            if (selectedContentLanguage != null) {
                                if (selectedContentLanguage == contentLanguageItem) {
                                    selectedDisplayLanguage.setIsSelected(true);
                                } else {
                                    selectedContentLanguage.setIsSelected(false);
                                }
                            }
                            selectedContentLanguage = contentLanguageItem;
                        }

                        notifyDataSetChanged();
                    }
                });

                languageViewHolder.lang_btn_layout.setBackground((contentLanguageItem.getIsSelected() ? context.getResources().getDrawable(R.drawable.content_filter_bg_focus) : context.getResources().getDrawable(R.drawable.content_filter_bg_unfocus)));
                languageViewHolder.langCheckbox.setVisibility((contentLanguageItem.getIsSelected() ? View.VISIBLE : View.GONE));
                languageViewHolder.langNameTV.setTextColor((contentLanguageItem.getIsSelected() ? context.getResources().getColor(R.color.language_name_color) : context.getResources().getColor(R.color.language_name_unselected_color)));
            }

            // When the stored preferred-languages string is non-empty but shorter than two
            // characters, the holder's resetSelectedPosition runs after binding.
            if (!ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages().isEmpty() &&
                    ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getPreferedeLanguages().length() < 2) {
                languageViewHolder.resetSelectedPosition();
            }
        }else if(holder instanceof CountryViewHolder){
            countryViewHolder = (CountryViewHolder) holder;
            // Guards against a position beyond the current list, which can differ from
            // arrayListNormal after filtering.
            if(arrayList == null || position >= arrayList.size())
                return;
            Country country = (Country) arrayList.get(position);
            countryViewHolder.countryName.setText(country.getName());
            // Concatenation with "" turns the ISD code into text.
            countryViewHolder.countryCode.setText(""+ country.getIsdCode());
            Glide.with(context).load(country.getIconUrl()).into(countryViewHolder.countryFlagImageView);
        }else if(holder instanceof SelectLoginTypePopupViewHolder){
            selectLoginTypePopupViewHolder = (SelectLoginTypePopupViewHolder) holder;
            // Login-type rows are plain strings shown as the radio button's label.
            selectLoginTypePopupViewHolder.radioButton.setText((String) arrayList.get(position));
            if(arrayList == null || position >= arrayList.size())
                return;
            CustomLog.d("list", ""+ arrayList.get(position).toString());

        }else if(holder instanceof FiltersViewHolder){

            if(arrayList == null)
                return;

            // The index is incremented before use and reset to 0 past the end of the color array
            // or below 0.
            ++colorArrayIndex;
            if (colorArrayIndex >= mFiltersColorCodesArray.length() || colorArrayIndex < 0)
                colorArrayIndex = 0;


            filtersViewHolder = (FiltersViewHolder) holder;

            filtersViewHolder.filterTitle.setText(((Filter.FilterItem) arrayList.get(position)).getTitle());

            if (((Filter.FilterItem) arrayList.get(position)).getIsSelected())
                filtersViewHolder.filterCheckIcon.setVisibility(View.VISIBLE);
            else
                filtersViewHolder.filterCheckIcon.setVisibility(View.INVISIBLE);
            // The second argument to getColor is the fallback, 0, used when the entry is not a
            // color.
            filtersViewHolder.filterCard.setCardBackgroundColor(mFiltersColorCodesArray.getColor(colorArrayIndex,0));
            // The icon view is only shown or hidden here, based on whether the item has a
            // non-empty image string.
            if (((Filter.FilterItem) arrayList.get(position)).getImage() == null || ((Filter.FilterItem) arrayList.get(position)).getImage().length() < 1)
                filtersViewHolder.filterIcon.setVisibility(View.GONE);
            else
                filtersViewHolder.filterIcon.setVisibility(View.VISIBLE);
            if (!isMultiSelectable) {
                filtersViewHolder.filterCheckIcon.setVisibility(((Filter.FilterItem) arrayList.get(position)).getIsSelected()? View.VISIBLE : View.INVISIBLE);
            }

        } else if(holder instanceof EPGFilterViewHolder){
            epgFilterViewHolder = (EPGFilterViewHolder) holder;
            // The row's FilterItem is also stored as the check box tag, so code holding only the
            // check box can recover the item.
            Filter.FilterItem mFilterItem = (Filter.FilterItem) arrayList.get(position);
            epgFilterViewHolder.filterName.setText(mFilterItem.getTitle());
            epgFilterViewHolder.filterCheckBox.setChecked(mFilterItem.getIsSelected());
            epgFilterViewHolder.filterCheckBox.setTag(arrayList.get(position));
        }else if(holder instanceof PackagesMainViewHolder){
            PackagesMainViewHolder plansViewHolder = (PackagesMainViewHolder)holder;
            PaymentsFragment.PurchaseItem purchaseItem = (PaymentsFragment.PurchaseItem)arrayList.get(position);
            plansViewHolder.packageType.setText(purchaseItem.packageName);
            // Sale and list prices are shown with the plan's currency and formatDoubleTwoDecimals;
            // the list price is struck through.
            plansViewHolder.packAmount.setText(""+ purchaseItem.currency+" "+DownloadUtils.formatDoubleTwoDecimals(Double.valueOf(purchaseItem.salePrice)));
            plansViewHolder.packPlan.setText(" / "+purchaseItem.label);
            plansViewHolder.currentPlan.setVisibility(View.GONE);
            plansViewHolder.packListPrice.setText(""+ purchaseItem.currency +" "+DownloadUtils.formatDoubleTwoDecimals(Double.valueOf(purchaseItem.price)));
            plansViewHolder.packListPrice.setPaintFlags(plansViewHolder.packListPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            plansViewHolder.cardView.setBackgroundResource(R.drawable.plan_cardview_border);
            plansViewHolder.packageSubTitleTv.setText(purchaseItem.label);

            // The struck-through list price is hidden when salePrice == price, so it appears only
            // for a discounted plan.
            if(purchaseItem.salePrice ==purchaseItem.price){
                plansViewHolder.packListPrice.setVisibility(View.GONE);
            }else{
                plansViewHolder.packListPrice.setVisibility(View.VISIBLE);
            }
            // The selected plan gets a checked radio and the selected border; any other plan is
            // unchecked with the plain border.
            if(purchaseItem.selected){
                plansViewHolder.planRadio.setChecked(true);
                plansViewHolder.cardView.setBackgroundResource(R.drawable.plan_cardview_selected_border);
            }else{
                plansViewHolder.planRadio.setChecked(false);
                plansViewHolder.cardView.setBackgroundResource(R.drawable.plan_cardview_border);
            }
            // A plan that is subscribed but not active is shown checked and its radio is made
            // unclickable.
            if(!purchaseItem.active && purchaseItem.subscribed){
                plansViewHolder.planRadio.setChecked(true);
                plansViewHolder.planRadio.setClickable(false);
            }
            plansViewHolder.planRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The condition reduces to active or not subscribed: with active false and
                    // subscribed true no callback is sent; every other combination reports the
                    // plan and its position to adapterCallbacks.
                    if(purchaseItem.active ||(!purchaseItem.active && !purchaseItem.subscribed)){
                        adapterCallbacks.onItemClicked(purchaseItem,position);
                    }

                }
            });

            // Feature lines start hidden and a fresh vertical layout is built on each bind, so
            // only features that match this plan appear.
            plansViewHolder.textLinearLl.setVisibility(View.GONE);
            plansViewHolder.viewV.setVisibility(View.GONE);
            LinearLayout verticalLayout = new LinearLayout(context.getApplicationContext());
            verticalLayout.setOrientation(LinearLayout.VERTICAL);
            verticalLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT));
            JSONObject jsonObject;

            // Each feature whose code is a key in the plan's extra JSON with a non-blank value
            // adds one bullet row; with codes "hd" and "screens" and extra {"hd":"Full HD"}, one
            // row ending in "Full HD" is added. Text that is not valid JSON throws JSONException,
            // which is caught, leaving the feature lines hidden.
            try {
                jsonObject = new JSONObject(purchaseItem.extra);

                for (int i = 0; i < features.size(); i++) {
                    if(jsonObject.has(features.get(i).getCode())){
                        String value = jsonObject.get(features.get(i).getCode()).toString();
                        if (value != null && value.trim().length()>0) {
                            // Clearing the container before addView keeps it holding the single
                            // verticalLayout, since that same layout is added again for every
                            // matching feature.
                            plansViewHolder.textLinearLl.removeAllViews();
                            TextView rowTextView1 = new TextView(context.getApplicationContext());
                            rowTextView1.setTextSize(10);
                            rowTextView1.setText(Html.fromHtml("<font color=#ffffffff> \u25cf </font>") + "   " + value);
                            rowTextView1.setTextColor(itemView.getContext().getResources().getColor(R.color.pricing_white));
                            verticalLayout.addView(rowTextView1);
                            plansViewHolder.textLinearLl.addView(verticalLayout);
                            plansViewHolder.textLinearLl.setVisibility(View.VISIBLE);
                            plansViewHolder.viewV.setVisibility(View.VISIBLE);

                        }
                    }

                }
            } catch (JSONException e) {
            }

        }else if(holder instanceof UserProfilesViewHolder){
                UserProfilesViewHolder userProfilesViewHolder = (UserProfilesViewHolder) holder;
                UserProfile userProfile = (UserProfile) arrayList.get(position);
                userProfilesViewHolder.profileName.setText(userProfile.getName() != null ? userProfile.getName() : "");


            // The lock and kids icons show only when their Boolean flags are TRUE; null counts as
            // false.
            if (userProfile.getProfileLockActive() != null && userProfile.getProfileLockActive()) {
                userProfilesViewHolder.profileLock.setVisibility(View.VISIBLE);
            } else {
                userProfilesViewHolder.profileLock.setVisibility(View.GONE);
            }
            if (userProfile.getChildren()!= null && userProfile.getChildren()) {
                userProfilesViewHolder.profileKids.setVisibility(View.VISIBLE);
            } else {
                userProfilesViewHolder.profileKids.setVisibility(View.GONE);
            }
            // A row named "Add Profile" in any case is the add-profile entry: its name is blanked,
            // the add icon and text are shown, and the gradient is hidden.
            if (userProfile.getName() != null && userProfile.getName().equalsIgnoreCase("Add Profile")){
                userProfilesViewHolder.profileName.setText("");
                userProfilesViewHolder.profileIcon.setBackgroundDrawable(fragmentActivity.getResources().getDrawable(R.drawable.user_profile_icon_bg_for_manageprofiles));
                userProfilesViewHolder.profileIcon.setImageDrawable(null);
                userProfilesViewHolder.addProfileIcon.setVisibility(View.VISIBLE);
                userProfilesViewHolder.addProfileText.setVisibility(View.VISIBLE);
                userProfilesViewHolder.gradient.setVisibility(View.GONE);

            } else {
                userProfilesViewHolder.addProfileIcon.setVisibility(View.GONE);
                userProfilesViewHolder.addProfileText.setVisibility(View.GONE);
                userProfilesViewHolder.gradient.setVisibility(View.VISIBLE);
                // Without an image URL the default icon is used; with one, Glide loads the
                // absolute path with disk and memory caching turned off, so every bind fetches it
                // again, and crops it with rounded corners of margin_default_6.
                if (userProfile.getImageUrl() == null || userProfile.getImageUrl().trim().isEmpty()) {
                    userProfilesViewHolder.profileIcon.setImageDrawable(null);
                    userProfilesViewHolder.profileIcon.setBackgroundDrawable(fragmentActivity.getResources().getDrawable(R.drawable.ic_user_profile_default));
                }
            if (userProfile.getImageUrl() !=null && !userProfile.getImageUrl().trim().isEmpty()){
                userProfilesViewHolder.profileIcon.setBackgroundDrawable(fragmentActivity.getResources().getDrawable(R.drawable.user_profile_icon_bg));
                Glide.with(context)
                        .load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(userProfile.getImageUrl()))
                        .error(R.drawable.ic_user_profile_default)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .transform(new CenterCrop(), new RoundedCorners((int) fragmentActivity.getResources().getDimension(R.dimen.margin_default_6)))
                        .into(userProfilesViewHolder.profileIcon);
            }
            }

            // Every tap records the profile id and sends a "select_profile" analytics event before
            // the click-flag check, so those run even for taps the debounce ignores.
            userProfilesViewHolder.profileIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LoadScreenActivity activity = (LoadScreenActivity) fragmentActivity;
                    if (userProfile != null && userProfile.getProfileId() != null && userProfile.getProfileId().toString().trim().length() > 0) {
                        AnalyticsManager.getInstance().setSelectedProfileId(userProfile.getProfileId().toString());
                    }

                    // A missing children flag is treated as a non-kids profile.
                    boolean isKidsProfile = userProfile != null && userProfile.getChildren() != null ? userProfile.getChildren() : false;
                    AnalyticsUtils.getInstance().trackEventForCleverTap( "select_profile", AnalyticsManager.getInstance().generateProfileNameMap(isKidsProfile, true));
                    if (activity.isClicked()) {
                        activity.setClicked(false);
                        activity.handler.postDelayed(activity.clickReenableRunnable, 2000);

                        if (userProfile.getName() != null && userProfile.getName().equalsIgnoreCase("Add Profile")) {

                            String imageUrl = "";
                            String profileName = "";
                            boolean addProfilePinEnable = false;
                            boolean pinAvailable = false;
                            long profileId = 0;

                            // the master profile decides whether adding a profile needs a PIN
                            for(int i=0;i<arrayList.size();i++){
                                UserProfile mUserProfile = (UserProfile) arrayList.get(i);
                                if(!"Add Profile".equalsIgnoreCase(mUserProfile.getName()) && mUserProfile.getMasterProfile()){
                                    CustomLog.d("DEBUG", "Master ProfileId + "+mUserProfile.getProfileId());
                                    profileName = mUserProfile.getName();
                                    addProfilePinEnable = mUserProfile.getAddProfilePinEnable();
                                    pinAvailable = mUserProfile.getPinAvailable();
                                    profileId = mUserProfile.getProfileId().intValue();
                                    imageUrl = mUserProfile.getImageUrl() != null && !mUserProfile.getImageUrl().trim().isEmpty() ? mUserProfile.getImageUrl() : "";
                                    break;
                                }
                            }

                            // A PIN is asked for only when the master profile both requires it for
                            // adding profiles and has one set.
                            if(addProfilePinEnable && pinAvailable){
                                HashMap<String, Object> parametrs = new HashMap<>();
                                parametrs.put("imageUrl", imageUrl);
                                parametrs.put("profileName", profileName);

                                // The anonymous callback can capture only an effectively final
                                // local, hence this copy of profileId.
                                long finalProfileId = profileId;
                                NavigationUtils.showDialog(fragmentActivity, DialogType.ADD_USER_PROFILE_PASSCODE_DIALOG, parametrs, new app.callbacks.ItemClickListener() {
                                    @Override
                                    public void itemClicked(boolean isSucess, int position, HashMap hashMap) {
                                        if(isSucess) {
                                            String PassCode = "";
                                            // A missing "PassCode" entry sends an empty string for
                                            // validation.
                                            if (hashMap != null && hashMap.containsKey("PassCode")) {
                                                PassCode = (String) hashMap.get("PassCode");
                                            }
                                            // On success the add-profile webview opens if a
                                            // ProfilesFragment is in layout_frame when the
                                            // callback runs; on failure the server message is
                                            // shown as a toast.
                                            ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().validateUserProfilePin(finalProfileId, PassCode, new UserManager.UserCallback<String>() {
                                                @Override
                                                public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                    Toast toast = Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_LONG);
                                                    toast.show();
                                                }

                                                @Override
                                                public void onSuccess(String message) {
                                                    Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                                                    if (fragment instanceof ProfilesFragment) {
                                                        ((ProfilesFragment) fragment).launchWebviewForUsrProfiles("add-profile");
                                                    }
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void itemClicked(boolean isSucess, int postion, int count) {

                                    }
                                });
                            }else{
                                Fragment fragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                                if (fragment instanceof ProfilesFragment) {
                                    ((ProfilesFragment) fragment).launchWebviewForUsrProfiles("add-profile");
                                }
                            }
                        }else {
                                // Boolean.TRUE.equals treats a null lock flag as unlocked.
                                if (Boolean.TRUE.equals(userProfile.getProfileLockActive())) {

                                    // The fragment is captured at tap time, so the activation
                                    // callbacks act on the fragment that was shown when the
                                    // profile was tapped.
                                    Fragment currentFragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                                    HashMap<String, Object> parametrs = new HashMap<>();
                                    parametrs.put("imageUrl", userProfile.getImageUrl() != null ? userProfile.getImageUrl() : "");
                                    parametrs.put("profileName", userProfile.getName() != null ? userProfile.getName() : "");

                                    NavigationUtils.showDialog(fragmentActivity, DialogType.USER_PROFILE_PASSCODE_DIALOG, parametrs, new app.callbacks.ItemClickListener() {
                                        @Override
                                        public void itemClicked(boolean isSucess, int position, HashMap hashMap) {
                                            if (isSucess) {
                                                // Unlike the add-profile path, a missing pass code
                                                // stays null here.
                                                String PassCode = null;
                                                if (hashMap != null && hashMap.containsKey("PassCode")) {
                                                    PassCode = (String) hashMap.get("PassCode");

                                                }
                                                if (context != null) {
                                                    AnalyticsUtils.getInstance().updateProfileToCleverTap(context,userProfile.getName());
                                                }
                                                // Activation sends the profile id with the entered
                                                // pass code; success hands navigation to the
                                                // ProfilesFragment, failure shows a toast.
                                                ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().activateUserProfile(userProfile.getProfileId(), PassCode, new UserManager.UserCallback<String>() {
                                                    @Override
                                                    public void onFailure(com.evberen.ottsdk.model.Error error) {
                                                        CustomLog.d("DEBUG", "activate profile error : " + error.getMessage());

                                                        Toast toast = Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_LONG);
                                                        toast.show();
                                                    }

                                                    @Override
                                                    public void onSuccess(String message) {
                                                        CustomLog.d("DEBUG", "activate profile success : " + message);
                                                        if (currentFragment instanceof ProfilesFragment) {
                                                            ((ProfilesFragment) currentFragment).handleNavigation();
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void itemClicked(boolean isSucess, int postion, int count) {

                                        }
                                    });
                                } else {
                                    // Unlocked profiles activate straight away with a null pass
                                    // code, with the fragment's progress indicator shown while the
                                    // call runs.
                                    Fragment currentFragment = fragmentActivity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                                    if(currentFragment instanceof ProfilesFragment){
                                        ((ProfilesFragment) currentFragment).showHideProgress(true);
                                    }

                                    if (context != null) {
                                        AnalyticsUtils.getInstance().updateProfileToCleverTap(context,userProfile.getName());
                                    }
                                    ApiUtils.Companion.getOTTSdkInstance(OTTApplication.getContext()).getUserManager().activateUserProfile(userProfile.getProfileId(), null, new UserManager.UserCallback<String>() {
                                        @Override
                                        public void onSuccess(String message) {
                                            CustomLog.d("DEBUG", "activate profile success : " + message);
                                            if (currentFragment instanceof ProfilesFragment) {
                                                ((ProfilesFragment) currentFragment).handleNavigation();
                                            }
                                        }

                                        @Override
                                        public void onFailure(com.evberen.ottsdk.model.Error error) {
                                            CustomLog.d("DEBUG", "activate profile error : " + error.getMessage());
                                            Toast toast = Toast.makeText(activity, "" + error.getMessage(), Toast.LENGTH_LONG);
                                            toast.show();
                                            // After a failure the progress indicator is hidden,
                                            // and error code -1000 makes the fragment launch the
                                            // main activity.
                                            if (currentFragment instanceof ProfilesFragment) {
                                                ((ProfilesFragment) currentFragment).showHideProgress(false);
                                                if(error.getCode() == -1000){
                                                    ((ProfilesFragment) currentFragment).launchMainActivity();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                    }
                }
            });
        }else if(holder instanceof NewFilterViewHolder){
            newFilterViewHolder = (NewFilterViewHolder) holder;
            // Partner rows may hold Data, SubscribedPartner or OtherPartner items; their values
            // are copied into the scratch fields, and only the partner types have their image path
            // made absolute.
            if(arrayList.get(holder.getAbsoluteAdapterPosition()) instanceof  ContentFilterWithImage.Data) {
                ContentFilterWithImage.Data mContentFilterItem = (ContentFilterWithImage.Data) arrayList.get(holder.getAbsoluteAdapterPosition());
                name = mContentFilterItem.name;
                imageUrl = mContentFilterItem.imageUrl;
                isSelected = mContentFilterItem.isSelected();
                defaultSelection = mContentFilterItem.defaultSelection;
            }

            if(arrayList.get(holder.getAbsoluteAdapterPosition()) instanceof  ContentFilterWithImage.SubscribedPartner) {
                ContentFilterWithImage.SubscribedPartner mSubscribedPartner = (ContentFilterWithImage.SubscribedPartner) arrayList.get(holder.getAbsoluteAdapterPosition());
                name = mSubscribedPartner.name;
                imageUrl = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(mSubscribedPartner.imageUrl);
                isSelected = mSubscribedPartner.isSelected();
                defaultSelection = mSubscribedPartner.defaultSelection;
            }

            if(arrayList.get(holder.getAbsoluteAdapterPosition()) instanceof  ContentFilterWithImage.OtherPartner) {
                ContentFilterWithImage.OtherPartner mOtherPartner = (ContentFilterWithImage.OtherPartner) arrayList.get(holder.getAbsoluteAdapterPosition());
                name = mOtherPartner.name;
                imageUrl = ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(mOtherPartner.imageUrl);
                isSelected = mOtherPartner.isSelected();
                defaultSelection = mOtherPartner.defaultSelection;
            }

            newFilterViewHolder.tvFilterTitle.setText(name);
            // The color listener is attached before the setChecked calls below, so those calls
            // also trigger it.
            setCheckChangeListner(newFilterViewHolder.tvFilterTitle,newFilterViewHolder.tvFilterCotent);
            // A thumbnail at 0.1 of full size loads first, with default_square_image as
            // placeholder and on error.
            Glide.with(context).load(imageUrl)
                    .placeholder(R.drawable.default_square_image)
                    .error(R.drawable.default_square_image)
                    .thumbnail(0.1f)
                    .into(newFilterViewHolder.ivFilterIcon);



            SavedFilterValue  =  Preferences.instance(context).getStringPreference("pref_key_filter_selected_content");

            // Multi-select with no saved value uses the item's own flag after a select-all,
            // otherwise its defaultSelection; with a saved value, or in single-select mode, the
            // item's isSelected drives the check box. For multi-select, no saved value, no
            // select-all and defaultSelection true, the row becomes checked and white.
            if(isMultiSelectionSupported){
                if(SavedFilterValue.isEmpty()){

                    if(isSelectAllClick){
                        newFilterViewHolder.tvFilterCotent.setChecked(isSelected);
                        if(isSelected){
                            newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                        }else{
                            newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.greyFocus_stroke));
                        }
                    }else{
                        if(defaultSelection){
                            // A default selection is written back into the model so the list the
                            // click listener receives already shows it as selected.
                            if(arrayList.get(holder.getAbsoluteAdapterPosition()) instanceof ContentFilterWithImage.Data) {
                                ContentFilterWithImage.Data mDataFilter = (ContentFilterWithImage.Data) arrayList.get(holder.getAbsoluteAdapterPosition());
                                mDataFilter.setSelected(true);
                            }

                            if(arrayList.get(holder.getAbsoluteAdapterPosition()) instanceof ContentFilterWithImage.SubscribedPartner) {
                                ContentFilterWithImage.SubscribedPartner mSubscribedPartner = (ContentFilterWithImage.SubscribedPartner) arrayList.get(holder.getAbsoluteAdapterPosition());
                                mSubscribedPartner.setSelected(true);
                            }

                            if(arrayList.get(holder.getAbsoluteAdapterPosition()) instanceof ContentFilterWithImage.OtherPartner) {
                                ContentFilterWithImage.OtherPartner mOtherPartner = (ContentFilterWithImage.OtherPartner) arrayList.get(holder.getAbsoluteAdapterPosition());
                                mOtherPartner.setSelected(true);
                            }

                            newFilterViewHolder.tvFilterCotent.setChecked(true);
                            newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                        }else{
                            newFilterViewHolder.tvFilterCotent.setChecked(false);
                            newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.greyFocus_stroke));
                        }
                    }
                }else{
                    newFilterViewHolder.tvFilterCotent.setChecked(isSelected);
                    if(isSelected){
                        newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                    }else{
                        newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.greyFocus_stroke));
                    }
                }
            }else{
                // Both inner branches set the same check state, since isSelected is true or false
                // here already.
                if(isSelected){
                    newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
                    if(isSelectAllClick){
                        newFilterViewHolder.tvFilterCotent.setChecked(isSelected);
                    }else{
                        newFilterViewHolder.tvFilterCotent.setChecked(true);
                    }
                }else{
                    newFilterViewHolder.tvFilterTitle.setTextColor(ContextCompat.getColor(context, R.color.greyFocus_stroke));
                    if(isSelectAllClick){
                        newFilterViewHolder.tvFilterCotent.setChecked(isSelected);
                    }else{
                        newFilterViewHolder.tvFilterCotent.setChecked(false);
                    }
                }
            }

            // The check box has already toggled itself when this runs; the listener gets the
            // position and the list and decides what to store. In single-select mode, tapping row
            // 3 with none selected sets selectedItemfilter to 3, tapping 3 again sets -1, and
            // tapping 5 then sets 5.
            newFilterViewHolder.tvFilterCotent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isSelectAllClick = false;
                    if(isMultiSelectionSupported){
                        contentFilterListener.onClick(holder.getAbsoluteAdapterPosition(),arrayList, selectedItemfilter, isMultiSelectionSupported);
                    }else{
                        if (holder.getAbsoluteAdapterPosition() == selectedItemfilter) {
                            selectedItemfilter = -1;
                        } else {
                            selectedItemfilter = holder.getAbsoluteAdapterPosition();
                        }
                        contentFilterListener.onClick(holder.getAbsoluteAdapterPosition(),arrayList, selectedItemfilter, isMultiSelectionSupported);
                    }
                }
            });

        }else if(holder instanceof NewEPGFilterViewHolder){
            newEPGFilterViewHolder = (NewEPGFilterViewHolder) holder;
            // Only FilterItem rows are bound; the title, check state and a color listener that
            // matches the check state are applied.
            if(arrayList.get(holder.getAbsoluteAdapterPosition()) instanceof  Filter.FilterItem) {
                Filter.FilterItem mFilterItem = (Filter.FilterItem) arrayList.get(holder.getAbsoluteAdapterPosition());
                name = mFilterItem.getTitle();
                isSelected = mFilterItem.getIsSelected();
                newEPGFilterViewHolder.tvFilterTitle.setText(name);
                newEPGFilterViewHolder.tvFilterCotent.setChecked(isSelected);
                setCheckChangeListnerNew(newEPGFilterViewHolder.tvFilterTitle,newEPGFilterViewHolder.tvFilterCotent);
            }

        }else if(holder instanceof ContentViewHolder){
            contentViewHolder = (ContentViewHolder) holder;
            Networks mNetworks = (Networks) arrayList.get(position);
            CustomLog.e("ListRecyclerViewAdapter1", "name : "+ mNetworks.getName() + " position : "+ position+ " selected : "+ mNetworks.getIsSelected());

            Preferences preferences = Preferences.instance(context);
            // Both public partner strings are reloaded from preferences on each bind.
            subScribedContentPartners  =  preferences.getStringPreference("SUBSCRIBED_CONTENT_PARTNERS");
            Glide.with(context).load(ApiUtils.Companion.getUtilMediaCatalogManager(OTTApplication.getContext()).getImageAbsolutePath(mNetworks.getIconUrl())).into(contentViewHolder.partnerIcon);

            // The name view is hidden when the partner name is null or empty.
            if(mNetworks.getName() != null && !mNetworks.getName().isEmpty() && !mNetworks.getName().equalsIgnoreCase("")){
                contentViewHolder.partnerName.setVisibility(View.VISIBLE);
                contentViewHolder.partnerName.setText(mNetworks.getName());
            }else{
                contentViewHolder.partnerName.setVisibility(View.GONE);
            }

            // A recycled check box still carries the previous row's listener; removing it first
            // stops setChecked from writing this row's state into the earlier row's Networks
            // object.
            contentViewHolder.partnerSelectionCheckBox.setOnCheckedChangeListener(null);
            contentViewHolder.partnerSelectionCheckBox.setChecked(mNetworks.getIsSelected());
            subscribedPartner = preferences.getStringPreference("SUBSCRIBED_CONTENT_PARTNERS");

            // Each toggle writes the new state into this row's Networks object, which
            // getSelectedPartners later reads.
            contentViewHolder.partnerSelectionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(preferences != null){
                        CustomLog.e("ListRecyclerViewAdapter2", "name : "+ mNetworks.getName() + " position : "+ position+ " selected : "+ isChecked);
                        mNetworks.setIsSelected(isChecked);
                    }
                }
            });

        }
    }



    @Override
    public int getItemCount() {
        // Counts the current list, so after filtering only the matching rows are shown.
        return arrayList.size();
    }

    /**
     * Only SHOW_COUNTRIES filters, by case-insensitive prefix, so "ind" keeps "India" and
     * "Indonesia". For other types a non-empty query keeps arrayList as it is, and an empty query
     * makes arrayList the same object as arrayListNormal, after which clearAndUpdateData and
     * updateData change both.
     */
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List resultList = arrayList;

                if (charString.isEmpty()) {
                    resultList = arrayListNormal;
                } else {
                    List<Country> filteredList = new ArrayList<>();
                    if (listType == ScreenType.SHOW_COUNTRIES) {
                         for (Country row : (List<Country>)arrayListNormal) {
                            CustomLog.e("COUNTRIES FILTER",  "Name : "+ row.getName() + " querystring : "+ charString.toLowerCase() + " code : "+ row.getCode());
                            // match on name, country code or ISD code prefix
                            if (row.getName().toLowerCase().startsWith(charString.toLowerCase()) || (""+row.getCode()).toLowerCase().startsWith(charString.toLowerCase()) || (""+row.getIsdCode()).toLowerCase().startsWith(charString.toLowerCase())) {
                                filteredList.add(row);
                            }
                        }
                        resultList = filteredList;
                    } 
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the list changes which item each position refers to; country clicks
                // read from this replaced list.
                arrayList = (List) filterResults.values;

                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * These getters return the holder stored by the most recent bind of that kind, or null if none
     * has been bound yet.
     */
    public LanguageViewHolder getLanguageViewHolder(){
        return languageViewHolder;
    }
    public ContentViewHolder getContentViewHolder(){
        return contentViewHolder;
    }
    public EPGFilterViewHolder getEPGFiltersViewHolder() {
        return this.epgFilterViewHolder;
    }

    public FiltersViewHolder getFiltersViewHolder() {
        return this.filtersViewHolder;
    }

    /**
     * Joins the codes of selected partners with commas, so codes A and B selected with C not gives
     * "A,B"; with no bound content holder or no selection the result is an empty string.
     */
    public String getSelectedPartners() {
        ArrayList partners = new ArrayList<>();
        if (contentViewHolder != null) {
            partners.addAll(contentViewHolder.getSelectePartnersList());
        }
        String selectedPartners = "";
        for (int i = 0; i < partners.size(); i++) {
            if (((Networks) partners.get(i)).getIsSelected()) {
                if (selectedPartners.trim().length() > 0) {
                    selectedPartners = selectedPartners + ",";
                }
                selectedPartners = selectedPartners + ((Networks) partners.get(i)).getCode();
            }
        }
        CustomLog.e("ListRecyclerViewAdapter", " selected partners : " + selectedPartners);
        return selectedPartners;
    }

    /**
     * Marks every language from the last bound language holder as selected and rebinds;
     * languageViewHolder is null until a language row is bound, so call this only after that.
     */
    public void selectAllLanguages() {

        for (ContentLanguage lang : languageViewHolder.getLanguagesList()) {
            lang.setIsSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the selected flag on every language in the last bound language holder's list and
     * rebinds all rows.
     */
    public void getClearLanguages(){
        for (ContentLanguage lang : languageViewHolder.getLanguagesList()) {
            lang.setIsSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks filter items whose code matches a saved item for the same filter code, ignoring case;
     * with saved "drama" and items "Drama" and "Comedy", only "Drama" is marked. It only sets
     * flags, never clears them, and returns early when nothing is saved for this filter.
     */
    private void updateFiltersList() {
        HashMap<String, List<Filter.FilterItem>> filtersList = ApiUtils.Companion.getUtilPreferenceManager(OTTApplication.getContext()).getFiltersList();
        if (filtersList == null || filtersList.size() < 1 || !filtersList.containsKey(((Filter) itemObject).getCode()))
            return;

        List<Filter.FilterItem> filterItems = filtersList.get(((Filter) itemObject).getCode());
        if (filterItems == null)
            return;

        for (int i = 0; i < arrayList.size(); i++) {
            for (int j = 0; j < filterItems.size(); j++) {
                if (((Filter.FilterItem) arrayList.get(i)).getCode().equalsIgnoreCase(filterItems.get(j).getCode())) {
                    ((Filter.FilterItem) arrayList.get(i)).setIsSelected(true);
                }
            }
        }
    }

    /**
     * Holders receive this listener when they are created, so it must be set before rows exist.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    public void setAdapterCallbacks(AdapterCallbacks adapterCallbacks) {
        this.adapterCallbacks = adapterCallbacks;
    }

    public void setContentFilterListener(ContentFilterListener contentFilterListener) {
        this.contentFilterListener = contentFilterListener;
    }

    /**
     * Replaces the rows in place and refreshes; a null list leaves the adapter unchanged.
     */
    public void clearAndUpdateData(List list) {
        if (list == null)
            return;
        if (arrayList != null) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Performs the same in-place replacement as clearAndUpdateData.
     */
    public void updateData(List list, ScreenType screenType) {
        if (list == null)
            return;
        if (arrayList != null) {
            arrayList.clear();
            arrayList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Stays true until the next partner check box tap, and meanwhile partner rows show each item's
     * own isSelected.
     */
    public void setSelectAllClick(boolean selectAll) {
        isSelectAllClick = selectAll;
    }

    /**
     * Looks up the name, ISD code and flag views once; onBindViewHolder fills them for each
     * country.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {

        TextView countryName, countryCode;
        ImageView countryFlagImageView;

        public CountryViewHolder(View itemView, final ItemClickListener onItemClickListener, List list){
            super(itemView);

            countryName = itemView.findViewById(R.id.countryNameTV);
            countryCode = itemView.findViewById(R.id.countrycodeTV);
            countryFlagImageView = itemView.findViewById(R.id.flagImageView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click reports the adapter position and the item from the current list,
                    // which may be the filtered country list. A row without a position (during a
                    // data change or removal) sends nothing.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        onItemClickListener.onClick(getAdapterPosition(), arrayList.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Tapping anywhere on the row flips the check box and stores the new state in the FilterItem
     * at this holder's position.
     */
    public class NewEPGFilterViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFilterTitle;
        public CheckBox tvFilterCotent;
        public ItemClickListener onItemClickListener;

        public NewEPGFilterViewHolder(View itemView, ItemClickListener onItemClickListener){
            super(itemView);

            tvFilterCotent=itemView.findViewById(R.id.tvFilterCotent);
            tvFilterTitle = itemView.findViewById(R.id.tvFilterTitle);

            this.onItemClickListener = onItemClickListener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the check box also fires the color listener set by
                    // setCheckChangeListnerNew during binding.
                    tvFilterCotent.setChecked(!tvFilterCotent.isChecked());
                    ((Filter.FilterItem) arrayList.get(getAbsoluteAdapterPosition())).setIsSelected(tvFilterCotent.isChecked());
                }
            });
        }
    }

    /**
     * Holds the title, icon and check box of a partner filter row, which the partner branch of
     * onBindViewHolder fills and wires.
     */
    public class NewFilterViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFilterTitle;
        public ImageView ivFilterIcon;
        public CheckBox tvFilterCotent;

        public NewFilterViewHolder(View itemView){
            super(itemView);

            tvFilterCotent=itemView.findViewById(R.id.tvFilterCotent);
            tvFilterTitle = itemView.findViewById(R.id.tvFilterTitle);
            ivFilterIcon = itemView.findViewById(R.id.ivFilterIcon);
        }
    }


}
