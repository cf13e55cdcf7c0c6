// The stand-in of the app's server (the real backend cannot be had): the state of every call of the
// app's TawApi, kept in memory, and the calls themselves. TawServer carries them over HTTP.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

final class Store {
    /** The reply to a path that no call has; TawServer sends it with HTTP 404. */
    static final JsonObject NOT_FOUND = fail("Unknown call");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern USERNAME = Pattern.compile("[A-Za-z0-9._-]{3,30}");
    private static final int PAGE_SIZE = 25, DEVICE_LIMIT = 3;
    private static final int GUEST = 1, UNVERIFIED = 2, VERIFIED = 3;

    private static final class User {
        final long id;
        String username, email, password, firstName, lastName, country, postcode, code, resetCode;
        boolean emailMarketing;
        int authLevel, balance;
        final List<JsonObject> transactions = new ArrayList<>(), subscriptions = new ArrayList<>();
        final List<Device> devices = new ArrayList<>();
        final Set<String> purchased = new HashSet<>(), usedPlans = new HashSet<>();
        final Map<String, Integer> preferences = new LinkedHashMap<>();

        User(long id) {
            this.id = id;
            for (String key : new String[]{"podcasts", "videos", "articles", "bespoke"}) preferences.put(key, 1);
        }
    }

    private static final class Device {
        final int id;
        final String uid;
        String token, name, agent, host, lastLoggedIn;
        int active;

        Device(int id, String uid) {
            this.id = id;
            this.uid = uid;
        }
    }

    /** A token's owner; a token with no device is the one a refused login hands out to unlink with. */
    private static final class Session {
        final User user;
        final Device device;

        Session(User user, Device device) {
            this.user = user;
            this.device = device;
        }
    }

    private final JsonObject seed;
    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<JsonObject> analytics = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private String flags = "NY";
    private int lastDeviceId, lastGuest;

