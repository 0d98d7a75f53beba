package com.sy277.app.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    /** OAEP with SHA-1 and MGF1/SHA-1, the same on Android and the JVM. */
    public static final String TRANSFORMATION = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding";

    /**
     * Encrypts the UTF-8 bytes of data with the Base64 X.509 public key and returns the cipher
     * text in Base64. Returns "" when the key or the cipher cannot be used.
     */
    public static String encryptByPublic(String data, String publicKey) {
        try {
            byte[] keyBytes = java.util.Base64.getDecoder().decode(publicKey);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encodeBase64(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
