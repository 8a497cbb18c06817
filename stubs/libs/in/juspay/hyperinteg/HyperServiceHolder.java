// Stand-in for Juspay's HyperSDK (in.juspay:hyperinteg, not served by any registry).
// Payment is not rebuilt: a process request completes no payment and is answered with a failed
// process_result event.
package in.juspay.hyperinteg;

import android.app.Activity;

import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class HyperServiceHolder {
    private HyperPaymentsCallbackAdapter callback;
    private boolean initialised;

    public HyperServiceHolder(Activity activity) {
    }

    public void setCallback(HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void initiate(JSONObject payload) {
        initialised = true;
    }

    public void process(JSONObject payload) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("event", "process_result");
            result.put("error", true);
            result.put("errorMessage", "Payments are not available");
            callback.onEvent(result, null);
        } catch (JSONException e) {
            // A constant payload always builds.
        }
    }
}