    Store(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, JsonObject.class);
        }
        for (String kind : new String[]{"podcasts", "videos", "articles"}) {
            for (JsonElement e : seed.getAsJsonArray(kind)) {
                JsonObject item = e.getAsJsonObject();
                String name = "/media/" + kind + "-" + item.get("post_id").getAsString();
                for (String size : new String[]{"thumbnail", "medium", "large"})
                    if (!item.has(size + "_image")) item.addProperty(size + "_image", name + "-" + size + ".png");
                if (kind.equals("podcasts") && !item.has("podcast_full_url")) item.addProperty("podcast_full_url", name + ".wav");
            }
        }
    }

    /** Answers one call; null when the call needs a token that is unknown, logged out or too weak (HTTP 401). */
    synchronized JsonObject handle(String verb, String path, Map<String, String> f, Headers headers) {
        switch (verb + " " + path) {
            case "POST user/guest": return guest(headers);
            case "POST user/register": return register(f);
            case "POST user/activate": return activate(f.get("username"), f.get("code"));
            case "POST user/resend-code": return resendCode(f.get("user"));
            case "GET user/check-email": return checkEmail(f.get("email"), null);
            case "GET user/check-username": return checkUsername(f.get("username"), null);
            case "POST user/login": return login(f, headers);
            case "POST password/request": return requestReset(f.get("email"));
            case "POST password/reset": return reset(f);
            case "GET youtube/streams": return streams(f.get("v"));
        }
        String token = headers.getFirst("X-Auth-Token");
        Session s = token == null ? null : sessions.get(token);
        boolean deviceCall = path.equals("devices") && verb.equals("GET") || path.equals("devices/unlink") && verb.equals("POST");
        if (s == null || s.device == null && !deviceCall) return null;
        User u = s.user;
        switch (verb + " " + path) {
            case "POST user/logout": return logout(token, s);
            case "GET devices": return devices(u, "Devices");
            case "POST devices/unlink": return unlink(u, number(f.get("device_id"), -1));
            case "GET user/subscription": return subscription(u, token);
            case "POST user/convert": return convert(u, f);
            case "POST user/password": return changePassword(u, f.get("old_password"), f.get("new_password"));
            case "POST user/update": return update(u, f);
            case "POST user/email": return updateEmail(u, f.get("email"), f.get("password"));
            case "GET wallet": return wallet(u, "Wallet");
            case "POST wallet/purchase": return purchase(u, f.get("product_code"));
            case "POST wallet/credit":
            case "POST subscription/activate": return fail("Purchase could not be verified");
            case "GET subscription/free": return freePlans(u);
            case "POST subscription/free": return activateFreePlan(u, f.get("plan_name"));
            case "GET preferences": return preferences(u);
            case "POST preferences": return setPreference(u, f.get("key"), number(f.get("value"), -1));
            case "POST analytics": return analytics(u, f);
            case "GET podcasts":
            case "GET videos":
            case "GET articles": return feed(u, path, number(f.get("page"), 1));
        }
        String[] parts = path.split("/");
        if (verb.equals("GET") && parts.length == 2 && List.of("podcasts", "videos", "articles").contains(parts[0]))
            return item(u, parts[0], parts[1]);
        return NOT_FOUND;
    }

    // Accounts

    private JsonObject guest(Headers headers) {
        User u = new User(users.size() + 1);
        do u.username = "guest-" + ++lastGuest; while (user(u.username) != null);
        u.authLevel = GUEST;
        users.add(u);
        JsonObject r = ok("Guest account created");
        r.addProperty("user_api_token", signIn(u, null, headers));
        r.addProperty("username", u.username);
        return r;
    }

    private JsonObject register(Map<String, String> f) {
        String refusal = refusal(null, f.get("email"), f.get("username"), f.get("password"));
        if (refusal != null) return fail(refusal);
        User u = new User(users.size() + 1);
        String fullName = f.getOrDefault("fullname", "").trim();
        int space = fullName.indexOf(' ');
        u.firstName = space < 0 ? fullName : fullName.substring(0, space);
        u.lastName = space < 0 ? "" : fullName.substring(space + 1).trim();
        users.add(u);
        makeFull(u, f);
        return ok("Account created, check your email for the activation code");
    }

    private JsonObject convert(User u, Map<String, String> f) {
        if (u.authLevel != GUEST) return fail("This is not a guest account");
        String refusal = refusal(u, f.get("email"), f.get("username"), f.get("password"));
        if (refusal != null) return fail(refusal);
        u.firstName = f.get("firstname");
        u.lastName = "";
        makeFull(u, f);
        return ok("Account created, check your email for the activation code");
    }

    private void makeFull(User u, Map<String, String> f) {
        u.email = f.get("email");
        u.username = f.get("username");
        u.password = f.get("password");
        u.emailMarketing = Boolean.parseBoolean(f.get("email_marketing"));
        u.country = f.get("country");
        u.postcode = f.get("postcode");
        u.authLevel = UNVERIFIED;
        u.code = code();
        mail(u.email, "activation code " + u.code);
    }

    /** Why the account details cannot be taken by user self (null for a new one), or null if they can. */
    private String refusal(User self, String email, String username, String password) {
        JsonObject r = checkEmail(email, self);
        if (!r.get("status").getAsBoolean()) return r.get("message").getAsString();
        r = checkUsername(username, self);
        if (!r.get("status").getAsBoolean()) return r.get("message").getAsString();
        return password == null || password.length() < 6 ? "The password needs at least 6 characters" : null;
    }

    private JsonObject checkEmail(String email, User self) {
        if (email == null || !EMAIL.matcher(email).matches()) return fail("Please enter a valid email address");
        User other = user(email);
        return other != null && other != self ? fail("This email address is already in use") : ok("This email address is free");
    }

    private JsonObject checkUsername(String username, User self) {
        if (username == null || !USERNAME.matcher(username).matches())
            return fail("A username has 3 to 30 letters, digits, dots, dashes or underscores");
        User other = user(username);
        return other != null && other != self ? fail("This username is already taken") : ok("This username is free");
    }

    private JsonObject activate(String login, String code) {
        User u = user(login);
        if (u == null || u.authLevel == GUEST) return fail("No account has that email or username");
        if (u.authLevel >= VERIFIED) return fail("This account is already verified");
        if (code == null || !code.trim().equals(u.code)) return fail("The code is incorrect");
        u.authLevel = VERIFIED;
        u.code = null;
        return ok("Account verified");
    }

    private JsonObject resendCode(String login) {
        User u = user(login);
        if (u == null || u.authLevel == GUEST) return fail("No account has that email or username");
        if (u.authLevel >= VERIFIED) return fail("This account is already verified");
        u.code = code();
        mail(u.email, "activation code " + u.code);
        return ok("A new code has been sent");
    }

    private JsonObject login(Map<String, String> f, Headers headers) {
        User u = user(f.get("login"));
        if (u == null || u.password == null || !u.password.equals(f.get("password"))) return withFlags(fail("Incorrect email or password"));
        Device device = null;
        for (Device d : u.devices) if (d.uid.equals(deviceId(headers))) device = d;
        JsonObject r;
        if (device == null && u.devices.size() >= DEVICE_LIMIT) {
            String token = token();
            sessions.put(token, new Session(u, null));
            r = fail("Device limit reached");
            r.addProperty("auth_token", token);
            r.add("devices", devices(u));
            return withFlags(r);
        }
        r = ok(u.authLevel < VERIFIED ? "Please verify your email address" : "Logged in");
        r.addProperty("auth_token", signIn(u, device, headers));
        r.add("user", userJson(u));
        return withFlags(r);
    }

    /** Gives the user's device (a new one when null) a new token, and returns it. */
    private String signIn(User u, Device d, Headers headers) {
        if (d == null) u.devices.add(d = new Device(++lastDeviceId, deviceId(headers)));
        if (d.token != null) sessions.remove(d.token);
        d.token = token();
        d.active = 1;
        d.name = headers.getFirst("X-Device-Name");
        d.agent = headers.getFirst("User-Agent");
        d.host = headers.getFirst("Host");
        d.lastLoggedIn = now();
        sessions.put(d.token, new Session(u, d));
        return d.token;
    }

    private JsonObject logout(String token, Session s) {
        sessions.remove(token);
        s.device.active = 0;
        s.device.token = null;
        return ok("Logged out");
    }

    private JsonObject devices(User u, String message) {
        JsonObject r = ok(message);
        r.add("devices", devices(u));
        return r;
    }

    private JsonArray devices(User u) {
        JsonArray a = new JsonArray();
        for (Device d : u.devices) {
            JsonObject o = new JsonObject();
            o.addProperty("id", d.id);
            o.addProperty("user_id", u.id);
            o.addProperty("partner_id", 1);
            o.addProperty("user_auth_token", d.token);
            o.addProperty("active", d.active);
            o.addProperty("user_agent", d.agent);
            o.addProperty("host", d.host);
            o.addProperty("unique_device_identifier", d.uid);
            o.addProperty("unique_device_name", d.name);
            o.addProperty("last_logged_in", d.lastLoggedIn);
            a.add(o);
        }
        return a;
    }

    private JsonObject unlink(User u, int id) {
        for (Device d : u.devices) {
            if (d.id == id) {
                u.devices.remove(d);
                if (d.token != null) sessions.remove(d.token);
                return ok("Device unlinked");
            }
        }
        return fail("No such device");
    }

    private JsonObject subscription(User u, String token) {
        JsonObject user = userJson(u);
        JsonObject r = user.getAsJsonArray("subscriptions").size() == 0 ? fail("User is not currently subscribed") : ok("Subscribed");
        r.addProperty("auth_token", token);
        r.add("user", user);
        return withFlags(r);
    }

    private JsonObject changePassword(User u, String oldPassword, String newPassword) {
        if (u.password == null || !u.password.equals(oldPassword)) return fail("The current password is incorrect");
        if (newPassword == null || newPassword.length() < 6) return fail("The password needs at least 6 characters");
        u.password = newPassword;
        return ok("Password changed");
    }

    private JsonObject update(User u, Map<String, String> f) {
        String username = f.get("username");
        if (username != null && !username.equals(u.username)) {
            JsonObject r = checkUsername(username, u);
            if (!r.get("status").getAsBoolean()) return r;
            u.username = username;
        }
        if (f.containsKey("firstname")) u.firstName = f.get("firstname");
        if (f.containsKey("lastname")) u.lastName = f.get("lastname");
        return ok("Details updated");
    }

    private JsonObject updateEmail(User u, String email, String password) {
        if (password != null && !password.equals(u.password)) return fail("The password is incorrect");
        JsonObject r = checkEmail(email, u);
        if (!r.get("status").getAsBoolean()) return r;
        u.email = email;
        return ok("Email address changed");
    }

    private JsonObject requestReset(String email) {
        User u = email == null ? null : user(email);
        if (u == null || !email.equalsIgnoreCase(u.email)) return fail("No account has that email address");
        u.resetCode = code();
        mail(u.email, "password reset code " + u.resetCode);
        return ok("A password reset code has been sent");
    }

    private JsonObject reset(Map<String, String> f) {
        String email = f.get("email"), code = f.get("code"), password = f.get("password");
        User u = email == null ? null : user(email);
        if (u == null || u.resetCode == null || code == null || !u.resetCode.equals(code.trim())) return fail("The code is incorrect");
        if (password == null || password.length() < 6) return fail("The password needs at least 6 characters");
        u.password = password;
        u.resetCode = null;
        return ok("Password reset");
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("username", u.username);
        o.addProperty("email", u.email);
        o.addProperty("firstname", u.firstName);
        o.addProperty("lastname", u.lastName);
        o.addProperty("auth_level", u.authLevel);
        o.addProperty("banned", 0);
        o.addProperty("amember_user_id", String.valueOf(u.id));
        o.addProperty("amember_email", u.email);
        JsonArray active = new JsonArray();
        for (JsonObject s : u.subscriptions)
            if (s.get("subscription_expiry").getAsString().compareTo(now()) > 0) active.add(s.deepCopy());
        o.add("subscriptions", active);
        if (!u.subscriptions.isEmpty()) {
            JsonObject last = u.subscriptions.get(u.subscriptions.size() - 1);
            o.addProperty("last_sub_type", last.get("subscription_type").getAsString());
            o.addProperty("last_sub_auth", last.get("subscription_auth_level").getAsString());
            o.addProperty("last_sub_plan", last.get("plan_name").getAsString());
        }
        o.addProperty("is_sub_status", active.size() > 0 ? "active" : "inactive");
        o.addProperty("show_free_subscription", u.authLevel >= VERIFIED && u.usedPlans.size() < seed.getAsJsonArray("plans").size());
        return o;
    }

    // Wallet

    private JsonObject wallet(User u, String message) {
        JsonObject w = new JsonObject();
        w.addProperty("wallet_id", u.id);
        w.addProperty("balance", u.balance);
        JsonArray transactions = new JsonArray();
        for (int i = u.transactions.size() - 1; i >= 0; i--) transactions.add(u.transactions.get(i));
        w.add("transactions", transactions);
        JsonObject r = ok(message);
        r.addProperty("context", "wallet");
        r.add("wallet", w);
        return r;
    }

    private JsonObject purchase(User u, String productCode) {
        String type = "podcast";
        JsonObject item = find("podcasts", productCode);
        if (item == null) {
            type = "video";
            item = find("videos", productCode);
        }
        if (item == null) return fail("No podcast or video has that product code");
        if (u.purchased.contains(productCode)) return fail("You have already bought this " + type);
        int cost = item.has("cost") ? item.get("cost").getAsInt() : 0;
        if (u.balance < cost) return fail("Your balance was too low to buy this " + type);
        u.balance -= cost;
        u.purchased.add(productCode);
        item = item.deepCopy();
        item.addProperty("purchased", true);
        transaction(u, cost, "purchase", type, item.get("title").getAsString(), item);
        return wallet(u, "Purchase complete");
    }

    synchronized void credit(String usernameOrEmail, int tokens) {
        User u = user(usernameOrEmail);
        if (u == null) throw new IllegalArgumentException("No user " + usernameOrEmail);
        u.balance += tokens;
        transaction(u, tokens, "credit", null, tokens + " tokens", null);
    }

    private void transaction(User u, int value, String transactionType, String type, String title, JsonObject object) {
        JsonObject t = new JsonObject();
        t.addProperty("value", value);
        t.addProperty("entry_date", now());
        t.addProperty("transaction_type", transactionType);
        t.addProperty("type", type);
        t.addProperty("title", title);
        t.add("object", object);
        u.transactions.add(t);
    }

    // Subscriptions, preferences, analytics

    synchronized void setFlags(String flags) {
        this.flags = flags;
    }

    private JsonObject withFlags(JsonObject r) {
        r.addProperty("flags", flags);
        return r;
    }

    private JsonObject freePlans(User u) {
        JsonArray plans = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject().deepCopy();
            plan.addProperty("inuse", u.usedPlans.contains(plan.get("plan_name").getAsString()));
            plans.add(plan);
        }
        JsonObject r = ok("Free subscriptions");
        r.add("free_susbscriptions", plans);
        return r;
    }

    private JsonObject activateFreePlan(User u, String planName) {
        if (u.authLevel == GUEST) return fail("Create a full account to take a free subscription");
        if (u.authLevel < VERIFIED) return fail("Verify your email address to take a free subscription");
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            JsonObject plan = e.getAsJsonObject();
            if (!plan.get("plan_name").getAsString().equals(planName)) continue;
            if (!u.usedPlans.add(planName)) return fail("You have already used this free subscription");
            JsonObject s = new JsonObject();
            s.addProperty("subscription_auth_level", plan.get("subscription_auth_level").getAsInt());
            s.addProperty("subscription_expiry", LocalDateTime.now().plusMonths(plan.get("plan_duration").getAsInt()).format(TIME));
            s.addProperty("subscription_status", "active");
            s.addProperty("subscription_type", "free");
            s.addProperty("plan_name", planName);
            u.subscriptions.add(s);
            return ok("Subscription activated");
        }
        return fail("No free subscription has that name");
    }

    private JsonObject preferences(User u) {
        JsonArray settings = new JsonArray();
        for (Map.Entry<String, Integer> e : u.preferences.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("key", e.getKey());
            o.addProperty("value", e.getValue());
            settings.add(o);
        }
        JsonObject r = ok("Preferences");
        r.add("settings", settings);
        return r;
    }

    private JsonObject setPreference(User u, String key, int value) {
        if (key == null || !u.preferences.containsKey(key)) return fail("No preference has that key");
        if (value != 0 && value != 1) return fail("A preference is 0 or 1");
        u.preferences.put(key, value);
        return ok("Preference saved");
    }

    private JsonObject analytics(User u, Map<String, String> f) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("time", now());
        for (String key : new String[]{"category", "action", "label"}) o.addProperty(key, f.get(key));
        analytics.add(o);
        return ok("Recorded");
    }

    // Content

    private JsonObject feed(User u, String kind, int page) {
        JsonArray all = seed.getAsJsonArray(kind), feed = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(all.size(), page * PAGE_SIZE); i++)
            feed.add(forUser(u, kind, all.get(i).getAsJsonObject()));
        JsonObject r = ok(kind);
        r.addProperty("context", kind);
        r.add("feed", feed);
        return r;
    }

    private JsonObject item(User u, String kind, String id) {
        JsonObject item = find(kind, id);
        String name = kind.substring(0, kind.length() - 1);
        if (item == null) return fail("No " + name + " has that id");
        JsonObject r = ok(name);
        r.addProperty("context", kind);
        r.add(name, forUser(u, kind, item));
        return r;
    }

    /**
     * The streams of a YouTube-type video, found by its YouTube id as YouTube's pages would list them
     * for the extractor: itag 18 (360p) and 22 (720p), both served from the media folder.
     */
    private JsonObject streams(String youtubeId) {
        for (JsonElement e : seed.getAsJsonArray("videos")) {
            JsonObject video = e.getAsJsonObject();
            if (!video.has("type") || !video.get("type").getAsString().equals("youtube") || !video.get("video_url").getAsString().equals(youtubeId)) continue;
            JsonArray streams = new JsonArray();
            for (int itag : new int[]{18, 22}) {
                JsonObject stream = new JsonObject();
                stream.addProperty("itag", itag);
                stream.addProperty("url", "/media/video.mp4?v=" + youtubeId + "&itag=" + itag);
                streams.add(stream);
            }
            JsonObject r = ok("Streams");
            r.add("title", video.get("title"));
            r.add("streams", streams);
            return r;
        }
        return fail("No video has that YouTube id");
    }

    private JsonObject forUser(User u, String kind, JsonObject item) {
        item = item.deepCopy();
        if (!kind.equals("articles")) item.addProperty("purchased", u.purchased.contains(item.get("post_id").getAsString()));
        return item;
    }

    private JsonObject find(String kind, String id) {
        for (JsonElement e : seed.getAsJsonArray(kind))
            if (e.getAsJsonObject().get("post_id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    // Helpers

    /** A copy of a reply with each media path ("/media/...", alone or in an [img] block) made absolute on base. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), absolute(x.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        String s = e.getAsString().replace("[img]/media/", "[img]" + base + "media/");
        return new JsonPrimitive(s.startsWith("/media/") ? base + s.substring(1) : s);
    }

    private User user(String usernameOrEmail) {
        for (User u : users)
            if (usernameOrEmail != null && (usernameOrEmail.equalsIgnoreCase(u.username) || usernameOrEmail.equalsIgnoreCase(u.email))) return u;
        return null;
    }

    private static String deviceId(Headers headers) {
        String id = headers.getFirst("X-Device-Id");
        return id == null ? "unknown" : id;
    }

    private String token() {
        return String.format("%032x", new BigInteger(128, random));
    }

    private String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    private static void mail(String to, String text) {
        System.out.println("[mail to " + to + "] " + text);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static JsonObject ok(String message) {
        return reply(true, message);
    }

    static JsonObject fail(String message) {
        return reply(false, message);
    }

    private static JsonObject reply(boolean status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }
}
