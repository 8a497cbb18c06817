// Stand-in for Juspay's HyperSDK (in.juspay:hypersdk, not served by any registry).
package in.juspay.hypersdk.ui;

import in.juspay.hypersdk.data.JuspayResponseHandler;

import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject event, JuspayResponseHandler responseHandler);
}
