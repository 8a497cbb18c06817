package com.evberen.ott.models;

/**
 * Placeholder child row under a payment gateway; it carries no data.
 */
public class DummyModel {
}
