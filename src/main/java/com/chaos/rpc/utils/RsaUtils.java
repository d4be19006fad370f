package com.chaos.rpc.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of secrets (passwords) with the public key the server hands out.
 */
public final class RsaUtils {

    private static final String KEY_ALGORITHM = "RSA";
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    private RsaUtils() {
    }

    /**
     * Reads an RSA public key from its X.509 (SubjectPublicKeyInfo) encoding.
     */
    public static PublicKey getPublicKey(byte[] keyBytes) throws GeneralSecurityException {
        return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * Encrypts data with RSA/ECB/PKCS1Padding and returns the ciphertext as Base64 without line
     * breaks. data must be at most the key size in bytes minus 11.
     */
    public static String encryptDataStr(byte[] data, PublicKey publicKey) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }
}
