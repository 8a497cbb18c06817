/*
 * Builds two lookup tables, one per enum, that turn a constant's ordinal into a small fixed case
 * number, so branching can rely on a stable int rather than on the ordinal itself. The static
 * initializer fills both arrays once, when the class is first used. JVM class initialization makes
 * every reader see the finished tables. Any slot that is never written keeps Java's default 0,
 * which matches none of the assigned ids. The class has no methods and no other state, and code in
 * the package reads the arrays directly.
 */
package com.evberen.ottsdk.managers.User;

import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;

// Maps enum ordinals to switch case numbers; constants missing at runtime are skipped.
class UserManagerImplSwitchMaps {
   /**
    * Indexed by ResponseType ordinal. The length comes from values() at load time, so every
    * ordinal of the enum as it exists at runtime has a slot and no lookup can run past the end.
    * Mapped constants hold ids 1 through 71, and every other constant holds 0. The reference is
    * final but the contents are not, so a write from elsewhere in the package would change what
    * every later lookup returns.
    */
   static final int[] responseTypeCaseIds = new int[ResponseType.values().length];
   /**
    * Uses the same scheme for TenantBuildType, with its own numbering that starts again at 1, so
    * id 1 here has no relation to id 1 in the other table. The static block below writes into both
    * arrays, so these declarations must stay ahead of it, where their initializers run first.
    */
   static final int[] tenantBuildTypeCaseIds = new int[TenantBuildType.values().length];

