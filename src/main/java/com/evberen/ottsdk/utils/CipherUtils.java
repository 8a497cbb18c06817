package com.evberen.ottsdk.utils;

import android.content.Context;
import android.util.Base64;

import com.evberen.ottsdk.constants.Constants;
import com.evberen.ottsdk.enums.TenantBuildType;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the "data"/"metadata" fields of the encrypted API calls and decryption of their
 * answers. The AES-128 key is the first 16 bytes of SHA-256(session id + device id): the session
 * id is the current session's, the device id the one given to setValues at init. The text form is
 * Base64 of IV followed by the ciphertext (CBC: 16-byte IV, PKCS5 padding; GCM: 12-byte IV,
 * 128-bit tag).
 */
public class CipherUtils {

    private static CipherUtils mInstance;
    private static String deviceId = "";

    public static CipherUtils getInstance() {
        if (mInstance == null) {
            mInstance = new CipherUtils();
        }
        return mInstance;
    }

    /**
     * All tenants share the scheme; only the device id enters the key.
     */
    public static void setValues(TenantBuildType buildType, String deviceType) {
        deviceId = deviceType == null ? "" : deviceType;
    }

    /**
     * With encrypt false the text is only Base64-encoded. Returns null when encryption fails.
     */
    public static String getobfuscatedData(String data, boolean encrypt, Context context) {
        return encrypt ? encrypt(data, context, false) : encode(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String getobfuscatedDataGCM(String data, boolean encrypt, Context context) {
        return encrypt ? encrypt(data, context, true) : encode(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Returns null when the text does not decrypt with the current key.
     */
    public static String getDecryptedData(String data, Context context) {
        return decrypt(data, context, false);
    }

    public static String getDecryptedDataGCM(String data, Context context) {
        return decrypt(data, context, true);
    }

    private static String encrypt(String data, Context context, boolean gcm) {
        try {
            byte[] iv = new byte[gcm ? 12 : 16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = getCipher(Cipher.ENCRYPT_MODE, context, iv, gcm);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return encode(out);
        } catch (Exception e) {
            OttLog.error("CipherUtils", "encrypt failed " + e.getMessage());
            return null;
        }
    }

    private static String decrypt(String data, Context context, boolean gcm) {
        try {
            byte[] in = Base64.decode(data, Base64.NO_WRAP);
            int ivLength = gcm ? 12 : 16;
            Cipher cipher = getCipher(Cipher.DECRYPT_MODE, context, Arrays.copyOf(in, ivLength), gcm);
            return new String(cipher.doFinal(in, ivLength, in.length - ivLength), StandardCharsets.UTF_8);
        } catch (Exception e) {
            OttLog.error("CipherUtils", "decrypt failed " + e.getMessage());
            return null;
        }
    }

    private static Cipher getCipher(int mode, Context context, byte[] iv, boolean gcm) throws Exception {
        String sessionId = PreferencesUtils.getString(context, PreferencesUtils.SDK_PREFERENCE_NAME, Constants.SESSION_Id, "");
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((sessionId + deviceId).getBytes(StandardCharsets.UTF_8));
        SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
        Cipher cipher = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
        cipher.init(mode, key, gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
        return cipher;
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
