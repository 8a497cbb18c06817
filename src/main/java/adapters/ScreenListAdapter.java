/*
 * Drives many list screens from one RecyclerView adapter. The ScreenType fixed at construction
 * picks the row layout and holder in onCreateViewHolder, and onBindViewHolder branches on the
 * holder's class and casts each row of items to that screen's model. items holds the rows shown,
 * while allItems keeps the constructor's rows so getFilter can restore them on an empty query.
 * Fields remember the last bound holder of each kind, and callers read selections back through
 * them, as getSelectedPartnerCodes does via networkHolder. Profile taps run through
 * ProfileClickListener and its nested callbacks, which show PIN dialogs and call the SDK user
 * manager.
 */
package adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ott.vodafoneplay.R;
import com.evberen.ott.AppConfig;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.activity.LoadScreenActivity;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.enums.ScreenType;
import com.evberen.ott.fragments.PaymentsFragment;
import com.evberen.ott.fragments.UserProfilesFragment;
import com.evberen.ott.fragments.onboarding.ItemGroup;
import com.evberen.ott.utils.AppPreferences;
import com.evberen.ott.utils.DateTimeUtils;
import com.evberen.ott.utils.DownloadUtils;
import com.evberen.ott.utils.Logger2;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ott.utils.AppUtils;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Country;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.Filter;
import com.evberen.ottsdk.model.Networks;
import com.evberen.ottsdk.model.payments.ActivePackagesResponse;
import com.evberen.ottsdk.model.payments.TransactionHistory;
import com.evberen.ottsdk.model.payments.packagefeature.Feature;
import com.evberen.ottsdk.model.user.ContentLanguage;
import com.evberen.ottsdk.model.user.UserProfile;

