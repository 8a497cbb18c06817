/*
 * Keeps one shared manager that discovers TV and media receivers on the network, connects to the
 * device the user picks, launches media on it and mirrors playback onto registered mini controller
 * views. The constructor registers device services with their discovery providers, keeps only
 * devices that can play video, starts discovery and builds the two pairing dialogs. After
 * connectDevice, the device callbacks set the connected flag, and castMedia or playMedia then
 * launches the media. On a launch that supports seeking, a one-second timer polls duration,
 * position and play state, and the listeners route these either to a PlaybackListener or to the
 * mini controllers. The device, connected, mediaControl, title, iconUrl, paused and pendingPlay
 * fields are shared between UI callbacks, Connect SDK replies and the timer thread.
 */
package cast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.CapabilityFilter;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.RokuService;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import com.ott.vodafoneplay.R;
import com.evberen.ott.cast.CastPlayerActivity;
import com.evberen.ott.cast.controller.MiniController;
import com.evberen.ott.cast.controller.MiniControllerView;
import com.evberen.ott.cast.exceptions.NoConnectionException;
import com.evberen.ott.utils.CastHelper;
import com.evberen.ott.utils.Logger2;

import media.AbstractMediaService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the listener for the selected device, for discovery events and for the mini controller
 * buttons, and forwards most device and discovery events to the listeners registered with it.
 */
public class CastManager implements ConnectableDeviceListener, DiscoveryManagerListener, MiniController.OnMiniControllerChangedListener {

	/**
	 * Period of the polling timer, 1000 ms.
	 */
	public static final int POLL_INTERVAL = (int) TimeUnit.SECONDS.toMillis(1);
	/**
	 * Created on the first getInstance call and keeps the Context passed on that call.
	 */
	private static CastManager instance;
	private final boolean disabled = false;
	/**
	 * Becomes true only in onDeviceReady; connectDevice, disconnectDevice and onDeviceDisconnected
	 * set it back to false.
	 */
	private Boolean connected = false;

	private Context context;
	private AlertDialog confirmDialog;
	/**
	 * Set to true after a successful launch that yields a MediaControl; addMiniController needs
	 * it, together with a connection, before it shows a newly added view.
	 */
	private Boolean readyToCast = false;
	/**
	 * Stored by setRestart and castMedia; within this class it is read only by the position
	 * listener.
	 */
	public boolean restart = false;
	  public boolean pendingPlay = false;
	 /**
	  * Starts at -1 and is replaced by the value passed to castMedia.
	  */
	 long startPosition = -1;
	public boolean paused = false;
	/**
	 * Holds -1 until the first duration reply after a launch; durationListener overwrites it.
	 */
	long duration = -1;
	/** List of MiniControllers that allows multiple consumers of this manager */
	private static Set miniControllers;
	/**
	 * Only one timer runs at a time, because startPolling cancels any earlier timer before it
	 * creates a new one.
	 */
	private Timer pollTimer;
	/**
	 * Numeric-only input inside pinDialog; its trimmed text is sent as the pairing key.
	 */
	private EditText pairingCodeInput;
	private AlertDialog pinDialog;
	private InputMethodManager inputMethodManager;
	private DiscoveryManager discoveryManager;
	/**
	 * Each ConnectableDeviceListener here receives the device callbacks this manager gets, after
	 * its own handling.
	 */
	private List deviceListeners = new ArrayList();
	private List castListeners = new ArrayList();
	/**
	 * When set, play state and position go only to this listener, and the mini controllers are not
	 * updated from polling.
	 */
	PlaybackListener playbackListener;
	
	public ConnectableDevice device;
	private LaunchSession launchSession;
	/**
	 * Returned by getMimeType whenever the connected device has a WebOSTVService.
	 */
	final String HLS_MIME_TYPE = "application/vnd.apple.mpegurl";
	/**
	 * Taken from the device after each successful launch; the polling task, seek and the null
	 * check in onDeviceDisconnected use it.
	 */
	public MediaControl mediaControl;

	/**
	 * Title and icon shown on the mini controllers; playMedia replaces both for every launch.
	 */
	String title = "";
	String iconUrl = "";

