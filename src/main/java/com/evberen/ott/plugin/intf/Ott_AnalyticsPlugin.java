package com.evberen.ott.plugin.intf;

import java.util.Map;

/**
 * Analytics plugin contract; K and V type the free-form maps passed to the Map-based event and
 * additional-data methods.
 */
public interface Ott_AnalyticsPlugin<K,V>
{
    /**
     * Returns the plugin itself so calls can be chained; the settings map is keyed by String.
     */
    Ott_AnalyticsPlugin<K,V> init(Map<String,String> settings, Ott_ConfigCallBack callBack);

    /**
     * Alternative init; the outcome is reported through the callback's onSuccess or onError.
     */
    Ott_AnalyticsPlugin<K,V> init(boolean enableLog,String trackerOutputKey,String collectorContextURL, Ott_InitCallBack callBack);

    /**
     * This method is used for configuring the metadata of the video
     * @param metaData : Metadata of the video
     */
    void setupMetaData(Map<String,String> metaData);

    /**
     *
     * @param eventName : adhoc events as per case.
     */
    void handleEvent(String eventName);

    /**
     *
     * @param  eventValue: you can pass same value or different value based on the requirement,
     * suppose we need to check using two stages ex. page loaded using two stages.
     */
    void handleEvent(String eventName,String eventValue);

    /**
     * Handle Event : This method will be used to set key and value each time to collect the
     * additional information.
     * @param additionalData
     */
    void handleEvent(Map<K,V> additionalData);

    /**
     * This method is used to set key and value cmd/adf prefix would be applied implicitly.
     * Ex: iheiehei__adf__random
     * @param key
     * @param value
     */

    void handleAddtionalData(K key, V value);

    /**
     * Sets the session key used by later events.
     */
    void setSessionKey(String sessionKey);

    /**
     * This method is used to set key and value cmd/adf prefix would be applied implicitly.
     * Ex: iheiehei__adf__random
     * @param additionalData
     */
    void handleAddtionalData(Map<K,V> additionalData);
}
