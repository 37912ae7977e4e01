/*
 * DES helpers over javax.crypto. getDESKey turns raw bytes into a SecretKey through DESKeySpec and
 * SecretKeyFactory. The string pair encrypts UTF-8 text to hex through StringUtil.bytesToHexString
 * and turns hex back into bytes with hexStringToBytes before decrypting. The byte pair builds its
 * key from a string's UTF-8 bytes on each call. The algorithm argument is a transformation name
 * for Cipher.getInstance, and decrypt must get the same name and key as encrypt.
 */
package com.cynonex.EvFramework.util.security;

import com.cynonex.EvFramework.util.lang.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 对称加密解密工具类(DES). String ciphertext is hex text, so it can be kept in preferences and in
 * SQL string literals. A failed encrypt or decrypt (wrong key, damaged text) gives "".
 */
public class CipherUtil {

    private static final String DES = "DES";
    private static final String CHARSET = "UTF-8";

    private CipherUtil() {
    }

    /**
     * 由密钥字节生成DES密钥; only the first 8 bytes are used.
     */
    public static SecretKey getDESKey(byte[] key)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        // DESKeySpec throws InvalidKeyException when fewer than 8 bytes are given.
        DESKeySpec keySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
        return keyFactory.generateSecret(keySpec);
    }

    /**
     * 加密: UTF-8 bytes of plain, encrypted, as hex text.
     */
    public static String encrypt(String plain, SecretKey key, String algorithm)
            throws InvalidKeyException, NoSuchAlgorithmException {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // InvalidKeyException and NoSuchAlgorithmException are not caught and reach the caller
            // through the throws clause, unlike the padding and encoding failures that end in "".
            return StringUtil.bytesToHexString(cipher.doFinal(plain.getBytes(CHARSET)));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 解密: hex text from encrypt back to the plain string.
     */
    public static String decrypt(String cipherText, SecretKey key, String algorithm)
            throws InvalidKeyException, NoSuchAlgorithmException {
        try {
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // An IllegalArgumentException from hexStringToBytes is caught below, so text of odd
            // length or with a non-hex character gives "" like a failed decryption.
            return new String(cipher.doFinal(hexStringToBytes(cipherText)), CHARSET);
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // not hex text
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 字节数组加密, with a DES key made from the bytes of key. Gives null on failure.
     */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance(DES);
            // Cipher.getInstance("DES") takes the provider's default mode and padding for DES.
            // decrypt(byte[], String) builds the same cipher, so it can read this output when
            // given the same key string.
            cipher.init(Cipher.ENCRYPT_MODE, getDESKey(key.getBytes(CHARSET)));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字节数组解密, the reverse of encrypt(byte[], String).
     */
    public static byte[] decrypt(byte[] data, String key) throws Exception {
        // Unlike the encrypting overload, every failure here, a wrong key included, is thrown to
        // the caller instead of becoming null.
        Cipher cipher = Cipher.getInstance(DES);
        cipher.init(Cipher.DECRYPT_MODE, getDESKey(key.getBytes(CHARSET)));
        return cipher.doFinal(data);
    }

    private static byte[] hexStringToBytes(String hex) {
        // Each byte takes two hex digits, so an odd length cannot be valid.
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit gives -1 for a character that is not a hex digit and accepts both
            // cases, so "0A" and "0a" both give 10.
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit");
            }
            // The first digit is the high nibble: "7f" gives 7<<4 | 15 = 127, and "ff" gives 255,
            // stored as byte -1.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
