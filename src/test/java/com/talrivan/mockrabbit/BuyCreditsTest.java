/*
 * Tests of the credit purchase screens. signIn creates a fresh account and stores its session in
 * UserPrefs the way the sign-in flow does. Each test then opens a screen, waits for its list or
 * payment setup, and checks through call what the server recorded. Card payments go through the
 * Stripe library, whose outcome is set per test and reset to unpaid after each one. The token
 * field is the state the tests share: signIn sets it, and serverCredits and the direct calls use
 * it.
 */
package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.stripe.android.Stripe;
import com.talrivan.mockrabbit.util.UserPrefs;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Credit packages, card payment, PayPal package screen, purchase history and receipt. */
public class BuyCreditsTest extends AppTestBase {
    /**
     * Session token of the account that signIn created; it stays null in a test that never signs
     * in.
     */
    String token;

    @After
    public void resetStripe() {
        // Every test starts from a failing payment, so a test set to pay cannot leak into the
        // next.
        Stripe.setTestPaymentOutcome(false);
    }

    /** Signs up and in on the server and stores the login as the sign-in flow does (India, +91). */
    void signIn() {
        // nanoTime keeps each e-mail unique, since all tests of the class share one server.
        String email = "buyer" + System.nanoTime() + "@example.com";
        call("csignup", null, form("name", "Asha Rao", "username", email, "password", "pw123456",
                "phoneno", "9876543210", "country_code", "91"));
        JsonObject login = call("csignin", null, form("username", email, "password", "pw123456"));
        token = login.get("token").getAsString();
        UserPrefs prefs = new UserPrefs(app());
        prefs.saveLogin("pw123456", email, login.get("userid").getAsString(), token);
        prefs.setEmail(email);
        prefs.setName("Asha Rao");
        prefs.setMobile("9876543210");
        prefs.setCountry("91");
        prefs.setCountryCode("IN");
        prefs.setCountryName("India");
    }

