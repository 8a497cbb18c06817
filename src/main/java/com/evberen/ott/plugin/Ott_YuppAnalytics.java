/*
 * Relays a video player's playback, ad, seek and session events to a shared Ott_StateMachine, and
 * passes content metadata to an analytics plugin built by Ott_AndroidImplFactory. All state sits
 * in static fields, so every instance shares the same state machine, plugin, context and session
 * flag, and getInstance hands out one process-wide object. The expected order is metadata setup
 * through initInternalAnalyticsMetaData (which creates the state machine and, when absent, the
 * plugin), then createSession, then player events, then handlePlayEnd or handlePlayEndedByUser.
 * Static helpers also classify a stream URL by protocol and CDN and report the device's network
 * type.
 */
package com.evberen.ott.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evberen.ott.events.Ott_ContextKeys;
import com.evberen.ott.plugin.config.Ott_Configuration;
import com.evberen.ott.plugin.impl.Ott_AndroidImplFactory;
import com.evberen.ott.plugin.impl.Ott_StateMachine;
import com.evberen.ott.plugin.intf.Ott_InitCallBack;
import com.evberen.ott.plugin.intf.Ott_VideoOttAnalyticsPlugin;
import com.evberen.ott.plugin.utils.Ott_AdPosition;

import java.util.HashMap;
import java.util.Map;

public class Ott_YuppAnalytics
{
	public static final String CA_MOBILE = "AndroidMobile";
	private static final String TAG = "YuppAnalytics";
	private static final String PLAYER = "Analytics";
	private static boolean initialized = false;
	private static Ott_YuppAnalytics mInstance = null;
	private static final boolean DEBUG = false;
	public static final String CLIENT_ID = "YOUR_CLIENT_ID";
	private static int sessionId = -1;
	private static boolean enableConviva = true;
	/**
	 * Shared state machine that most event methods forward to; while it is null those methods
	 * return without doing anything.
	 */
	private static Ott_StateMachine mOttStateMachine;
	/**
	 * Analytics plugin returned by initClient; it stays null until initClient runs, and
	 * handleSessionInit and the metadata setup depend on it.
	 */
	private static Ott_VideoOttAnalyticsPlugin<String, String> vAnalytics;
	/**
	 * Written by every constructor call and read by initInternalAnalyticsMetaData when it has to
	 * create the plugin.
	 */
	private static Context mContext;

	/**
	 * True from a successful handleSessionInit until play ends; it stops close or stop events from
	 * being sent for a session that was never opened.
	 */
	private static boolean mSessionInternal = false;

	/**
	 * Although the constructor is public, it overwrites the static context, so constructing a
	 * second object changes the context used by the shared instance.
	 */
	public Ott_YuppAnalytics(Context context) {
		mContext = context;
	}
	public static int getSessionId()
	{
		return sessionId;
	}

	/**
	 * Creates the state machine lazily. After releaseStateMachine, the next call fetches
	 * Ott_StateMachine.getInstance() again.
	 */
	public static Ott_StateMachine getPlayStateMachine(){
		if(mOttStateMachine == null)
		{
			mOttStateMachine = Ott_StateMachine.getInstance();
		}

		return mOttStateMachine;
	}
	/**
	 * Until getPlayStateMachine runs again, setters such as setTotalDuration and setBitrate find a
	 * null reference and do nothing; the seek handlers recreate it themselves.
	 */
	public static void releaseStateMachine()
	{
	    mOttStateMachine = null;
	}

	private static String getAnalyticType(Object objectType)
	{
		return "none";
	}

	public static String getInternalAnalyticType(Object objectType)
	{
		return "-1";
	}
	public String getSessionTagsEmpty()
	{
		return "none";
	}
	
