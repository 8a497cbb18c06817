package com.evberen.ottsdk.model.payments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemStatus {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("message2")
    @Expose
    private String message2;
    @SerializedName("activatedPackages")
    @Expose
    private List<ActivatedPackage> activatedPackages;

    public String getMessage() {
        return message;
    }

    public String getMessage2() {
        return message2;
    }

    public List<ActivatedPackage> getActivatedPackages() {
        return activatedPackages;
    }

    public static class ActivatedPackage {

        @SerializedName("redeemMasterPack")
        @Expose
        private RedeemMasterPack redeemMasterPack;
        @SerializedName("redeemedPackages")
        @Expose
        private List<RedeemedPackage> redeemedPackages;

        public RedeemMasterPack getRedeemMasterPack() {
            return redeemMasterPack;
        }

        public List<RedeemedPackage> getRedeemedPackages() {
            return redeemedPackages;
        }
    }

    public static class RedeemMasterPack {

        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class RedeemedPackage {

        @SerializedName("activationDuration")
        @Expose
        private ActivationDuration activationDuration;

        public ActivationDuration getActivationDuration() {
            return activationDuration;
        }
    }

    public static class ActivationDuration {

        @SerializedName("effectiveTo")
        @Expose
        private Long effectiveTo;

        public Long getEffectiveTo() {
            return effectiveTo;
        }
    }
}
