package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Stand-in for the app's backend (every ApiService endpoint), for the SMS/mail gateway
 * (sendotp.php, sendhttp.php, sendmailotp.php: messages go to an outbox, GET outbox; it makes the
 * one-time codes and keeps them for verifyuser and cforgot to check) and for the
 * cloud speech recogniser (POST speech answers with the words queued by POST speech/spoken).
 * Everything is served under http://127.0.0.1:PORT/api/ and kept in memory; positions, skills,
 * interview questions and credit packages come from stubserver/data.json.
 */
public class BackendServer {

    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final String[] COMPETENCIES = {"Project Skill", "Programming Concept", "Technical Competency"};
    static final String[][] COLORS = {{"#237BDF", "#5FA8F5", "#237BDF"},
            {"#2EB872", "#7ED9A8", "#2EB872"}, {"#F5A623", "#F8C878", "#F5A623"}};

    static class Account {
        String id, name, username, password, phone, countryCode, deviceId, fcmToken, clientType, token;
        String isVerified = "1", isProfileSet = "1", position, experience;
        int credits;
        Map<String, String> profile = new LinkedHashMap<>();
        List<Map<String, Object>> transactions = new ArrayList<>();
        List<Map<String, Object>> invitations = new ArrayList<>();
    }

    static class Answer {
        String questionId, answer, keywords, timeTaken, midReached;
        double score;
    }

    static class Interview {
        String id, userId, position, experience, candidateName, date;
        List<JsonObject> questions = new ArrayList<>();
        Map<String, Answer> answers = new LinkedHashMap<>();
        boolean closed;
        String competency, totalTime, speechApi, sentTotal, sentStatus, sentAsked, sentAnswered;
        long seq;
    }

    static class Intent {
        String id, secret, userId, currency, itemCode;
        long amount;
        int credits;
        boolean used;
    }

    /** Thrown by a handler to answer at once with this status and body. */
    static class Reply extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object body;

