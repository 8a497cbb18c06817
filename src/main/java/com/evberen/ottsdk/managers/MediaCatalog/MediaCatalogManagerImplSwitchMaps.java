/*
 * Builds two lookup tables that turn a ResponseType or a TenantBuildType constant into a small
 * case number, so a switch over either enum can branch on a fixed int rather than on the
 * constant's ordinal. Each table is an int array indexed by ordinal(). A caller reads
 * table[value.ordinal()] and switches on the result. Both arrays are filled once, when the class
 * is first initialized, and are only read afterwards. A slot left at 0 means the constant has no
 * case, and the switch takes its default path.
 */
package com.evberen.ottsdk.managers.MediaCatalog;

import com.evberen.ottsdk.enums.ResponseType;
import com.evberen.ottsdk.enums.TenantBuildType;

// Ordinal lookup tables used by switches over ResponseType and TenantBuildType.
class MediaCatalogManagerImplSwitchMaps {
    /**
     * Sized from values() at class initialization, so every ordinal of the ResponseType loaded at
     * run time is a valid index, even if constants were added or reordered since the switch sites
     * were built. Java zero-fills the array. Real case numbers start at 1, so 0 keeps its meaning
     * of no case.
     */
    static final int[] responseTypeCaseIds = new int[ResponseType.values().length];
    /**
     * Declared blank final and assigned once in the static block below. That assignment must
     * happen exactly once on every path through the block, or the class will not compile.
     */
    static final int[] tenantBuildTypeCaseIds;

    static {
        // Each constant gets its own try, so a missing constant leaves only its own slot at 0.
        // Reading a constant that does not exist in the loaded enum throws NoSuchFieldError. That
        // error is caught and ignored, and the remaining assignments still run.
        try {
            // Worked example: if SearchResultsResponse has ordinal 0, slot 0 becomes 1, and a
            // switch that reads responseTypeCaseIds[type.ordinal()] lands on case 1. The stored
            // number does not depend on the ordinal. Reordering the enum changes which slot is
            // written, but not which case is taken.
            responseTypeCaseIds[ResponseType.SearchResultsResponse.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.SearchCategoryResults.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.PageSectionDataResponse.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.PageSectionResponse.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.UserWatchListResponse.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.UploadCategoriesResponse.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.PlayListResponse.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.AllBottomTemplates.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.ContentFiltersResponse.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.ContentFiltersWithImageResponse.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.ShortsCardDataResponse.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Lower-case constant names are used exactly as the enum declares them. A rename in
            // the enum makes this lookup throw NoSuchFieldError, which leaves the slot at 0
            // instead of stopping class initialization.
            responseTypeCaseIds[ResponseType.offlineDownloadSalientDelete.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.updateOfflineDownload.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EncryptedStreamResponse.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // The GCM variant has its own number, 15, distinct from EncryptedStreamResponse at 14,
            // so a switch reading this table can tell the two apart.
            responseTypeCaseIds[ResponseType.EncryptedStreamResponseGCM.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EncryptedUploadDetailsResponse.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.UploadUpdateDetailsResponse.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.GroupListsDataResponse.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.SearchSortingResults.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.menusResponseCallback.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.PlayerResponse.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.ServermessageResponse.ordinal()] = 22;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.NextVideoResponse.ordinal()] = 23;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.NextProgramResponse.ordinal()] = 24;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.DeeplinkInfoResponse.ordinal()] = 25;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.FormDataResponse.ordinal()] = 26;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EPGResponse.ordinal()] = 27;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EPGForTVResponse.ordinal()] = 28;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EPGResponseDirect.ordinal()] = 29;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EPGChannelResponse.ordinal()] = 30;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EPGProgramsResponse.ordinal()] = 31;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.EPGUserProgramPrefResponse.ordinal()] = 32;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.PlayListsDataResponse.ordinal()] = 33;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.BottomTemplate.ordinal()] = 34;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.MonthsInfoResponse.ordinal()] = 35;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.MonthWeeksInfoResponse.ordinal()] = 36;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.BottomTemplateInfoResponse.ordinal()] = 37;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.BottomTemplateInfoResponseJson.ordinal()] = 38;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.HotstarDetailsResponse.ordinal()] = 39;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.notificationDetailsResponse.ordinal()] = 40;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.updateNotificationDetailsResponse.ordinal()] = 41;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.ultraJhakaasLicenseKeyResponse.ordinal()] = 42;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.dynamicLicenseKeyResponse.ordinal()] = 43;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.ViewingOptionsResponse.ordinal()] = 44;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.PlayListActionResponse.ordinal()] = 45;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.UpdateRecordingResponse.ordinal()] = 46;
        } catch (NoSuchFieldError unused) {
        }
        try {
            responseTypeCaseIds[ResponseType.SubmitFormResponse.ordinal()] = 47;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // Case numbers for ResponseType run from 1 through 48 with no gaps or repeats. A new
            // constant needs the next free number here and a matching case where the table is
            // read. Reusing a number would send two constants to the same branch.
            responseTypeCaseIds[ResponseType.deleteContentFromContinueWatchingResponse.ordinal()] = 48;
        } catch (NoSuchFieldError unused) {
        }
        // Created here rather than at its declaration, after all ResponseType entries are in
        // place. Field initializers and static blocks run in source order, so the response table
        // was already allocated by its own initializer before this block began.
        tenantBuildTypeCaseIds = new int[TenantBuildType.values().length];
        try {
            // Same scheme as above, with numbering that restarts at 1, so a case number only has
            // meaning together with the table it came from.
            tenantBuildTypeCaseIds[TenantBuildType.DISH_BETA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.DISH_BETA2.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.DISH_FUSION.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.DISH_LIVE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.DISH_UAT.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.DISH_UAT2.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.FRNDLYTV_BETA.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.FRNDLYTV_LIVE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.FRNDLYTV_UAT.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.FRNDLYTV_BETA2.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            tenantBuildTypeCaseIds[TenantBuildType.FASTCHANNELS_LIVE.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        // Last tenant entry, number 12. The slot for any TenantBuildType constant not listed in
        // this block stays 0 and reaches the default branch of the switch.
        try {
            tenantBuildTypeCaseIds[TenantBuildType.FASTCHANNELS_TEST.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
    }
}
