package com.talrivan.mockrabbit;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.BackendServer;

/** The rules of the backend stand-in that the jobs rest on, through HTTP (plain JUnit, no app). */
public class ServerRulesTest {
    static BackendServer server;

    @BeforeClass
    public static void start() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A form POST (key, value, ...) with the token as Authorization header; the JSON reply. */
    static JsonElement call(String endpoint, String token, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
        if (token != null) c.setRequestProperty("Authorization", token);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2)
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        return JsonParser.parseString(bytes.toString(StandardCharsets.UTF_8));
    }

    static String get(JsonElement reply, String key) {
        return reply.getAsJsonObject().get(key).getAsString();
    }

    /** Signs up with a job profile; the reply holds userid and token. */
    static JsonElement account(String user) throws Exception {
        JsonElement login = call("csignup", null, "username", user, "password", "pw1", "name", "Asha", "phoneno", "9000000001");
        call("uploadresume", get(login, "token"), "position", "Android Developer", "experience", "0-2 years", "candidatename", "Asha");
        return login;
    }

    /** A paid card payment for a package: its intent, then the update the app sends after confirming. */
    static JsonElement pay(String token, String item, String credits, String status) throws Exception {
        JsonElement intent = call("create-payment-intent", token, "id", "[{\"id\":\"" + item + "\"}]", "currency", "inr");
        String payment = "{\"id\":\"" + get(intent, "id") + "\",\"status\":\"" + status + "\"}";
        return call("clientpaymentupdate", token, "credits", credits, "payment_response", payment);
    }

    @Test
    public void wrongPasswordAndWrongTokenAreRefused() throws Exception {
        JsonElement first = account("ravi@example.com");
        JsonElement other = account("mina@example.com");
        assertEquals("false", get(call("csignin", null, "username", "ravi@example.com", "password", "pw2"), "success"));
        JsonElement login = call("csignin", null, "username", "ravi@example.com", "password", "pw1");
        assertEquals(get(first, "userid"), get(login, "userid"));
        String token = get(login, "token");

        assertEquals("ravi@example.com", get(call("clientdetails", token, "userid", get(first, "userid")), "username"));
        assertEquals("Invalid or expired token", get(call("clientdetails", get(first, "token")), "msg"));
        assertEquals("Invalid or expired token", get(call("clientdetails", token + "x"), "msg"));
        assertEquals("Authorization token missing", get(call("clienthistory", null), "msg"));
        assertEquals("Token does not belong to this user", get(call("clientdetails", token, "userid", get(other, "userid")), "msg"));
    }

    @Test
    public void creditsComeFromAPaidPaymentAndGoWithAFinishedInterview() throws Exception {
        String token = get(account("lena@example.com"), "token");
        assertEquals("You have no credit available. Buy credit now.", get(call("clientinterviewqa", token), "msg"));
        assertEquals("No open payment for this account",
                get(call("clientpaymentupdate", token, "credits", "5", "payment_response", "{}"), "msg"));
        assertEquals("Payment not completed: requires_payment_method",
                get(pay(token, "MR_CREDIT_5", "5", "requires_payment_method"), "msg"));
        assertEquals(0, call("clientdetails", token).getAsJsonObject().get("credits").getAsInt());

        pay(token, "MR_CREDIT_1", "1", "Succeeded");
        assertEquals(1, call("clientdetails", token).getAsJsonObject().get("credits").getAsInt());
        JsonArray paid = call("getpaymenttransactions", token).getAsJsonObject().getAsJsonArray("transactions");
        assertEquals(1, paid.size());
        assertEquals("1", get(paid.get(0), "credits"));
        assertEquals("9900", get(paid.get(0), "amount"));

        String interview = get(call("clientinterviewqa", token), "candidate_id");
        assertEquals(1, call("clientdetails", token).getAsJsonObject().get("credits").getAsInt());
        call("interviewquestionanswerfinal", token, "candidateid", interview);
        assertEquals(0, call("clientdetails", token).getAsJsonObject().get("credits").getAsInt());
        assertEquals("You have no credit available. Buy credit now.", get(call("clientinterviewqa", token), "msg"));
    }

    @Test
    public void historyEntryIsComputedFromSavedAnswers() throws Exception {
        String token = get(account("omar@example.com"), "token");
        pay(token, "MR_CREDIT_1", "1", "Succeeded");
        JsonObject qa = call("clientinterviewqa", token).getAsJsonObject();
        String interview = get(qa, "candidate_id");
        assertEquals(6, qa.getAsJsonArray("questions").size());
        call("interviewquestionanswersave", token, "candidateid", interview, "questionid", "and-1", "score", "80");
        call("interviewquestionanswersave", token, "candidateid", interview, "questionid", "and-2", "score", "10");
        call("interviewquestionanswersave", token, "candidateid", interview, "questionid", "and-2", "score", "70.5%");
        assertEquals(0, call("clienthistory", token).getAsJsonArray().size());

        call("interviewquestionanswerfinal", token, "candidateid", interview, "totalscore", "99", "status", "pass");
        JsonArray history = call("clienthistory", token).getAsJsonArray();
        assertEquals(1, history.size());
        JsonElement entry = history.get(0);
        assertEquals(interview, get(entry, "_id"));
        assertEquals("26", get(entry, "totalscore")); // ceil((80 + 70.5) / 6 questions asked)
        assertEquals("fail", get(entry, "status"));
        assertEquals("6", get(entry, "questionsasked"));
        assertEquals("2", get(entry, "questionsanswered"));
        assertEquals("Android Developer", get(entry, "position"));
    }
}
