/*
 * Binds one account row and wires its buttons: sign-in opens the sign-in page, subscribe either
 * opens the plans web page or runs the upgrade check, and sign-out forwards to the adapter's
 * ItemClickListener with the row's string from data. The item view's context is cast to
 * MainActivity and FragmentActivity, so the holder must be inflated under a MainActivity. Sign-out
 * taps go through a one-second lock kept in clickEnabled, handler and resetClickRunnable.
 * startUpgrade reads user and the SDK configs to choose between showing a dialog through
 * showDialog and opening the plans page.
 */
package adapters;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ott.vodafoneplay.R;
import com.evberen.ott.MainActivity;
import com.evberen.ott.OTTApplication;
import com.evberen.ott.enums.DialogType;
import com.evberen.ott.utils.AppConstants;
import com.evberen.ott.utils.NavigationUtils;
import com.evberen.ott.utils.SdkProvider;
import com.evberen.ottsdk.model.User;
import com.evberen.ottsdk.model.user.Configs;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout layout;

    public AppCompatButton signOutButton;
    public AppCompatButton signInButton;
    public AppCompatButton subscribeButton;

    public TextView versionText;
    public TextView deviceDetailsText;
    private LinearLayout signInLayout;
    private RelativeLayout versionInfoLayout;
    private Context context;
    /**
     * Debounce flag for sign-out; a click sets it false and resetClickRunnable sets it back to
     * true.
     */
    private boolean clickEnabled = true;
    /**
     * A Handler built with no looper binds to the creating thread's looper, so the reset runs on
     * the UI thread where the holder is created.
     */
    private Handler handler = new Handler();
    private Runnable resetClickRunnable = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true; // Re-enable clicking
        }
    };
    /**
     * Read only by startUpgrade; while it is null an upgrade tap opens nothing.
     */
    User user;


    public AccountViewHolder(@NonNull View itemView, MainActivity.ItemClickListener listener, String[] data, final int itemType) {
        super(itemView);
        layout = itemView.findViewById(R.id.layout);

        signOutButton = itemView.findViewById(R.id.SignOutButton);
        signInButton = itemView.findViewById(R.id.SignInButton);
        subscribeButton = itemView.findViewById(R.id.Subscribe_UpgradeButton);
        versionText = itemView.findViewById(R.id.version_text);
        deviceDetailsText = itemView.findViewById(R.id.devicedetails_text);
        signInLayout = itemView.findViewById(R.id.lay_signIn);
        versionInfoLayout = itemView.findViewById(R.id.versionInfoLayout);

        context = itemView.getContext();

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) context).launchSigninPage(true, -1);
            }
        });


        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode comes from the button's current label: if it equals the upgrade_plan
                // string the upgrade path runs, and any other label opens the package list page
                // directly.
                if (subscribeButton.getText().equals(context.getResources().getString(R.string.upgrade_plan))) {
                    startUpgrade();
                } else
                    ((MainActivity) context).launchWebviewPlansPage(false, "buy/packages-list");
            }
        });

        // An empty listener still makes the layout clickable, so taps on the version area are
        // consumed here rather than passed to the views behind it.
        versionInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        View.OnClickListener signOutClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: taps at 0 ms and 400 ms send one event; the second is dropped because
                // the flag stays false until the runnable posted at 0 ms runs at 1000 ms.
                if (clickEnabled) {  // Check if clicking is currently enabled

                    clickEnabled = false;  // Disable further clicks
                    handler.postDelayed(resetClickRunnable, 1000);  // Reset click after 1 second
                    // NO_POSITION (-1) is returned while the holder is detached or its layout is
                    // pending; the check keeps data[-1] from being read.
                    int position = getAdapterPosition();
                    if (listener != null && position != RecyclerView.NO_POSITION)
                        listener.onClick(view, position, data[position], itemType);

                }
            }
        };
        signOutButton.setOnClickListener(signOutClickListener);

    }

    /**
     * Only the first package's gateway is checked. When user, its packages or that gateway are
     * missing, or initConfigs returns null, nothing opens. With a payment message in the configs,
     * a gateway equal (ignoring case) to the fixed value below shows a dialog whose text is read
     * from a key in that message's JSON, only if that text is non-empty; any other gateway opens
     * the package list page. With no payment message, the package list page opens. A JSON parse
     * error is caught and nothing is shown.
     */
    private void startUpgrade() {
        if (user != null && user.getPackages() != null && !TextUtils.isEmpty(user.getPackages().get(0).getGateway())) {
            String activeGateway = user.getPackages().get(0).getGateway();
            if (SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext()) != null) {
                Configs configs = SdkProvider.accessor.initConfigs(OTTApplication.getCurrentContext());
                if (configs != null && !TextUtils.isEmpty(configs.getPaymentUpgradeCancelMessage())) {
                    try {
                        JSONObject configsObj = new JSONObject(configs.getPaymentUpgradeCancelMessage());
                        if (activeGateway.equalsIgnoreCase("amazoninapp")) {
                            if (!configsObj.optString("firetvUpgradeMessage").isEmpty())
                                showDialog(context.getResources().getString(R.string.gateway_blocked_upgrade_title), configsObj.optString("firetvUpgradeMessage"));
                        } else
                            ((MainActivity) context).launchWebviewPlansPage(false, "buy/packages-list");
                    } catch (Throwable e) {
                    }
                } else
                    ((MainActivity) context).launchWebviewPlansPage(false, "buy/packages-list");

            }
        }

    }

    /**
     * Packs title and subtitle under the AppConstants dialog keys and opens a CHANGE_PLAN_DIALOG;
     * both callback methods are empty, so no choice in the dialog comes back here. Nothing is
     * shown when context is null.
     */
    private void showDialog(String title, String subtitle) {
        HashMap<String, Object> values = new HashMap<>();
        values.put(AppConstants.dialogTitleKey, title);
        values.put(AppConstants.dialogSubtitleKey, subtitle);
        if (context != null) {
            NavigationUtils.showDialog((FragmentActivity) context, DialogType.CHANGE_PLAN_DIALOG, values, new app.callbacks.ItemClickListener() {
                @Override
                public void itemClicked(boolean isChecked, int requestingId, int filterId) {

                }

                @Override
                public void itemClicked(boolean isChecked, int requestingId, HashMap selectedItems) {

                }
            });
        }
    }
}
