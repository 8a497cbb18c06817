package com.evberen.ottsdk.model.user;

public class ManageProfileDetails {
}