	/**
	 * The last media passed to castMedia.
	 */
	public MediaInfo mediaInfo;
	
	
	/**
	 * Receives the play state requested on each polling tick. A Playing report clears paused and
	 * started, Paused sets paused, and any other state leaves the views unchanged.
	 */
	public MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener() {

		@Override
		public void onSuccess(final MediaControl.PlayStateStatus playstatus) {

			// The two routes exclude each other: with a PlaybackListener present, no mini
			// controller is touched by polling.
			if (playbackListener != null) {
				playbackListener.onPlayStateChanged(playstatus);
			} else {
				// Status codes for the mini controllers: 2 playing, 3 paused, 4 buffering
				for (final MiniControllerView mc : (Set<MiniControllerView>) miniControllers) {


					switch (playstatus) {
						case Playing:

							paused = false;
							started  = false;
							// pendingPlay is set by playMedia. The first Playing report after a
							// launch also refreshes every mini controller's title and icon, once.
							if(pendingPlay){
								pendingPlay = false;
								refreshMiniControllers();
								mc.setPlaybackStatus(2, 0);
							}else{
								mc.setPlaybackStatus(2, 0);

							}

							break;

						case Buffering:
							mc.setPlaybackStatus(4, 0);

							break;

						// onPlayPauseClicked reads this flag to decide whether to send play or
						// pause.
						case Paused:
							paused = true;
							mc.setPlaybackStatus(3, 0);
							break;
						default:
					}
				}
			}

		}

		@Override
		public void onError(ServiceCommandError error) {

			// On a failed state request, every mini controller falls back to status 1 with the
			// casting subtitle, the same view used for devices that cannot seek.
			showCasting(1);
		}
	};

	/**
	 * Set by playMedia and cleared by the first polling tick, so the duration is requested once
	 * per launch.
	 */
	boolean needsDuration;
	/**
	 * playMedia sets it to true and the first Playing report clears it; the position listener
	 * checks it.
	 */
	boolean started = true;
	/**
	 * Forwards each polled position to the PlaybackListener when one is set, and compares the
	 * position with the last known duration.
	 */
	private MediaControl.PositionListener positionListener = new MediaControl.PositionListener() {

		@Override
		public void onSuccess(final Long position) {

			if (playbackListener != null) {
				playbackListener.onPositionChanged(position);
			}
			if (duration == position) {
				if (!restart&&started) {
				}
			}
		}

		@Override
		public void onError(ServiceCommandError error) {

		}
	};
	/**
	 * Stores the duration reported once per launch, which the position listener compares against.
	 */
	private MediaControl.DurationListener durationListener =new MediaControl.DurationListener() {
		@Override
		public void onSuccess(Long position) {
			duration = position;
		}

		@Override
		public void onError(ServiceCommandError error) {

		}
	};



