/*
 * Gson type token that keeps HashMap<String, String> available at runtime for deserialization.
 */
package com.evberen.ott.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

 class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
 }
