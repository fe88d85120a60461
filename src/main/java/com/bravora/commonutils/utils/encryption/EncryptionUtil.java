/*
 * Turns Base64 text from the devices back into a string, decoding the bytes as UTF-8 whatever the
 * platform's default charset is.
 */
package com.bravora.commonutils.utils.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text encodings used between the app and its devices.
 */
public class EncryptionUtil {

    /**
     * Decodes Base64 into UTF-8 text; throws IllegalArgumentException when the input is not Base64.
     */
    public static String decodeBase64(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