	/**
	 * Private so that every instance comes from getInstance; it builds the dialogs before it
	 * starts discovery and registers itself as a discovery listener.
	 */
	private CastManager(Context context) {
		this.context = context;
		pairingCodeInput = new EditText(context);
		pairingCodeInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shown for FIRST_SCREEN pairing; OK has no handler and only closes the dialog, and
		// onDeviceReady dismisses the dialog if it is still open.
		confirmDialog = new AlertDialog.Builder(context).setTitle(R.string.pairing_tv).setMessage(R.string.confirm_tv)
				.setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();

		// Shown for PIN_CODE pairing; OK sends the entered code to the current device and hides
		// the soft keyboard.
		pinDialog = new AlertDialog.Builder(context).setTitle(R.string.enter_pairing_code).setView(pairingCodeInput)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no device selected, OK sends nothing and the keyboard stays as it
						// is.
						if (device != null) {
							String pin = pairingCodeInput.getText().toString().trim();

							device.sendPairingKey(pin);
							inputMethodManager.hideSoftInputFromWindow(pairingCodeInput.getWindowToken(), 0);
						}

					}
				}).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						inputMethodManager.hideSoftInputFromWindow(pairingCodeInput.getWindowToken(), 0);
					}
				}).create();

		// Roku, DLNA and webOS services are found through SSDP, and AbstractMediaService through
		// Zeroconf.
		discoveryManager = DiscoveryManager.getInstance();
		discoveryManager.registerDeviceService(RokuService.class, SSDPDiscoveryProvider.class);
		discoveryManager.registerDeviceService(DLNAService.class, SSDPDiscoveryProvider.class);
		discoveryManager.registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
		discoveryManager.registerDeviceService(AbstractMediaService.class, ZeroconfDiscoveryProvider.class);
		discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
		// Only devices that report the video play capability count as compatible devices.
		discoveryManager.setCapabilityFilters(new CapabilityFilter("MediaPlayer.Play.Video"));
		discoveryManager.start();
		discoveryManager.addListener(this);
	}

	/**
	 * Later calls return the existing instance and ignore their context; the mini controller set
	 * is created right after the first construction.
	 */
	public static CastManager getInstance(Context context) {
		if (null == instance) {
			instance = new CastManager(context);
			// A synchronized set, so the loops that iterate it lock the set first, as
			// refreshMiniControllers and setMiniControllersVisible do.
			miniControllers = Collections.synchronizedSet(new HashSet());
		}

		return instance;
	}



	private boolean isReadyToCast() {
		return readyToCast;
	}

	/**
	 * Called by connectDevice before the device's connect call, so CastListeners hear about the
	 * attempt first.
	 */
	private void notifyConnecting() {
		for (CastListener castListener : (List<CastListener>) castListeners) {
			castListener.onConnecting();
		}
	}

	/**
	 * Puts every mini controller into status 4 with a fixed subtitle. An exception from one view
	 * is swallowed so that the remaining views are still updated.
	 */
	private void showConnectingState() {
		String subtitle = "Connecting..Please Wait";
		if (miniControllers != null) {
			for (final MiniControllerView mc : (Set<MiniControllerView>) miniControllers) {
				try {
					mc.setVisibility(View.VISIBLE);
					mc.setPlaybackStatus(4,0);
					mc.setSubTitle(subtitle);
					if (iconUrl != null) {
						mc.setIcon(iconUrl);
					}
					mc.setTitle(title);
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * The subtitle is the casting_to_device string formatted with the device's friendly name; a
	 * failure on one view, including a null device, only skips that view.
	 */
	private void showCasting(int state) {
		if (miniControllers != null) {
			for (final MiniControllerView mc : (Set<MiniControllerView>) miniControllers) {
				try {
					mc.setVisibility(View.VISIBLE);
					mc.setPlaybackStatus(state, 0);
					mc.setSubTitle(context.getResources().getString(R.string.casting_to_device, device.getFriendlyName()));
					mc.setTitle(title);
					if (iconUrl != null) {
						mc.setIcon(iconUrl);
					}
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * For example, with a webOS service on the device the result is the HLS type; otherwise
	 * ".../a.mp4" gives "video/mp4" and ".../a.m3u8" gives "video/hls". With no device, the result
	 * is "video/hls".
	 */
	private String getMimeType(String url) {

		if (getDevice() != null) {
			for (DeviceService service : getDevice().getServices()) {
				if (service instanceof WebOSTVService) {
					return HLS_MIME_TYPE;
				}
			}
			return "video" + "/" + getStreamFormat(MimeTypeMap.getFileExtensionFromUrl(url));
		} else {
			return "video" + "/" + "hls";
		}
	}

	/**
	 * Only "mp4" maps to mp4; "m3u8" and any other extension map to hls.
	 */
	private String getStreamFormat(String extention) {

		if ("m3u8".contentEquals(extention)) {

			return "hls";

		} else if ("mp4".contentEquals(extention)) {
			return "mp4";
		} else {
			return "hls";
		}
	}

	/**
	 * The first run happens at once (delay 0), and later runs follow every POLL_INTERVAL on the
	 * Timer's own background thread.
	 */
	private void startPolling() {
		if (pollTimer != null) {
			pollTimer.cancel();

			pollTimer = null;
		}

		pollTimer = new Timer();
		pollTimer.schedule(new TimerTask() {
			@Override
			public void run() {

				// needsDuration is set per launch in playMedia, so the duration is fetched once
				// per launch, on the first tick.
				if (needsDuration) {
					mediaControl.getDuration(durationListener);
					needsDuration =  false;
				}
				// Each tick requests the position and then the play state, and their replies reach
				// positionListener and playStateListener.
				mediaControl.getPosition(positionListener);
				mediaControl.getPlayState(playStateListener);
			}

		}, 0, POLL_INTERVAL);



	}

	/**
	 * Only cancels the timer; the device stays connected, so later casts and stopCasting still
	 * work.
	 */
	private void stopPolling() {
		if (pollTimer == null) return;
		pollTimer.cancel();
		pollTimer = null;
	}

	/**
	 * Throws through requireConnection when there is no device or media player. It then asks the
	 * device for its media info, using the reported title and first image on success, and the
	 * stored title and icon on error.
	 */
	private void refreshMiniController(final MiniControllerView mc) throws NoConnectionException {
		requireConnection();

		if (getMediaPlayer() != null) {
			getMediaPlayer().getMediaInfo(new MediaPlayer.MediaInfoListener() {

				@Override
				public void onError(ServiceCommandError error) {

					if (device != null) {
						mc.setSubTitle(context.getResources().getString(R.string.casting_to_device, device.getFriendlyName()));
					}

					mc.setTitle(title);
					if (iconUrl != null) {
						mc.setIcon(iconUrl);
					}
				}

				@Override
				public void onSuccess(MediaInfo mediaInfo) {

					if (device != null) {
						mc.setSubTitle(context.getResources().getString(R.string.casting_to_device, device.getFriendlyName()));
					}
					mc.setTitle(mediaInfo.getTitle());

					// When the device reports no images, the view keeps its current icon.
					if (!mediaInfo.getImages().isEmpty()) {

						mc.setIcon((mediaInfo.getImages().get(0).getUrl()));
					}

				}

			});
		}
	}

	/**
	 * Holds the set's lock while iterating, and ignores a failure on one controller so that the
	 * rest are still refreshed.
	 */
	private void refreshMiniControllers() {
		if (miniControllers != null) {
			synchronized (miniControllers) {
				for (MiniControllerView mc : (Set<MiniControllerView>) miniControllers) {
					try {
						refreshMiniController(mc);
					} catch (Exception e) {

					}
				}
			}
		}
	}

	/**
	 * Ensures that we have an active connection. If not, throws
	 * {@link NoConnectionException}
	 * 
	 * @throws NoConnectionException
	 */
	private void requireConnection() throws NoConnectionException {

		if (device == null) {
			throw new NoConnectionException();
		}

		if (device.getMediaPlayer() == null) {
			throw new NoConnectionException();
		}

	}

	/**
	 * Reads the capability from the current device, so callers need a device set.
	 */
	public MediaControl getMediaControl() {
		return device.getCapability(MediaControl.class);
	}

	public MediaPlayer getMediaPlayer() {
		MediaPlayer mp = null;
		mp = device.getCapability(MediaPlayer.class);

		return mp;
	}

	/**
	 * Unlike the two getters above, this one returns null when no device is selected.
	 */
	public VolumeControl getVolumeControl() {
		if (device == null) {
			return null;
		}
		return device.getCapability(VolumeControl.class);
	}

	/**
	 * See if any compatible devices is on the the network.
	 * 
	 * @return boolean value.
	 */
	public boolean hasCompatibleDevices() {
		// Suppressed discovery counts as having no compatible devices, which also mutes the device
		// added and removed notices.
		if (CastPreferences.getInstance().isDiscoverySuppressed()) {
			return false;
		}
		boolean b = false;
		if (discoveryManager.getCompatibleDevices().size() > 0) {
			b = true;
		}
		return b;
	}

	/**
	 * Can this device adjust the system volume
	 * 
	 * @return boolean value
	 */
	public boolean hasVolumeControl() {
		return (device != null && device.hasCapability(com.connectsdk.service.capability.VolumeControl.Volume_Get));
	}

	/**
	 * All three capabilities are needed; playMedia and addMiniController use the result to choose
	 * between polling and a static casting view.
	 */
	public boolean supportsSeek() {
		return device.hasCapability(MediaControl.Position) && device.hasCapability(MediaControl.Seek) && device.hasCapability(MediaControl.Duration);
	}

	public boolean supportsVolumeSubscribe() {
		return (device != null && device.hasCapability(com.connectsdk.service.capability.VolumeControl.Volume_Subscribe));
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Records the title and icon, arms pendingPlay and needsDuration, shows the connecting state
	 * and stops any old timer, then launches on the device. Polling restarts only after a
	 * successful launch on a device that can seek.
	 */
	public void playMedia(MediaInfo info,final MediaPlayer.LaunchListener launchListener) {
		// The 503 error ends the call, so the listener gets no later launch result from a device
		// that is not ready.
		if (!connected && launchListener != null) {
			launchListener.onError(ServiceCommandError.getError(503));
			return;
		}
		started = true;
		title = info.getTitle();
		String imageUrl = null;
		if (info.getImages() != null && !info.getImages().isEmpty()) {
			imageUrl = info.getImages().get(0).getUrl();
		}
		iconUrl = imageUrl;

		// Falls back to the default_icon_path string so the mini controllers get an icon path even
		// when the media has no images.
		if (iconUrl == null) {
			iconUrl = context.getResources().getString(R.string.default_icon_path);
		}
		pendingPlay = true;
		needsDuration = true;
		showConnectingState();
		// Stops the previous launch's timer so that its ticks cannot report into the state of this
		// launch.
		stopPolling();
		if (device != null) {
			Logger2.log("mediaInfo", "title   " + info.getTitle() + "IMAGE    " + imageUrl);
			// The second argument is Connect SDK's shouldLoop flag, here false.
			device.getCapability(MediaPlayer.class).playMedia(info, false, new MediaPlayer.LaunchListener() {

				@Override
				public void onError(ServiceCommandError error) {

					if (launchListener != null) {
						launchListener.onError(error);
					}
				}

				@Override
				public void onSuccess(MediaPlayer.MediaLaunchObject object) {

					// Kept so that stopCasting can close this session later.
					launchSession = object.launchSession;
					mediaControl = getMediaControl();
					if (mediaControl != null && getDevice() != null) {
						readyToCast = Boolean.TRUE;
						if (supportsSeek()) {
							startPolling();
						} else {

							showCasting(1);
						}

					}

					if (launchListener != null) {
						launchListener.onSuccess(object);
					}
				}

			});

		}

	}

	public void removeDiscoveryListener(DiscoveryManagerListener listener) {
		discoveryManager.removeListener(listener);
	}

	/**
	 * Removes the listener set by calling
	 * {@link #setPlaybackListener(PlaybackListener)}.
	 */
	public void clearPlaybackListener() {
		playbackListener = null;
	}

	/**
	 * Uses the MediaControl from the last successful launch; success and failure are only logged.
	 */
	public void seek(long time) {
		this.mediaControl.seek(time, new ResponseListener() {

			@Override
			public void onSuccess(Object arg0) {
				Logger2.log("LG", "Success on Seeking");
			}

			@Override
			public void onError(ServiceCommandError error) {
				Logger2.log("Connect SDK", "Unable to seek: " + error.getCode());
			}
		});

	}

	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	/**
	 * Saves the media, restart flag and start position and clears paused before delegating to
	 * playMedia.
	 */
	public void castMedia(MediaInfo mediaInfo, boolean restart, long startPosition,MediaPlayer.LaunchListener listener) {
		this.mediaInfo = mediaInfo;
		this.restart = restart;
		this.paused = false;
		this.startPosition = startPosition;
		playMedia(mediaInfo,listener);
	}

	/**
	 * Acts only with a connection and an open session: it stops the media, hides the controllers,
	 * stops polling, then closes the session. Clearing the session makes a second call do nothing.
	 */
	public void stopCasting() {
		if (connected) {
			if (launchSession != null) {
				if (getMediaControl() != null) {
					getMediaControl().stop(null);
				}
				setMiniControllersVisible(false);
				stopPolling();
				launchSession.close(null);
				launchSession = null;
			}
		}
	}

	/**
	 * Called through the mini controller listener; it only logs the failure.
	 */
	@Override
	public void onFailed(int command, int value) {
		Logger2.log("Castmanager", "onFailed");
	}

	/**
	 * Gets the polled position in ms and the play state in place of the mini controllers.
	 */
	public interface PlaybackListener {
		void onPositionChanged(Long ms);

		void onPlayStateChanged(MediaControl.PlayStateStatus state);
	}

	public interface CastListener {
		/**
		 * Will be called when the manager starts connecting to a device.
		 */
		void onConnecting();

		void onAlldevicesRemoved();

		void onDeviceAdded();


	}

	/**
	 * Hidden views use GONE, so they take no layout space.
	 */
	public void setMiniControllersVisible(boolean visible) {
		if (miniControllers != null) {
			synchronized (miniControllers) {
				for (MiniControllerView mc : (Set<MiniControllerView>) miniControllers) {
					mc.setVisibility(visible ? View.VISIBLE : View.GONE);
				}
			}
		}
	}

	/**
	 * When not connected, tapping a mini controller hides every mini controller instead of opening
	 * the player screen.
	 */
	@Override
	public void onTargetActivityInvoked(Context context) {
		if (!isConnected()) {
			setMiniControllersVisible(false);
			return;
		}
		Intent intent = new Intent(context, CastPlayerActivity.class);
		context.startActivity(intent);
	}


	/**
	 * Toggles from the paused flag, which polling also updates, so a click acts on the last state
	 * the device reported and swaps the button icon.
	 */
	@Override
	public void onPlayPauseClicked(View v) {
		if (paused) {

			paused = false;
			v.setBackground(context.getResources().getDrawable(R.drawable.ic_action_pause));
			v.setBackgroundResource(R.drawable.ic_action_pause);
			getMediaControl().play(null);
		} else {
			paused = true;

			v.setBackgroundResource(R.drawable.ic_action_play);
			getMediaControl().pause(null);
		}

	}

	/**
	 * For example, ".../live?x=1&dw=7200" becomes ".../live?x=1&dw=60", and ".../live?x=1" becomes
	 * ".../live?x=1&dw=60". The MIME type comes from getMimeType, the title from
	 * CastHelper.getAppId and the description from CastHelper.getAppName.
	 */
	public MediaInfo buildMediaInfo(Object playable, String url, String iconUrl) {
		if (url != null) {
			if (url.contains("dw=7200")) {
				url = url.replace("dw=7200", "dw=60");
			} else {
				url = url + "&dw=60";
			}
		}


		String mimeType = getMimeType(url);
		Logger2.log("mime type ", mimeType);
		MediaInfo mediaInfo = new MediaInfo.Builder(url, mimeType).setTitle(CastHelper.getAppId(playable)).setDescription(CastHelper.getAppName(playable)).setIcon(iconUrl)
				.build();
		return mediaInfo;
	}

	/**
	 * Passes capability changes straight on to the registered device listeners.
	 */
	@Override
	public void onCapabilityUpdated(ConnectableDevice arg0, List arg1, List arg2) {
		for (ConnectableDeviceListener connectableDeviceListener : (List<ConnectableDeviceListener>) deviceListeners) {
			connectableDeviceListener.onCapabilityUpdated(arg0, arg1, arg2);
		}
	}

	/**
	 * Shows a short unknown_error toast before forwarding the failure.
	 */
	@Override
	public void onConnectionFailed(ConnectableDevice arg0, ServiceCommandError arg1) {
		Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show();

		for (ConnectableDeviceListener deviceListener : (List<ConnectableDeviceListener>) deviceListeners) {
			deviceListener.onConnectionFailed(arg0, arg1);
		}
	}

	/**
	 * CastListeners are told only while at least one compatible device remains visible.
	 */
	@Override
	public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
		if (hasCompatibleDevices()) {
			for (CastListener castlistener : (List<CastListener>) castListeners) {
				castlistener.onDeviceAdded();
			}
		}
	}

	/**
	 * Marks the manager and the stored preference as disconnected, stops any playing media and the
	 * timer, then forwards the event.
	 */
	@Override
	public void onDeviceDisconnected(ConnectableDevice arg0) {

		connected = false;

		CastPreferences.getInstance().setDisconnected(true);
		if (mediaControl != null) {
			mediaControl.stop(null);
		}
		stopPolling();
		for (ConnectableDeviceListener deviceListener : (List<ConnectableDeviceListener>) deviceListeners) {
			deviceListener.onDeviceDisconnected(arg0);
		}
	}

	/**
	 * Closes a pending confirm dialog, marks the connection, and lifts discovery suppression so
	 * that devices show up again.
	 */
	@Override
	public void onDeviceReady(ConnectableDevice arg0) {
		if (confirmDialog.isShowing()) confirmDialog.dismiss();
		connected = true;
		CastPreferences.getInstance().setDisconnected(false);
		if (CastPreferences.getInstance().isDiscoverySuppressed()) {
			CastPreferences.getInstance().clearDiscoverySuppressed();
		}
		for (ConnectableDeviceListener deviceListener : (List<ConnectableDeviceListener>) deviceListeners) {
			deviceListener.onDeviceReady(arg0);
		}
	}

	/**
	 * CastListeners are told only once no compatible device is left.
	 */
	@Override
	public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
		if (!hasCompatibleDevices()) {
			for (CastListener castlistener : (List<CastListener>) castListeners) {
				castlistener.onAlldevicesRemoved();
			}
		}
	}

	@Override
	public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {

	}

	@Override
	public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {

	}

	/**
	 * Opens the dialog that matches the pairing type; any exception while showing it is only
	 * logged, so the device listeners still receive the event.
	 */
	@Override
	public void onPairingRequired(ConnectableDevice arg0, DeviceService arg1, DeviceService.PairingType arg2) {
		try {
			switch (arg2) {
				case FIRST_SCREEN:
					confirmDialog.show();
					break;
				case PIN_CODE:
					pinDialog.show();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Logger2.log("Cast Manager ", "error showing dialog");
		}

		for (ConnectableDeviceListener deviceListener : (List<ConnectableDeviceListener>) deviceListeners) {
			deviceListener.onPairingRequired(arg0, arg1, arg2);
		}
	}

	public void addDeviceListener(ConnectableDeviceListener deviceListener) {
		deviceListeners.add(deviceListener);
	}

	/**
	 * Discovery listeners are handed directly to the DiscoveryManager and are not kept in this
	 * class.
	 */
	public void addDiscoveryListener(DiscoveryManagerListener discoveryListener) {
		discoveryManager.addListener(discoveryListener);
	}

	public void addCastListener(CastListener castListener) {
		castListeners.add(castListener);
	}



	/**
	 * Uses this manager as the controller's click listener.
	 */
	public void addMiniController(final MiniControllerView mc) {
		addMiniController( mc, null);
	}

	/**
	 * Ignores null. A duplicate view stays in the set once but still gets its listener and state
	 * reset. When connected and ready, a device that cannot seek gets the static casting view for
	 * every controller and returns before logging; otherwise the new view is refreshed from the
	 * device's media info.
	 */
	public void addMiniController(final MiniControllerView mc, MiniController.OnMiniControllerChangedListener miniControllerListener) {
		if (mc == null) return;
		boolean added = miniControllers.add(mc);
		mc.setOnMiniControllerChangedListener(miniControllerListener == null ? this : miniControllerListener);

		if (isConnected() && isReadyToCast()) {
			mc.setVisibility(View.VISIBLE);
			if (!supportsSeek()) {
				showCasting(1);
				return;
			} else {
				showConnectingState();
				try {
					refreshMiniController(mc);
				} catch (Exception e) {

				}
			}
		}

		if (!added) {
			Logger2.log("TAG", "Attempting to adding " + mc + " but it was already registered, skipping this step");
		} else {
			Logger2.log("TAG", "Successfully added the new MiniController " + mc);
		}
	}

	public void setPlaybackListener(PlaybackListener playbackListener) {
		this.playbackListener = playbackListener;
	}

	/*
	 * Connect the devices
	 */
	public void connectDevice(ConnectableDevice connectableDevice) {
		Logger2.log("castingDevice", "castingDevice" + connectableDevice);
		Logger2.log("castingDevice", "castingDevice" + connectableDevice.getConnectedServiceNames());
		Map<String, Object> deviceInfo = new HashMap<String, Object>();
		deviceInfo.put("Service", connectableDevice.getConnectedServiceNames());

		if (connectableDevice == device) {
			return;
		} else if (device != null) {

			device.removeListener(this);
			device.disconnect();
			connected = false;

			CastPreferences.getInstance().setDisconnected(true);
		}
		device = connectableDevice;
		this.notifyConnecting();
		device.addListener(this);
		device.connect();
	}

	/**
	 * Runs the disconnect handling even when no device is set, passing null to the device
	 * listeners, and only then clears the device.
	 */
	public void disconnectDevice() {
		if (device != null) {
			CastPreferences.getInstance().setDisconnected(true);
			connected = false;
			device.disconnect();
			device.removeListener(this);
		}

		this.onDeviceDisconnected(device);
		device = null;

	}

	/*
	 * gets setted devices
	 */
	public ConnectableDevice getDevice() {
		return device;
	}

	/*
	 * Get the compatible devices that have services
	 */
	public Map getCompatibleDevices() {
		Map<String, ConnectableDevice> devices = discoveryManager.getCompatibleDevices();

		for (String key : devices.keySet()) {
			ConnectableDevice device = devices.get(key);

			if (device.getServices().size() <= 0) {

				devices.remove(key);
			}
		}
		return devices;
	}


}
