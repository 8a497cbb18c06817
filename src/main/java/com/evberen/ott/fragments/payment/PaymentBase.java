/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.evberen.ott.fragments.payment;

public abstract class PaymentBase {
}
