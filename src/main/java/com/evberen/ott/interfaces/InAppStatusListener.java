/*
 * Callbacks that in-app purchase code uses to report payment, verification and alternative-billing
 * outcomes.
 */
package com.evberen.ott.interfaces;

public interface InAppStatusListener {
    void onPaymentFinished(Boolean status);
    void verifyPayment(Object payment, int type);
    void onAlternativeBillingTokenReceived(String token);
}
