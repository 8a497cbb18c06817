package com.evberen.ottsdk.managers.mailmodo;

import android.content.Context;

import com.evberen.ottsdk.rest.network.RestAdapter;
import com.evberen.ottsdk.utils.OttLog;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends app events to the Mailmodo email-marketing service (its add-event API), through the SDK's
 * HTTP client. The result is only logged.
 */
public class MailModoManagerImplementation {

    private static final String TAG = "MailModoManager";
    private static final String EVENT_URL = "https://api.mailmodo.com/api/v1/addEvent";
    private Context context;

    public MailModoManagerImplementation(Context context) {
        this.context = context;
    }

    public void sendEvent(String apiKey, String email, String eventName, Map eventProperties) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            body.put("event_name", eventName);
            body.put("event_properties", eventProperties != null ? new JSONObject(eventProperties) : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url(EVENT_URL)
                .header("mmApiKey", apiKey != null ? apiKey : "")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        RestAdapter.getInstance(context).getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OttLog.error(TAG, "event " + eventName + " not sent: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                OttLog.error(TAG, "event " + eventName + " sent: " + response.code());
                response.close();
            }
        });
    }
}