        Reply(int code, Object body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    static class Req {
        String path, method, auth;
        byte[] body;
        Map<String, String> params = new HashMap<>();

        String get(String key) {
            return params.get(key);
        }

        String get(String key, String def) {
            String v = params.get(key);
            return v == null ? def : v;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Interview> interviews = new LinkedHashMap<>();
    private final Map<String, Intent> intents = new LinkedHashMap<>();
    private final List<Map<String, String>> outbox = new ArrayList<>();
    /** The last one-time code sent to each number or e-mail address. */
    private final Map<String, String> codes = new HashMap<>();
    private final Deque<String> spoken = new ArrayDeque<>();
    private long seq;
    private HttpServer server;
    private ExecutorService executor;

    BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/data.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/api/", backend::exchange);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer backend = start(port);
        System.out.println("MockRabbit stand-in server at " + backend.baseUrl());
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath().substring("/api/".length());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            req.auth = auth == null || auth.trim().isEmpty() ? null : auth.trim();
            try (InputStream in = ex.getRequestBody()) {
                req.body = in.readAllBytes();
            }
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
            }
            synchronized (this) {
                body = route(req);
            }
        } catch (Reply r) {
            code = r.code;
            body = r.body;
        } catch (RuntimeException e) {
            code = 500;
            body = msg("Server error: " + e);
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private Object route(Req r) {
        switch (r.path) {
            case "csignup": return signUp(r);
            case "csignin": return signIn(r);
            case "getclientid": return clientId(r);
            case "cforgot": return forgot(r);
            case "verifyuser": return verifyUser(r);
            case "clientdetails": return clientDetails(r);
            case "clientupdate": return clientUpdate(r);
            case "cchangepassword": return changePassword(r);
            case "positionlisting": return positionListing(r);
            case "clientjobdescription": return jobDescription(r);
            case "uploadresume": return uploadResume(r);
            case "clientinterviewqa": return interviewQa(r);
            case "interviewquestionanswersave": return saveAnswer(r);
            case "interviewquestionanswerfinal": return finalAnswer(r);
            case "clearinterviews": return clearInterviews(r);
            case "clienthistory": return history(r);
            case "showresultdetail": return resultDetail(r);
            case "clientdashboard": return dashboard(r);
            case "performancecompetency": return performance(r);
            case "paymentinfo": auth(r); return map("packages", data.get("packages"));
            case "create-payment-intent": return createIntent(r);
            case "clientpaymentupdate": return paymentUpdate(r);
            case "getpaymenttransactions": return map("transactions", reversed(auth(r).transactions));
            case "invitefriends": return invite(r);
            case "appupdatecheck": return updateCheck(r);
            case "sendotp.php": return sendOtp(r);
            case "sendmailotp.php": return sendMailOtp(r);
            case "sendhttp.php": return sendHttp(r);
            case "outbox": return new ArrayList<>(outbox);
            case "speech": return map("transcript", spoken.isEmpty() ? "" : spoken.poll());
            case "speech/spoken": return queueSpoken(r);
            default: throw new Reply(404, msg("No such endpoint: " + r.path));
        }
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static Map<String, Object> msg(String text) {
        return map("msg", text);
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.reverse(copy);
        return copy;
    }

    private String hex(int chars) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chars; i++) {
            sb.append("0123456789abcdef".charAt(random.nextInt(16)));
        }
        return sb.toString();
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String now() {
        return new SimpleDateFormat(DATE, Locale.US).format(new Date());
    }

    private static Reply refuse(int code, String text) {
        return new Reply(code, map("msg", text, "success", "false"));
    }

    private Account byUsername(String username) {
        for (Account a : accounts.values()) {
            if (username != null && a.username.equalsIgnoreCase(username.trim())) {
                return a;
            }
        }
        return null;
    }

    /** The account whose current token is the Authorization header; a userid sent must be its id. */
    private Account auth(Req r) {
        if (r.auth == null) {
            throw refuse(401, "Authorization token missing");
        }
        Account found = null;
        for (Account a : accounts.values()) {
            if (r.auth.equals(a.token)) {
                found = a;
            }
        }
        if (found == null) {
            throw refuse(401, "Invalid or expired token");
        }
        String userId = r.get("userid");
        if (userId != null && !userId.equals(found.id)) {
            throw refuse(403, "Token does not belong to this user");
        }
        return found;
    }

    private static String band(String experience) {
        String e = experience == null ? "" : experience.toLowerCase(Locale.US).replace("years", "").replace("year", "").replace(" ", "");
        if (e.startsWith("0")) return "0-2";
        if (e.startsWith("2")) return "2-5";
        if (e.startsWith("5")) return "5+";
        return e;
    }

    private JsonObject position(String title) {
        for (JsonElement p : data.getAsJsonArray("positions")) {
            if (title != null && p.getAsJsonObject().get("title").getAsString().equalsIgnoreCase(title.trim())) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    static double parseScore(String s) {
        if (s == null) return 0;
        String clean = s.replaceAll("[^0-9.\\-]", "");
        try {
            double v = Double.parseDouble(clean);
            return Double.isNaN(v) ? 0 : Math.max(0, Math.min(100, v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String num(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : String.format(Locale.US, "%.2f", v);
    }

    private Map<String, Object> login(Account a, String text) {
        return map("msg", text, "success", "true", "userid", a.id, "token", a.token,
                "isprofileset", a.isProfileSet, "isverified", a.isVerified, "phoneno", a.phone);
    }

    // ---- accounts ----

    private Object signUp(Req r) {
        String username = r.get("username");
        if (blank(username) || blank(r.get("password"))) {
            return map("msg", "User name and password are required", "success", "false");
        }
        if (byUsername(username) != null) {
            return map("msg", "This email is already registered. Please login", "success", "false");
        }
        Account a = new Account();
        a.id = hex(24);
        a.username = username.trim();
        a.password = r.get("password");
        a.name = r.get("name", "");
        a.phone = r.get("phoneno", "");
        a.countryCode = r.get("country_code", "");
        a.deviceId = r.get("deviceid");
        a.clientType = r.get("clienttype");
        a.fcmToken = r.get("fcmtoken");
        a.token = hex(40);
        accounts.put(a.id, a);
        return login(a, "Registered successfully");
    }

    private Object signIn(Req r) {
        Account a = byUsername(r.get("username"));
        if (a == null || !a.password.equals(r.get("password"))) {
            return map("msg", "Invalid user name or password", "success", "false");
        }
        a.token = hex(40);
        if (r.get("deviceid") != null) a.deviceId = r.get("deviceid");
        if (r.get("fcmtoken") != null) a.fcmToken = r.get("fcmtoken");
        if (!blank(r.get("country_code"))) a.countryCode = r.get("country_code");
        return login(a, "Login successful");
    }

    private Object clientId(Req r) {
        Account a = byUsername(r.get("username"));
        if (a == null) {
            throw new Reply(404, msg("User not registered"));
        }
        return map("_id", a.id, "phoneno", a.phone, "email", a.username);
    }

    /** The forgot flow sends the user id with the new password and the code the user typed. */
    private Object forgot(Req r) {
        String user = r.get("userid");
        Account a = user == null ? null : accounts.get(user.trim());
        if (a == null) {
            throw new Reply(404, msg("User not registered"));
        }
        if (blank(r.get("newpassword"))) {
            throw new Reply(400, msg("New password is required"));
        }
        // Answered with 200 and a message, as a wrong old password is: the app shows msg only on 200.
        if (!codeSent(r.get("otp"), a.username, a.phone)) {
            return msg("Invalid OTP. Password not changed: ask for a new code and try again");
        }
        a.password = r.get("newpassword");
        return msg("Password changed successfully. Please login with your new password");
    }

    /** The phone being verified (phoneno, else the account's) or the account's e-mail must have got the code. */
    private Object verifyUser(Req r) {
        Account a = auth(r);
        if (!codeSent(r.get("otp"), a.username, blank(r.get("phoneno")) ? a.phone : r.get("phoneno"))) {
            throw refuse(400, "Invalid Otp. Try Again");
        }
        if (!blank(r.get("phoneno"))) a.phone = r.get("phoneno").trim();
        a.isVerified = r.get("status", "0");
        return msg("Mobile number verified");
    }

    private Object clientDetails(Req r) {
        Account a = auth(r);
        return map("name", a.name, "phoneno", a.phone, "accounttype", a.clientType, "username", a.username,
                "credits", a.credits, "position", a.position, "experience", a.experience);
    }

    private Object clientUpdate(Req r) {
        Account a = auth(r);
        if (r.get("name") != null) a.name = r.get("name").trim();
        if (r.get("phoneno") != null) a.phone = r.get("phoneno").trim();
        return msg("Profile updated successfully");
    }

    /** A wrong old password is answered with 200 and a message (the callback shows msg only on 200). */
    private Object changePassword(Req r) {
        Account a = auth(r);
        if (!a.password.equals(r.get("old_password"))) {
            return msg("Old password is incorrect");
        }
        if (blank(r.get("new_password"))) {
            return msg("New password is required");
        }
        a.password = r.get("new_password");
        return msg("Password changed successfully");
    }

    // ---- job profile ----

    private Object positionListing(Req r) {
        auth(r);
        List<Object> titles = new ArrayList<>();
        for (JsonElement p : data.getAsJsonArray("positions")) {
            titles.add(map("title", p.getAsJsonObject().get("title").getAsString()));
        }
        return map("activePositions", titles);
    }

    private Object jobDescription(Req r) {
        auth(r);
        JsonObject pos = position(r.get("position"));
        if (pos == null) {
            throw new Reply(404, msg("Unknown position"));
        }
        JsonElement skills = pos.getAsJsonObject("skills").get(band(r.get("experience")));
        if (skills == null) {
            throw new Reply(404, msg("Unknown experience band"));
        }
        return map("skills", skills.getAsString());
    }

    private Object uploadResume(Req r) {
        Account a = auth(r);
        JsonObject pos = position(r.get("position"));
        if (pos == null) {
            throw new Reply(400, msg("Unknown position"));
        }
        a.position = pos.get("title").getAsString();
        a.experience = band(r.get("experience"));
        for (String key : new String[]{"candidatename", "candidateresume", "candidateskill", "candidateunmatchedskill",
                "candidateaddskill", "candidateunmatchedaddskill"}) {
            a.profile.put(key, r.get(key, ""));
        }
        a.isProfileSet = "0";
        return msg("Profile saved successfully");
    }

    // ---- interviews ----

    private Interview ownInterview(Account a, String id) {
        Interview iv = id == null ? null : interviews.get(id);
        if (iv == null || !iv.userId.equals(a.id)) {
            throw new Reply(404, msg("Interview not found"));
        }
        return iv;
    }

    private Object interviewQa(Req r) {
        Account a = auth(r);
        if (a.credits < 1) {
            throw new Reply(403, msg("You have no credit available. Buy credit now."));
        }
        JsonObject pos = position(a.position);
        Interview iv = new Interview();
        iv.id = hex(24);
        iv.seq = ++seq;
        iv.userId = a.id;
        iv.position = a.position;
        iv.experience = a.experience;
        iv.candidateName = blank(a.profile.get("candidatename")) ? a.name : a.profile.get("candidatename");
        String date = r.get("interviewdate");
        try {
            new SimpleDateFormat(DATE, Locale.US).parse(date == null ? "" : date);
        } catch (ParseException e) {
            date = now();
        }
        iv.date = date;
        List<Object> out = new ArrayList<>();
        if (pos != null) {
            for (JsonElement q : pos.getAsJsonArray("questions")) {
                iv.questions.add(q.getAsJsonObject());
                out.add(q);
            }
            interviews.put(iv.id, iv);
        }
        return map("candidate_id", pos == null ? "" : iv.id, "questions", out);
    }

    private Object saveAnswer(Req r) {
        Account a = auth(r);
        Interview iv = ownInterview(a, r.get("candidateid"));
        if (iv.closed) {
            throw new Reply(409, msg("Interview already submitted"));
        }
        String qid = r.get("questionid");
        JsonObject question = null;
        for (JsonObject q : iv.questions) {
            if (q.get("_id").getAsString().equals(qid) || q.get("question").getAsString().equals(qid)) {
                question = q;
            }
        }
        if (question == null) {
            throw new Reply(400, msg("Question is not part of this interview"));
        }
        Answer ans = new Answer();
        ans.questionId = question.get("_id").getAsString();
        ans.answer = r.get("candidateanswer", "").trim();
        ans.keywords = r.get("candidatekeywords", "").trim();
        ans.score = parseScore(r.get("score"));
        ans.timeTaken = r.get("timetaken", "00:00");
        ans.midReached = r.get("ismidreached", "0");
        iv.answers.put(ans.questionId, ans);
        return msg("Answer saved");
    }

    /** Mean answer score over the questions asked (sum / questions), rounded up, as the app computes it. */
    static int totalScore(Interview iv) {
        double sum = 0;
        for (Answer ans : iv.answers.values()) sum += ans.score;
        return iv.questions.isEmpty() ? 0 : (int) Math.ceil(sum / iv.questions.size());
    }

    /** Average answer score over the questions of one competency, or null when none was asked. */
    static Integer competencyScore(Interview iv, String competency) {
        int asked = 0;
        double sum = 0;
        for (JsonObject q : iv.questions) {
            if (q.get("competency").getAsString().equalsIgnoreCase(competency)) {
                asked++;
                Answer ans = iv.answers.get(q.get("_id").getAsString());
                sum += ans == null ? 0 : ans.score;
            }
        }
        return asked == 0 ? null : (int) Math.round(sum / asked);
    }

    private Object finalAnswer(Req r) {
        Account a = auth(r);
        Interview iv = ownInterview(a, r.get("candidateid"));
        if (iv.closed) {
            throw new Reply(409, msg("Interview already submitted"));
        }
        if (a.credits < 1) {
            throw new Reply(403, msg("You have no credit available"));
        }
        iv.closed = true;
        iv.seq = ++seq;
        iv.competency = r.get("candidatecompetency");
        iv.sentTotal = r.get("totalscore");
        iv.sentStatus = r.get("status");
        iv.sentAsked = r.get("questionsasked");
        iv.sentAnswered = r.get("questionsanswered");
        iv.totalTime = r.get("totaltime", "00:00");
        iv.speechApi = r.get("speechapi");
        a.credits--;
        return msg("Interview submitted. Your score is " + totalScore(iv) + "%");
    }

    /** Discards an interview that was not finished; a finished one stays in the history. */
    private Object clearInterviews(Req r) {
        Account a = auth(r);
        Interview iv = interviews.get(r.get("interviewid", ""));
        if (iv == null || !iv.userId.equals(a.id)) {
            return msg("No interview to clear");
        }
        if (iv.closed) {
            return msg("Finished interviews are kept");
        }
        interviews.remove(iv.id);
        return msg("Interview cleared");
    }

    /** Finished interviews, newest first, optionally only those of one position / other users. */
    private List<Interview> finished(String userId, String position, boolean others) {
        List<Interview> list = new ArrayList<>();
        for (Interview iv : interviews.values()) {
            boolean mine = iv.userId.equals(userId);
            if (iv.closed && mine != others && (position == null || position.equalsIgnoreCase(iv.position))) {
                list.add(iv);
            }
        }
        list.sort((x, y) -> {
            int c = y.date.compareTo(x.date);
            return c != 0 ? c : Long.compare(y.seq, x.seq);
        });
        return list;
    }

    private Map<String, Object> summary(Interview iv) {
        int score = totalScore(iv);
        return map("_id", iv.id, "position", iv.position, "experience", iv.experience, "candidatename", iv.candidateName,
                "totalscore", Integer.toString(score), "status", score > 39 ? "pass" : "fail",
                "questionsasked", Integer.toString(iv.questions.size()),
                "questionsanswered", Integer.toString(iv.answers.size()),
                "interviewdate", iv.date, "totaltime", iv.totalTime);
    }

    private Object history(Req r) {
        Account a = auth(r);
        List<Object> out = new ArrayList<>();
        for (Interview iv : finished(a.id, null, false)) out.add(summary(iv));
        return out;
    }

    private Object resultDetail(Req r) {
        Account a = auth(r);
        Interview iv = ownInterview(a, r.get("candidateid"));
        List<Object> details = new ArrayList<>();
        for (JsonObject q : iv.questions) {
            Answer ans = iv.answers.get(q.get("_id").getAsString());
            if (ans != null) {
                details.add(map("question", q.get("question").getAsString(), "candidateanswer", ans.answer,
                        "score", num(ans.score), "timetaken", ans.timeTaken, "answer", q.get("answer").getAsString(),
                        "competency", q.get("competency").getAsString(), "candidatekeywords", ans.keywords));
            }
        }
        return map("candidateinterview", summary(iv), "resultdetail", details);
    }

    private Object dashboard(Req r) {
        Account a = auth(r);
        List<Interview> all = finished(a.id, null, false);
        List<Interview> forPosition = a.position == null ? new ArrayList<>() : finished(a.id, a.position, false);
        String msg1, msg2;
        if (all.isEmpty()) {
            msg1 = "You have not taken a mock interview yet.";
        } else {
            msg1 = "You have taken " + all.size() + (all.size() == 1 ? " interview" : " interviews")
                    + ". Your last score was " + totalScore(all.get(0)) + "%.";
        }
        if (forPosition.isEmpty()) {
            msg2 = a.position == null ? "Set your job profile to get interview questions."
                    : "Start your first interview for " + a.position + ".";
        } else {
            int sum = 0;
            for (Interview iv : forPosition) sum += totalScore(iv);
            msg2 = "Your average score for " + a.position + " is " + Math.round(sum / (double) forPosition.size()) + "%.";
        }
        Map<String, Object> details = map("name", a.name, "experience", a.experience, "position", a.position,
                "credits", a.credits, "username", a.username, "phoneno", a.phone);
        return map("msg1", msg1, "msg2", msg2, "interviewcount", Integer.toString(all.size()),
                "positioninterviewcount", Integer.toString(forPosition.size()), "clientdetails", details);
    }

    /** Average per competency (0 when never asked) for the given interviews, as a compavg row. */
    private static Map<String, Object> averages(String name, List<Interview> list) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String c : COMPETENCIES) {
            int n = 0, sum = 0;
            for (Interview iv : list) {
                Integer s = competencyScore(iv, c);
                if (s != null) {
                    n++;
                    sum += s;
                }
            }
            row.put(c.toLowerCase(Locale.US), n == 0 ? 0 : Math.round(sum / (float) n));
        }
        row.put("name", name);
        return row;
    }

    private Object performance(Req r) {
        Account a = auth(r);
        String position = blank(r.get("position")) ? a.position : r.get("position").trim();
        List<Interview> own = finished(a.id, position, false);
        List<Object> groups = new ArrayList<>();
        for (int i = 0; i < COMPETENCIES.length; i++) {
            List<Object> points = new ArrayList<>();
            for (Interview iv : own) {
                Integer s = competencyScore(iv, COMPETENCIES[i]);
                if (s != null) points.add(map("interviewdate", iv.date, "score", Integer.toString(s)));
            }
            groups.add(map("name", COMPETENCIES[i], "data", points, "colorcode", COLORS[i][0],
                    "gradientstartcolor", COLORS[i][1], "gradientendcolor", COLORS[i][2]));
        }
        List<Object> compAvg = new ArrayList<>();
        Map<String, Object> mine = averages("You", own);
        compAvg.add(mine);
        Map<String, List<Interview>> byUser = new LinkedHashMap<>();
        for (Interview iv : finished(a.id, position, true)) {
            byUser.computeIfAbsent(iv.userId, k -> new ArrayList<>()).add(iv);
        }
        for (List<Interview> list : byUser.values()) {
            compAvg.add(averages(list.get(0).candidateName, list));
        }
        int yourScore = 0;
        for (Interview iv : own) yourScore += totalScore(iv);
        yourScore = own.isEmpty() ? 0 : Math.round(yourScore / (float) own.size());
        String text;
        if (own.isEmpty()) {
            text = "No interview taken" + (position == null ? "" : " for " + position) + " yet.";
        } else {
            String best = COMPETENCIES[0], worst = COMPETENCIES[0];
            for (String c : COMPETENCIES) {
                String key = c.toLowerCase(Locale.US);
                if ((int) mine.get(key) > (int) mine.get(best.toLowerCase(Locale.US))) best = c;
                if ((int) mine.get(key) < (int) mine.get(worst.toLowerCase(Locale.US))) worst = c;
            }
            text = "Over " + own.size() + (own.size() == 1 ? " interview" : " interviews") + " your strongest area is "
                    + best + " and the one to work on is " + worst + ".";
        }
        return map("iscompare", !own.isEmpty() && !byUser.isEmpty() ? "1" : "0", "competency", groups,
                "compavg", compAvg, "competencytext", text, "yourscore", Integer.toString(yourScore));
    }

    // ---- credits ----

    private JsonObject creditPackage(String itemCode) {
        for (JsonElement p : data.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("item_code").getAsString().equals(itemCode)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** "id" is the package's item code, either plain or as the app sends it: [{"id":"CODE"}]. */
    private Object createIntent(Req r) {
        Account a = auth(r);
        String id = r.get("id", "").trim();
        if (id.startsWith("[")) {
            JsonArray items = JsonParser.parseString(id).getAsJsonArray();
            id = items.size() == 0 ? "" : items.get(0).getAsJsonObject().get("id").getAsString();
        }
        JsonObject pkg = creditPackage(id);
        if (pkg == null) {
            throw new Reply(404, msg("Unknown package"));
        }
        Intent intent = new Intent();
        intent.id = "pi_" + hex(24);
        intent.secret = intent.id + "_secret_" + hex(16);
        intent.userId = a.id;
        intent.itemCode = id;
        intent.currency = blank(r.get("currency")) ? "INR" : r.get("currency").trim().toUpperCase(Locale.US);
        intent.credits = pkg.get("credits").getAsInt();
        intent.amount = intent.currency.equals("INR") ? pkg.get("amount").getAsLong() * 100
                : Math.round(Double.parseDouble(pkg.get("amount_usd").getAsString()) * 100);
        intents.put(intent.id, intent);
        return map("clientSecret", intent.secret, "publishableKey", data.get("publishablekey").getAsString(),
                "id", intent.id, "amount", intent.amount, "currency", intent.currency);
    }

    private static String find(JsonElement e, String... keys) {
        if (e == null || !e.isJsonObject()) return null;
        for (String k : keys) {
            JsonElement v = e.getAsJsonObject().get(k);
            if (v != null && v.isJsonPrimitive()) return v.getAsString();
        }
        return null;
    }

    /**
     * Adds the credits of a paid card payment: the account must have an open payment intent, and
     * the payment reply the app forwards must not carry a status other than succeeded.
     */
    private Object paymentUpdate(Req r) {
        Account a = auth(r);
        JsonElement payment = null;
        try {
            payment = JsonParser.parseString(r.get("payment_response", ""));
        } catch (RuntimeException e) {
            // not JSON: only the open intent decides
        }
        String status = find(payment, "status");
        if (status != null && !status.equalsIgnoreCase("succeeded")) {
            throw new Reply(402, msg("Payment not completed: " + status));
        }
        String paidId = find(payment, "id");
        String paidSecret = find(payment, "clientSecret", "client_secret");
        Intent intent = null;
        for (Intent i : intents.values()) {
            if (!i.used && i.userId.equals(a.id)) {
                if (i.id.equals(paidId) || i.secret.equals(paidSecret)) {
                    intent = i;
                    break;
                }
                intent = i;
            }
        }
        if (intent == null) {
            throw new Reply(402, msg("No open payment for this account"));
        }
        int credits;
        try {
            credits = Integer.parseInt(r.get("credits", "").trim());
        } catch (NumberFormatException e) {
            throw new Reply(400, msg("Credits must be a number"));
        }
        if (credits < 1) {
            throw new Reply(400, msg("Credits must be positive"));
        }
        intent.used = true;
        a.credits += credits;
        String name = null;
        if (payment != null && payment.isJsonObject()) {
            JsonElement method = payment.getAsJsonObject().get("paymentMethod");
            if (method != null && method.isJsonObject()) {
                name = find(method.getAsJsonObject().get("billingDetails"), "name");
            }
        }
        Map<String, Object> billing = map("name", blank(name) ? a.name : name);
        a.transactions.add(map("amount", Long.toString(intent.amount), "credits", Integer.toString(credits),
                "currency", intent.currency, "created", Long.toString(System.currentTimeMillis() / 1000),
                "item_code", intent.itemCode,
                "payment_details", map("id", intent.id, "paymentMethod", map("billingDetails", billing))));
        return msg(credits + (credits == 1 ? " credit" : " credits") + " added. You have " + a.credits + " now.");
    }

    // ---- extras ----

    private Object invite(Req r) {
        Account a = auth(r);
        String reference = r.get("reference", "").trim();
        if (reference.isEmpty()) {
            throw new Reply(400, msg("Enter an e-mail to invite"));
        }
        a.invitations.add(map("reference", reference, "date", now()));
        return msg("Invitation sent to " + reference);
    }

    /** Without a token (signed out) it still answers; a token sent must be a current one. */
    private Object updateCheck(Req r) {
        if (r.auth != null) auth(r);
        String latest = data.get("latestversion").getAsString();
        String version = r.get("version", "").trim();
        boolean update;
        try {
            update = Integer.parseInt(version) < Integer.parseInt(latest);
        } catch (NumberFormatException e) {
            update = !latest.equals(version);
        }
        return map("version", version, "latestversion", latest, "update", update ? "1" : "0",
                "msg", update ? "A new version is available" : "You have the latest version");
    }

    // ---- SMS / mail gateway ----

    private void post(String to, String text, String kind) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("to", to);
        m.put("text", text);
        m.put("kind", kind);
        outbox.add(m);
    }

    /** Whether code is the last one sent to this e-mail or to a number ending in this phone; if so, they are used up. */
    private boolean codeSent(String code, String email, String phone) {
        Predicate<String> theirs = to -> to.equalsIgnoreCase(email) || !blank(phone) && to.endsWith(phone.trim());
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (!blank(code) && e.getValue().equals(code.trim()) && theirs.test(e.getKey())) {
                codes.keySet().removeIf(theirs);
                return true;
            }
        }
        return false;
    }

    /** The server makes the code (an otp sent along is not used) and puts it in place of ##OTP## in the message. */
    private Object sendOtp(Req r) {
        String mobile = r.get("mobile");
        if (blank(mobile)) {
            throw new Reply(400, map("msg", "mobile missing", "type", "error"));
        }
        String code = digits(4);
        codes.put(mobile.trim(), code);
        String text = r.get("message", "").replace("##OTP##", code);
        if (!text.contains(code)) {
            text = (text.isEmpty() ? "" : text + " ") + "Your OTP is " + code + ".";
        }
        post(mobile.trim(), text, "sms");
        return map("msg", "OTP sent", "type", "success");
    }

    private Object sendMailOtp(Req r) {
        String email = r.get("email");
        if (blank(email)) {
            throw new Reply(400, map("msg", "email missing", "type", "error"));
        }
        String code = digits(4);
        codes.put(email.trim(), code);
        post(email.trim(), code + " is your MockRabbit verification code. It expires in "
                + r.get("expiry", "30") + " minutes.", "mail");
        return map("msg", "OTP mail sent", "type", "success");
    }

    private Object sendHttp(Req r) {
        if (blank(r.get("mobiles")) || blank(r.get("message"))) {
            throw new Reply(400, map("msg", "mobiles and message are required", "type", "error"));
        }
        for (String mobile : r.get("mobiles").split(",")) {
            if (!blank(mobile)) post(mobile.trim(), r.get("message"), "sms");
        }
        return map("msg", "Message sent", "type", "success");
    }

    // ---- speech recogniser ----

    private Object queueSpoken(Req r) {
        String words = r.get("text") != null ? r.get("text") : new String(r.body, StandardCharsets.UTF_8);
        spoken.add(words.trim());
        return map("queued", spoken.size());
    }
}
