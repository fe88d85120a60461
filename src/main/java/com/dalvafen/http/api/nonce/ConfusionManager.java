/*
 * nonce() and sign(nonce) are used as a pair: a signature matches only the exact nonce string it
 * was computed from. The two static strings are mixed into every signature.
 */
package com.dalvafen.http.api.nonce;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Signs cloud requests: each carries a fresh nonce and the SHA-256 of that nonce mixed with the two
 * secrets from the app config.
 */
public class ConfusionManager {

    /**
     * Both are read at each sign call, so set them before the first request. sign concatenates
     * them after the nonce in this order.
     */
    public static String JAPSS = "";
    public static String ESEE_CLOUD = "";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String nonce() {
        // A random long followed by the clock, both in hex without leading zeros, so the length
        // varies. A negative random long always gives 16 digits.
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.currentTimeMillis());
    }

    /** Hex SHA-256 of nonce + JAPSS + ESEE_CLOUD. */
    public static String sign(String nonce) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest((nonce + JAPSS + ESEE_CLOUD).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps each byte's leading zero, so every digest comes out as 64 hex
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
