/*
 * Holds the playback description of one stream as Gson reads it from JSON, and exposes plain
 * getters and setters that do no checks or conversions. The outer Stream carries the URL, stream
 * type and flags, plus references to six nested types: key material, request parameters,
 * URL-signing attributes, captions, ad info, and the list items beneath captions and ads. Each
 * field is bound to its JSON key by @SerializedName, so a Java field can be renamed without
 * changing the wire format, but changing the annotation string does change it. Any key missing
 * from the JSON leaves its field null, including Boolean, Integer and List fields.
 */
package com.evberen.ottsdk.model.stream;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the field holders and accessors shown here exist; any rule about which combination of url,
 * attributes or keys a player should use has to live in calling code.
 */
public class Stream{

	/**
	 * The Java field is named streamkeys but the JSON key is "keys"; the accessor pair is
	 * getStreamKeys and setStreamKeys.
	 */
	@SerializedName("keys")
	@Expose
	private StreamKeys streamkeys;

	@SerializedName("params")
	@Expose
	private StreamParams params;

	@SerializedName("streamType")
	@Expose
	private String streamType;

	@SerializedName("url")
	@Expose
	private String url;


	@SerializedName("attributes")
	@Expose
	private Attributes attributes;
	/**
	 * Stays null when "isDefault" is absent, so writing if (stream.getIsDefault()) throws
	 * NullPointerException on unboxing; compare with Boolean.TRUE.equals(...) instead.
	 */
	@SerializedName("isDefault")
	@Expose
	private Boolean isDefault;

	@SerializedName("isTrailer")
	@Expose
	private Boolean isTrailer;

	@SerializedName("adInfo")
	@Expose
	private AdInfo adInfo;
	/**
	 * Unlike getIsDefault and getIsTrailer, this accessor drops the "Is" prefix, so code that
	 * builds getter names from the JSON key will not find it.
	 */
	public Boolean getDownloadable() {
		return isDownloadable;
	}

	public void setDownloadable(Boolean downloadable) {
		isDownloadable = downloadable;
	}

	/**
	 * It is declared after its accessors, but Gson binds by annotation and field, so the order of
	 * declarations does not matter.
	 */
	@SerializedName("isDownloadable")
	@Expose
	private Boolean isDownloadable;

	@SerializedName("thumbnailSeekPreview")
	@Expose
	private String thumbnailSeekPreview;
	/**
	 * Null when the JSON has no "closeCaptions" object; callers must check before reading ccList
	 * or defaultLang.
	 */
	@SerializedName("closeCaptions")
	@Expose
	private CloseCaptions closeCaptions;
	public CloseCaptions getCloseCaptions() {
		return closeCaptions;
	}

	public void setCloseCaptions(CloseCaptions closeCaptions) {
		this.closeCaptions = closeCaptions;
	}


	public Boolean getIsTrailer() {
		return isTrailer;
	}

	public void setIsTrailer(Boolean isTrailer) {
		this.isTrailer = isTrailer;
	}

	public String getThumbnailSeekPreview() {
		return thumbnailSeekPreview;
	}

	public void setThumbnailSeekPreview(String thumbnailSeekPreview) {
		this.thumbnailSeekPreview = thumbnailSeekPreview;
	}

	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	public void setAdInfo(AdInfo adInfo) {
		this.adInfo = adInfo;
	}



	/**
	 * Returns the object read from the JSON "keys" entry, or null if that entry was absent.
	 */
	public StreamKeys getStreamKeys() {
		return streamkeys;
	}

	public void setStreamKeys(StreamKeys streamkeys) {
		this.streamkeys = streamkeys;
	}

	public StreamParams getParams() {
		return params;
	}

	public void setParams(StreamParams params) {
		this.params = params;
	}

	public String getStreamType() {
		return streamType;
	}

