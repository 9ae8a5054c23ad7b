/*
 * Dialog button handler that, on Android 6.0 (API 23) and later, asks the activity for audio
 * recording and external storage read permissions with request code 200; earlier versions have no
 * runtime permission request.
 */
package com.talrivan.mockrabbit;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class RecordPermissionListener implements DialogInterface.OnClickListener {
    private final JobResumeMatching activity;

    RecordPermissionListener(JobResumeMatching activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
        }
    }
}
