package com.evberen.ottsdk.rest.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManagerImp;
import com.evberen.ottsdk.model.AppInitialData;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The SDK's HTTP layer: one OkHttp client and a Retrofit per backend host. The hosts are the base
 * URLs of the tenant's init file (AppInitialData). Every request carries the session headers, and
 * when the system property "ott.host" (a base URL such as http://127.0.0.1:8123, or host:port for
 * http) is set, every request, the init file included, is sent to that host instead of the one the
 * code names.
 */
public class RestAdapter {

    private static final String HOST_PROPERTY = "ott.host";
    /**
     * Base of getRetrofit, whose calls pass full URLs with @Url.
     */
    private static final String FULL_URL_BASE = "http://localhost/";
    private static RestAdapter mInstance;
    private static boolean cacheEnabled = true;

    private Context mContext;
    private PreferenceManager preferenceManager;
    private OkHttpClient httpClient;
    private Cache cache;
    private final Gson gson = new Gson();

    private RestAdapter(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        cache = new Cache(mContext.getCacheDir(), 10 * 1024 * 1024);
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(prepare(chain.request())))
                .build();
        resetClient();
    }

    public static synchronized RestAdapter getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RestAdapter(context);
        }
        return mInstance;
    }

    /**
     * Takes effect at the next resetClient, which requestAPI calls before each request.
     */
    public static void enableCache(boolean enable) {
        cacheEnabled = enable;
    }

    public void setPreferenceManager(PreferenceManager preferenceManager) {
        this.preferenceManager = preferenceManager;
    }

    /**
     * Rebuilds the client with the current cache setting. The new client shares the old one's
     * connections and dispatcher, so cancelAll still reaches every call.
     */
    public void resetClient() {
        httpClient = httpClient.newBuilder()
                .cache(cacheEnabled ? cache : null)
                .build();
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    public void cancelAll() {
        httpClient.dispatcher().cancelAll();
    }

    public Retrofit getApiClient() {
        return getClient(getAppInitialData().getApi());
    }

    public Retrofit getSearchClient() {
        return getClient(getAppInitialData().getSearch());
    }

    public Retrofit getGuideClient() {
        return getClient(getAppInitialData().getGuide());
    }

    public Retrofit getOTPClient() {
        return getClient(getAppInitialData().getOtp());
    }

    public Retrofit getReferrerClient() {
        return getClient(getAppInitialData().getReferrer());
    }

    /**
     * For calls that take the whole URL as an @Url argument, such as the init file.
     */
    public Retrofit getRetrofit() {
        return getClient(FULL_URL_BASE);
    }

    public <T> Object getDataFromJSONObject(JSONObject jsonObject, Class<T> dataType) {
        try {
            return gson.fromJson(jsonObject.toString(), dataType);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private PreferenceManager getPreferenceManager() {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManagerImp(mContext);
        }
        return preferenceManager;
    }

    private AppInitialData getAppInitialData() {
        return getPreferenceManager().getAppInitialData();
    }

    /**
     * Callbacks are delivered on the main thread, as Retrofit does on a device.
     */
    private Retrofit getClient(String baseUrl) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(httpClient)
                .callbackExecutor(mainHandler::post)
                .addConverterFactory(new GsonConverter())
                .build();
    }

    /**
     * Adds the session headers and, when ott.host is set, points the request at that host.
     */
    private Request prepare(Request request) {
        Request.Builder builder = request.newBuilder();
        PreferenceManager prefs = getPreferenceManager();
        addHeader(builder, "session-id", prefs.getSessionId());
        addHeader(builder, "box-id", prefs.getDeviceUniqueId());
        // The tenant is known once the init file is stored (the init request itself goes without it).
        addHeader(builder, "tenant-code", prefs.getAppInitialDataString().isEmpty() ? null : prefs.getTenantCode());
        builder.url(redirect(request.url()));
        return builder.build();
    }

    /**
     * The URL with its scheme, host and port taken from ott.host when that is set (the player
     * analytics' Ott_HttpUtils sends its requests through this too); else the URL as it is.
     */
    public static HttpUrl redirect(HttpUrl url) {
        String host = System.getProperty(HOST_PROPERTY);
        HttpUrl target = host == null || host.isEmpty() ? null : HttpUrl.parse(host.contains("://") ? host : "http://" + host);
        return target == null ? url : url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }

    /**
     * Reads bodies with Gson (JsonObject, JsonArray, models); String bodies are passed as text.
     */
    private final class GsonConverter extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    return type == String.class ? body.string() : gson.fromJson(body.charStream(), type);
                } finally {
                    body.close();
                }
            };
        }
    }
}