import analytics2.AnalyticsHelper;
import analytics2.AnalyticsTracker;
import app.callbacks.AdapterListener;
import app.callbacks.CardCallbacks;
import app.callbacks.ItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScreenListAdapter extends RecyclerView.Adapter {

    /**
     * Every constructor casts this same object to FragmentActivity into activity, so the adapter
     * can only be built from a FragmentActivity; a plain Context throws ClassCastException.
     */
    Context context;
     /**
      * These are the rows currently shown. The filter's publishResults assigns a different list to
      * this field, while holders created earlier keep the list they were given at creation.
      */
     List items = new ArrayList<>();
     /**
      * Unfiltered rows for getFilter: an empty query publishes this list. Only the list
      * constructors fill it; the Filter-based constructor, replaceItems and updateItems do not
      * write to it.
      */
     List allItems=new ArrayList<>();
     /**
      * Palette index for filter cards. It starts at -1 so the first bound card is incremented to
      * entry 0, and it wraps back to 0 on reaching the end of filterColors.
      */
     public int colorIndex = -1;
    private AdapterListener itemListener;
    ScreenType screenType;
    /**
     * Together with filterSelected, overwritten on every FilterContentHolder bind, so both
     * describe only the row bound last.
     */
    private String selectedFilterTitle;
    private boolean filterSelected;
    /**
     * Defaults to true; only the Filter-based constructor changes it, and it is handed to each
     * FilterCardViewHolder when that holder is created.
     */
    private boolean showSelectionState = true;
    /**
     * Loaded only when the screen is VIEW_FILTERS and null otherwise, which matches
     * onCreateViewHolder creating FilterCardViewHolder rows only for that screen.
     */
    private TypedArray filterColors;
    /**
     * Set only when the Filter-based constructor receives a Filter; applySelectedFilters reads its
     * code to find the stored selections.
     */
    private Object filter;
    /**
     * Used in two places: passed into each PackSelectViewHolder when created, and read at click
     * time by the plan radio button on PACKAGES_MAIN rows.
     */
    private CardCallbacks paymentListener;
    /**
     * Chooses the VIEW_LANGUAGES row layout and, in display mode, which bind branch fills the
     * language rows.
     */
    private boolean isDisplayMode;
    FragmentActivity activity;
    /**
     * Feature definitions whose codes are looked up in each plan's extra JSON to build the plan's
     * bullet lines; only the constructor taking two lists fills it.
     */
    private List features = new ArrayList<>();
    private int pageType;
    private boolean initialized = false;
    /**
     * Each holder field below is reassigned on every bind of its kind, so it points at whichever
     * row was bound last, not at a particular row.
     */
    FilterContentHolder filterContentHolder;
    ContentLanguageViewHolder languageHolder;
    CountryHolder countryHolder;
    RadioViewHolder loginTypeHolder;
    /**
     * The row view inflated last; bind code takes its context to resolve some colours.
     */
    View currentView;
    FilterCardViewHolder  filterHolder;
    LanguageFilterViewHolder  epgFilterHolder;
    int selectedPosition = -1;
    /**
     * Read by getSelectedPartnerCodes, which takes the network list from this holder; it stays
     * null until a network row has been bound.
     */
    public NetworkViewHolder networkHolder;
    /**
     * Both are set from the stored SUBSCRIBED_CONTENT_PARTNERS preference each time a network row
     * binds.
     */
    public String  partnerCodes = "";
    public String partnerCodesCopy = "";
    /**
     * Stored by updateItems; ProfileClickListener reports page name Manage when it equals
     * nav_from_switch_profile in any case, and Sign_in otherwise.
     */
    private String  sourceScreen = "";
    /**
     * Single-choice state for the language screen: the click handlers clear the previous entry's
     * flag before recording the newly tapped one, and the constructors seed these from the first
     * selected row.
     */
    private ContentLanguage selectedLanguage;
    private ItemGroup.Item selectedContentItem;
    /**
     * Header views owned by the enclosing screen; the language bind branches rewrite their texts
     * for each row.
     */
    private AppCompatButton continueButton;
    private RadioButton displayButton;
    private RadioButton contentButton;
    private TextView titleView;
    private TextView subtitleView;



    /**
     * items and allItems become two separate lists holding the same element objects, so a
     * selection flag set on a row is visible through both.
     */
    public ScreenListAdapter(Context context, ScreenType screenType, List list, List list2) {
        this.context = context;
        this.activity = (FragmentActivity) context;
        this.screenType = screenType;
        this.items.addAll(list);
        this.allItems.addAll(list);
        this.features.addAll(list2);
        // The colour palette is loaded only for the filter-card screen.
        if (screenType.equals(ScreenType.VIEW_FILTERS)) {
            filterColors = context.getResources().obtainTypedArray(R.array.filter_colors);
        }
    }

    public ScreenListAdapter(Context context, ScreenType screenType, List list) {
        this.context = context;
        this.activity=(FragmentActivity)context;
        this.screenType=screenType;
        this.items.addAll(list);
        this.allItems.addAll(list);
        // findSelectedContentItem runs after items is filled; it yields null unless the first row
        // is an ItemGroup.Item and some row is selected.
        this.selectedContentItem = findSelectedContentItem();
        if(screenType.equals(ScreenType.VIEW_FILTERS)){
            filterColors = context.getResources().obtainTypedArray(R.array.filter_colors);
        }
    }
    /**
     * Language-picker constructor. The header views passed in are rewritten on every bind, so they
     * must stay attached for as long as the adapter is used. The current
     * AppUtils.languageSelectionMode decides whether the display-language or content-item
     * selection is seeded.
     */
    public ScreenListAdapter(Context context, ScreenType screenType, List list,  boolean isDisplay, AppCompatButton continueButton, RadioButton displayButton,
                             RadioButton contentButton, TextView titleView, TextView subtitleView) {
        this.context = context;
        this.activity=(FragmentActivity)context;
        this.screenType=screenType;
        this.items.addAll(list);
        this.allItems.addAll(list);
        this.isDisplayMode=isDisplay;
        this.continueButton=continueButton;
        this.displayButton=displayButton;
        this.contentButton=contentButton;
        this.titleView=titleView;
        this.subtitleView=subtitleView;
        // The mode string decides which selection is seeded: "display" scans the rows as
        // ContentLanguage, so the list must hold only that type then; any other mode seeds the
        // content item.
        if (AppUtils.languageSelectionMode == "display") {
            this.selectedLanguage = findSelectedLanguage();
        }else {
            this.selectedContentItem = findSelectedContentItem();
        }
        if(screenType.equals(ScreenType.VIEW_FILTERS)){
            filterColors = context.getResources().obtainTypedArray(R.array.filter_colors);
        }
    }

    /**
     * Builds rows from a Filter's items and marks those saved earlier as selected. Any other
     * object leaves the list empty, so the count is zero; allItems is not filled here.
     */
    public ScreenListAdapter(Context context, ScreenType screenType, Object object, boolean showSelection) {
        this.context = context;
        this.activity=(FragmentActivity)context;
        this.screenType=screenType;
        if(object instanceof Filter) {
            this.items.addAll(((Filter) object).getFilterItems());
            filter = object;
            // Must run after items is filled, since it marks the rows in place.
            applySelectedFilters();
        }
        showSelectionState = showSelection;
        if(screenType.equals(ScreenType.VIEW_FILTERS)){
            filterColors = context.getResources().obtainTypedArray(R.array.filter_colors);
        }
    }

    /**
     * Reads the persisted map from filter code to selected FilterItems and, for this filter's
     * code, sets isSelected on each row whose code matches a stored code ignoring case. It only
     * sets flags to true, never clears them. Example: stored codes ["HIN"] and rows "hin" and
     * "eng" mark only "hin". An empty or null map, or no entry for the code, changes nothing.
     * Every row is compared with every stored item, so the cost is rows times stored items.
     */
    private void applySelectedFilters(){
        HashMap<String, List<Filter.FilterItem>> filterHashMap = SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getFiltersList();
        if(filterHashMap!= null && filterHashMap.size() > 0){
            if(filterHashMap.containsKey(((Filter) filter).getCode())){
                List<Filter.FilterItem> selectedFilters = filterHashMap.get(((Filter) filter).getCode());
                if(selectedFilters != null){
                    for(int i = 0; i<items.size(); i++){
                        for (int j = 0; j<selectedFilters.size(); j++){
                            if(((Filter.FilterItem) items.get(i)).getCode().equalsIgnoreCase(selectedFilters.get(j).getCode())){
                                ((Filter.FilterItem) items.get(i)).setIsSelected(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first row whose isSelected is true, or null for an empty list, no selection, or
     * a first row that is not an ItemGroup.Item; only the first row's type is checked before the
     * rest are cast.
     */
    private ItemGroup.Item findSelectedContentItem() {
        ItemGroup.Item selectedItem = null;

        if (items != null && items.size() > 0 && items.get(0) instanceof ItemGroup.Item) {
            for (int i = 0; i < items.size(); i++) {
                ItemGroup.Item item = (ItemGroup.Item) items.get(i);
                if (item.isSelected()) {
                    selectedItem = item;
                    break;
                }
            }
        }

        return selectedItem;
    }
    /**
     * Casts every row to ContentLanguage and returns the first selected one, or null if none is
     * selected or the list is empty.
     */
    private ContentLanguage findSelectedLanguage() {
        ContentLanguage selectedItem = null;

        for (int i = 0; i < items.size(); i++) {
            ContentLanguage item = (ContentLanguage) items.get(i);
            if (item.getIsSelected()) {
                selectedItem = item;
                break;
            }
        }
        return selectedItem;
    }

    // Tints the filter title according to the check state and keeps it in sync with later changes
    private void bindCheckBoxColor(TextView label, CheckBox checkBox) {
        if (checkBox.isChecked()) {
            label.setTextColor(ContextCompat.getColor(context, R.color.otp_text_color));
        } else {
            label.setTextColor(ContextCompat.getColor(context, R.color.available_in_text_color));
        }
        // setOnCheckedChangeListener keeps a single listener, so a recycled row's earlier listener
        // is replaced here; the new one captures this bind's label.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    label.setTextColor(ContextCompat.getColor(context, R.color.otp_text_color));
                } else {
                    label.setTextColor(ContextCompat.getColor(context, R.color.available_in_text_color));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the rows currently shown, which after filtering is the published result list.
        return items.size();
    }

    /**
     * A null list is ignored. Otherwise the existing list object is cleared and refilled rather
     * than replaced, so holders that captured items at creation keep seeing the current rows.
     */
    public void replaceItems(List list) {
        if(list==null)
            return;
        if (items!=null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }
    /**
     * Clears the flag on every language in the list held by the last bound language holder, then
     * rebinds all rows. A language row must have been bound first, because languageHolder is only
     * assigned during binding; selectedLanguage keeps its old value.
     */
    public void clearLanguageSelection(){
        for (ContentLanguage items : (ArrayList<ContentLanguage>) languageHolder.getItems()) {
            items.setIsSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position) {
        if(holder==null)
            return;


        if(holder instanceof ActivePackageViewHolder){
            if(items==null)
                return ;
            ActivePackageViewHolder activePackageViewHolder = (ActivePackageViewHolder) holder;
            // Rows on this screen must be ActivePackagesResponse.
            ActivePackagesResponse activePackage = (ActivePackagesResponse) items.get(position);
            activePackage.getFeatures();
            // Falls back to "Rs" when no currency symbol is supplied.
            String currencySymbol = activePackage.getCurrencySymbol()!=null ? activePackage.getCurrencySymbol() : "Rs";
            Double amount = activePackage.getPackageAmount() ;
            String packageType = activePackage.getPackageType();
            activePackageViewHolder.packageName.setText(activePackage.getName());
            // Two-digit, one-based counter: position 0 shows "01", position 11 shows "12", and
            // from position 99 on the pattern prints three digits such as "100".
            DecimalFormat listFormat = new DecimalFormat("00");
            String formatResult =listFormat.format(position+1);
            activePackageViewHolder.packageCount.setText(formatResult);

            // The current-plan label is shown only for the package flagged as currently active.
            if (activePackage.getCurrentlyActivePlan())
            activePackageViewHolder.currentPlanText.setVisibility(View.VISIBLE);
            else
                activePackageViewHolder.currentPlanText.setVisibility(View.GONE);

            // packageType must be non-null because it is trimmed; a non-blank type adds " / type",
            // so symbol Rs, an amount and type Monthly read "Rs <amount> / Monthly".
            if(!packageType.trim().isEmpty())
                activePackageViewHolder.packAmount.setText( currencySymbol + " " + DownloadUtils.formatDoubleTwoDecimals(amount) + " / "+packageType);
            else
                activePackageViewHolder.packAmount.setText( currencySymbol + " " + DownloadUtils.formatDoubleTwoDecimals(amount));


            // The expiry line is written only when the package carries a non-blank message;
            // otherwise the text view is not updated. The expiry is turned into a string and
            // formatted as day, short month and year.
            if(activePackage.getMessage()!=null && activePackage.getMessage().trim().length() > 0) {

                activePackageViewHolder.renewalText.setText( "Package Expires on " + DateTimeUtils.formatTimestamp(""+activePackage.getExpiryDate(), "dd MMM, yyyy"));
             }
            // The effective-from text is shown as given, and the view is hidden when it is null or
            // empty.
            if(activePackage.getEffectiveFrom() != null && activePackage.getEffectiveFrom().length() > 0){
                activePackageViewHolder.activatesText.setText(activePackage.getEffectiveFrom());
                activePackageViewHolder.activatesText.setVisibility(View.VISIBLE);
            } else {
                activePackageViewHolder.activatesText.setVisibility(View.GONE);
            }

            // Free-trial packages show the expiry date in the trial block; other packages hide
            // both the trial block and the after-trial text.
            if(activePackage.getFreeTrail()){
                String dateStr = DateTimeUtils.formatTimestamp(""+activePackage.getExpiryDate(), "dd MMM, yyyy");
                activePackageViewHolder.freeTrialAvailabilityDate.setText(dateStr);
                activePackageViewHolder.freeTrialLayout.setVisibility(View.VISIBLE);
            }else{
                activePackageViewHolder.freeTrialLayout.setVisibility(View.GONE);
                activePackageViewHolder.afterFreeTrialText.setVisibility(View.GONE);
            }
            // The upgrade button is hidden on every active package row.
            activePackageViewHolder.upgradeButton.setVisibility(View.GONE);

        }

        else  if(holder instanceof TransactionViewHolder){

            // Transaction rows: each element must be a TransactionHistory.
            TransactionViewHolder transactionHolder = (TransactionViewHolder) holder;

                final TransactionHistory transaction = (TransactionHistory) items.get(position);

                transactionHolder.transactionId.setText(transaction.getOrderId());

                transactionHolder.packageName.setText( transaction.getPackageName());

                // Purchase time is converted to a string and formatted the same way as a package
                // expiry.
                transactionHolder.paymentDate.setText( DateTimeUtils.formatTimestamp(""+transaction.getPurchaseTime(), "dd MMM, yyyy"));
                transactionHolder.paymentMode.setText(""+transaction.getGateway());
                transactionHolder.statusMessage.setText(transaction.getMessage());
            // An absent currency becomes an empty prefix, so an amount of 299 then reads " 299"
            // with a leading space.
            String currencySymbol = transaction.getCurrency()!=null ? transaction.getCurrency() : "";

            String amountText = currencySymbol + " " + transaction.getAmount();
            // Status "S" in any case gets the success colour and anything else the alert colour;
            // getStatus must not be null. Colours are resolved through the last inflated row's
            // context.
            if(transaction.getStatus().equalsIgnoreCase("S"))
                transactionHolder.statusMessage.setTextColor(currentView.getContext().getResources().getColor(R.color.transaction_status_color));
            else
                transactionHolder.statusMessage.setTextColor(currentView.getContext().getResources().getColor(R.color.bloodOrange));

                transactionHolder.amount.setText(amountText);
                // Tapping the amount opens the tax-info dialog for this transaction. The activity
                // must be a LoadScreenActivity: its click flag is cleared and a runnable to
                // restore it is posted 2000 ms later, so further taps within two seconds do
                // nothing.
                transactionHolder.amount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadScreenActivity loadScreenActivity = (LoadScreenActivity) activity;
                        if(loadScreenActivity.isClicked()) {
                            loadScreenActivity.setClicked(false);
                            loadScreenActivity.handler.postDelayed(loadScreenActivity.clickReenableRunnable, 2000);

                            HashMap<String, Object> params = new HashMap<>();
                            // The dialog receives the transaction under the key
                            // TransactionHistory.
                            params.put("TransactionHistory", transaction);

                            // Both dialog callbacks are empty, so closing the dialog leaves the
                            // list unchanged.
                            NavigationUtils.showDialog(activity, DialogType.TAX_INFO_DIALOG, params, new ItemClickListener() {
                                @Override
                                public void itemClicked(boolean performAction, int position, HashMap map) {

                                }

                                @Override
                                public void itemClicked(boolean performAction, int position, int pageType) {

                                }
                            });
                        }

                    }
                });







        }
        // Language rows follow AppUtils.languageSelectionMode: "display" binds ContentLanguage
        // rows and "content" binds ItemGroup.Item rows.
        if(holder instanceof  ContentLanguageViewHolder){
            if(AppUtils.languageSelectionMode == "display") {
                languageHolder = (ContentLanguageViewHolder) holder;
                ContentLanguage language = (ContentLanguage) items.get(position);
                // Display-language rows in single-choice layout: selected rows show the check box
                // and hide the partner icon, unselected rows the reverse.
                if(!isDisplayMode){
                    subtitleView.setText(context.getResources().getString(R.string.Languagepage_disaply_subtitle));
                    languageHolder.languageText.setText(language.getName());
                    languageHolder.langButtonLayout.setSelected(language.getIsSelected());
                    String name=language.getName();
                    String displayText=language.getDisplaytText();
                    if(language.getIsSelected()){
                        languageHolder.checkBox.setVisibility(View.VISIBLE);
                        languageHolder.partnerSelectionIcon.setVisibility(View.GONE);
                        String value;
                        // Selected rows swap the display name for a localised sentence chosen by
                        // the language name; only English, Hindi, Tamil, Telugu and Bengali have
                        // one, so a selected "Marathi" row shows an empty string. The name must be
                        // non-null, since switching on a null String throws.
                        switch (name) {
                            case "English":
                                value=context.getResources().getString(R.string.english_language_settext);
                                break;
                            case "Hindi":
                                value=context.getResources().getString(R.string.hindi_language_settext);
                                break;
                            case "Tamil":
                                value=context.getResources().getString(R.string.tamil_language_settext);
                                break;
                            case "Telugu":
                                value=context.getResources().getString(R.string.telugu_language_settext);
                                break;
                            case "Bengali":
                                value=context.getResources().getString(R.string.bengali_language_settext);
                                break;
                            default:
                                value = "";
                                break;
                        }
                        languageHolder.displayName.setText(value);
                    }else {
                        // Unselected rows show the language's own display text.
                        languageHolder.displayName.setText(displayText);
                        languageHolder.checkBox.setVisibility(View.GONE);
                        languageHolder.partnerSelectionIcon.setVisibility(View.VISIBLE);
                    }
                    // Tapping an already selected row leaves it selected, so a selection can be
                    // moved but not removed. Tapping another row selects it, clears the flag on
                    // the previously recorded language, records the new one and rebinds every row
                    // so the old row redraws unselected.
                    languageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (language.getIsSelected()) {
                                language.setIsSelected(true);
                            } else {
                                language.setIsSelected(true);
                                if (selectedLanguage != null) {
                                    if (selectedLanguage == language) {
                                        selectedLanguage.setIsSelected(true);
                                    } else {
                                        selectedLanguage.setIsSelected(false);
                                    }
                                }
                                selectedLanguage = language;
                            }
                            notifyDataSetChanged();
                        }
                    });

                    subtitleView.setText(context.getResources().getString(R.string.choosethelanguagesubtitle));
                    // Selected names use the theme colour and others the normal name colour.
                    languageHolder.languageText.setTextColor(language.getIsSelected() ? context.getResources().getColor(R.color.rm_theme_color) : context.getResources().getColor(R.color.language_name_color));
                }else {
                    subtitleView.setText(context.getResources().getString(R.string.we_can_get_easy_access_to_content_you_want));
                    titleView.setText(context.getResources().getString(R.string.chooselanguagetitle));
                    continueButton.setText(context.getResources().getString(R.string.continue_text));
                    displayButton.setText(context.getResources().getString(R.string.display_button_text));
                    contentButton.setText(context.getResources().getString(R.string.content_button_text));
                    languageHolder.languageText.setText(language.getName());
                    languageHolder.displayName.setText(language.getDisplaytText());
                    // Checked state, selection background, check visibility and both text colours
                    // all follow the same isSelected flag.
                    languageHolder.checkBox.setChecked(language.getIsSelected());
                    languageHolder.langButtonLayout.setSelected(language.getIsSelected());
                    languageHolder.checkBox.setVisibility(language.getIsSelected() ? View.VISIBLE : View.GONE);
                    languageHolder.languageText.setTextColor(language.getIsSelected() ? context.getResources().getColor(R.color.rm_theme_color) : context.getResources().getColor(R.color.language_name_color));
                    languageHolder.displayName.setTextColor(language.getIsSelected() ? context.getResources().getColor(R.color.language_name_color) : context.getResources().getColor(R.color.language_name_unselected_color));
                }

            }else if(AppUtils.languageSelectionMode == "content"){
                subtitleView.setText(context.getResources().getString(R.string.we_can_get_easy_access_to_content_you_want));
                languageHolder = (ContentLanguageViewHolder) holder;
                ItemGroup.Item item=(ItemGroup.Item) items.get(position);
                languageHolder.languageText.setText(item.getTitle());
                // Glide loads the item's two images into the row's two icons asynchronously.
                Glide.with(context).load(item.getActorImage()).into(languageHolder.ahaIcon);
                Glide.with(context).load(item.getLangImage()).into(languageHolder.partnerIcon);
                if(item.isSelected()){
                    languageHolder.checkBox.setVisibility(View.VISIBLE);
                    languageHolder.partnerSelectionIcon.setVisibility(View.GONE);
                }else {
                    languageHolder.checkBox.setVisibility(View.GONE);
                    languageHolder.partnerSelectionIcon.setVisibility(View.VISIBLE);
                }
                // Same single-choice rule as display mode, tracked in selectedContentItem: a
                // selected row stays selected, and tapping another row selects it, clears the
                // previous item and rebinds all rows.
                languageHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isSelected()) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(true);
                            if (selectedContentItem != null) {
                                if (selectedContentItem == item) {
                                    selectedLanguage.setIsSelected(true);
                                } else {
                                    selectedContentItem.setSelected(false);
                                }
                            }
                            selectedContentItem = item;
                        }
                        notifyDataSetChanged();
                    }
                });
                // Reapplies background, check visibility and title colour from the item's flag
                // after the listener is set.
                languageHolder.langButtonLayout.setSelected(item.isSelected());
                languageHolder.checkBox.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                languageHolder.languageText.setTextColor(item.isSelected() ? context.getResources().getColor(R.color.rm_theme_color) : context.getResources().getColor(R.color.language_name_color));

            }



            // After either mode, when the stored preferred-languages string is non-empty but
            // shorter than two characters, the last bound language holder is reset. Example: ""
            // skips, a single character resets, and a two-character value skips. The preference is
            // read twice through the SDK preference manager.
            if(!SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedeLanguages().isEmpty() && SdkProvider.Companion.initPreferenceManager(OTTApplication.getCurrentContext()).getPreferedeLanguages().length()<2)
                languageHolder.resetSelection();          }

        // Countries start a new check, separate from the language branch; positions beyond the
        // list are skipped before the cast to Country.
        if (holder instanceof CountryHolder){

            countryHolder=(CountryHolder)holder;
            if(items==null || position>=items.size()) {
                return;
            }

            Country country=(Country)items.get(position);

            countryHolder.countryNameView.setText(country.getName());

            // The ISD code is converted to text, and the flag image loads through Glide.
            countryHolder.countryCodeView.setText(""+country.getIsdCode());
            Glide.with(context).load(country.getIconUrl()).into(countryHolder.flagView);

        }else if (holder instanceof RadioViewHolder){
            // Login-type rows must be Strings; the radio button shows the string as its label.
            loginTypeHolder=(RadioViewHolder)holder;
            loginTypeHolder.radioButton.setText((String)items.get(position));
            if( items!=null && position < items.size())
                Logger2.log( "list",items.get(position).toString());


        }else if(holder instanceof FilterCardViewHolder) {
            // Filter cards take their background from the palette in bind order, not by position.
            // With four colours, binds of rows 0 to 5 get colours 0, 1, 2, 3, 0, 1, and a row
            // scrolled back into view takes the next colour in turn.
            if(items ==null)
                return;
            // Cycle through the filter colour palette
            colorIndex++;
            // Keeps the index inside the palette; the negative check covers callers that set the
            // public field below zero.
            if(colorIndex >= filterColors.length() || colorIndex < 0) colorIndex = 0;

            filterHolder = (FilterCardViewHolder) holder;
            filterHolder.title.setText(((Filter.FilterItem)items.get(position)).getTitle());

            // INVISIBLE keeps the check icon's space in the layout, so a card keeps its size
            // whether or not it is selected.
            if(((Filter.FilterItem)items.get(position)).getIsSelected())
                filterHolder.checkIcon.setVisibility(View.VISIBLE);
            else
                filterHolder.checkIcon.setVisibility(View.INVISIBLE);


            // A palette entry that is not a colour falls back to 0, which is fully transparent.
            filterHolder.card.setCardBackgroundColor(filterColors.getColor(colorIndex, 0));
            // Cards whose image path is null or empty hide the icon.
            if(((Filter.FilterItem)items.get(position)).getImage() == null || ((Filter.FilterItem)items.get(position)).getImage().length() <1) {
                filterHolder.icon.setVisibility(View.GONE);
            }
            if(!showSelectionState)
                filterHolder.checkIcon.setVisibility( ((Filter.FilterItem)items.get(position)).getIsSelected() ? View.VISIBLE : View.INVISIBLE);
        }else if(holder instanceof  LanguageFilterViewHolder) {

            // EPG filter rows: the check box shows the item's flag and carries the item as its
            // tag, so handlers on the box can reach the model.
            epgFilterHolder = (LanguageFilterViewHolder) holder;
            Filter.FilterItem filterItem = (Filter.FilterItem) items.get(position);
            epgFilterHolder.languageText.setText(filterItem.getTitle());
            epgFilterHolder.checkBox.setChecked(filterItem.getIsSelected());
            epgFilterHolder.checkBox.setTag(items.get(position));

        }else if(holder instanceof PlanViewHolder){

            // Plan rows use PaymentsFragment.PurchaseItem: the sale price is the main amount and
            // the list price is struck through.
            final PlanViewHolder planViewHolder = (PlanViewHolder) holder;
            final PaymentsFragment.PurchaseItem purchaseItem = (PaymentsFragment.PurchaseItem) items.get(position);

             planViewHolder.packageType.setText(purchaseItem.packageName);
            planViewHolder.packAmount.setText( purchaseItem.currency+ " " + DownloadUtils.formatDoubleTwoDecimals(purchaseItem.salePrice));
            planViewHolder.packPlan.setText( " / " + purchaseItem.displayName);
            planViewHolder.currentPlanText.setVisibility(View.GONE);
            planViewHolder.listPrice.setText(purchaseItem.currency+ " " + DownloadUtils.formatDoubleTwoDecimals(purchaseItem.price));
            // OR-ing keeps the view's existing paint flags while adding strike-through.
            planViewHolder.listPrice.setPaintFlags(planViewHolder.listPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG );
            planViewHolder.cardView.setBackgroundResource(R.drawable.plan_cardview_border);
            planViewHolder.subTitle.setText(purchaseItem.displayName);
            // Prices are compared exactly as doubles: salePrice 199.0 and price 199.0 hide the
            // list price, while 149.0 against 199.0 shows 199 struck through.
            if(purchaseItem.salePrice == purchaseItem.price){
                planViewHolder.listPrice.setVisibility(View.GONE);
            } else
                planViewHolder.listPrice.setVisibility(View.VISIBLE);

            // Selected plans get a checked radio and the highlighted border; others get the plain
            // border.
            if(purchaseItem.selected) {
                planViewHolder.planRadio.setChecked(true);
                planViewHolder.cardView.setBackgroundResource(R.drawable.plan_cardview_selected_border);
            }  else  {
                planViewHolder.planRadio.setChecked(false);
                planViewHolder.cardView.setBackgroundResource(R.drawable.plan_cardview_border);
            }

            // A subscribed plan that is no longer active stays checked and cannot be clicked,
            // whatever its selected flag.
            if(!purchaseItem.active  &&  purchaseItem.subscribed) {
                planViewHolder.planRadio.setChecked(true);
                planViewHolder.planRadio.setClickable(false);
            }

            // Only active or unsubscribed plans report a tap, passing the item and the position
            // from this bind; paymentListener must be set by then.
            planViewHolder.planRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(purchaseItem.active || !purchaseItem.subscribed)
                        paymentListener.onCardClicked(purchaseItem, position);
                }
            });


           // The feature area starts hidden and is shown only once a feature value is found.
           planViewHolder.textLayout.setVisibility(View.GONE);
            planViewHolder.separator.setVisibility(View.GONE);

           // One container per bind collects a line for each feature found.
           final LinearLayout linearLayout = new LinearLayout(context.getApplicationContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);

            try{
                // extra is parsed as JSON; a JSONException leaves the feature area hidden without
                // any message.
                JSONObject jsonObject = new JSONObject(purchaseItem.extra);

                // Walks the features list in order; each feature code present in the JSON with a
                // non-blank value adds one line.
                for(int i = 0 ; i < features.size(); i++){
                    if(jsonObject.has(((Feature)features.get(i)).getCode())){
                        String  value = jsonObject.get(((Feature)features.get(i)).getCode()).toString();
                        if( value != null && value.trim().length() > 0 ) {
                            // Clearing first detaches the container added for the previous
                            // feature, because adding a view that already has a parent throws;
                            // after the loop textLayout holds the one container with every line.
                            planViewHolder.textLayout.removeAllViews();
                            TextView textView = new TextView(context.getApplicationContext());
                            textView.setTextSize(10);
                            // The fromHtml result is concatenated into a plain String, so the line
                            // reads a bullet, three spaces and the value, coloured by the
                            // setTextColor call below.
                            textView.setText(Html.fromHtml("<font color=#ffffffff> \u25cf </font>") + "   " + value);
                            textView.setTextColor(currentView.getContext().getResources().getColor(R.color.pricing_white));
                            linearLayout.addView(textView);
                            planViewHolder.textLayout.addView(linearLayout);
                            planViewHolder.textLayout.setVisibility(View.VISIBLE);
                            planViewHolder.separator.setVisibility(View.VISIBLE);
                        }

                    }
                }

            }catch (JSONException je){

            }



        } else if (holder instanceof ProfileViewHolder){

            // Profile rows: each element must be a UserProfile; a null name shows as empty.
            final ProfileViewHolder profileHolder = (ProfileViewHolder) holder;

            final UserProfile userProfile = (UserProfile) items.get(position);
            String name =userProfile.getName()!=null ? userProfile.getName():"";

            profileHolder.profileName.setText(name);

            // Both the lock and kids flags are nullable Booleans, and null counts as false.
            if(userProfile.getProfileLockActive()!=null && userProfile.getProfileLockActive())
                profileHolder.profileLock.setVisibility(View.VISIBLE);
            else

                profileHolder.profileLock.setVisibility(View.GONE);

            if(userProfile.getChildren()!=null && userProfile.getChildren())
                profileHolder.profileKids.setVisibility(View.VISIBLE);

            else

                profileHolder.profileKids.setVisibility(View.GONE);

            // An entry named "Add Profile" in any case becomes the add tile: empty name, add icon
            // and text shown, no gradient and no profile image.
            if(userProfile.getName()!=null && userProfile.getName().equalsIgnoreCase("Add Profile")){

                profileHolder.profileName.setText("");

                profileHolder.profileIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.user_profile_icon_bg_for_manageprofiles));

                profileHolder.profileIcon.setImageDrawable(null);
                 profileHolder.addProfileIcon.setVisibility(View.VISIBLE);
                profileHolder.addProfileText.setVisibility(View.VISIBLE);
                profileHolder.gradientView.setVisibility(View.GONE);


            } else {

                profileHolder.addProfileIcon.setVisibility(View.GONE);
                profileHolder.addProfileText.setVisibility(View.GONE);
                profileHolder.gradientView.setVisibility(View.VISIBLE);
                // Profiles without an image show the default icon; the two checks cover opposite
                // cases, so exactly one of them runs.
                if(userProfile.getImageUrl()==null || userProfile.getImageUrl().trim().isEmpty()){
                    profileHolder.profileIcon.setImageDrawable(null);
                    profileHolder.profileIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_user_profile_default));
                }

                if(userProfile.getImageUrl()!=null && !userProfile.getImageUrl().trim().isEmpty()) {

                    profileHolder.profileIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.user_profile_icon_bg));

                    // Glide resolves the stored path through the media catalog, crops to centre
                    // with corners rounded by the _12sdp dimension, skips the memory cache and
                    // shows the default icon on error.
                    Glide.with(context).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(userProfile.getImageUrl()))
                            .error(R.drawable.ic_user_profile_default).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true)
                            .transform(new CenterCrop(), new RoundedCorners((int)activity.getResources().getDimension(R.dimen._12sdp)))
                            .into(profileHolder.profileIcon);
                }
            }


            // A new ProfileClickListener per bind captures the profile shown in this row.
            profileHolder.profileIcon.setOnClickListener(new ProfileClickListener(this, userProfile));

        }else if(holder instanceof FilterContentHolder){

            // Filter-content rows read their item by the holder's absolute adapter position; rows
            // that are not FilterItems are left unbound.
            filterContentHolder = (FilterContentHolder) holder;

            if (items.get(holder.getAbsoluteAdapterPosition()) instanceof Filter.FilterItem) {

                Filter.FilterItem filterData = (Filter.FilterItem) items.get(holder.getAbsoluteAdapterPosition());

                selectedFilterTitle = filterData.getTitle();
                filterSelected = filterData.getIsSelected();

                filterContentHolder.filterTitleView.setText(selectedFilterTitle);
                // The check box is set before bindCheckBoxColor replaces its listener, so a
                // recycled row's earlier listener may fire once; it only recolours this same title
                // view.
                filterContentHolder.filterCheckBox.setChecked(filterSelected);

                bindCheckBoxColor(filterContentHolder.filterTitleView, filterContentHolder.filterCheckBox);
            }

        }else if(holder instanceof NetworkViewHolder){
            // Network rows: the icon path is resolved through the media catalog, and the name is
            // shown only when non-empty.
            networkHolder = (NetworkViewHolder) holder;
            Networks network = (Networks) items.get(position);
            Logger2.logDebug("ListRecyclerViewAdapter1",  "name : "+network.getName() + " position : "+position+" selected : "+network.getIsSelected());

            final AppPreferences preferences = AppPreferences.getInstance( context);
            preferences.getStringPref("SUBSCRIBED_CONTENT_PARTNERS");

            Glide.with(context).load(SdkProvider.Companion.initMediaCatalogManager(OTTApplication.getCurrentContext()).getImageAbsolutePath(network.getIconUrl())).into(networkHolder.partnerIcon);
            if (network.getName() != null && !network.getName().isEmpty() && !network.getName().equalsIgnoreCase("")) {
                networkHolder.languageText.setVisibility(View.VISIBLE);
                networkHolder.languageText.setText(network.getName());
            } else {
                networkHolder.languageText.setVisibility(View.GONE);
            }
            // Check state comes from the model; the listener below writes user changes back into
            // the Networks object, which is how getSelectedPartnerCodes later sees them.
            networkHolder.checkBox.setChecked(network.getIsSelected());
            // Chained assignment: both fields get the same stored preference value.
            partnerCodesCopy = partnerCodes = preferences.getStringPref("SUBSCRIBED_CONTENT_PARTNERS");

            networkHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(preferences != null){
                        Logger2.logDebug("ListRecyclerViewAdapter2",  "name : "+network.getName() + " position : "+position+" selected : "+isChecked);
                        network.setIsSelected(isChecked);
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (screenType){
            case ACTIVE_PACKAGES:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.active_package_item_new, parent, false);
                // Holders created here receive itemListener as it is set at this moment.
                holder=new ActivePackageViewHolder(currentView, itemListener, items);
                break;
            case PACKAGES_MAIN:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_main_item, parent, false);
                holder=new PlanViewHolder(currentView, itemListener, items);
                break;
            case EPG_FILTERS:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lang_item, parent, false);
                holder=new LanguageFilterViewHolder(currentView, itemListener, items);
                break;
            case VIEW_LANGUAGES:
                // With multi-language enabled, display mode uses lang_item and the other mode
                // display_lang_item; without it, content_item is used either way.
                if(AppConfig.isMultiLanguage) {
                    if(!isDisplayMode) {
                        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.display_lang_item, parent, false);
                    } else{
                        currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lang_item, parent, false);
                    }
                } else {
                    currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item, parent, false);
                }

                holder=new ContentLanguageViewHolder(currentView, itemListener, items, isDisplayMode);
                break;
            case PAYMENTS:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_item, parent, false);
                // Payment holders get paymentListener and pageType as they are at creation.
                holder=new PackSelectViewHolder(currentView, paymentListener, items, pageType);
                break;
            case SHOW_COUNTRIES:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
                holder=new CountryHolder(currentView, itemListener, items);
                break;
             case TRANSACTIONS:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_item, parent, false);
                holder=new TransactionViewHolder(currentView, itemListener, items);
                break;
            case USER_PROFILES:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_profilefiji, parent, false);
                holder=new ProfileViewHolder(currentView, itemListener, items);
                break;
            case FILTER_CONTENT:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_filter, parent, false);
                // This holder takes no list; its click handler reads the adapter's items field
                // when tapped.
                holder = new FilterContentHolder(currentView, itemListener);
                break;
            case VIEW_FILTERS:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
                holder=new FilterCardViewHolder(currentView, itemListener, items, showSelectionState);
                break;
            case CONTENT_FILTER:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_item, parent, false);
                 // Content-filter rows reuse the content_item layout with a network holder.
                 holder=new NetworkViewHolder(currentView, itemListener, items);
                break;
           case LOGIN_TYPE:
                currentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_type, parent, false);
                holder=new RadioViewHolder(currentView, itemListener, items);
                break;

        }
        return holder;
    }
    /**
     * Country row. A tap reports the holder's adapter position and the row from the adapter's
     * current items, which is the filtered list after a search, not the list passed in.
     */
    public class CountryHolder extends RecyclerView.ViewHolder {
        TextView countryNameView,countryCodeView;
        ImageView flagView;
        public CountryHolder(View view, final AdapterListener listener, final List items) {
            super(view);


            countryNameView=view.findViewById(R.id.countryNameTV);
            countryCodeView=view.findViewById(R.id.countrycodeTV);
            flagView=view.findViewById(R.id.flagImageView);


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(getAdapterPosition(), ScreenListAdapter.this.items.get(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * Row with a title and check box. Tapping anywhere toggles the box and stores the new state in
     * the FilterItem at the holder's absolute position, and the box's listener then recolours the
     * title.
     */
    public class FilterContentHolder extends RecyclerView.ViewHolder {
        public CheckBox filterCheckBox;
        public TextView filterTitleView;
        public AdapterListener listener;

        public FilterContentHolder(View view, AdapterListener listener) {
            super(view);
            filterCheckBox = view.findViewById(R.id.tvFilterCotent);
            filterTitleView = view.findViewById(R.id.tvFilterTitle);
            this.listener = listener;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterCheckBox.setChecked(!filterCheckBox.isChecked());
                    ((Filter.FilterItem) items.get(getAbsoluteAdapterPosition())).setIsSelected(filterCheckBox.isChecked());
                }
            });
        }
    }


    /**
     * Returns the filter card bound most recently, or null before any was bound.
     */
    public FilterCardViewHolder getFilterHolder() {
        return filterHolder;
    }

    /**
     * Returns the EPG filter row bound most recently, or null before any was bound.
     */
    public LanguageFilterViewHolder getEpgFilterHolder() {
        return epgFilterHolder;
    }

    /**
     * Returns the language row bound most recently, or null before any was bound.
     */
    public ContentLanguageViewHolder getLanguageHolder() {
        return languageHolder;
    }

    /**
     * Each call returns a new android.widget.Filter. An empty query restores allItems; on the
     * country screen a non-empty query keeps countries whose name, code or ISD code starts with
     * it, ignoring case; on other screens a non-empty query returns the current rows unchanged.
     * The framework runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    public android.widget.Filter getFilter() {

        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String query = charSequence.toString();
                // Default result for screens without their own matching.
                List resultItems = items;
                if (query.isEmpty()) {
                    resultItems = allItems;
                } else
                    if(screenType == ScreenType.SHOW_COUNTRIES) {
                        List filteredItems = new ArrayList<>();
                        for (Object item : allItems) {
                            Country filteredItem = (Country) item;
                            Logger2.logDebug("COUNTRIES FILTER",  "Name : " + filteredItem.getName() + " querystring : " + query.toLowerCase() + " code : " + filteredItem.getCode());
                            // Prefix match, not substring: "in" matches a country named "India" or
                            // coded "IN", and "91" matches ISD code 91 but not 191. The country
                            // name must be non-null.
                            if (filteredItem.getName().toLowerCase().startsWith(query.toLowerCase()) || ("" + filteredItem.getCode()).toLowerCase().startsWith(query.toLowerCase()) || ("" + filteredItem.getIsdCode()).toLowerCase().startsWith(query.toLowerCase())) {
                                filteredItems.add(item);
                            }
                        }
                        resultItems = filteredItems;
                    }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultItems;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                items = (List) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Joins the codes of selected networks in list order with commas; with networks A and C
     * selected and B not, the result is "A,C". It returns an empty string when no network row has
     * been bound or nothing is selected. The local variable hides the field of the same name.
     */
    public String getSelectedPartnerCodes(){

        List<Networks> selectedPartners = new ArrayList<>();
        if(networkHolder != null) {
            List<Networks> partnerList = networkHolder.getNetworks();
            selectedPartners.addAll(partnerList);
        }
        String partnerCodes = "";
        for(int i = 0; i < selectedPartners.size(); i++){
            if(selectedPartners.get(i).getIsSelected()){
                // A comma is added only once something has been written, so the result never
                // starts with one.
                if(partnerCodes.trim().length() > 0)
                    partnerCodes = partnerCodes + ",";
                partnerCodes = partnerCodes +  selectedPartners.get(i).getCode();
            }
        }
        Logger2.logDebug("ListRecyclerViewAdapter",  " selected partners : "+partnerCodes);
        return  partnerCodes;
    }

    /**
     * Requests configuration data and, on success or failure alike, asks a UserProfilesFragment to
     * check the user's packages, so a failed request does not stop the profile flow.
     */
    private void loadConfigurationForFragment(Fragment loadScreenFragment){
        AppManager appManager = SdkProvider.initOttSdk(OTTApplication.getCurrentContext()).getApplicationManager();
        appManager.getConfigurationData(null, new AppManager.AppManagerCallback(){
            @Override
            public void onSuccess(Object object) {
                JSONObject configuration = (JSONObject) object;
                if (loadScreenFragment instanceof UserProfilesFragment) {
                    ((UserProfilesFragment) loadScreenFragment).checkUserPackages();
                }
            }
            @Override
            public void onFailure(Error error) {
                if (loadScreenFragment instanceof UserProfilesFragment) {
                    ((UserProfilesFragment) loadScreenFragment).checkUserPackages();
                }
            }
        });
    }

    /**
     * Static, so it holds the adapter explicitly; it is also the parent for the nested PIN
     * listeners and SDK callbacks, which read the adapter and profile through it.
     */
    static class ProfileClickListener implements View.OnClickListener{
         final ScreenListAdapter adapter;
         final UserProfile profile;

        ProfileClickListener(ScreenListAdapter adapter, UserProfile profile) {
            this.adapter = adapter;
            this.profile = profile;
        }

        @Override
        public void onClick(View view) {
            LoadScreenActivity loadScreenActivity = (LoadScreenActivity) adapter.activity;
            // The analytics profile id is set only when the profile has a non-blank id.
            if(profile!=null && profile.getProfileId()!=null && profile.getProfileId().toString().trim().length() > 0)
                AnalyticsHelper.getHelper().setProfileId(profile.getProfileId().toString());
            boolean isKidsMode = profile != null && profile.getChildren() != null && profile.getChildren();
            HashMap<String, String> currentProfileDetails = AnalyticsHelper.getHelper().buildProfileAttributes(isKidsMode, true);
            String selectPage = "Sign_in";
            if (!TextUtils.isEmpty(adapter.sourceScreen) && adapter.sourceScreen.equalsIgnoreCase("nav_from_switch_profile")) {
                selectPage = "Manage";
            }
            currentProfileDetails.put("page_name", selectPage);
            // profile must be non-null from here on. A named profile adds profile_selected and an
            // action of Add for the add tile, NA otherwise.
            if (!TextUtils.isEmpty(profile.getName())) {
                currentProfileDetails.put("profile_selected", profile.getName());
                currentProfileDetails.put(AnalyticsTracker.actionName, profile.getName().equalsIgnoreCase("add profile") ? "Add" : "NA");
            }
            AnalyticsTracker.getInstance().logEventToProviders("select_profile", currentProfileDetails);
            // Same two-second debounce as the transaction amount: the flag is cleared and a
            // runnable to restore it is posted.
            if (loadScreenActivity.isClicked()) {
                loadScreenActivity.setClicked(false);
                loadScreenActivity.handler.postDelayed(loadScreenActivity.clickReenableRunnable, 2000);
                String profileName = profile.getName();

                if (profileName != null && profile.getName().equalsIgnoreCase("Add Profile")) {

                    profileName = "";
                    String profileIcon = "";
                    boolean masterLockActive = false;
                    boolean masterPinAvailable = false;
                    long masterProfileId = 0;
                    // Look up the master profile, whose PIN settings guard adding a profile
                    for (int i = 0; i < adapter.items.size(); i++) {
                        UserProfile checkProfile = (UserProfile) adapter.items.get(i);
                        // The add tile itself is skipped; the loop stops at the first master
                        // profile, taking its name, image, lock flags and id.
                        if (checkProfile.getName().equalsIgnoreCase("Add Profile")) {

                        } else if (checkProfile.getMasterProfile()) {
                            Logger2.log("DEBUG", "Master ProfileId + " + checkProfile.getProfileId());
                            profileName = checkProfile.getName();
                            masterLockActive = checkProfile.getAddProfilePinEnable();
                            masterPinAvailable = checkProfile.getPinAvailable();
                            masterProfileId = checkProfile.getProfileId().intValue();
                            if (checkProfile.getImageUrl() != null && !checkProfile.getImageUrl().trim().isEmpty()) {
                                profileIcon = checkProfile.getImageUrl();
                            }
                            break;
                        }
                    }
                    // The PIN prompt is shown only when the master has the add-profile PIN enabled
                    // and a PIN set; otherwise the add-profile web page opens directly.
                    if (masterLockActive && masterPinAvailable) {

                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("imageUrl", profileIcon);
                        params.put("profileName", profileName);

                        // The prompt shows the master's image and name, and the entered PIN is
                        // checked against the master's id.
                        NavigationUtils.showDialog(adapter.activity, DialogType.ADD_USER_PROFILE_PASSCODE_DIALOG, params, new ProfilePinPromptListener(this, masterProfileId, loadScreenActivity));
                    } else {

                        // The fragment is looked up in layout_frame at tap time; anything other
                        // than a UserProfilesFragment means nothing opens.
                        Fragment loadScreenFragment = adapter.activity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                        if (loadScreenFragment instanceof UserProfilesFragment) {
                            ((UserProfilesFragment) loadScreenFragment).openManageWebPage("add-profile");
                        }
                    }
                } else {
                    // Locked profiles must pass a PIN dialog before activation; the fragment
                    // captured now is the one later told to check packages.
                    if (profile.getProfileLockActive() != null && profile.getProfileLockActive()) {
                        Fragment loadScreenFragment = adapter.activity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("imageUrl", profile.getImageUrl() != null ? profile.getImageUrl() : "");
                        params.put("profileName", profile.getName() != null ? profile.getName() : "");

                        NavigationUtils.showDialog(adapter.activity, DialogType.USER_PROFILE_PASSCODE_DIALOG, params,
                                new ProfileActivationPinListener(this, loadScreenFragment, loadScreenActivity));
                    } else {
                        // Unlocked profiles are activated at once with a null passcode while the
                        // fragment shows its progress indicator; ProfileSwitchCallback hides it on
                        // failure.
                        Fragment loadScreenFragment = adapter.activity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                        if (loadScreenFragment instanceof UserProfilesFragment) {
                            ((UserProfilesFragment) loadScreenFragment).setProgressVisible(true);
                        }

                        if (adapter.context != null)
                            AnalyticsTracker.getInstance().setCleverTapProfile(adapter.context, profile.getName());

                        SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().activateUserProfile(profile.getProfileId(), null, new ProfileSwitchCallback(this, loadScreenFragment, loadScreenActivity));
                    }
                }
            }
        }

        /**
         * Receives the add-profile PIN dialog result; on confirm it sends the PassCode entry, or
         * an empty string when missing, for validation against the master profile id.
         */
        static class ProfilePinPromptListener implements ItemClickListener{
            final ProfileClickListener clickListener;
            final long profileId;
            final LoadScreenActivity activity;

            ProfilePinPromptListener(ProfileClickListener clickListener, long profileId, LoadScreenActivity activity) {
                this.clickListener = clickListener;
                this.profileId = profileId;
                this.activity = activity;
            }

            @Override
            public void itemClicked(boolean performAction, int position, HashMap params) {
                if (performAction) {
                    String passCode = params != null && params.containsKey("PassCode") ? (String) params.get("PassCode") : "";
                    SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().validateUserProfilePin(profileId, passCode, new ProfilePinValidationCallback(this));
                }
            }

    /**
     * On success opens the add-profile web page on whichever fragment is in layout_frame when the
     * answer arrives; on failure shows the error message as a toast if it is non-blank. getMessage
     * must not be null, since it is trimmed.
     */
    static class ProfilePinValidationCallback implements UserManager.UserCallback{
                final ProfilePinPromptListener pinPromptListener;

                ProfilePinValidationCallback(ProfilePinPromptListener pinPromptListener) {
                    this.pinPromptListener = pinPromptListener;
                }

                public void onProfilePinValidated(String message) {
                    Fragment loadScreenFragment = pinPromptListener.clickListener.adapter.activity.getSupportFragmentManager().findFragmentById(R.id.layout_frame);
                    if (loadScreenFragment instanceof UserProfilesFragment) {
                        ((UserProfilesFragment) loadScreenFragment).openManageWebPage("add-profile");
                    }
                }

                @Override
                public void onFailure(Error error) {
                    if (!TextUtils.isEmpty(error.getMessage().trim())) {
                        Toast.makeText(pinPromptListener.activity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    onProfilePinValidated((String) object);
                }
            }

            /**
             * The int-based dialog callback is not acted on.
             */
            @Override
            public void itemClicked(boolean performAction, int position, int pageType) {

            }
        }

        /**
         * Receives the locked-profile PIN dialog result; on confirm it reads PassCode, null when
         * absent, sets the analytics profile name and activates the profile with that passcode.
         */
        static class ProfileActivationPinListener implements ItemClickListener{
            final ProfileClickListener clickListener;
            final Fragment fragment;
            final LoadScreenActivity activity;

            ProfileActivationPinListener(ProfileClickListener clickListener, Fragment fragment, LoadScreenActivity activity) {
                this.clickListener = clickListener;
                this.fragment = fragment;
                this.activity = activity;
            }

            @Override
            public void itemClicked(boolean performAction, int position, HashMap map) {
                if (performAction) {
                    String passcode = null;
                    if (map != null && map.containsKey("PassCode")) {
                        passcode = (String) map.get("PassCode");
                    }

                    if (clickListener.adapter.context != null)
                        AnalyticsTracker.getInstance().setCleverTapProfile(clickListener.adapter.context, clickListener.profile.getName());

                    SdkProvider.Companion.initOttSdk(OTTApplication.getCurrentContext()).getUserManager().activateUserProfile(clickListener.profile.getProfileId(), passcode, new ProfileActivationCallback(this));
                }
            }

            /**
             * On success marks a profile as selected in preferences and asks the captured fragment
             * to check packages directly, without reloading configuration; on failure shows a
             * non-blank message as a toast.
             */
            static class ProfileActivationCallback implements UserManager.UserCallback {
                final ProfileActivationPinListener activationPinListener;

                ProfileActivationCallback(ProfileActivationPinListener activationPinListener) {
                    this.activationPinListener = activationPinListener;
                }

                public void onProfileActivated(String message) {
                    Logger2.log("DEBUG","activate profile success : "+message );
                    if (activationPinListener.clickListener.adapter.context != null)
                        AppPreferences.getInstance(activationPinListener.clickListener.adapter.context).setProfileSelected(true);
                    if (activationPinListener.fragment instanceof UserProfilesFragment) {
                        ((UserProfilesFragment) activationPinListener.fragment).checkUserPackages();
                    }
                }

                @Override
                public void onFailure(Error error) {
                    Logger2.log("DEBUG","activate profile error : "+error.getMessage() );
                    if (!TextUtils.isEmpty(error.getMessage().trim())) {
                        Toast.makeText(activationPinListener.activity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    onProfileActivated((String) object);
                }
            }

            @Override
            public void itemClicked(boolean performAction, int position, int value) {

            }
        }

        /**
         * Handles activation of an unlocked profile. Success marks a profile as selected and
         * reloads configuration before the package check; failure shows a non-blank message, hides
         * the fragment's progress and, for error code -1000, navigates to the main screen.
         */
        static class ProfileSwitchCallback implements UserManager.UserCallback{
            final ProfileClickListener clickListener;
            final Fragment fragment;
            final LoadScreenActivity activity;

            ProfileSwitchCallback(ProfileClickListener clickListener, Fragment fragment, LoadScreenActivity activity) {
                this.clickListener = clickListener;
                this.fragment = fragment;
                this.activity = activity;
            }

            public void onProfileSwitched(String message) {
                Logger2.log("DEBUG","activate profile success : "+message );
                if (clickListener.adapter.context != null)
                    AppPreferences.getInstance(clickListener.adapter.context).setProfileSelected(true);
                // fragment was captured at tap time, so the package check goes to that fragment
                // object even if another has since replaced it.
                clickListener.adapter.loadConfigurationForFragment(fragment);
            }

            @Override
            public void onFailure(Error error) {
                Logger2.log("DEBUG","activate profile error : "+error.getMessage() );
                if (!TextUtils.isEmpty(error.getMessage().trim())) {
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (fragment instanceof UserProfilesFragment) {
                    ((UserProfilesFragment) fragment).setProgressVisible(false);
                    if (error.getCode() == -1000) {
                        ((UserProfilesFragment) fragment).navigateToMain();
                    }
                }
            }

            @Override
            public void onSuccess(Object object) {
                onProfileSwitched((String) object);
            }
        }
    }

    /**
     * PackSelectViewHolder copies this value at creation, while plan radio clicks read the field
     * when tapped.
     */
    public void setPaymentListener(CardCallbacks paymentListener) {
        this.paymentListener = paymentListener;
    }



    /**
     * Holders copy the listener when they are created, so call this before the list is laid out.
     */
    public void setItemListener(AdapterListener listener) {
        this.itemListener = listener;

    }

    /**
     * Like replaceItems, but also records the source screen that ProfileClickListener uses for its
     * page name; a null list returns before anything changes.
     */
    public void updateItems(List payments, ScreenType type, String sourceScreen) {
        if (payments == null)
            return;
        if (items!=null) {
            items.clear();
            items.addAll(payments);
            this.sourceScreen = sourceScreen;
            notifyDataSetChanged();
        }
    }

}
