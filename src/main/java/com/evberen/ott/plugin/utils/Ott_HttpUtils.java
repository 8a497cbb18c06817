package com.evberen.ott.plugin.utils;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import com.evberen.ottsdk.rest.network.RestAdapter;

import okhttp3.HttpUrl;

/**
 * HTTP of the player analytics: the collector's config request, the events and the heartbeats.
 * When the system property "ott.host" is set, every request goes to that host instead of the one the
 * URL names (RestAdapter.redirect, as the SDK's requests).
 */
public class Ott_HttpUtils {

    /** Asks the collector's config (heartbeat rate, collector host) and hands its body to the listener. */
    public static class GetInitAPI extends AsyncTask<String, Void, String> {
        private final Ott_ResponseListener listener;

        public GetInitAPI(Ott_ResponseListener listener) {
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... urls) {
            Ott_Response response = Ott_HttpUtils.get(urls[0]);
            return response != null && response.isOk() ? response.getContent() : null;
        }

        @Override
        protected void onPostExecute(String body) {
            if (body != null && listener != null)
                listener.responseReceived(body);
        }
    }

    /** The map as key=value pairs joined by "&", keys and values URL-encoded. */
    public static String serialize(Map data) {
        StringBuilder result = new StringBuilder();
        try {
            for (Object key : data.keySet()) {
                Object value = data.get(key);
                result.append(result.length() > 0 ? "&" : "").append(URLEncoder.encode(String.valueOf(key), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        } catch (Exception ignored) {
        }
        return result.toString();
    }

    public static Ott_Response get(String url) {
        return request("GET", url, null);
    }

    /** Posts the map as a form (each entry a field). */
    public static Ott_Response post(String url, Map data) {
        return request("POST", url, serialize(data));
    }

    private static Ott_Response request(String method, String url, String form) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(target(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            final int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; )
                    body.write(buffer, 0, n);
                in.close();
            }
            final String content = body.toString("UTF-8");
            return new Ott_Response() {
                public String getContent() { return content; }
                public Integer getResponseCode() { return code; }
                public boolean isOk() { return code >= 200 && code < 300; }
            };
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /** The URL, with scheme, host and port taken from ott.host when that is set. */
    private static String target(String url) throws Exception {
        return RestAdapter.redirect(HttpUrl.get(url)).toString();
    }
}
