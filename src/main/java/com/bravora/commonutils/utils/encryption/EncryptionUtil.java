/*
 * Computes MD5 hex digests of byte arrays and files, converts strings to and from Base64, and runs
 * AES encryption and decryption whose transformation, key and IV come from native methods in the
 * library that the static block loads. It also wraps two native calls by working out their length
 * arguments first. Most failures are caught and turn into a null return; getMD5Sum and the
 * single-argument translatePwdOfExtraData return "" instead.
 */
package com.bravora.commonutils.utils.encryption;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtil {

    private static final String TAG = "EncryptionUtil";

    static {
        // Runs once when the class is first initialized, so the library is loaded before any
        // static method, native or not, can run; if it cannot be loaded, class initialization
        // fails.
        System.loadLibrary("encrypt");
    }

    public native static String signViaIndex(String[] urls, int len, int key);

    public native static String translatePwdOfExtraData(String extraDataDecoded, int len);

    public static native String encryptPassword(String original);

    public static native String decryptPassword(String encrypted);

    public native static String requestTransformation(int method);

    public native static String requestDecryptKey();

    public native static String requestDecryptIV();

    public native static byte[] requestVerifyKeys();


    /**
     * The total counts only non-empty strings, but null or empty entries are still passed in the
     * array; for ("ab", null, "cde") len is 5.
     */
    public static String encodeWithKey(int key, String... str) {
        int len = 0;
        for (String s : str) {
            if (!TextUtils.isEmpty(s)) {
                len += s.length();
            }
        }
        return signViaIndex(str, len, key);
    }

    /**
     * Returns "" when the input is empty or is not valid Base64; otherwise the native overload
     * gets the decoded text and its character length.
     */
    public static String translatePwdOfExtraData(String extraDataEncoded) {
        if (!TextUtils.isEmpty(extraDataEncoded)) {
            String extraDataDecoded = decodeBase64(extraDataEncoded);
            if (extraDataDecoded != null) {
                return translatePwdOfExtraData(extraDataDecoded, extraDataDecoded.length());
            }
        }
        return "";
    }

    public static String encode(byte[] bytes) {
        return encode(bytes, false);
    }

    /**
     * With isShort the middle 16 of the 32 lowercase hex characters are returned (indices 8 to
     * 23); null comes back only if MD5 is unavailable.
     */
    public static String encode(byte[] bytes, boolean isShort) {
        try {
            char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                    '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte[] messageDigest = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder(32);
            for (byte b : messageDigest) {
                // A byte is sign-extended to int before the shift, so the & 0x0f is what keeps the
                // index in 0..15; byte 0xA3 gives "a3".
                hexString.append(hex[(b >>> 4) & 0x0f]);
                hexString.append(hex[b & 0x0f]);
            }

            String result = hexString.toString();
            if (isShort) {
                return result.substring(8, 24);
            } else {
                return result;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encodeBase64(String data) {
        // getBytes() uses the platform default charset, and NO_WRAP leaves out line breaks.
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    public static String decodeBase64(String data) {
        try {
            byte[] dataBytes = Base64.decode(data.getBytes(), Base64.NO_WRAP);
            // Malformed Base64 makes decode throw IllegalArgumentException, which is caught so the
            // method returns null.
            return new String(dataBytes);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the file in 8 KB chunks until read returns -1, and closes the stream in finally on
     * every path; a missing file or an I/O error gives null.
     */
    public static String encode(File file) {
        FileInputStream fis = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[8192]; // you can configure the buffer size
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] md5Data = digest.digest();
            String md5Str = byteArrayToHex(md5Data);
            // byteArrayToHex writes uppercase, so lowering it matches the format of
            // encode(byte[]).
            return md5Str.toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    private static String byteArrayToHex(byte[] bytes) {
        char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char retStr[] = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // >>> binds tighter than &, so this is (b >>> 4) & 0xf.
            retStr[index++] = hex[b >>> 4 & 0xf];
            retStr[index++] = hex[b & 0xf];
        }
        return new String(retStr);
    }

    /**
     * Gives the same digest as encode(File) but takes a path and reads 4 KB chunks; any exception
     * gives "".
     */
    public static String getMD5Sum(final String file) {
        InputStream is = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int read = 0;
            while( (read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }

            byte[] block = digest.digest();
            BigInteger bi = new BigInteger(1, block);
            // Signum 1 makes the digest a positive number, and %032x pads it with leading zeros,
            // so a digest starting with 0x00 still gives 32 characters.
            return String.format("%032x", bi);
        } catch (Exception exp) {
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * aes解密
     *
     * @param content 待解密字符串
     * @return
     */
    public static String decrypt(String content) {
        // 解密
        String transformation = requestTransformation(0);
        // Native transformation index 0, with the native key string's ASCII bytes as the AES key
        // and the native IV string.
        return decrypt(content, transformation,
                requestDecryptKey().getBytes(StandardCharsets.US_ASCII), requestDecryptIV());
    }

    public static String decrypt(String content, String transformation, byte[] simpleEncryptionKey, String iv) {
        try {
            // 解密
            Cipher cipher = Cipher.getInstance(transformation);
            // The IV is the default-charset bytes of the iv string; content must be Base64 of the
            // ciphertext, and any failure, such as wrong key length or bad padding, is logged at
            // debug level and gives null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(simpleEncryptionKey, "AES"), new IvParameterSpec(iv.getBytes()));
            byte[] decoded = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decoded, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d(TAG, "decrypt: ex = " + e);
        }
        return null;
    }

    /**
     * 加密
     */
    public static String encryptVerify(String sSrc) {
        // Native transformation index 1 with the native verify key bytes.
        return encryptVerify(sSrc, requestTransformation(1), requestVerifyKeys());
    }

    public static String encryptVerify(String sSrc, String transformation, byte[] encVerifySecKey) {
        try {
            byte[] byteContent = sSrc.getBytes(StandardCharsets.UTF_8);
            // The plaintext is zero-padded to 32 bytes, or to 64 if it is longer than 32; 10 bytes
            // gives a 32-byte block with 22 trailing zeros. Input over 64 bytes makes arraycopy
            // throw, which is caught and gives null.
            final int enLen = byteContent.length > 32 ? 64 : 32;
            final byte[] byteEnContent = new byte[enLen];
            System.arraycopy(byteContent, 0, byteEnContent, 0, byteContent.length);

            // 加密
            Cipher cipher = Cipher.getInstance(transformation);
            // No IV is passed; the cipher is set up from the key and the transformation alone.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encVerifySecKey, "AES"));
            byte[] result = cipher.doFinal(byteEnContent);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses encryptVerify with the same transformation and key; the zero padding added there is
     * not removed, so the result can end with NUL characters.
     */
    public static String decryptVerify(String sSrc) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(requestVerifyKeys(), "AES");
            Cipher cipher = Cipher.getInstance(requestTransformation(1));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(Base64.decode(sSrc, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
