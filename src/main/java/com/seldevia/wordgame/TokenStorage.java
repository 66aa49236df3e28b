package com.seldevia.wordgame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Persists a single token in the app's "sharedPref" preferences, where Home, the profile dialog and
 * the tournament homes read it.
 */
public class TokenStorage {

    public static void saveToken(Context context, String token) {
        // SharedPreferences sinifini kullanarak erisim saglariz.
        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);

        // token degerini SharedPreferences icine ekle.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);
        // apply writes asynchronously; the new value is readable in memory right away, but a crash
        // may lose it.
        editor.apply();
    }

    // Kaydedilen token verisini almak icin bu metodu kullan
    public static String getToken(Context context) {
        // SharedPreferences sinifini kullanarak erisim saglariz
        SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPref", Context.MODE_PRIVATE);

        // "token" anahtarina ait degeri getir veya varsayilan deger ("bos") ver.
        return sharedPreferences.getString("token", "bos");
    }
}
