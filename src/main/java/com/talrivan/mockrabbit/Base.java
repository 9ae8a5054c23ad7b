package com.talrivan.mockrabbit;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class Base extends MultiDexApplication {
    @Override
    protected void attachBaseContext(Context base) {
        // Multidex must be installed in attachBaseContext, before other application classes load.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        e.e.f.a_2.a(this);
        MultiDex.install(this);
        e.e.f.a_2.a(this);
        d.a.a.c_2.a(this, new BaseCallback(this));
    }
}
