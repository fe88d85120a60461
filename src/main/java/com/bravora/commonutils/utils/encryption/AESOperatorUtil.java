/*
 * Decrypts a Base64 cipher text with AES, using the fixed key in VERIFY_KEY, and returns the plain
 * text. Every step runs inside one try, so bad Base64, a wrong key or broken padding all end as an
 * empty string.
 */
package com.bravora.commonutils.utils.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the "verify" string the cloud keeps for each device ("id&user&password"): AES/ECB/PKCS5
 * with the fixed 16-byte key VERIFY_KEY, the cipher text in Base64.
 */
public class AESOperatorUtil {

    public static final String VERIFY_KEY = "VerifyAesKey16B!";

    /**
     * The plain verify string, or "" when the text cannot be decrypted.
     */
    public static String decryptVerify(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key's UTF-8 bytes are used directly, and 16 bytes make an AES-128 key; a length
            // other than 16, 24 or 32 bytes would make init throw, so every call would return
            // empty.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(VERIFY_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