   static {
      // Each assignment sits in its own try, so a NoSuchFieldError only skips that one entry. That
      // error is thrown when the ResponseType class loaded at runtime lacks a constant this code
      // was built against. The remaining entries are still written, and class initialization still
      // completes instead of leaving the class unusable.
      try {
         // Worked example: if UserLinkedDevicesResponse has ordinal 5, slot 5 receives 1, and a
         // lookup for that constant yields 1 wherever it sits in the enum. Reordering the enum
         // changes only which slot is written, not the value read back.
         responseTypeCaseIds[ResponseType.UserLinkedDevicesResponse.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      // Ids are handed out in the order these blocks appear, rising by one each time, and no id is
      // reused within this table. A new entry takes the next unused number, which is 72 after the
      // last one in this table.
      try {
         responseTypeCaseIds[ResponseType.UserFavouritesListResponse.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.ActiveStreamSession.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.QuestionsListResponse.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserProfileFormResponse.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserProfileResponse.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.reporterVideosStatusResponse.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.reporterVideosListResponse.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.videoCommentsResponse.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.subscribedFollowedChannelsCount.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         // The numbering follows block order, not the enum's declaration order or any grouping in
         // the constant names. The eleventh block gets 11 whatever ordinal EncryptedLoginResponse
         // has.
         responseTypeCaseIds[ResponseType.EncryptedLoginResponse.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedRegisterResponse.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedSocialLoginResponse.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedSocialRegisterResponse.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedChangePasswordResponse.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedUserinfoResponse.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedUserValidationResponse.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedUserSignUPWithPaymentResponse.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedUserSignUPWithPaymentCompleteResponse.ordinal()] = 19;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedActivatePackageResponse.ordinal()] = 20;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedGenerateOtpResponse.ordinal()] = 21;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedVerifyOtpResponse.ordinal()] = 22;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.EncryptedResendOtpResponse.ordinal()] = 23;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.GdprConsentResponse.ordinal()] = 24;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.PollResponse.ordinal()] = 25;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.submitReportResponse.ordinal()] = 26;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.followChannelResponse.ordinal()] = 27;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.unFollowChannelResponse.ordinal()] = 28;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.insertOrUpdateResponseForJanya.ordinal()] = 29;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.camLayoutMasterResponseForJanya.ordinal()] = 30;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.coHostResponseForJanya.ordinal()] = 31;
      } catch (NoSuchFieldError e) {
      }

      try {
         // A failure in one block leaves only that constant's slot at 0. For example, if
         // PrimeActivationLink were absent at runtime, id 32 would never be stored anywhere, while
         // ids 31 and 33 are still written, so the ids of the other constants stay fixed.
         responseTypeCaseIds[ResponseType.PrimeActivationLink.ordinal()] = 32;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserSignUPWithPaymentCompleteResponse.ordinal()] = 33;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserExpressoRegistrationResponse.ordinal()] = 34;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserValidationResponse.ordinal()] = 35;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserObjectResponse.ordinal()] = 36;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserAdditionalDetailsObjectResponse.ordinal()] = 37;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.OfferDetailsResponse.ordinal()] = 38;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserSignUPWithPaymentResponse.ordinal()] = 39;
      } catch (NoSuchFieldError e) {
      }

      try {
         // A null ResponseType cannot be looked up in this table: calling ordinal() on a null
         // reference throws NullPointerException before the array is indexed.
         responseTypeCaseIds[ResponseType.RemoveStreamSession.ordinal()] = 40;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.StreamPollResponse.ordinal()] = 41;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserLanguagePreferenceResponse.ordinal()] = 42;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserTimeZonePreferenceResponse.ordinal()] = 43;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserPreferencesResponse.ordinal()] = 44;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.ServermessageResponse.ordinal()] = 45;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UpdatePasswordResponse.ordinal()] = 46;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.NotificationTokenResponse.ordinal()] = 47;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UpdateUserRating.ordinal()] = 48;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.sendClickDataResponse.ordinal()] = 49;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.FollowCountResponse.ordinal()] = 50;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.LogoutmessageResponse.ordinal()] = 51;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.GenreResponse.ordinal()] = 52;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.GenreContentResponse.ordinal()] = 53;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.PublishedQuestionsResponse.ordinal()] = 54;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.generatePasscodeResponse.ordinal()] = 55;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.generateQRCodeResponse.ordinal()] = 56;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.GenerateOTPmessageResponse.ordinal()] = 57;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserProfileActivate.ordinal()] = 58;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserProfilePinValidate.ordinal()] = 59;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserProfileCreate.ordinal()] = 60;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserProfileUpdate.ordinal()] = 61;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.AmazonActivationNudgeStatus.ordinal()] = 62;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.reporterGoLiveResponse.ordinal()] = 63;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.reportReasonesResponse.ordinal()] = 64;
      } catch (NoSuchFieldError e) {
      }

      try {
         // Every write happens exactly once, during class initialization, and nothing here adds
         // entries later. Each mapping therefore has to be listed in this block to exist at all.
         responseTypeCaseIds[ResponseType.UserAuthenticate.ordinal()] = 65;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserSubscriptionOfferResponse.ordinal()] = 66;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.renewalNotificationResponse.ordinal()] = 67;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.FingerPrintResponce.ordinal()] = 68;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.activatePartner.ordinal()] = 69;
      } catch (NoSuchFieldError e) {
      }

      try {
         responseTypeCaseIds[ResponseType.UserAuthSSOResponse.ordinal()] = 70;
      } catch (NoSuchFieldError e) {
      }

      try {
         // This is the last ResponseType entry. Seventy-one distinct constants receive seventy-one
         // distinct ids, so each value from 1 through 71 appears exactly once in the table.
         responseTypeCaseIds[ResponseType.activatePackage.ordinal()] = 71;
      } catch (NoSuchFieldError e) {
      }

      try {
         // Numbering restarts at 1 for this table. Distinct constants have distinct ordinals, so
         // no two of these writes touch the same slot. The same per-entry try pattern means a
         // constant missing from the runtime enum leaves only its own slot at 0.
         tenantBuildTypeCaseIds[TenantBuildType.MOBITEL_BETA.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.MOBITEL_LIVE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.MOBITEL_UAT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.MOBITEL_FUSION.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.TSAT_LIVE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.TSAT_BETA.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.TSAT_FUSION.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.AASTHA_LIVE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.AASTHA_BETA.ordinal()] = 9;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.AASTHA_FUSION.ordinal()] = 10;
      } catch (NoSuchFieldError e) {
      }

      try {
         // Variants of one family sit in adjacent blocks and so get adjacent ids, here 11 to 13.
         // Their order here (UAT, LIVE, BETA) differs from the first family's (BETA, LIVE, UAT),
         // so an id cannot be worked out from a constant's name suffix.
         tenantBuildTypeCaseIds[TenantBuildType.DISH_UAT.ordinal()] = 11;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.DISH_LIVE.ordinal()] = 12;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.DISH_BETA.ordinal()] = 13;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.PURALOCAL_LIVE.ordinal()] = 14;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.PURALOCAL_BETA.ordinal()] = 15;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.VODAFONE_FIJI_LIVE.ordinal()] = 16;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.VODAFONE_FIJI_BETA.ordinal()] = 17;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.VODAFONE_FIJI_UAT.ordinal()] = 18;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.BHAVANI_MEDIA_LIVE.ordinal()] = 19;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.BHAVANI_MEDIA_BETA.ordinal()] = 20;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.CHAUPAL_BETA.ordinal()] = 21;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.CHAUPAL_LIVE.ordinal()] = 22;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.CHAUPAL_MIGRATION.ordinal()] = 23;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.STARHUB_BETA.ordinal()] = 24;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.MMTV_BETA.ordinal()] = 25;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.MMTV_LIVE.ordinal()] = 26;
      } catch (NoSuchFieldError e) {
      }

      try {
         tenantBuildTypeCaseIds[TenantBuildType.MMTV_UAT.ordinal()] = 27;
      } catch (NoSuchFieldError e) {
      }

      try {
         // This is the last tenant entry, id 28. With 28 distinct constants mapped, any other
         // TenantBuildType constant, including ones added to the enum later, reads 0 from this
         // table.
         tenantBuildTypeCaseIds[TenantBuildType.LUKEN_TV_BETA.ordinal()] = 28;
      } catch (NoSuchFieldError e) {
      }
   }
}
