/*
 * Turns raw JSON bodies from the API into JSONObjects, JSONArrays, Gson-mapped model objects or
 * Error values, and passes the results to manager callbacks. Most methods expect an envelope: a
 * boolean status, a response payload when it is true, and an error object with code and message
 * when it is false. A single shared instance comes from getInstance, and its Context is used by
 * CipherUtils to decrypt encrypted data fields. Media catalog results are delivered on the main
 * looper, posted there when the call arrives on another thread.
 */
package com.evberen.ottsdk.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.managers.MediaCatalog.MediaCatalogManager;
import com.evberen.ottsdk.managers.Payment.PaymentManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManager;
import com.evberen.ottsdk.managers.Preferences.PreferenceManagerImp;
import com.evberen.ottsdk.managers.Status.StatusManager;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Configuration;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.ErrorDetails;
import com.evberen.ottsdk.model.stream.StreamResponse;
import com.evberen.ottsdk.utils.CipherUtils;
import com.evberen.ottsdk.utils.OttLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses API responses and delivers the results to the manager callbacks.
 */
public class DataHelper {

    /**
     * Created on the first getInstance call and returned unchanged afterwards.
     */
    private static DataHelper mInstance;
    private Context mContext;
    private static PreferenceManager preferenceManager;
    String TAG = "DataHelper";

    DataHelper(Context context) {
        this.mContext = context;
        preferenceManager = new PreferenceManagerImp(context);
    }

    /**
     * Returns the shared instance, built with the first Context passed in; the Context argument of
     * every later call is ignored.
     */
    public static DataHelper getInstance(Context mContext) {
        if (mInstance == null) {
            mInstance = new DataHelper(mContext);
        }
        return mInstance;
    }

    private <T> ArrayList getSectionDataList(JSONArray response) {
        ArrayList<T> data = new ArrayList<>();
        data.clear();
        return data;
    }