	/**
	 * Any exception thrown during session init is printed and swallowed, so callers cannot tell
	 * whether a session was opened.
	 */
	public void createSession()
	{
		try 
		{
			handleSessionInit();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only marks the session as open when the plugin exists; calling this before initClient leaves
	 * mSessionInternal false, and the later end-of-play calls then send nothing.
	 */
	public void handleSessionInit()
	{
		if(vAnalytics!=null)
		{
			vAnalytics.handleSessionInit();
			mSessionInternal = true;
		}
	}

	/**
	 * Unlike the seek handlers, this and the following setters never call getPlayStateMachine, so
	 * values passed before the state machine exists are dropped.
	 */
	public void setTotalDuration(long duration)
	{
		 if(mOttStateMachine!=null)
		 {
			 mOttStateMachine.setVideoLength(duration);
		 }
	}

	public void setPlayerPosition(long currentPosition)
	{
		 if(mOttStateMachine!=null)
		 {
			 mOttStateMachine.setPosition(currentPosition);
		 }
	}


	public void setBitrate(int bitrate)
	{
		if(mOttStateMachine!=null)
		{
			mOttStateMachine.setBitrate(bitrate);
		}
	}

	  /**
	   * Passes the level to sendBitrateChange, whereas setBitrate above only stores a bitrate
	   * value through setBitrate.
	   */
	  public void setBitrateEvent(int level) {
		  if(mOttStateMachine!=null)
		  {
			  mOttStateMachine.sendBitrateChange(level);
		  }
	  }

	public void sendAudioTrackNames(String audioTrackNames, boolean isSelected)
	{

		if (mOttStateMachine != null) {
			// Null, empty or any name containing "-1" is treated as having no track; for example
			// "eng,-1" goes to the else branch and "-1" is recorded.
			if(audioTrackNames!=null && audioTrackNames.length()>0  && !audioTrackNames.contains("-1")) {
				if (!Ott_Configuration.isLive) {
					// Logging happens only when Ott_Configuration.isLive is false.
					android.util.Log.e("YuppAnalytics", "sendAudioTrackNames ::: "+audioTrackNames+"isSelected ::"+isSelected);
				}
				mOttStateMachine.setAudioTrackName(audioTrackNames);
				if (isSelected) {
					mOttStateMachine.setAudioTrackName(audioTrackNames);
				}

			}
			else
			{
				if (!Ott_Configuration.isLive) {
					android.util.Log.e("YuppAnalytics", "sendAudioTrackNames ::: Else" + audioTrackNames);
				}
				// "-1" is the placeholder for no audio track, the same placeholder createTags uses
				// for missing metadata.
				mOttStateMachine.setAudioTrackName("-1");

			}
		}

	}


	public void handleAdStart(Ott_AdPosition adPosition)
	{
		if(mOttStateMachine!=null)
		{
			// The positions map to codes "0" for preroll, "1" for midroll and "3" for postroll;
			// any other Ott_AdPosition value sends no event.
			switch (adPosition)
			{
				case PREROLL:
					mOttStateMachine.sendAdStarted("0");
					break;
				case MIDROLL:
					mOttStateMachine.sendAdStarted("1");
					break;
				case POSTROLL:
					mOttStateMachine.sendAdStarted("3");
					break;
			}
		}
	}

	public void handleAdEnd(String adID)
	{
		if(mOttStateMachine!=null)
		{
			mOttStateMachine.sendAdEnded((adID));
		}
	}

	
	/**
	 * The ad id is forwarded to the state machine through sendSeek.
	 */
	public void handleAdSkipped(String adID)
	{
		if(mOttStateMachine!=null)
		{
			mOttStateMachine.sendSeek((adID));
		}
	}

	/**
	 * The time string is forwarded to the state machine through sendPause.
	 */
	public void handleAdEndedByUser(String time)
	{
		if(mOttStateMachine!=null)
		{
			mOttStateMachine.sendPause(time);
		}
	}
	
	
	/**
	 * Sends close only for a session opened by handleSessionInit.
	 */
	public void handlePlayEndedByUser()
	{
		if(mOttStateMachine!=null && mSessionInternal)
		{
			mOttStateMachine.sendClose();
		}
		// Cleared even when no close was sent, unlike handlePlayEnd, which clears the flag only
		// after it sends stop.
		mSessionInternal = false;
	}

	public void handlePlayEnd()
	{
		if(mOttStateMachine!=null && mSessionInternal)
		{
			mOttStateMachine.sendStop();
			mSessionInternal = false;
		}

	}
	/**
	 * Only the singleton reference is dropped; the static state machine, plugin, context and
	 * session flag stay as they are, and the next getInstance builds a new object that shares
	 * them.
	 */
	public void releaseUSAnalytics()
	{
		mInstance= null;
	}
	
	/**
	 * Records where a seek started; the value is widened from int to long, and any exception is
	 * swallowed.
	 */
	public void handleSeekStart(int startDuration)
	{
		if(!Ott_Configuration.isLive){
			Log.e(TAG, "handleSeekStart() "+"position :"+(startDuration));
		}
		try {
			if (getPlayStateMachine() != null) {
				getPlayStateMachine().setStartTimePosition((long) startDuration);
			}
		}catch (Exception e) {

		}
	}
	
	/**
	 * Call after handleSeekStart; the start position it recorded is overwritten here with
	 * eventTime before the end position and the seek state are set.
	 */
	public void handleSeekEnd(int endDuration, long eventTime, boolean seekPaused)
	{
		try {
			if (getPlayStateMachine() != null) {
				getPlayStateMachine().setStartTimePosition(eventTime);
				getPlayStateMachine().setEndTimePosition((long) endDuration);
				// SEEK_PAUSED marks a seek that ends with the player paused, and SEEK marks one
				// that ends while playing.
				if (seekPaused) {
					getPlayStateMachine().setPlayerState(Ott_StateMachine.PlayerState.SEEK_PAUSED);
				} else {
					getPlayStateMachine().setPlayerState(Ott_StateMachine.PlayerState.SEEK);
				}
			}
		}catch (Exception e) {

		}
	}
	
	/**
	 * A paused ad is reported exactly like an ad start at the same position.
	 */
	public void handlePauseAd(Ott_AdPosition adPosition)
	{
		handleAdStart(adPosition);
		
	}

	/**
	 * The enableConviva parameter shadows the static field of the same name, so the argument, not
	 * the field, is what reaches initSDK.
	 */
	public void initClient(Context context, String clientKey ,boolean enableConviva)
	{
		// Calling getPlayStateMachine here creates the state machine if needed, so the plugin is
		// always built against the shared instance; both callbacks are empty, so init errors are
		// not reported.
		vAnalytics = Ott_AndroidImplFactory.initSDK(context, getPlayStateMachine(),
		enableConviva, CLIENT_ID, clientKey,
				new Ott_InitCallBack() {
					@Override
					public void onSuccess() {
					}

					@Override
					public void onError(String message) {

					}
				});
	}

	/**
	 * metadata must be non-null, since containsKey is called on it; the plugin is created only
	 * once, and later calls reuse it whatever clientKey is passed.
	 */
	public void initInternalAnalyticsMetaData(Map<String, String> metadata, String clientKey , boolean enableConviva)
	{
		// Called only for its side effect, so the state machine exists before initClient and
		// before any player events arrive.
		getPlayStateMachine();

		if(vAnalytics == null)
		{
			initClient(mContext,clientKey,enableConviva);
		}

		// A non-null productName selects the key translation in createTags; without one the map
		// goes to the plugin with its original keys untouched.
		if(metadata.containsKey("productName") && metadata.get("productName") != null)
		{
			vAnalytics.setupMetaData(createTags(metadata));
		}
		else
		{
			vAnalytics.setupMetaData(metadata);
		}

	}

	// Maps the app's metadata keys to analytics param keys; missing or null values become "-1".
	private static Map<String,String> createTags(Map<String,String> tagsMap)
	{
		// Every branch below puts a value, so each target param key is present in the result;
		// input keys not listed here are dropped.
		Map<String,String> tags = new HashMap<String,String>();

			// For example {"productName":"X","city":null} gives PRODUCT_NAME "X", CITY "-1", and
			// "-1" for all the other keys.
			if (tagsMap.containsKey("clientID") && tagsMap.get("clientID") != null) {
				tags.put(Ott_ContextKeys.ANALYTICS_ID.getParamKey(), tagsMap.get("clientID"));
			} else {
				tags.put(Ott_ContextKeys.ANALYTICS_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("metaDataID") && tagsMap.get("metaDataID") != null) {
				tags.put(Ott_ContextKeys.METADATA_ID.getParamKey(), tagsMap.get("metaDataID"));
			} else {
				tags.put(Ott_ContextKeys.METADATA_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("deviceID") && tagsMap.get("deviceID") != null) {
				// Prefixing with "" converts the value to a String, giving the same text as the
				// value itself.
				tags.put(Ott_ContextKeys.DEVICE_ID.getParamKey(), "" + tagsMap.get("deviceID"));
			} else {
				tags.put(Ott_ContextKeys.DEVICE_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("deviceType") && tagsMap.get("deviceType") != null) {
				tags.put(Ott_ContextKeys.DEVICE_TYPE.getParamKey(), tagsMap.get("deviceType"));
			} else {
				tags.put(Ott_ContextKeys.DEVICE_TYPE.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("deviceClient") && tagsMap.get("deviceClient") != null) {
				tags.put(Ott_ContextKeys.DEVICE_CLIENT.getParamKey(), tagsMap.get("deviceClient"));
			} else {
				tags.put(Ott_ContextKeys.DEVICE_CLIENT.getParamKey(), "-1");
			}

			// The same deviceClient input is written a second time, under the actual-device-client
			// key.
			if (tagsMap.containsKey("deviceClient") && tagsMap.get("deviceClient") != null) {
				tags.put(Ott_ContextKeys.ACTUAL_DEVICE_CLIENT.getParamKey(), tagsMap.get("deviceClient"));
			} else {
				tags.put(Ott_ContextKeys.ACTUAL_DEVICE_CLIENT.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("country") && tagsMap.get("country") != null) {
				tags.put(Ott_ContextKeys.COUNTRY.getParamKey(), tagsMap.get("country"));
			} else {
				tags.put(Ott_ContextKeys.COUNTRY.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("state") && tagsMap.get("state") != null) {
				tags.put(Ott_ContextKeys.STATE.getParamKey(), tagsMap.get("state"));
			} else {
				tags.put(Ott_ContextKeys.STATE.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("city") && tagsMap.get("city") != null) {
				tags.put(Ott_ContextKeys.CITY.getParamKey(), tagsMap.get("city"));
			} else {
				tags.put(Ott_ContextKeys.CITY.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("clientIP") && tagsMap.get("clientIP") != null) {
				tags.put(Ott_ContextKeys.CLIENT_IP.getParamKey(), tagsMap.get("clientIP"));
			} else {
				tags.put(Ott_ContextKeys.CLIENT_IP.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("productName") && tagsMap.get("productName") != null) {
				tags.put(Ott_ContextKeys.PRODUCT_NAME.getParamKey(), tagsMap.get("productName"));
			} else {
				tags.put(Ott_ContextKeys.PRODUCT_NAME.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("audioTrackName") && tagsMap.get("audioTrackName") != null) {
				tags.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), tagsMap.get("audioTrackName"));
			} else {
				tags.put(Ott_ContextKeys.AUDIOTRACK_NAME.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("partnerID") && tagsMap.get("partnerID") != null) {
				tags.put(Ott_ContextKeys.PARTNER_ID.getParamKey(), tagsMap.get("partnerID"));
			} else {
				tags.put(Ott_ContextKeys.PARTNER_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("partnerName") && tagsMap.get("partnerName") != null) {
				tags.put(Ott_ContextKeys.PARTNER_NAME.getParamKey(), tagsMap.get("partnerName"));
			} else {
				tags.put(Ott_ContextKeys.PARTNER_NAME.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("boxID") && tagsMap.get("boxID") != null) {
				tags.put(Ott_ContextKeys.BOX_ID.getParamKey(), tagsMap.get("boxID"));
			} else {
				tags.put(Ott_ContextKeys.BOX_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("navigationFrom") && tagsMap.get("navigationFrom") != null) {
				tags.put(Ott_ContextKeys.NAVIGATION_FROM.getParamKey(), tagsMap.get("navigationFrom"));
			} else {
				tags.put(Ott_ContextKeys.NAVIGATION_FROM.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("userID") && tagsMap.get("userID") != null) {
				tags.put(Ott_ContextKeys.USER_ID.getParamKey(), tagsMap.get("userID"));
			} else {
				tags.put(Ott_ContextKeys.USER_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("profileID") && tagsMap.get("profileID") != null) {
				tags.put(Ott_ContextKeys.PROFILE_ID.getParamKey(), tagsMap.get("profileID"));
			} else {
				tags.put(Ott_ContextKeys.PROFILE_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("autoPlay") && tagsMap.get("autoPlay") != null) {
				tags.put(Ott_ContextKeys.AUTO_PLAY.getParamKey(), tagsMap.get("autoPlay"));
			} else {
				tags.put(Ott_ContextKeys.AUTO_PLAY.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("channelID") && tagsMap.get("channelID") != null) {
				tags.put(Ott_ContextKeys.CHANNEL_ID.getParamKey(), tagsMap.get("channelID"));
			} else {
				tags.put(Ott_ContextKeys.CHANNEL_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("channelName") && tagsMap.get("channelName") != null) {
				tags.put(Ott_ContextKeys.CHANNEL_NAME.getParamKey(), tagsMap.get("channelName"));
			} else {
				tags.put(Ott_ContextKeys.CHANNEL_NAME.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("programID") && tagsMap.get("programID") != null) {
				tags.put(Ott_ContextKeys.PROGRAM_ID.getParamKey(), tagsMap.get("programID"));
			} else {
				tags.put(Ott_ContextKeys.PROGRAM_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("programName") && tagsMap.get("programName") != null) {
				tags.put(Ott_ContextKeys.PROGRAM_NAME.getParamKey(), tagsMap.get("programName"));
			} else {
				tags.put(Ott_ContextKeys.PROGRAM_NAME.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("seasonNumber") && tagsMap.get("seasonNumber") != null) {
				tags.put(Ott_ContextKeys.SEASON_NUMBER.getParamKey(), tagsMap.get("seasonNumber"));
			} else {
				tags.put(Ott_ContextKeys.SEASON_NUMBER.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("episodeNumber") && tagsMap.get("episodeNumber") != null) {
				tags.put(Ott_ContextKeys.EPISODE_NUMBER.getParamKey(), tagsMap.get("episodeNumber"));
			} else {
				tags.put(Ott_ContextKeys.EPISODE_NUMBER.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("subCategory") && tagsMap.get("subCategory") != null) {
				tags.put(Ott_ContextKeys.SUB_CATEGORY.getParamKey(), tagsMap.get("subCategory"));
			} else {
				tags.put(Ott_ContextKeys.SUB_CATEGORY.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("genre") && tagsMap.get("genre") != null) {
				tags.put(Ott_ContextKeys.GENRE.getParamKey(), tagsMap.get("genre"));
			} else {
				tags.put(Ott_ContextKeys.GENRE.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("language") && tagsMap.get("language") != null) {
				tags.put(Ott_ContextKeys.LANGUAGE.getParamKey(), tagsMap.get("language"));
			} else {
				tags.put(Ott_ContextKeys.LANGUAGE.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("contentType") && tagsMap.get("contentType") != null) {
				tags.put(Ott_ContextKeys.CONTENT_TYPE.getParamKey(), tagsMap.get("contentType"));
			} else {
				tags.put(Ott_ContextKeys.CONTENT_TYPE.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("epgStartTime") && tagsMap.get("epgStartTime") != null) {
				tags.put(Ott_ContextKeys.EPG_START_TIME.getParamKey(), tagsMap.get("epgStartTime"));
			} else {
				tags.put(Ott_ContextKeys.EPG_START_TIME.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("epgEndTime") && tagsMap.get("epgEndTime") != null) {
				tags.put(Ott_ContextKeys.EPG_END_TIME.getParamKey(), tagsMap.get("epgEndTime"));
			} else {
				tags.put(Ott_ContextKeys.EPG_END_TIME.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("vodStreamPosition") && tagsMap.get("vodStreamPosition") != null) {
				tags.put(Ott_ContextKeys.VOD_STREAM_POSITION.getParamKey(), tagsMap.get("vodStreamPosition"));
			} else {
				tags.put(Ott_ContextKeys.VOD_STREAM_POSITION.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("isPromotional") && tagsMap.get("isPromotional") != null) {
				tags.put(Ott_ContextKeys.IS_PROMOTIONAL.getParamKey(), tagsMap.get("isPromotional"));
			} else {
				tags.put(Ott_ContextKeys.IS_PROMOTIONAL.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("vendorID") && tagsMap.get("vendorID") != null) {
				tags.put(Ott_ContextKeys.VENDOR_ID.getParamKey(), tagsMap.get("vendorID"));
			} else {
				tags.put(Ott_ContextKeys.VENDOR_ID.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("isSubscribed") && tagsMap.get("isSubscribed") != null) {
				tags.put(Ott_ContextKeys.IS_SUBSCRIBED.getParamKey(), tagsMap.get("isSubscribed"));
			} else {
				tags.put(Ott_ContextKeys.IS_SUBSCRIBED.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("streamUrl") && tagsMap.get("streamUrl") != null) {
				tags.put(Ott_ContextKeys.STREAM_URL.getParamKey(), tagsMap.get("streamUrl"));
			} else {
				tags.put(Ott_ContextKeys.STREAM_URL.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("adType") && tagsMap.get("adType") != null) {
				tags.put(Ott_ContextKeys.AD_TYPE.getParamKey(), tagsMap.get("adType"));
			} else {
				tags.put(Ott_ContextKeys.AD_TYPE.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("a1") && tagsMap.get("a1") != null) {
				tags.put(Ott_ContextKeys.ATTRIBUTE1.getParamKey(), tagsMap.get("a1"));
			} else {
				tags.put(Ott_ContextKeys.ATTRIBUTE1.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("a2") && tagsMap.get("a2") != null) {
				tags.put(Ott_ContextKeys.ATTRIBUTE2.getParamKey(), tagsMap.get("a2"));
			} else {
				tags.put(Ott_ContextKeys.ATTRIBUTE2.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("a3") && tagsMap.get("a3") != null) {
				tags.put(Ott_ContextKeys.ATTRIBUTE3.getParamKey(), tagsMap.get("a3"));
			} else {
				tags.put(Ott_ContextKeys.ATTRIBUTE3.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("dataType") && tagsMap.get("dataType") != null) {
				tags.put(Ott_ContextKeys.DATA_TYPE.getParamKey(), tagsMap.get("dataType"));
			} else {
				tags.put(Ott_ContextKeys.DATA_TYPE.getParamKey(), "-1");
			}

			if (tagsMap.containsKey("dataKey") && tagsMap.get("dataKey") != null) {
				tags.put(Ott_ContextKeys.DATA_KEY.getParamKey(), tagsMap.get("dataKey"));
			} else {
				tags.put(Ott_ContextKeys.DATA_KEY.getParamKey(), "-1");
			}

		return tags;
	}

	/**
	 * Matching is by substring and in a fixed order, so "a.m3u8?x=.mp4" gives "HLS" because .m3u8
	 * is tested before .mp4; a null or unmatched URL gives "others".
	 */
	public static String getStreamProtocol(String streamUrl)
	{
		if(streamUrl == null)
			return "others";

		// The tests are case-sensitive, so ".M3U8" matches none of the extensions and falls
		// through to "others".
		if(streamUrl.contains(".f4m")){
			return "HDS";
		}
		else if(streamUrl.contains(".m3u8")){
			return "HLS";
		}
		else if(streamUrl.contains(".mp4")){
			return "HTTP";
		}
		else
		{
			if(streamUrl.contains(".mpd")){
				return "MPEGDASH";
			}
			return "others";
		}
	}

	/**
	 * A substring test on the whole URL, case-sensitive, with akamai tested first; a null URL
	 * gives "others".
	 */
	public static String getCDNName(String streamUrl)
	{
		if(streamUrl == null)
			return "others";

		if(streamUrl.contains("akamai")){
			return "akamai";
		}
		else if(streamUrl.contains("lime")){
			// Any URL containing "lime", in the host or anywhere else, is classed as limelight.
			return "limelight";
		}
		else if(streamUrl.contains("bitgravity")){
			return "bitgravity";
		}
		else
		{
				return "others";
		}
	}

	/**
	 * Priority is Ethernet, then Wifi, then MobileData, then Unknown; for example a device with
	 * Wi-Fi connected and mobile as the active network reports "Wifi".
	 */
	public static final String getNetworkClass(Context context)
	{
		TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is checked on its own, so it counts as connected even when another network is the
		// active one.
		NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo ethInet = mConnectivityManager.getActiveNetworkInfo();
		boolean isWiFi = false;
		if (mWifi != null && mWifi.isConnected()) {
			isWiFi = true;
		}
		boolean isMobile = false;
		// Mobile counts only when it is the active network, so it ranks below any connected Wi-Fi.
		if (ethInet != null && ethInet.getType() == ConnectivityManager.TYPE_MOBILE) {
			isMobile = true;
		}
		boolean isEthernet = false;
		if (ethInet != null) {
			isEthernet = true;
		}
		// 9 is the Ethernet network type
		if (isEthernet && ethInet.getType() == 9)
			isEthernet = true;
		else
			isEthernet = false;

		// With no active network and no connected Wi-Fi, none of the flags is set and "Unknown" is
		// returned.
		if (isEthernet) {

			return "Ethernet";

		} else if (isWiFi) {
			return "Wifi";
		} else if (isMobile) {
			return "MobileData";
		} else {
			return "Unknown";
		}
	}
	
	
	/**
	 * The context is used only on first creation; later calls return the existing object and
	 * ignore the context passed.
	 */
	public static Ott_YuppAnalytics getInstance(Context mContext)
	{
		if(mInstance == null)
		{
			// Construction also stores the context in the static field used when the plugin is
			// created.
			mInstance = new Ott_YuppAnalytics(mContext);
		}
		return mInstance;
	}

}
