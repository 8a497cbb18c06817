/*
 * Binds the footer row of a menu list: sign-in, subscribe or upgrade and sign-out buttons, plus
 * version and device text views. Sign-in and subscribe go straight to MainActivity, while sign-out
 * goes through the shared item listener with the row's key from dataSet. The upgrade path reads
 * the user's first package gateway and a JSON config message to choose between a dialog and the
 * web plans page. Sign-out taps are throttled by a flag that a Handler resets one second later.
 * The context must be a MainActivity that is also a FragmentActivity for the casts to hold.
 */
package com.evberen.ott.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.R;
import com.evberen.ott.enums.DialogType;
import app.callbacks.ItemClickListener;
import com.evberen.ott.utils.ApiUtils;
import com.evberen.ott.utils.Constants;
import com.evberen.ott.utils.NavigationConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;

import java.util.HashMap;

import org.json.JSONObject;

public class FooterMenuViewHolder extends RecyclerView.ViewHolder {

    /**
     * True while taps are accepted; a sign-out tap clears it and isItemClickedRunnable sets it
     * back 1000 ms later.
     */
    private boolean isItemClicked = true;
    private Handler ClickHandler = new Handler();
    private Runnable isItemClickedRunnable = new Runnable() {
        @Override
        public void run() {
            isItemClicked = true;
        }
    };

    public RelativeLayout layout;
    /**
     * Read only by paymentUpgradeCancelMessage; while it is null, an upgrade tap does nothing.
     */
    User user;
    private LinearLayout lay_signIn;
    private RelativeLayout versionInfoLayout;

    private Context context;
    private static final int MAX_TAP_LIMIT = 7;
    public TextView version_text;
    public TextView devicedetails_text;
    public AppCompatButton SignOutButton;
    public AppCompatButton SignInButton;
    public AppCompatButton Subscribe_UpgradeButton;

    @SuppressLint("SetTextI18n")
    public FooterMenuViewHolder(View itemView, final MainActivity.ItemClickListener listener, final String[] dataSet, final int itemViewType) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);
        SignOutButton = itemView.findViewById(R.id.SignOutButton);
        SignInButton = itemView.findViewById(R.id.SignInButton);
        Subscribe_UpgradeButton = itemView.findViewById(R.id.Subscribe_UpgradeButton);
        version_text = itemView.findViewById(R.id.version_text);
        devicedetails_text = itemView.findViewById(R.id.devicedetails_text);
        lay_signIn = itemView.findViewById(R.id.lay_signIn);
        versionInfoLayout = itemView.findViewById(R.id.versionInfoLayout);

        // Kept for the click handlers, which cast it to MainActivity and, in showPopup, to
        // FragmentActivity.
        context = itemView.getContext();

        SignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) context).launchSigninPage(true, -1);
            }
        });
        Subscribe_UpgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode comes from the button's current label: when it reads the upgrade_plan
                // string the gateway rules apply, and any other label opens the plans page at
                // buy/packages-list.
                if(Subscribe_UpgradeButton.getText().equals(context.getResources().getString(R.string.upgrade_plan))){
                    paymentUpgradeCancelMessage();
                }else{
                    ((MainActivity) context).launchWebviewPlansPage(false, "buy/packages-list");
                }
            }
        });

        // Registering a listener makes the version area clickable, and taps on it take no action.
        versionInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap within one second of an accepted one is dropped, so the listener
                // fires at most once per second.
                if (isItemClicked) {
                    isItemClicked = false;
                    ClickHandler.postDelayed(isItemClickedRunnable, 1000);
                    // NO_POSITION means the holder is not bound to a row, so dataSet cannot be
                    // indexed.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onClick(view, getAdapterPosition(), dataSet[getAdapterPosition()], itemViewType);
                    }
                }
            }
        };
        SignOutButton.setOnClickListener(clickListener);
    }


    /**
     * Runs only when user and the gateway of its first package are set. With an Amazon in-app
     * gateway and a non-empty firetvUpgradeMessage in the config JSON, a dialog is shown instead
     * of the plans page. Other gateways, or a config with an empty message, open the plans page.
     * If the configs are null, or the gateway is Amazon in-app but firetvUpgradeMessage is empty,
     * nothing happens.
     */
    private void paymentUpgradeCancelMessage(){
        if(user != null  && user.getPackages() != null && !TextUtils.isEmpty(user.getPackages().get(0).getGateway())){
            String packageGateway = user.getPackages().get(0).getGateway();
            if (ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext())!=null) {
                Configs mConfigs = ApiUtils.Companion.getUtilApplicationConfigs(OTTApplication.getContext());
                if(mConfigs !=null && !TextUtils.isEmpty(mConfigs.getPaymentUpgradeCancelMessage())){
                    try {
                        // The config string is parsed as JSON; any exception is caught below and
                        // leaves the tap with no effect.
                        JSONObject jsonObject = new JSONObject(mConfigs.getPaymentUpgradeCancelMessage());
                        if(packageGateway.equalsIgnoreCase(NavigationConstants.PAYMENT_AMAZON_INAPP)){
                            if(!jsonObject.optString("firetvUpgradeMessage").isEmpty()){
                                showPopup(context.getResources().getString(R.string.gateway_blocked_upgrade_title), jsonObject.optString("firetvUpgradeMessage"));
                            }
                        } else {
                            ((MainActivity) context).launchWebviewPlansPage(false, "buy/packages-list");
                        }
                    }catch(Throwable th){

                    }
                }else {
                    ((MainActivity) context).launchWebviewPlansPage(false, "buy/packages-list");
                }
            }
        }
    }

    /**
     * Shows a change-plan dialog with the title and the message as subtitle; both callback methods
     * are empty, so closing the dialog triggers nothing here.
     */
    private void showPopup(String title, String message) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put(Constants.DIALOG_TITLE, title);
        dataMap.put(Constants.DIALOG_SUBTITLE, message);
        if (context != null) {
            NavigationUtils.showDialog((FragmentActivity) context, DialogType.CHANGE_PLAN_DIALOG, dataMap, new ItemClickListener() {
                @Override
                public void itemClicked(boolean isPositive, int length, int previousIndex) { }
                @Override
                public void itemClicked(boolean success, int position, HashMap responseData) { }
            });
        }
    }
}
