/*
 * Checks behaviour shared by every screen, using the forgot-password and register screens: the
 * crash handler installed on setup, the no-internet dialog driven by connectivity broadcasts,
 * HTTPS defaults of the admin and SMS clients, and an update check on each resume. Each test that
 * changes a global, either the default handler or a system property, restores it in a finally
 * block. Later tests then see the shared server again.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;
import com.talrivan.mockrabbit.api.ApiClients;
import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Network-status dialog and update check on resume, crash handler (all from BaseActivityNew). */
public class BaseScreenTest extends AppTestBase {

    @Test
    public void crashHandlerHandsOnToPreviousHandlerOnce() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        AtomicInteger calls = new AtomicInteger();
        // A counting handler is set as the previous one. Two screens are set up so the installed
        // handler is checked after repeated installs, and one uncaught exception must reach the
        // counter exactly once.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> calls.incrementAndGet());
        try {
            Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
            Robolectric.buildActivity(RegisterActivity.class).setup();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof CrashHandler);
            installed.uncaughtException(Thread.currentThread(), new RuntimeException());
            assertEquals(1, calls.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void networkLossShowsNoInternetDialogUntilRestored() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        // The current network is kept so it can be put back. With none active, the broadcast must
        // bring up the dialog, and restoring the network and broadcasting again must dismiss it.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadow.setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No Internet", shadowOf(dialog).getTitle().toString());

        shadow.setActiveNetworkInfo(network);
        app().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void defaultServersAreReachedOverHttps() {
        // Clearing the properties returns their old values and leaves the clients on their
        // built-in addresses, which must use HTTPS.
        String admin = System.clearProperty("mockrabbit.admin.url"), sms = System.clearProperty("mockrabbit.sms.url");
        try {
            assertTrue(ApiClients.getAdminClient().baseUrl().isHttps());
            assertTrue(ApiClients.getSmsClient().baseUrl().isHttps());
        } finally {
            System.setProperty("mockrabbit.admin.url", admin);
            System.setProperty("mockrabbit.sms.url", sms);
        }
    }

    @Test
    public void eachResumeChecksForUpdateOnAdminServer() throws Exception {
        List<String> seen = Collections.synchronizedList(new ArrayList<>());
        HttpServer admin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records the path, Authorization header and form body of each request as one string, and
        // answers with an empty JSON object.
        admin.createContext("/api/", ex -> {
            seen.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        admin.start();
        System.setProperty("mockrabbit.admin.url", "http://127.0.0.1:" + admin.getAddress().getPort() + "/api/");
        try {
            // The saved token tok1 is what the check must send as its Authorization header.
            new UserPrefs(app()).saveLogin("pw", "ed@example.com", "u1", "tok1");
            ActivityController<ForgotPasswordActivity> screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
            waitFor(() -> seen.size() == 1);
            assertEquals("/api/appupdatecheck tok1 version=30", seen.get(0));
            // Pausing and resuming the same screen must send a second check, so the call is tied
            // to resume rather than to creation.
            screen.pause().resume();
            waitFor(() -> seen.size() == 2);
        } finally {
            admin.stop(0);
            System.setProperty("mockrabbit.admin.url", server.baseUrl());
        }
    }
}
