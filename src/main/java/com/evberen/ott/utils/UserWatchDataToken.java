/*
 * A Gson TypeToken subclass that captures the UserWatchData type.
 */
package com.evberen.ott.utils;

import com.google.gson.reflect.TypeToken;
import com.evberen.ott.models.UserWatchData;

class UserWatchDataToken extends TypeToken<UserWatchData> {
}
