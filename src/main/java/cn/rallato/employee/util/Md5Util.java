/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 lowercase hex characters.
 * Any failure, including null input, is rethrown as a RuntimeException.
 */
package cn.rallato.employee.util;

import android.util.Log;

import java.security.MessageDigest;

/**
 * <p>说明：md5的相关工具类</p>
 */

public class Md5Util {
    public static String md5(String input){
        try{
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(input.getBytes("utf-8"));
            return toHex(result);
        }catch(Exception e){
            Log.d("lucky", "e:" + e.toString());
            throw new RuntimeException(e);
        }
    }

    private static String toHex(byte[] array){
        char[] chars = "0123456789abcdef".toCharArray();
        StringBuilder builder = new StringBuilder(2 * array.length);
        for (Byte b: array){
            // The mask after the shift removes sign extension. Byte -1 shifted right by 4 is still
            // -1, and & 0x0f turns it into 15, so that byte prints as ff.
            builder.append(chars[(b >> 4) & 0x0f]);
            builder.append(chars[b & 0x0f]);
        }
        return builder.toString();
    }
}
