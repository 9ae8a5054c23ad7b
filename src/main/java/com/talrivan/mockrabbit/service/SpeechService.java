/*
 * A client binds, gets the instance through from(), adds a SpeechCallback and then calls recognize
 * with a recorded file. Each call uploads the whole file on a new thread of its own, parses the
 * reply there and posts the outcome to the main looper, so callbacks may touch views. Failures
 * never reach listeners as errors: they simply get no result, followed by the status change.
 */
package com.talrivan.mockrabbit.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrivan.mockrabbit.api.ApiClients;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Bound service that turns a recorded answer into text. The recording is posted to the speech
 * recogniser, whose JSON reply {"transcript": "..."} is reported to the listeners on the main
 * thread. The recogniser's address is the system property mockrabbit.speech.url, by default the
 * API address followed by "speech".
 */
public class SpeechService extends Service {

    /**
     * Receives the recognised text. A non-empty transcript arrives as a final result; then the
     * status turns true, which tells that recognition of this recording has ended.
     */
    public interface SpeechCallback {
        void onSpeechResult(String text, boolean isFinal);

        void onSpeechStatusChanged(boolean status);
    }

    private final SpeechBinder binder = new SpeechBinder();
    /**
     * The loop in recognize walks over a copy, so a callback may add a listener without causing a
     * ConcurrentModificationException.
     */
    private final ArrayList<SpeechCallback> listeners = new ArrayList<>();
    /**
     * Bound to the main looper when the service is constructed, so posted work runs on the UI
     * thread no matter which thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Gives null for any binder that is not this service's SpeechBinder, such as a proxy from
     * another process, so callers must check the result.
     */
    public static SpeechService from(IBinder binder) {
        if (binder instanceof SpeechBinder) {
            return ((SpeechBinder) binder).getService();
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void addListener(SpeechCallback listener) {
        listeners.add(listener);
    }

    /**
     * Sends the recording on a worker thread; the result is reported on the main thread.
     */
    public void recognize(final File audio) {
        // Each call gets its own thread, so two recordings sent close together run in parallel and
        // their results may arrive in either order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String transcript = requestTranscript(audio);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (SpeechCallback listener : new ArrayList<>(listeners)) {
                            // An empty transcript, whether from silence or from any failure, skips
                            // the result but still sends status true, so a listener waiting for
                            // the end is released.
                            if (transcript.length() > 0) {
                                listener.onSpeechResult(transcript, true);
                            }
                            listener.onSpeechStatusChanged(true);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The system property wins over the API address. Retrofit requires its base URL to end in a
     * slash, so appending "speech" gives a path directly under it.
     */
    static String recogniserUrl() {
        String url = System.getProperty("mockrabbit.speech.url");
        if (url == null) {
            url = ApiClients.getApiClient().baseUrl().toString() + "speech";
        }
        return url;
    }

    /**
     * Posts the recording's bytes as the raw body. Any failure gives an empty transcript.
     */
    private String requestTranscript(File audio) {
        HttpURLConnection connection = null;
        try {
            // A null or missing file still makes the request, just with an empty body.
            byte[] body = new byte[0];
            if (audio != null && audio.exists()) {
                body = readAll(new FileInputStream(audio));
            }
            connection = (HttpURLConnection) new URL(recogniserUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "audio/flac");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Any status other than 200, including other 2xx codes, counts as no transcript.
            if (connection.getResponseCode() != 200) {
                return "";
            }
            String reply = new String(readAll(connection.getInputStream()), "UTF-8");
            // An empty reply parses to null, and a transcript that is a JSON object throws in
            // getAsString and is caught below; both cases end as an empty string.
            JsonObject json = new Gson().fromJson(reply, JsonObject.class);
            if (json == null || !json.has("transcript") || json.get("transcript").isJsonNull()) {
                return "";
            }
            return json.get("transcript").getAsString().trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end in 8 KB chunks and closes it even when a read throws, so the
     * caller must not use the stream afterwards.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    public class SpeechBinder extends Binder {
        public SpeechService getService() {
            return SpeechService.this;
        }
    }
}
