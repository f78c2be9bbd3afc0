package com.helpshift.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import database.IssueStore;

/**
 * Install credential checks: b hashes the credentials, c stores the hash, a wipes the SDK's
 * data.
 */
public class e_2 {
    /** Deletes the support database and preferences, then writes the default settings. */
    public static void a(Context context, Map<String, String> defaults) {
        context.deleteDatabase(IssueStore.DB_NAME);
        SharedPreferences.Editor editor = context.getSharedPreferences("HSJsonData", 0).edit().clear();
        for (Map.Entry<String, String> e : defaults.entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.apply();
    }

    /** SHA-256 of apiKey, domain and appId, in hex. */
    public static String b(String apiKey, String domain, String appId) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((apiKey + domain + appId).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : hash) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void c(SharedPreferences pref, String hash) {
        pref.edit().putString("installCredsHash", hash).apply();
    }
}
