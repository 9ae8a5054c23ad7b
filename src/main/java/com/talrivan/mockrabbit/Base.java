/*
 * Application class that installs MultiDex while the base context is attached. On create, it
 * initializes Firebase and loads the audio converter library, passing a BaseCallback for the load
 * result.
 */
package com.talrivan.mockrabbit;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import com.google.firebase.FirebaseApp;

public class Base extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);
        AndroidAudioConverter.load(this, new BaseCallback(this));
    }
}
