package com.sy277.app.network.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds the per-launch AES key that BaseApp sets and encrypts request bodies with it.
 */
public class AESEncrypt {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final AESEncrypt INSTANCE = new AESEncrypt();
    private final SecureRandom random = new SecureRandom();
    private volatile String randomKey;

    public static AESEncrypt getInstance() {
        return INSTANCE;
    }

    /** The key's UTF-8 bytes are the AES key, so 16 characters give AES-128. */
    public void setRandomKey(String key) {
        this.randomKey = key;
    }

    public String getRandomKey() {
        return randomKey;
    }

    /**
     * AES/CBC/PKCS5Padding with a fresh random 16-byte IV; returns Base64(IV + cipher text).
     * Throws IllegalStateException before setRandomKey has been called.
     */
    public String encrypt(String plain) {
        String key = randomKey;
        if (key == null) throw new IllegalStateException("AES key not set");
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return new String(Base64.encodeBase64(out), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
