/*
 * Backend stand-in: logging in and the operator's session. The password travels RSA-encrypted
 * with a public key the app fetched from the factor endpoint; it is decrypted with the matching
 * private key (found by the index sent beside it) and checked against the stored one.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

final class LoginEndpoints {
    private static final Map<String, PrivateKey> KEYS = new HashMap<>();

    private LoginEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("operator/login/encryption/factor.do", r -> factor(store));
        b.route("operator/login/password.do", r -> login(store, r));
        b.route("operator/login/logout.do", r -> {
            JsonObject op = operator(store, r);
            // Only the session that is current ends here; one replaced by a later login is refused.
            String token = r.headers.getOrDefault("accesstoken", "");
            if (!token.equals(op.has("accessToken") ? op.get("accessToken").getAsString() : "")) {
                throw new Backend.Failure("O1003", "This session has ended, please log in again");
            }
            op.addProperty("accessToken", "");
            return null;
        });
        b.route("operator/info/get.do", r -> userInfo(operator(store, r)));
        b.route("superapp/mer/app/merchant/detailByOperatorNo.do", r -> {
            JsonObject op = byOperatorNo(store, r.need("operatorNo"));
            JsonObject out = new JsonObject();
            out.addProperty("merchantNo", op.get("merchantNo").getAsString());
            JsonObject merchant = store.find("merchants", "merchantNo", op.get("merchantNo").getAsString());
            if (merchant != null) {
                out.add("contractNme", merchant.get("contractNme"));
                out.add("contractNumber", merchant.get("contractNumber"));
            }
            return out;
        });
        b.route("takeaway-merchant/app/merchant-app/get-store-by-operator", r -> {
            JsonObject op = byOperatorNo(store, r.need("operatorNo"));
            return storeOf(store, op.get("storeNo").getAsString());
        });
        b.route("takeaway-delivery/app/rider-app/delivery-order/config/query.do", r -> store.object("platformPhone"));
    }

    /** A new RSA key pair; the public half and the index of the private half go to the app. */
    private static JsonElement factor(Store store) throws Backend.Failure {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            KeyPair pair = gen.generateKeyPair();
            String index = store.newId("K");
            KEYS.put(index, pair.getPrivate());
            JsonObject out = new JsonObject();
            out.addProperty("index", index);
            out.addProperty("publicKey", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
            return out;
        } catch (GeneralSecurityException e) {
            throw new Backend.Failure("P0002", e.getMessage());
        }
    }

    /** The password the app encrypted with the key of that index, in plain text. */
    static String decrypt(String index, String encrypted) throws Backend.Failure {
        return decryptAll(index, encrypted)[0];
    }

    /** Several values the app encrypted with the one key of that index, in plain text. */
    static String[] decryptAll(String index, String... encrypted) throws Backend.Failure {
        PrivateKey key = KEYS.remove(index);
        if (key == null) {
            throw new Backend.Failure("O2001", "The encryption key has expired, please try again");
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            String[] plain = new String[encrypted.length];
            for (int i = 0; i < encrypted.length; i++) {
                cipher.init(Cipher.DECRYPT_MODE, key);
                plain[i] = new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted[i])), StandardCharsets.UTF_8);
            }
            return plain;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Backend.Failure("O2001", "The password could not be read");
        }
    }

    private static JsonElement login(Store store, Backend.Request r) throws Backend.Failure {
        String loginName = r.need("loginName");
        String password = decrypt(r.need("index"), r.need("password"));
        JsonObject op = store.find("operators", "loginName", loginName);
        if (op == null || !op.get("password").getAsString().equals(password)) {
            throw new Backend.Failure("O1001", "Incorrect account or password");
        }
        String token = store.newId("AT");
        op.addProperty("accessToken", token);
        JsonObject out = new JsonObject();
        out.addProperty("loginName", loginName);
        out.addProperty("operatorNo", op.get("operatorNo").getAsString());
        out.addProperty("operatorType", op.get("operatorType").getAsString());
        out.addProperty("accessToken", token);
        out.addProperty("refreshToken", store.newId("RT"));
        return out;
    }

    private static JsonElement userInfo(JsonObject op) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"nickName", "mobile", "email", "headURL", "gender", "birthday"}) {
            out.add(key, op.get(key));
        }
        out.add("thirdBinds", new JsonArray());
        return out;
    }

    /** The operator a call is made for: the loginName the app puts in every body. */
    static JsonObject operator(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = store.find("operators", "loginName", r.need("loginName"));
        if (op == null) {
            throw new Backend.Failure("O1002", "The account does not exist");
        }
        return op;
    }

    static JsonObject byOperatorNo(Store store, String operatorNo) throws Backend.Failure {
        JsonObject op = store.find("operators", "operatorNo", operatorNo);
        if (op == null) {
            throw new Backend.Failure("O1002", "The account does not exist");
        }
        return op;
    }

    static JsonObject storeOf(Store store, String storeNo) throws Backend.Failure {
        JsonObject s = store.find("stores", "storeNo", storeNo);
        if (s == null) {
            throw new Backend.Failure("S1001", "The store does not exist");
        }
        return s;
    }
}
