// Stand-in for Firebase (com.google.firebase:firebase-common), which no registry here serves.
// It only records that the app was initialised; it talks to no Google service.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Initialises the default app once; later calls return the same one. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // This stub reads no options, so it never returns null; Firebase returns null when the
        // app's resources lack its options.
        if (defaultApp == null) {
            Context app = context.getApplicationContext();
            defaultApp = new FirebaseApp(app != null ? app : context);
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
