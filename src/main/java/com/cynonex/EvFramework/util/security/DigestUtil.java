package com.cynonex.EvFramework.util.security;

import com.cynonex.EvFramework.util.lang.StringUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {

    // 常用类型 md5 sha1 sha256 sha512
    public static String doDigest(String algorithm, String message) {
        // getBytes uses the platform default charset. A null message fails here.
        return doDigest(algorithm, message.getBytes());
    }

    public static String doDigest(String algorithm, char[] message) {
        return doDigest(algorithm, new String(message));
    }

    /**
     * Returns a lowercase/uppercase-agnostic hex string of the digest, or null when message is
     * null or the algorithm is unknown.
     */
    public static String doDigest(String algorithm, byte[] message) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String result = null;
        if (message != null && md != null) {
            result = StringUtil.bytesToHexString(md.digest(message));
        }

        return result;
    }
}