    static Map<String, String> form(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    int serverCredits() {
        // A GET (no form) with the session token, returning the credits the server holds for the
        // account.
        return call("clientdetails", token, null).get("credits").getAsInt();
    }

    static RecyclerView listed(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.rv_package_list);
        // Waits until the adapter is set and exactly count rows are laid out, so the row indexes
        // used later exist.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        return list;
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void packageListFromServerAndTapOpensItsPayment() {
        signIn();
        BuySubscription buy = Robolectric.buildActivity(BuySubscription.class).setup().get();
        RecyclerView list = listed(buy, 3);
        assertEquals("5 Credits", rowText(list, 1, R.id.txt_pckg_type));
        assertEquals("399", rowText(list, 1, R.id.txt_amount));

        // Tapping the second row opens payment with that package's item code and credit count.
        list.getChildAt(1).performClick();
        PaymentActivity payment = next(buy, PaymentActivity.class);
        assertEquals("MR_CREDIT_5", payment.itemCode);
        assertEquals("5", payment.credits);
    }

    PaymentActivity payFor(String itemCode, String credits, String name) {
        // The payment screen reads these extras as itemCode and credits, as the package-tap test
        // shows.
        Intent intent = new Intent(app(), PaymentActivity.class).putExtra("item_code", itemCode).putExtra("credits", credits);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // The key and the Stripe client arrive after setup, so the card is only filled in once
        // both are set.
        waitFor(() -> payment.keyId != null && payment.stripe != null);
        payment.cardWidget.setCardNumber("4242424242424242");
        payment.cardWidget.setExpiryDate(12, 2040);
        payment.cardWidget.setCvcCode("123");
        payment.nameInput.setText(name);
        click(payment, R.id.btn_save);
        return payment;
    }

    @Test
    public void unpaidCardPaymentAddsNothing() {
        signIn();
        payFor("MR_CREDIT_5", "5", "Asha Rao");
        // With the default unpaid outcome the screen shows a failure dialog, and the server gains
        // neither credits nor a transaction.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Payment failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(0, serverCredits());
        assertTrue(call("getpaymenttransactions", token, null).getAsJsonArray("transactions").isEmpty());
    }

    @Test
    public void paidCardPaymentAddsCreditsAndNotifies() {
        signIn();
        Stripe.setTestPaymentOutcome(true);
        PaymentActivity payment = payFor("MR_CREDIT_5", "5", "Asha Rao");
        // A paid outcome finishes the screen. The test then checks the credits, the single
        // notification and the route to the dashboard.
        waitFor(payment::isFinishing);
        assertEquals(5, serverCredits());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertTrue(shadowOf(posted.get(0)).getContentText().toString().contains("purchasing 5 credits"));
        assertEquals(DashboardActivityDynamic.class.getName(),
                shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payPalScreenShowsPackages() {
        signIn();
        BuySubscriptionPayPal payPal = Robolectric.buildActivity(BuySubscriptionPayPal.class).setup().get();
        RecyclerView list = listed(payPal, 3);
        assertEquals("10 Credits", rowText(list, 2, R.id.txt_pckg_type));
        assertEquals("699", rowText(list, 2, R.id.txt_amount));
    }

    @Test
    public void historyListsTransactionAndReceiptSavesPdf() throws Exception {
        signIn();
        // Builds a paid transaction directly on the server: first an intent for the 5-credit
        // package in USD, then the update with a succeeded status and a billing name.
        call("create-payment-intent", token, form("id", "MR_CREDIT_5", "currency", "USD"));
        call("clientpaymentupdate", token, form("credits", "5",
                "payment_response", "{\"status\":\"succeeded\",\"paymentMethod\":{\"billingDetails\":{\"name\":\"Asha Rao\"}}}"));
        // This transaction id is what the receipt and the saved file name must show.
        String id = call("getpaymenttransactions", token, null).getAsJsonArray("transactions").get(0)
                .getAsJsonObject().getAsJsonObject("payment_details").get("id").getAsString();

        MyPurchasesActivity history = Robolectric.buildActivity(MyPurchasesActivity.class).setup().get();
        RecyclerView list = listed(history, 1);
        assertEquals("5 Credits", rowText(list, 0, R.id.text_credits));
        list.getChildAt(0).findViewById(R.id.text_viewrec).performClick();
        PaymentReceiptActivity receipt = next(history, PaymentReceiptActivity.class);
        assertEquals("USD 6.99", text(receipt, R.id.tvAmount));
        assertEquals("Asha Rao", text(receipt, R.id.tvName));
        assertEquals(id, text(receipt, R.id.tvTra));

        // The write permission is granted first so that the save click writes the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(receipt, R.id.btn_save);
        // The file lands in the Download folder under external storage, named after the
        // transaction id.
        File pdf = new File(Environment.getExternalStorageDirectory(), "Download/mr_receipt_" + id + ".pdf");
        assertTrue(pdf.isFile());
        PdfReader reader = new PdfReader(pdf.getPath());
        String pdfText = new PdfTextExtractor(reader).getTextFromPage(1);
        reader.close();
        assertTrue(pdfText, pdfText.contains("USD 6.99") && pdfText.contains(id));

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's intent opens the file through a content URI. Reading it back gives
        // the same length as the file on disk.
        Intent view = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals("content", view.getData().getScheme());
        try (InputStream in = app().getContentResolver().openInputStream(view.getData())) {
            assertEquals(pdf.length(), in.readAllBytes().length);
        }
    }

    /** A session the server no longer knows: each refused request closes its spinner, and a late payment result is ignored. */
    @Test
    public void refusedRequestsLeaveNoScreenStuck() {
        // A token the server does not know, so every screen's first request is refused.
        new UserPrefs(app()).saveLogin("pw123456", "old@example.com", "1", "expired-token");
        Intent intent = new Intent(app(), PaymentActivity.class).putExtra("item_code", "MR_CREDIT_5").putExtra("credits", "5");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        BuySubscription buy = Robolectric.buildActivity(BuySubscription.class).setup().get();
        BuySubscriptionPayPal payPal = Robolectric.buildActivity(BuySubscriptionPayPal.class).setup().get();
        MyPurchasesActivity history = Robolectric.buildActivity(MyPurchasesActivity.class).setup().get();
        // Each list screen's spinner must close on the refused request, with exactly three toasts
        // in all.
        waitFor(() -> !buy.progressDialog.isShowing() && !payPal.progressDialog.isShowing() && !history.progressDialog.isShowing());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Oops.. Something went wrong. Please Try Again Later", ShadowToast.getTextOfLatestToast());

        // A late RESULT_OK on a screen whose Stripe client was never set up is ignored: nothing is
        // set and the screen does not finish.
        payment.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertTrue(payment.stripe == null && !payment.isFinishing());
    }

    @Test
    public void emptyCardNameIsRefused() {
        signIn();
        PaymentActivity payment = payFor("MR_CREDIT_1", "1", "");
        assertEquals("Name Required", payment.nameLayout.getError().toString());
        // The refusal happens before any progress dialog or card object is created.
        assertTrue(payment.progressDialog == null && payment.card == null);
    }

    @Test
    public void receiptAmountInInrAndUsd() {
        // Amounts arrive in minor units: 123456 becomes 1,234.56 and 1999 becomes 19.99, each
        // shown after its currency code.
        assertEquals("INR 1,234.56", receiptAmount("123456", "INR"));
        assertEquals("USD 19.99", receiptAmount("1999", "USD"));
    }

    static String receiptAmount(String amount, String currency) {
        // Only amount and currency vary; the other extras are filled in so the receipt screen can
        // be built.
        Intent intent = new Intent(app(), PaymentReceiptActivity.class).putExtra("amount", amount).putExtra("cur", currency)
                .putExtra("created", "1700000000").putExtra("id", "pi_1").putExtra("name", "A");
        return text(Robolectric.buildActivity(PaymentReceiptActivity.class, intent).setup().get(), R.id.tvAmount);
    }
}
