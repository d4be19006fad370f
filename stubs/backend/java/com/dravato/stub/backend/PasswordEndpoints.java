/*
 * Backend stand-in: SMS codes and passwords. "Sending" an SMS keeps the code generated for that
 * phone under smsCodes (the phone's owner reads it from there); a right code is exchanged for an
 * apiTicket that allows one password reset of that account. Passwords travel RSA-encrypted like
 * at login (LoginEndpoints.decrypt). The upload ticket of the file service is issued here too.
 */
package com.dravato.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class PasswordEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordEndpoints() {
    }

    static void register(Backend b) {
        Store store = b.store();
        b.route("operator/sms/send.do", r -> sendCode(store, r));
        b.route("operator/sms/verify.do", r -> verifyCode(store, r));
        b.route("operator/password/reset.do", r -> setWithTicket(store, r));
        b.route("operator/password/set.do", r -> setWithTicket(store, r));
        b.route("operator/password/update.do", r -> update(store, r));
        b.route("authcenter/apply/ticket.do", r -> uploadTicket(store, r));
    }

    /** Keeps a new random 6-digit code for the account's phone and the business it was asked for. */
    private static JsonElement sendCode(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String biz = r.need("biz");
        // a code goes to the account's own phone, or to a "mobile" the app names, which must
        // then be a contact number of one of the merchant's stores
        String mobile = r.str("mobile");
        if (mobile != null) {
            boolean known = false;
            for (JsonElement e : store.list("stores")) {
                JsonObject s = e.getAsJsonObject();
                known |= s.get("merchantNo").getAsString().equals(op.get("merchantNo").getAsString())
                        && s.has("contactNumber") && mobile.equals(s.get("contactNumber").getAsString());
            }
            if (!known) {
                throw new Backend.Failure("O3003", "This phone number is not a contact of your stores");
            }
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        sms.addProperty("biz", biz);
        store.object("smsCodes").add(mobile != null ? mobile : r.need("loginName"), sms);
        return null;
    }

    /** A right code (used once) is exchanged for an apiTicket for that phone and business. */
    private static JsonElement verifyCode(Store store, Backend.Request r) throws Backend.Failure {
        String loginName = r.need("loginName");
        String mobile = r.str("mobile");
        String phone = mobile != null ? mobile : loginName;
        String code = r.str("verifyCode") != null ? r.str("verifyCode") : r.need("code");
        String biz = r.need("biz");
        JsonObject codes = store.object("smsCodes");
        JsonObject sms = codes.has(phone) ? codes.getAsJsonObject(phone) : null;
        if (sms == null || !sms.get("biz").getAsString().equals(biz)
                || !sms.get("code").getAsString().equals(code)) {
            throw new Backend.Failure("O3001", "Incorrect verification code");
        }
        codes.remove(phone);
        String ticket = store.newId("TK");
        JsonObject grant = new JsonObject();
        grant.addProperty("loginName", loginName);
        grant.addProperty("biz", biz);
        if (mobile != null) {
            grant.addProperty("mobile", mobile);
        }
        store.object("apiTickets").add(ticket, grant);
        JsonObject out = new JsonObject();
        out.addProperty("apiTicket", ticket);
        return out;
    }

    /** Sets the account's password with the apiTicket of a verified code; the ticket is used up. */
    private static JsonElement setWithTicket(Store store, Backend.Request r) throws Backend.Failure {
        String loginName = r.need("loginName");
        String ticket = r.need("apiTicket");
        JsonObject tickets = store.object("apiTickets");
        JsonObject grant = tickets.has(ticket) ? tickets.getAsJsonObject(ticket) : null;
        if (grant == null || !grant.get("loginName").getAsString().equals(loginName)) {
            throw new Backend.Failure("O3002", "The verification has expired, please get a new code");
        }
        JsonObject op = LoginEndpoints.operator(store, r);
        String password = LoginEndpoints.decrypt(r.need("index"), r.need("password"));
        tickets.remove(ticket);
        op.addProperty("password", password);
        return null;
    }

    /** Changes the operator's password when the current one is given right. */
    private static JsonElement update(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.byOperatorNo(store, r.need("operatorNo"));
        String[] plain = LoginEndpoints.decryptAll(r.need("index"), r.need("oldPwd"), r.need("newPwd"));
        if (!op.get("password").getAsString().equals(plain[0])) {
            throw new Backend.Failure("O1004", "The current password is incorrect");
        }
        op.addProperty("password", plain[1]);
        return null;
    }

    /** A ticket for one file upload by the calling operator. */
    private static JsonElement uploadTicket(Store store, Backend.Request r) throws Backend.Failure {
        JsonObject op = LoginEndpoints.operator(store, r);
        String ticket = store.newId("UT");
        JsonObject grant = new JsonObject();
        grant.addProperty("operatorNo", op.get("operatorNo").getAsString());
        grant.addProperty("bizType", r.str("bizType"));
        store.object("uploadTickets").add(ticket, grant);
        JsonObject out = new JsonObject();
        out.addProperty("uploadTicket", ticket);
        return out;
    }
}