    /**
     * Decrypts the data field of a body. If the body wraps its content in a response object, data
     * is looked up inside it, and the decrypted text is parsed directly as the payload. Otherwise
     * the decrypted text is still an envelope and goes through getResponseObject. A body without
     * data goes to getResponseObject unchanged. A null decryption returns the raw string, and so
     * does a JSONException. A response key that is not an object throws a RuntimeException
     * instead.
     */
    public Object getEncryptedResponseJsonData(String response) {
        // Fallback result, the untouched body string, returned when parsing the decrypted text
        // throws.
        Object jsonObjectResponseResure = response;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean res = false;
        // res records that the content sat under response; the branch below uses it to decide
        // whether the decrypted text still needs unwrapping.
        if (jsonObject != null && jsonObject.has("response")) {
            try {
                jsonObject = jsonObject.getJSONObject("response");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            res = true;
        }
        try {
            if (jsonObject != null && jsonObject.has("data")) {
                String respo = jsonObject.getString("data");
                // Decryption uses the Context given at construction; a null result makes the
                // method return the body exactly as received.
                String drmkey = CipherUtils.getDecryptedData(respo, mContext);
                if (drmkey != null) {
                    if (res) {
                        // Example: {"response":{"data":"..."}} decrypts data and returns it parsed
                        // as the payload itself, while {"data":"..."} decrypts to text that still
                        // holds status and response.
                        return new JSONObject(drmkey);
                    } else {
                        return getResponseObject(drmkey);
                    }

                } else {
                    return response;
                }
            } else {
                // Without a data key, even a body that does not parse reaches here and comes back
                // as an API_REQUEST_FAILED Error from getResponseObject.
                return getResponseObject(response);
            }
        } catch (JSONException e) {
            // fall back to the raw response
        }


        return jsonObjectResponseResure;
    }

    /**
     * Follows the same flow as getEncryptedResponseJsonData, but decrypts the data field with
     * CipherUtils.getDecryptedDataGCM. Envelope handling changes need to be made in both methods.
     */
    public Object getEncryptedResponseJsonDataGCM(String response) {
        Object jsonObjectResponseResure = response;

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        boolean res = false;
        if (jsonObject != null && jsonObject.has("response")) {
            try {
                jsonObject = jsonObject.getJSONObject("response");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            res = true;
        }
        try {
            if (jsonObject != null && jsonObject.has("data")) {
                String respo = jsonObject.getString("data");
                String drmkey = CipherUtils.getDecryptedDataGCM(respo, mContext);
                if (drmkey != null) {
                    if (res) {
                        return new JSONObject(drmkey);
                    } else {
                        return getResponseObject(drmkey);
                    }

                } else {
                    return response;
                }
            } else {
                return getResponseObject(response);
            }
        } catch (JSONException e) {
            // fall back to the raw response
        }


        return jsonObjectResponseResure;
    }

    /**
     * Serializes any object with Gson and parses the text back into a JSONObject. Returns null on
     * any exception and on OutOfMemoryError. A value that Gson renders as a string, number or
     * array fails the reparse, so it also gives null.
     */
    public <T> JSONObject getJSONObjectFromData(Object data) {
        try {
            String json = new Gson().toJson(data);
            return new JSONObject(json);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } catch (OutOfMemoryError ex) {
            return null;
        }
    }

    /**
     * Maps a JSONObject onto dataType through its string form and Gson. A null jsonObject throws
     * inside the try and gives null; the error paths below rely on this, because they pass
     * optJSONObject results that can be null.
     */
    public <T> T getDataFromJSONObject(JSONObject jsonObject, Class<T> dataType) {
        try {
            String json = jsonObject.toString();
            Gson gson = new Gson();
            return gson.fromJson(json, dataType);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } catch (OutOfMemoryError ex) {
            return null;
        }
    }

    /**
     * Maps each element with Gson into a raw ArrayList. Elements that are not objects, or that
     * fail to map, are logged and skipped, so the result can be shorter than the array. jsonArray
     * must not be null, since its length is read outside the try.
     */
    public <T> ArrayList getDataFromArray(JSONArray jsonArray, Class<T> dataType) {
        ArrayList<T> data = new ArrayList<>();
        data.clear();
        Gson gson = new Gson();
        int arrayLength = jsonArray.length();
        for (int index = 0; index < arrayLength; index++) {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(index);
                T dataObject = gson.fromJson(jsonObject.toString(), dataType);
                data.add(dataObject);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return data;
    }

    /**
     * Unwraps a status envelope into either its response JSONObject or an Error. A null body
     * returns null. A body that does not parse, or an envelope missing a field read with a get
     * method, gives an Error with API_REQUEST_FAILED and the parser message.
     */
    public Object getResponseObject(String Response) {
        OttLog.error(TAG, "Response Object" + Response);
        if (Response == null)
            return null;
        JSONObject responseObject;
        JSONObject jsonObject = null;
        try {
            responseObject = new JSONObject(Response);
        } catch (JSONException e) {
            e.printStackTrace();
            return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
        }

        // Bodies with neither status nor response pass through whole. Example: {"items":[]}
        // returns itself, while {"status":true,"response":{...}} is unwrapped below.
        if (responseObject != null && (!responseObject.has("status") && !responseObject.has("response"))) {
            return responseObject;
        }
        try {
            {
                // A body that has response but no status throws at getBoolean and ends as an
                // API_REQUEST_FAILED Error.
                OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
                if (responseObject.getBoolean("status")) {

                    return responseObject.getJSONObject("response");
                } else {
                    // getJSONObject throws when error is absent, so object is never null after
                    // this line; a missing error also ends as API_REQUEST_FAILED.
                    JSONObject object = responseObject.getJSONObject("error");
                    if (responseObject.has("pageAttributes")) {
                        jsonObject = responseObject.getJSONObject("pageAttributes");
                    }
                    // The Error form depends on what is present. With pageAttributes, the
                    // four-argument form is used, and its details come through optJSONObject, so
                    // they may be null. Otherwise details alone gives the three-argument form, and
                    // without them only code and message are kept.
                    if (object != null && jsonObject != null) {
                        return new Error(object.getInt("code"), object.getString("message"), getDataFromJSONObject(object.optJSONObject("details"), ErrorDetails.class), getDataFromJSONObject(responseObject.getJSONObject("pageAttributes"), StreamResponse.PageAttributes.class));
                    } else if (object != null && object.optJSONObject("details") != null) {
                        return new Error(object.getInt("code"), object.getString("message"), getDataFromJSONObject(object.getJSONObject("details"), ErrorDetails.class));

                    }
                    return new Error(object.getInt("code"), object.getString("message"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
        }
    }

    /**
     * Performs the same unwrapping as getResponseObject, but for an envelope whose response is a
     * JSON array. It does not pass unenveloped bodies through and does not handle pageAttributes.
     * A missing status, or a response that is not an array, becomes an API_REQUEST_FAILED Error.
     */
    public Object getResponseArrayObject(String Response) {
        OttLog.error(TAG, "Response Object" + Response);
        if (Response == null)
            return null;
        JSONObject responseObject = null;

        try {
            responseObject = new JSONObject(Response);
        } catch (JSONException e) {
            e.printStackTrace();
            return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
        }

        try {
            {
                OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
                if (responseObject.getBoolean("status")) {
                    return responseObject.getJSONArray("response");
                } else {
                    JSONObject object = responseObject.getJSONObject("error");

                    if (object != null && object.optJSONObject("details") != null) {
                        return new Error(object.getInt("code"), object.getString("message"), getDataFromJSONObject(object.getJSONObject("details"), ErrorDetails.class));

                    }
                    return new Error(object.getInt("code"), object.getString("message"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
        }
    }

    /**
     * The whole body as a JSONObject, envelope included, for callers that read "status" themselves.
     * A body that does not parse gives an API_REQUEST_FAILED error.
     */
    public Object getJsonObjectFromResponse(String response) {
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            return new Error(Constants.API_REQUEST_FAILED, e.getMessage());
        }
    }

    /**
     * Returns the JSON text of the object under dataKey when status is true. It returns null when
     * the body does not parse, when status is false or absent, or when dataKey is missing. A
     * dataKey that holds something other than an object throws inside the try and also gives null.
     */
    public String getResponseData(String string, String dataKey) {
        JSONObject responseObject = null;

        try {
            responseObject = new JSONObject(string);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        try {

            OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
            OttLog.error("api_response ", "+++" + string);

            if (responseObject.getBoolean("status")) {
                if (responseObject.has(dataKey)) {
                    // The object is read twice, once for the log and once for the result; both
                    // reads see the same parsed body.
                    OttLog.error("json object ", "+++" + responseObject.getJSONObject(dataKey).toString());
                    return responseObject.getJSONObject(dataKey).toString();
                }
                return null;
            }
            return null;

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Collects each element's string form, so nested arrays or objects appear as their JSON text.
     * A null array gives an empty list, and an element that cannot be read is logged and skipped.
     */
    public List<String> getDataFromStringArray(JSONArray jsonArray) {
        List<String> alphabetsTag = new ArrayList<>();
        if (jsonArray != null) {
            int arrayLength = jsonArray.length();
            for (int index = 0; index < arrayLength; index++) {
                try {
                    alphabetsTag.add(jsonArray.get(index).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return alphabetsTag;
    }

    /**
     * Reports a false status to paymentCallback with the error's code and message. The switch has
     * no cases, so a true status invokes no callback. A JSONException, including a missing error
     * object, is only logged, so in that case the callback is not called either.
     */
    public <T> void getPaymentManagerResponseData(String data, com.evberen.ottsdk.enums.ResponseType responseType, PaymentManager.PaymentCallback<T> paymentCallback) {

        JSONObject responseObject = null;
        try {
            responseObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
            if (responseObject.getBoolean("status")) {

                switch (responseType) {

                    default:
                        break;
                }
            } else {
                JSONObject object = responseObject.getJSONObject("error");
                paymentCallback.onFailure(new Error(object.getInt("code"), object.getString("message")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For ConfigDataResponse, maps response onto Configuration and passes it to onSuccess; any
     * other response type with a true status invokes no callback. An unparsable body, a missing
     * field, or a false status each end in onFailure.
     */
    public <T> void getAppManagerResponseData(String data, ResponseType responseType, AppManager.AppManagerCallback<T> appManagerCallback) {

        JSONObject responseObject = null;
        try {
            responseObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            appManagerCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
            return;
        }
        try {
            OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
            OttLog.error("api_response ", "+++" + data);

            if (responseObject.getBoolean("status")) {
                switch (responseType) {
                    case ConfigDataResponse:
                        JSONObject configJSONObject = responseObject.getJSONObject("response");
                        // The cast to T is unchecked and erased, so the callback must have been
                        // created for Configuration. Otherwise a ClassCastException appears where
                        // the callback uses the value.
                        appManagerCallback.onSuccess((T) getDataFromJSONObject(configJSONObject, Configuration.class));
                        break;
                    default:
                        break;
                }
            } else {
                JSONObject object = responseObject.getJSONObject("error");
                appManagerCallback.onFailure(new Error(object.getInt("code"), object.getString("message")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            appManagerCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
        }
    }

    /**
     * Only failures are reported here. A false status calls onFailure with code, message and
     * mapped details when present, and a true status calls nothing, so success is left to the
     * caller. Parse errors and missing fields give API_REQUEST_FAILED.
     */
    public <T> void getStatusManagerResponseData(String data, ResponseType responseType, StatusManager.StatusCallback<T> statusCallback) {
        JSONObject responseObject = null;
        try {
            responseObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
            return;
        }

        try {
            OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
            OttLog.error("api_response ", "+++" + data);

            if (!responseObject.getBoolean("status")) {
                JSONObject object = responseObject.getJSONObject("error");
                if (object != null && object.optJSONObject("details") != null) {
                    statusCallback.onFailure(new Error(object.getInt("code"), object.getString("message"), getDataFromJSONObject(object.getJSONObject("details"), ErrorDetails.class)));
                } else {
                    statusCallback.onFailure(new Error(object.getInt("code"), object.getString("message")));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            statusCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
        }
    }

    /**
     * Overload that returns the mapped response directly instead of using a callback. It returns
     * null when status is false, when a field is missing, or when mapping fails. data must parse
     * as JSON; only JSONException is turned into null here.
     */
    public <T> T getStatusManagerResponseData(String data, Class<T> dataType) {
        JSONObject responseObject = null;
        try {
            responseObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
            OttLog.error("api_response ", "+++" + data);

            if (responseObject.getBoolean("status")) {
                return getDataFromJSONObject(responseObject.getJSONObject("response"), dataType);
            } else {
                return null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps response onto dataType and passes it to onSuccess. Unlike the other handlers, a missing
     * status is treated as failure rather than thrown, so the body must then carry an error
     * object. Parse failures give API_REQUEST_FAILED, while later JSONExceptions and any other
     * exception give Error code 0.
     */
    public <T, U> void getUserResponseData(String data, UserManager.UserCallback<T> userCallback, Class<U> dataType) {
        JSONObject responseObject = null;
        try {
            responseObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            userCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
            return;
        }
        try {
            if (responseObject.has("status") && responseObject.getBoolean("status")) {
                userCallback.onSuccess((T) getDataFromJSONObject(responseObject.getJSONObject("response"), dataType));

            } else {
                JSONObject object = responseObject.getJSONObject("error");
                if (object != null && object.optJSONObject("details") != null) {
                    userCallback.onFailure(new Error(object.getInt("code"), object.getString("message"), getDataFromJSONObject(object.getJSONObject("details"), ErrorDetails.class)));
                } else {
                    userCallback.onFailure(new Error(object.getInt("code"), object.getString("message")));
                }
            }

        } catch (JSONException e) {
            userCallback.onFailure(new Error(0, e.getMessage()));
            e.printStackTrace();
        } catch (Exception e) {
            // This broad catch also takes exceptions thrown by onSuccess itself, so a callback can
            // see onSuccess begin and then onFailure be called.
            userCallback.onFailure(new Error(0, e.getMessage()));
        }
    }

    /**
     * Delivers a media catalog result on the main thread. A body that does not parse reports Error
     * -1 with the exception text, synchronously on the calling thread, and the method returns.
     */
    public <T, U> void getMediaResponseData(String data, MediaCatalogManager.MediaCatalogCallback<T> mediaCatalogCallback, Class<U> dataReturnType) {
        JSONObject responseObject = null;
        try {
            responseObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            mediaCatalogCallback.onFailure(new Error(-1, e.toString()));
            return;
        }
        // A body without status is wrapped as a successful envelope. Example: {"title":"x"}
        // becomes {"status":true,"response":{"title":"x"}} and is then mapped onto dataReturnType.
        if (!responseObject.has("status")) {
            JSONObject response = new JSONObject();
            try {
                response.put("status", true);
                response.put("response", responseObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            responseObject = response;
        }
        try {
            if (responseObject.getBoolean("status")) {
                // Copied into a final local so the posted Runnable can capture it, because
                // responseObject is reassigned above and is not effectively final.
                JSONObject finalResponseObject = responseObject;
                // On the main looper the callback runs inline; from any other thread it is posted
                // and runs after this method has returned.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mediaCatalogCallback.onSuccess((T) getDataFromJSONObject(responseObject.getJSONObject("response"), dataReturnType));
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // In the posted path a JSONException is reported as a failure
                                // with code -1.
                                mediaCatalogCallback.onSuccess((T) getDataFromJSONObject(finalResponseObject.getJSONObject("response"), dataReturnType));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                mediaCatalogCallback.onFailure(new Error(-1, e.toString()));
                            }
                        }
                    });
                }
            } else {
                // A false status without an error object throws here and reports Error -1
                // synchronously on the calling thread, not on the main looper.
                JSONObject object = responseObject.getJSONObject("error");
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    mediaCatalogCallback.onFailure(new Error(object.getInt("code"), object.getString("message")));
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // In this posted failure path, a JSONException from a missing code
                                // or message is only logged, so the callback receives nothing.
                                mediaCatalogCallback.onFailure(new Error(object.getInt("code"), object.getString("message")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            // The outer catch reports failures found before any posting, such as a missing
            // response on the main thread or a non-boolean status.
            mediaCatalogCallback.onFailure(new Error(-1, e.toString()));
        }
    }

    /**
     * Maps response onto dataClass and passes it to an AppManager callback, with details added to
     * failures when present. An unparsable body reports API_REQUEST_FAILED. A missing status,
     * error, code or message throws a JSONException, which is reported as Error code 0.
     */
    public <T, U> void getSystemFeaturesResponseData(String data, AppManager.AppManagerCallback<T> appManagerCallback, Class<U> dataClass) {
        JSONObject responseObject = null;
        try {
            responseObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            appManagerCallback.onFailure(new Error(Constants.API_REQUEST_FAILED, e.getMessage()));
            return;
        }
        try {
            OttLog.error("status ", "+++" + responseObject.getBoolean("status"));
            if (responseObject.getBoolean("status")) {
                appManagerCallback.onSuccess((T) getDataFromJSONObject(responseObject.getJSONObject("response"), dataClass));

            } else {
                JSONObject object = responseObject.getJSONObject("error");
                if (object != null && object.optJSONObject("details") != null) {
                    appManagerCallback.onFailure(new Error(object.getInt("code"), object.getString("message"), getDataFromJSONObject(object.getJSONObject("details"), ErrorDetails.class)));
                } else {
                    appManagerCallback.onFailure(new Error(object.getInt("code"), object.getString("message")));
                }
            }

        } catch (JSONException e) {
            appManagerCallback.onFailure(new Error(0, e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Maps the object under map onto dataReturnType and passes it to onSuccess on the main thread,
     * posting it there when called from another thread. A null object reports Error -1 "null
     * exception". An object without a map key invokes no callback on either path, and
     * JSONExceptions are swallowed.
     */
    public <T, U> void getMapDataFromJSONObject(JSONObject finalResponseObject, MediaCatalogManager.MediaCatalogCallback<T> mediaCatalogCallback, Class<U> dataReturnType) {
        try {
            if (finalResponseObject != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (finalResponseObject.has("map"))
                        mediaCatalogCallback.onSuccess((T) getDataFromJSONObject(finalResponseObject.getJSONObject("map"), dataReturnType));
                } else {
                    // The posted Runnable captures finalResponseObject and checks it again before
                    // reading map, because it runs after this method returns.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (finalResponseObject != null && finalResponseObject.has("map"))
                                    mediaCatalogCallback.onSuccess((T) getDataFromJSONObject(finalResponseObject.getJSONObject("map"), dataReturnType));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } else {
                mediaCatalogCallback.onFailure(new Error(-1, "null exception"));
            }
        } catch (JSONException e) {

        }
    }

}
