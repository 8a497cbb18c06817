/*
 * Declares an empty abstract class with no members in this package.
 */
package com.evberen.ott.fragments.payment;

public abstract class PaymentBaseA {
}
