// Stand-in for the operator's backend: its side of the wire (the session-id header and the encryption of the
// *Enc envelopes). Key = first 16 bytes of SHA-256(sessionId + deviceId); text = Base64(IV || ciphertext),
// AES/CBC/PKCS5Padding with a 16-byte IV, or AES/GCM/NoPadding with a 12-byte IV and a 128-bit tag.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Wire {
    private static final SecureRandom RANDOM = new SecureRandom();

    static String sessionId(Req r) {
        String id = r.header("session-id");
        return id == null || id.isEmpty() ? null : id;
    }

    private static SecretKeySpec key(Req r) throws GeneralSecurityException {
        Store.Session s = r.requireSession();
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((s.id + s.deviceId).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    static String encrypt(Req r, String plain, boolean gcm) {
        try {
            byte[] iv = new byte[gcm ? 12 : 16];
            RANDOM.nextBytes(iv);
            Cipher c = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key(r), gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
            byte[] body = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text; a text that does not decrypt with this session's key is an expired session (401). */
    static String decrypt(Req r, String text, boolean gcm) {
        try {
            byte[] in = Base64.getDecoder().decode(text.trim());
            int n = gcm ? 12 : 16;
            Cipher c = Cipher.getInstance(gcm ? "AES/GCM/NoPadding" : "AES/CBC/PKCS5Padding");
            byte[] iv = Arrays.copyOf(in, n);
            c.init(Cipher.DECRYPT_MODE, key(r), gcm ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv));
            return new String(c.doFinal(in, n, in.length - n), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ApiError(401, "Session expired, please try again");
        }
    }
}
