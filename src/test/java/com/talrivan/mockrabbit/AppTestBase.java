/*
 * Tests drive screens with type, click and next, and poll with waitFor while replies arrive off
 * the main thread. They talk to the server directly with call, to set it up or to check its state.
 * The static server is shared by every test of a class, so subclasses that point a property
 * elsewhere put server.baseUrl() back afterwards. A second class-level setup makes Retrofit
 * deliver callbacks on the main looper, where toasts and dialogs work.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

/** Starts the local backend stand-in for a test class and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
        for (String key : new String[]{"mockrabbit.api.url", "mockrabbit.sms.url", "mockrabbit.admin.url"})
            System.setProperty(key, server.baseUrl());
        System.setProperty("mockrabbit.speech.url", server.baseUrl() + "speech");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) {
        // Fifteen seconds in all. Each round first idles the main looper so that callbacks queued
        // there run, then checks the condition, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The activity that the given one started last, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // Checking the class makes a wrong route fail here. The screen is built from the very
        // intent that was started, so its extras reach it.
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null && view.performClick());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A form POST (or a GET when form is null) straight to the server, as a JSON object. */
    static JsonObject call(String endpoint, String token, Map<String, String> form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
            if (token != null) c.setRequestProperty("Authorization", token);
            if (form != null) {
                StringBuilder body = new StringBuilder();
                // Keys go in as they are and only values are URL-encoded: {a=1, b=x y} becomes
                // a=1&b=x+y.
                for (Map.Entry<String, String> e : form.entrySet())
                    body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                            .append(URLEncoder.encode(e.getValue(), "UTF-8"));
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
            }
            // A status of 400 or more is read from the error stream, so a refused request still
            // yields its JSON body.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) in.transferTo(bytes);
            String json = bytes.toString(StandardCharsets.UTF_8);
            // Anything not starting with a brace, such as an empty reply or an array, becomes an
            // empty object. Callers' get(...) then returns null instead of failing to parse.
            return json.trim().startsWith("{") ? new Gson().fromJson(json, JsonObject.class) : new JsonObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Retrofit 2.9 delivers callbacks on the main looper only when it sees the Dalvik VM, as on a
     * device; under Robolectric it would run them on OkHttp's threads (toasts, dialogs fail there).
     */
    @BeforeClass
    public static void mainLooperCallbacks() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading the class with initialisation on runs its static platform detection while
            // the VM name reads Dalvik. The finally puts the real name back for everything else.
            Class.forName("retrofit2.Platform", true, AppTestBase.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
