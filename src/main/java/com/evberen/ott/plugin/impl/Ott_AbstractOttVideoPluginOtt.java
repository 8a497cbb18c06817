/*
 * Gives an empty implementation of every handler in the String-typed video analytics plugin
 * interface, so a subclass overrides only the events it cares about and silently ignores the rest.
 * Playback, ad, buffering, seek, bitrate, background and session callbacks all do nothing here.
 * init returns null.
 */
package com.evberen.ott.plugin.impl;

import com.evberen.ott.plugin.intf.Ott_AnalyticsPlugin;
import com.evberen.ott.plugin.intf.Ott_ConfigCallBack;
import com.evberen.ott.plugin.intf.Ott_PluginCallBack;
import com.evberen.ott.plugin.intf.Ott_VideoOttAnalyticsPlugin;

import java.util.Map;

public abstract class Ott_AbstractOttVideoPluginOtt implements Ott_VideoOttAnalyticsPlugin<String,String> {

	@Override
	public void handleAdComplete() {

	}

	@Override
	public void handleAdEnd(Integer adIndex) {

	}

	@Override
	public void handleAdError(Map<String, String> errorEventMap) {

	}

	@Override
	public void handleAdFirstQuartile() {

	}

	@Override
	public void handleAdMidPoint() {

	}

	@Override
	public void handleAdThirdQuartile() {

	}

	@Override
	public void handleAddtionalData(String key, String value) {

	}

	@Override
	public void handleAddtionalData(Map<String, String> addtionalDataMap) {

	}

	@Override
	public void handleApplicationClose() {

	}

	@Override
	public void handleBufferEnd() {

	}

	@Override
	public void handleBufferStart() {

	}

	@Override
	public void handleEnterBackground() {

	}

	@Override
	public void handleError(String errorMessage) {

	}

	@Override
	public void handleError(Map<String, String> errorEventMap) {

	}

	@Override
	public void handleEvent(String appEvent) {

	}

	@Override
	public void handleEvent(String appEventKey, String appEventValue) {

	}

	@Override
	public void handleEvent(Map<String, String> appEventMap) {

	}

	@Override
	public void handleExitBackground() {

	}

	@Override
	public void handleFullScreen(Boolean isFullScreen) {

	}

	@Override
	public void handlePause() {

	}

	@Override
	public void handlePlay() {

	}

	@Override
	public void handlePlayBackComplete() {

	}

	@Override
	public void handlePlayEnd(String reason) {

	}

	@Override
	public void handlePlayEndWithPostRoll(String reason) {

	}

	@Override
	public void handlePlayerPrepared() {

	}

	@Override
	public void handlePlayerPreparing() {

	}

	@Override
	public void handleReset() {

	}

	@Override
	public void handleResume(Boolean isOffline) {

	}

	@Override
	public void handleSeek(Map<String, String> seekEventMap) {

	}

	@Override
	public void handleSeekEnd(Long seekPosition) {

	}

	@Override
	public void handleSeekStart(Long seekPosition) {

	}

	@Override
	public void handleSessionInit() {

	}

	/**
	 * The callback passed in is never invoked here, so a caller waiting on it will not hear back
	 * unless a subclass overrides this method.
	 */
	@Override
	public void handleSessionInit(Ott_PluginCallBack pluginCallBack) {

	}

	@Override
	public void handleStarted() {

	}

	@Override
	public void handleStop() {

	}

	@Override
	public void handleSwitchRequested(Integer newBitRate) {

	}

	@Override
	public void handleSwitchTo(Integer newBitRate) {

	}

	/**
	 * The teardown hook does nothing by default. A subclass that holds resources must override it.
	 */
	@Override
	public void deInitClient() {
	}

	@Override
	public void handleAdLoaded(Map<String, String> ad) {

	}

	@Override
	public void handleAdStarted() {

	}

	@Override
	public void handleAdStopped() {

	}

	/**
	 * The default returns null instead of a plugin. Any subclass that is reached through init
	 * without overriding it gives its caller null, so the caller must be ready for that.
	 */
	@Override
	public Ott_AnalyticsPlugin<String, String> init(Map<String, String> initMap, Ott_ConfigCallBack configCallBack) {

		return null;
	}
}
