// Stand-in for Juspay's HyperSDK (in.juspay:hypersdk, not served by any registry).
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
}