	public void setStreamType(String streamType) {
		this.streamType = streamType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	/**
	 * It is a non-static inner class, so code outside Stream that builds one needs an enclosing
	 * instance, as in stream.new Attributes().
	 */
	public class Attributes {

		@SerializedName("domain")
		@Expose
		private String domain;
		@SerializedName("keyPairId")
		@Expose
		private String keyPairId;
		@SerializedName("signedUrl")
		@Expose
		private String signedUrl;
		@SerializedName("mimeType")
		@Expose
		private String mimeType;
		@SerializedName("policy")
		@Expose
		private String policy;
		@SerializedName("subscriberId")
		@Expose
		private String subscriberId;
		/**
		 * The value is kept as the raw JSON string and is never parsed here, so any comparison
		 * with the current time must first convert it in calling code.
		 */
		@SerializedName("expiry")
		@Expose
		private String expiry;
		@SerializedName("partnerCode")
		@Expose
		private String partnerCode;
		/**
		 * StreamParams also has a partnerCode field; the two are filled from different JSON
		 * objects and can hold different values.
		 */
		@SerializedName("userAgent")
		@Expose
		private String userAgent;

		public String getDomain() {
			return domain;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public String getKeyPairId() {
			return keyPairId;
		}

		public void setKeyPairId(String keyPairId) {
			this.keyPairId = keyPairId;
		}

		public String getSignedUrl() {
			return signedUrl;
		}

		public void setSignedUrl(String signedUrl) {
			this.signedUrl = signedUrl;
		}

		public String getMimeType() {
			return mimeType;
		}

		public void setMimeType(String mimeType) {
			this.mimeType = mimeType;
		}

		public String getPolicy() {
			return policy;
		}

		public void setPolicy(String policy) {
			this.policy = policy;
		}

		public String getSubscriberId() {
			return subscriberId;
		}

		public void setSubscriberId(String subscriberId) {
			this.subscriberId = subscriberId;
		}

		public String getExpiry() {
			return expiry;
		}

		public void setExpiry(String expiry) {
			this.expiry = expiry;
		}

		public String getPartnerCode() {
			return partnerCode;
		}

		public void setPartnerCode(String partnerCode) {
			this.partnerCode = partnerCode;
		}

		public String getUserAgent() {
			return userAgent;
		}

		public void setUserAgent(String userAgent) {
			this.userAgent = userAgent;
		}

	}



	/**
	 * Both values stay as strings exactly as received, with no decoding, so any conversion is left
	 * to the caller.
	 */
	public class StreamKeys {

		@SerializedName("certificate")
		@Expose
		private String certificate;
		@SerializedName("licenseKey")
		@Expose
		private String licenseKey;

		public String getCertificate() {
			return certificate;
		}

		public void setCertificate(String certificate) {
			this.certificate = certificate;
		}

		public String getLicenseKey() {
			return licenseKey;
		}

		public void setLicenseKey(String licenseKey) {
			this.licenseKey = licenseKey;
		}

	}
	public class CloseCaptions {

		/**
		 * defaultLang and loadDefault are independent fields, and nothing here checks that
		 * defaultLang matches a language in ccList.
		 */
		@SerializedName("defaultLang")
		@Expose
		private String defaultLang;
		@SerializedName("loadDefault")
		@Expose
		private Boolean loadDefault;

		@SerializedName("ccList")
		@Expose
		private List<CcList> ccList = null;



		/**
		 * Returns the stored list reference itself, so adding or removing items through the result
		 * changes this object.
		 */
		public List<CcList> getCcList() {
			return ccList;
		}

		public void setCcList(List<CcList> ccList) {
			this.ccList = ccList;
		}
		public String getDefaultLang() {
			return defaultLang;
		}

		public void setDefaultLang(String defaultLang) {
			this.defaultLang = defaultLang;
		}

		public Boolean getLoadDefault() {
			return loadDefault;
		}

		public void setLoadDefault(Boolean loadDefault) {
			this.loadDefault = loadDefault;
		}

	}


	/**
	 * Every value here is a String except ssaiEnabled, so numeric-looking entries such as duration
	 * or messageTimeout need parsing by the caller, and that parsing can fail on malformed text.
	 */
	public class StreamParams {

		/**
		 * The underscore and capital letters match the JSON key exactly; the accessors are
		 * getCP_assetId and setCP_assetId.
		 */
		@SerializedName("CP_assetId")
		@Expose
		private String CP_assetId;
		@SerializedName("partnerCode")
		@Expose
		private String partnerCode;
		@SerializedName("sessionid")
		@Expose
		private String sessionid;
		@SerializedName("contentId")
		@Expose
		private String contentId;
		@SerializedName("packageId")
		@Expose
		private String packageId;
		@SerializedName("tags")
		@Expose
		private String tags;
		@SerializedName("quality")
		@Expose
		private String quality;
		@SerializedName("duration")
		@Expose
		private String duration;
		/**
		 * Both the JSON key and the field start with a capital T, while the accessors use the
		 * normal getTimestamp and setTimestamp names.
		 */
		@SerializedName("Timestamp")
		@Expose
		private String Timestamp;
		@SerializedName("previewDuration")
		@Expose
		private String previewDuration;
		@SerializedName("nationalFeedMessage")
		@Expose
		private String nationalFeedMessage;
		@SerializedName("messageTimeout")
		@Expose
		private String messageTimeout;
		@SerializedName("token")
		@Expose
		private String token;
		@SerializedName("scrollMessage")
		@Expose
		private String scrollMessage;
		@SerializedName("scrollTitle")
		@Expose
		private String scrollTitle;
		@SerializedName("streamKey")
		@Expose
		private String streamKey;
		@SerializedName("providerId")
		@Expose
		private String providerId;
		@SerializedName("streamPolicy")
		@Expose
		private String streamPolicy;
		@SerializedName("encryptionType")
		@Expose
		private String encryptionType;
		@SerializedName("drmToken")
		@Expose
		private String drmToken;
		@SerializedName("kid")
		@Expose
		private String kid;
		@SerializedName("localNowSessionId")
		@Expose
		private String localNowSessionId;
		@SerializedName("ssaiProvider")
		@Expose
		private String ssaiProvider;
		/**
		 * Stays null when the key is absent, which is distinct from false; treat null the way the
		 * calling code chooses before unboxing.
		 */
		@SerializedName("ssaiEnabled")
		@Expose
		private Boolean ssaiEnabled;
		@SerializedName("daiSDKType")
		@Expose
		private String daiSDKType;
		@SerializedName("daiAssetKey")
		@Expose
		private String daiAssetKey;

		public String getDaiSDKType() {
			return daiSDKType;
		}

		public void setDaiSDKType(String daiSDKType) {
			this.daiSDKType = daiSDKType;
		}

		public String getDaiAssetKey() {
			return daiAssetKey;
		}

		public void setDaiAssetKey(String daiAssetKey) {
			this.daiAssetKey = daiAssetKey;
		}

		public Boolean getSsaiEnabled() {
			return ssaiEnabled;
		}

		public void setSsaiEnabled(Boolean ssaiEnabled) {
			this.ssaiEnabled = ssaiEnabled;
		}

		public String getCP_assetId() {
			return CP_assetId;
		}

		public void setCP_assetId(String CP_assetId) {
			this.CP_assetId = CP_assetId;
		}

		public String getPartnerCode() {
			return partnerCode;
		}

		public void setPartnerCode(String partnerCode) {
			this.partnerCode = partnerCode;
		}

		public String getSessionid() {
			return sessionid;
		}

		public void setSessionid(String sessionid) {
			this.sessionid = sessionid;
		}

		public String getContentId() {
			return contentId;
		}

		public void setContentId(String contentId) {
			this.contentId = contentId;
		}

		public String getPackageId() {
			return packageId;
		}

		public void setPackageId(String packageId) {
			this.packageId = packageId;
		}

		public String getTags() {
			return tags;
		}

		public void setTags(String tags) {
			this.tags = tags;
		}

		public String getQuality() {
			return quality;
		}

		public void setQuality(String quality) {
			this.quality = quality;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getTimestamp() {
			return Timestamp;
		}

		/**
		 * The parameter is lower-case timestamp and the field is upper-case Timestamp, so the
		 * assignment reaches the field without this.
		 */
		public void setTimestamp(String timestamp) {
			Timestamp = timestamp;
		}

		public String getPreviewDuration() {
			return previewDuration;
		}

		public void setPreviewDuration(String previewDuration) {
			this.previewDuration = previewDuration;
		}

		public String getNationalFeedMessage() {
			return nationalFeedMessage;
		}

		public void setNationalFeedMessage(String nationalFeedMessage) {
			this.nationalFeedMessage = nationalFeedMessage;
		}

		public String getMessageTimeout() {
			return messageTimeout;
		}

		public void setMessageTimeout(String messageTimeout) {
			this.messageTimeout = messageTimeout;
		}

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public String getScrollMessage() {
			return scrollMessage;
		}

		public void setScrollMessage(String scrollMessage) {
			this.scrollMessage = scrollMessage;
		}

		public String getScrollTitle() {
			return scrollTitle;
		}

		public void setScrollTitle(String scrollTitle) {
			this.scrollTitle = scrollTitle;
		}

		public String getStreamKey() {
			return streamKey;
		}

		public void setStreamKey(String streamKey) {
			this.streamKey = streamKey;
		}

		public String getProviderId() {
			return providerId;
		}

		public void setProviderId(String providerId) {
			this.providerId = providerId;
		}

		public String getStreamPolicy() {
			return streamPolicy;
		}

		public void setStreamPolicy(String streamPolicy) {
			this.streamPolicy = streamPolicy;
		}

		public String getEncryptionType() {
			return encryptionType;
		}

		public void setEncryptionType(String encryptionType) {
			this.encryptionType = encryptionType;
		}

		public String getDrmToken() {
			return drmToken;
		}

		public void setDrmToken(String drmToken) {
			this.drmToken = drmToken;
		}

		public String getKid() {
			return kid;
		}

		public void setKid(String kid) {
			this.kid = kid;
		}

		public String getLocalNowSessionId() {
			return localNowSessionId;
		}

		public void setLocalNowSessionId(String localNowSessionId) {
			this.localNowSessionId = localNowSessionId;
		}

		public String getSsaiProvider() {
			return ssaiProvider;
		}

		public void setSsaiProvider(String ssaiProvider) {
			this.ssaiProvider = ssaiProvider;
		}
	}



	/**
	 * Groups one ad URL with a list of time slots; nothing links the slots to the URL beyond
	 * sharing this object.
	 */
	public class AdInfo {

		@SerializedName("streamAdUrl")
		@Expose
		private String streamAdUrl;

		@SerializedName("adTimeSlots")
		@Expose
		private List<AdTimeSlots> adTimeSlots = null;

		/**
		 * Returns the stored list itself, not a copy, so changes made through it are visible to
		 * every holder of this AdInfo.
		 */
		public List<AdTimeSlots> getAdTimeSlots() {
			return adTimeSlots;
		}

		public String getStreamAdUrl() {
			return streamAdUrl;
		}


		public void setAdTimeSlots(List<AdTimeSlots> adTimeSlots) {
			this.adTimeSlots = adTimeSlots;
		}

		public void setStreamAdUrl(String streamAdUrl) {
			this.streamAdUrl = streamAdUrl;
		}

	}


	/**
	 * Each instance comes from one entry of the "ccList" JSON array, holding its language,
	 * fileType and filePath strings as received.
	 */
	public class CcList {

		@SerializedName("language")
		@Expose
		private String language;

		@SerializedName("fileType")
		@Expose
		private String fileType;

		@SerializedName("filePath")
		@Expose
		private String filePath;


		public String getFilePath() {
			return filePath;
		}


		public String getFileType() {
			return fileType;
		}


		public String getLanguage() {
			return language;
		}


		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public void setFileType(String fileType) {
			this.fileType = fileType;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

	}




	public class AdTimeSlots {

		/**
		 * Integer rather than int, so a missing "offset" yields null and unboxing it throws
		 * NullPointerException.
		 */
		@SerializedName("offset")
		@Expose
		private Integer offset;

		@SerializedName("durationInSecs")
		@Expose
		private Integer durationInSecs;

		/**
		 * Returns null when "durationInSecs" is absent; for example, int d =
		 * slot.getDurationInSecs(); throws in that case, while a JSON value of 30 gives 30.
		 */
		public Integer getDurationInSecs() {
			return durationInSecs;
		}

		public Integer getOffset() {
			return offset;
		}



		public void setDurationInSecs(Integer durationInSecs) {
			this.durationInSecs = durationInSecs;
		}

		public void setOffset(Integer offset) {
			this.offset = offset;
		}

	}


}
