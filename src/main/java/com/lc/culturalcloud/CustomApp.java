package com.lc.culturalcloud;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrilio.helper.app.AppApplication;
import com.google.gson.Gson;
import com.lc.culturalcloud.modle.HistorySearchModle;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up prAccess, the stored user id, token and search history.
 */
public class CustomApp extends AppApplication {

    public static PrAccess prAccess;

    @Override
    public void onCreate() {
        super.onCreate();
        prAccess = new PrAccess(this);
    }

    /**
     * Values kept in SharedPreferences, so they survive a restart.
     */
    public static class PrAccess {

        private final SharedPreferences preferences;

        public PrAccess(Context context) {
            preferences = context.getSharedPreferences("culturalcloud", Context.MODE_PRIVATE);
        }

        /**
         * "" while logged out.
         */
        public String readUserId() {
            return preferences.getString("userId", "");
        }

        public void saveUserId(String userId) {
            preferences.edit().putString("userId", userId).apply();
        }

        /**
         * The password's hash as sent at login; "" until one is saved, never null.
         */
        public String readTokk() {
            return preferences.getString("tokk", "");
        }

        public void saveTokk(String tokk) {
            preferences.edit().putString("tokk", tokk).apply();
        }

        /**
         * The saved search history in saved order, empty when none was saved.
         */
        public List<String> readHistoryList() {
            HistorySearchModle historySearchModle = new Gson().fromJson(preferences.getString("history", "{}"), HistorySearchModle.class);
            return historySearchModle.history == null ? new ArrayList<String>() : historySearchModle.history;
        }

        /**
         * Stored as the JSON of a HistorySearchModle.
         */
        public void saveHistoryList(List<String> list) {
            HistorySearchModle historySearchModle = new HistorySearchModle();
            historySearchModle.history = new ArrayList<>(list);
            preferences.edit().putString("history", new Gson().toJson(historySearchModle)).apply();
        }
    }
}
