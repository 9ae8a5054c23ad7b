/*
 * ServiceConnection that hands the bound speech service to the interview activity and registers
 * the activity's speechCallback on it; on disconnect the field is cleared so code that checks for
 * null stops using it.
 */
package com.talrivan.mockrabbit;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talrivan.mockrabbit.service.SpeechService;

/**
 * Connection to the speech service. On connect the activity gets the service and its speech
 * callback is registered; on disconnect the service is cleared, so later results are ignored.
 */
class SpeechServiceConnection implements ServiceConnection {

    final InterViewActivityNew activity;

    SpeechServiceConnection(InterViewActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // SpeechService.from turns the binder into the service; a null result skips registration
        // and leaves the field null.
        activity.speechService = SpeechService.from(binder);
        if (activity.speechService != null) {
            // speechCallback must already be set on the activity when the bind completes, or a
            // null listener is added.
            activity.speechService.addListener(activity.speechCallback);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only the reference is dropped; no listener is removed here.
        activity.speechService = null;
    }
}
