package hotstar.launch;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

abstract class RandomKeys {
    public static byte[] generateSalt() throws GeneralSecurityException {
        return randomBytes(128);
    }

    private static byte[] randomBytes(int size) {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }
}
