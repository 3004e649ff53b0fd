package com.ralvato.you.utils;

import android.util.Base64;

import com.ralvato.you.base.WMConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the token that the H5 pages (gold, chat, customer service) receive.
 * AES-128/CBC/PKCS5Padding with WMConfig.AES_KEY as key and IV; the cipher text is returned as
 * Base64 text (the callers Base64 it once more for the url).
 */
public class EasyAES {

    public static String encryptString(String content) {
        try {
            byte[] key = WMConfig.AES_KEY.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            byte[] encrypted = cipher.doFinal((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
