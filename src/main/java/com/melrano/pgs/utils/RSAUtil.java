/*
 * RSA helpers on the Bouncy Castle provider: generateKeyPair makes a 2048-bit pair and serializes
 * both keys to working-directory files through saveKeyPair, getPrivateKey reads that private file
 * back, and getPublicKey reads a serialized key from the app's assets. encrypt encrypts data block
 * by block into one array; decrypt walks the input in fixed blocks and joins the plaintext.
 * Failures in generate, encrypt and decrypt are rethrown as a plain Exception carrying only the
 * original message.
 */
package com.melrano.pgs.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 加密解密算法
 */
public class RSAUtil {
    /**
     * Relative names: asset names for getPublicKey, working-directory file paths for the other
     * methods.
     */
    private static String PRIVATE_KEY_FILE = "PrivateKey";
    private static String PUBLIC_KEY_FILE = "PublicKey";

    /**
     * 生产密钥 (公钥和私钥)
     */
    public static KeyPair generateKeyPair() throws Exception {
        try {
            KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(
                    "RSA", new BouncyCastleProvider());
            final int KEY_SIZE = 2048;// 这个值关系到块加密的大小
            keyPairGen.initialize(KEY_SIZE, new SecureRandom());
            KeyPair keyPair = keyPairGen.generateKeyPair();
            saveKeyPair(keyPair);
            return keyPair;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 从assets中加载公钥
     */
    public static PublicKey getPublicKey(Context context) throws Exception {
        AssetManager assetManager = context.getResources().getAssets();
        // Expects a Java-serialized PublicKey, in the ObjectOutputStream format saveKeyPair
        // writes.
        InputStream inputStream = assetManager.open(PUBLIC_KEY_FILE);

        ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
        PublicKey publicKey = (PublicKey) objectInputStream.readObject();

        objectInputStream.close();
        inputStream.close();

        return publicKey;
    }

    /**
     * 从文件中加载私钥
     */
    public static PrivateKey getPrivateKey() throws Exception {
        FileInputStream fileInputStream = new FileInputStream(PRIVATE_KEY_FILE);

        ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
        PrivateKey privateKey = (PrivateKey) objectInputStream.readObject();

        objectInputStream.close();
        fileInputStream.close();

        return privateKey;
    }

    /**
     * 保存密钥到文件中
     *
     * @param keyPair 密钥对
     */
    public static void saveKeyPair(KeyPair keyPair) throws Exception {
        // Both files are overwritten; getPublicKey reads assets, not the public file written here.
        ObjectOutputStream publicOutputStream = new ObjectOutputStream(new FileOutputStream(PUBLIC_KEY_FILE));
        ObjectOutputStream privateOutputStream = new ObjectOutputStream(new FileOutputStream(PRIVATE_KEY_FILE));

        publicOutputStream.writeObject(keyPair.getPublic());
        privateOutputStream.writeObject(keyPair.getPrivate());

        publicOutputStream.close();
        privateOutputStream.close();
    }

    /**
     * 加密
     *
     * @param key  公钥
     * @param data 要加密的数据
     * @return 加密后的数据
     */
    public static byte[] encrypt(PublicKey key, byte[] data)
            throws Exception {
        try {
            Cipher cipher = Cipher.getInstance("RSA", new BouncyCastleProvider());
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int blockSize = cipher.getBlockSize();

            // outputSize, from getOutputSize for the whole input, is the stride for each block's
            // output in raw.
            int outputSize = cipher.getOutputSize(data.length);// 获得加密块加密后块大小
            int leavedSize = data.length % blockSize;
            // Ceiling division: with blockSize 100 and 250 bytes, leavedSize is 50 so blocksSize
            // is 3; with 200 bytes it is exactly 2.
            int blocksSize = leavedSize != 0 ? data.length / blockSize + 1
                    : data.length / blockSize;
            byte[] raw = new byte[outputSize * blocksSize];
            int i = 0;
            // 逐块用doFinal加密
            while (data.length - i * blockSize > 0) {
                // Full blocks take blockSize bytes and the last takes the rest; for 250 bytes the
                // passes read at 0, 100 and 200 (50 bytes), write at 0, outputSize and
                // 2*outputSize, and stop when 250 - 3*100 is not positive.
                if (data.length - i * blockSize > blockSize)
                    cipher.doFinal(data, i * blockSize, blockSize, raw, i
                            * outputSize);
                else
                    cipher.doFinal(data, i * blockSize, data.length - i
                            * blockSize, raw, i * outputSize);
                i++;
            }
            return raw;
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 解密
     *
     * @param key  私钥
     * @param raws 要解密的数据
     * @return 解密后的数据
     */
    public static byte[] decrypt(PrivateKey key, byte[] raws)
            throws Exception {
        try {
            Cipher cipher = Cipher.getInstance("RSA", new BouncyCastleProvider());
            cipher.init(Cipher.DECRYPT_MODE, key);
            int blockSize = cipher.getBlockSize();
            ByteArrayOutputStream bout = new ByteArrayOutputStream(64);
            int j = 0;

            while (raws.length - j * blockSize > 0) {
                // Each pass decrypts exactly blockSize bytes, so raws must be a whole multiple of
                // blockSize or the last range runs past the array and the call fails; empty input
                // returns an empty array.
                bout.write(cipher.doFinal(raws, j * blockSize, blockSize));
                j++;
            }
            return bout.toByteArray();
        } catch (Exception e) {
            throw new Exception(e.getMessage());
        }
    }

    public static void main(String[] args) throws Exception {
    }
}
