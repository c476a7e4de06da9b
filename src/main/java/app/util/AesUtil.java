package app.util;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final int KEY_BYTE_LEN = 32;
    // build AesKey
    public static SecretKeySpec buildKey(String secretKey) {
        String keyStr = secretKey == null ? "" : secretKey;
        byte[] keyBytes = null;
        StringBuffer sBuf = new StringBuffer(KEY_BYTE_LEN);
        sBuf.append(keyStr);
        while (sBuf.length() < KEY_BYTE_LEN) {
            sBuf.append("0");
        }
        if (sBuf.length() > KEY_BYTE_LEN) {
            sBuf.setLength(KEY_BYTE_LEN);
        }

        // get key data

        try {

            keyBytes = sBuf.toString().getBytes("UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        };
        // build AesKey
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * hexstr to byte
     *
     * @param hexStr
     *            hex string
     * @return byte[]
     */
    public static byte[] hexToBytes(String hexStr) {
        if (hexStr == null || hexStr.length() < 2) {
            return new byte[] {};
        }
        hexStr = hexStr.toLowerCase();
        int byteLen = hexStr.length() / 2;
        byte[] resBytes = new byte[byteLen];
        int high = 0;
        for (int i = 0; i < byteLen; i++) {
            high = (i * 2);

            resBytes[i] = (byte) (Integer.parseInt(hexStr.substring(high, high + 2), 16) & 0xFF);
        }

        return resBytes;
    }

    /**
     * AES 解密
     *
     * @param bytesData
     *            bytes to decrypt
     * @param secretKey
     *            secret key
     * @return Decrypted bytes
     */
    public static byte[] decryptBytes(byte[] bytesData, String secretKey) {
        try {
            // 构建AES KEY
            SecretKeySpec newKey = buildKey(secretKey);
            // 生成Cipher实例
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 初始化解密
            cipher.init(Cipher.DECRYPT_MODE, newKey);
            // 解密
            return cipher.doFinal(bytesData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 解密 hexStr
     *
     * @param hexString
     *            hex string
     * @param secretKey
     *            Secret Key
     * @return Decrypted String
     */
    public static String decryptHex(String hexString, String secretKey) {
        byte[] bytesData = null;
        try {
            bytesData = AesUtil.hexToBytes(hexString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // 解密
        byte[] bytes = AesUtil.decryptBytes(bytesData, secretKey);
        if (bytes == null) {
            return null;
        }

        String resStr = null;
        try {
            resStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return resStr;
    }

    /**
     * 解密 Base64 text
     *
     * @param content
     *            Base64 text of the encrypted bytes
     * @param secretKey
     *            Secret Key
     * @return Decrypted String, null when it does not decrypt
     */
    public static String decrypt(String content, String secretKey) throws UnsupportedEncodingException {
        byte[] bytes = AesUtil.decryptBytes(android.util.Base64.decode(content, android.util.Base64.DEFAULT), secretKey);
        return bytes == null ? null : new String(bytes, "UTF-8");
    }
}
