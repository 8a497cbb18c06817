/*
 * Declares an empty final class that has no fields, methods or constructors.
 */
package com.evberen.ott.forwardrewindlib;

public final class ForwardKt {}
