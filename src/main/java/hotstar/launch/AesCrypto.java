package hotstar.launch;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generic AES encryption functions.
 */
public abstract class AesCrypto {
    public static String encrypt(String salt, String message) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] data = message.getBytes("UTF-8");
        final byte[] derivedKeyBytes = deriveKey(salt.getBytes());
        final byte[] encoded = aesEncrypt(derivedKeyBytes, data);
        return Base64.encodeToString(encoded, Base64.NO_WRAP);
    }

    private static byte[] deriveKey(byte[] rawKey) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] keyBytes = digest.digest(rawKey);
        return Arrays.copyOf(keyBytes, 24); // create right length of key, // expand with zeros by default
    }

    private static byte[] aesEncrypt(byte[] raw, byte[] clear) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(clear);
    }

    public static String toBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
