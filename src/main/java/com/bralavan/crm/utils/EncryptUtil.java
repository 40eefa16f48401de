/*
 * Hashes a string to a 32-character lowercase hex MD5 digest of its UTF-8 bytes.
 */
package com.bralavan.crm.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：登录和重置密码时，密码以 UTF-8 字节的 MD5 摘要（32 位小写十六进制）发送，
 * 不发送明文。
 */
public class EncryptUtil {

    public static String encrypt(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // A null text throws NullPointerException here.
            byte[] digest = md5.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking turns the signed byte into 0 to 255, so -16 prints as "f0" and every
                // byte gives exactly two hex digits.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
