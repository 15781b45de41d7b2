// Stand-in for com.google.firebase.SecurityToken: not a Firebase class but the app's own store of hidden strings.
// It decodes nothing:
// - a.a() gives the plainest default config the readers parse, {"commonInfo":{}}: every field keeps its
//   default, and the servers come from the config the app fetches;
// - g(context) keeps the application context (nothing secret);
// - d() gives this install's token: a random id made on first use and kept in the app's preferences.
package com.google.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class SecurityToken {
    private static Context context;

    private SecurityToken() {}

    public static void g(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized String d() {
        Context ctx = context != null ? context : FirebaseApp.getInstance().getApplicationContext();
        SharedPreferences prefs = ctx.getSharedPreferences("security_token", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public static final class a {
        private a() {}

        public static String a() {
            return "{\"commonInfo\":{}}";
        }
    }
}
