/*
 * Stand-in for the app's backend server, which can't be had here: a small working server on its
 * own state, seeded from seed.txt beside it. It answers the app's form POSTs at /api/<endpoint> over
 * https on port 443, with the certificate that the build makes, whatever the host name. As the
 * stand-in for SMS, it prints each OTP and each forgotten password on its console.
 *
 * On its own, as root after a build: java stubs/backend/stub/BackendStub.java
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {

    static class User {
        String id, name, email, mobile, password, referrer, otp;
        boolean verified;
        BigDecimal total = BigDecimal.ZERO;
        Map<String, String> profile = new HashMap<>();
        List<String> assigned = new ArrayList<>();
        List<String> done = new ArrayList<>();
        List<String[]> transfers = new ArrayList<>();
    }

    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, String[]> campaigns = new LinkedHashMap<>();
    private final List<String[]> news = new ArrayList<>();
    private final Map<String, BigDecimal> rewards = new HashMap<>();
    private final List<BigDecimal> rates = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "stubs/backend/seed.txt", args.length > 1 ? args[1] : "target/stub-key.p12");
        System.out.println("Backend stand-in listening on port 443");
    }

    /** Loads the seed and serves it over https on port 443. */
    public static BackendStub start(String seedFile, String keyStoreFile) throws Exception {
        BackendStub stub = new BackendStub();
        stub.load(seedFile);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/api/", stub::handle);
        https.start();
        return stub;
    }

    private void load(String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "user":
                    User user = addUser(f[1], f[2], f[3], f[4], f[5]);
                    user.verified = true;
                    break;
                case "campaign":
                    campaigns.put(f[1], f);
                    break;
                case "news":
                    news.add(f);
                    break;
                case "reward":
                    rewards.put(f[1], new BigDecimal(f[2]));
                    break;
                case "transfer":
                    byMobile(f[1]).transfers.add(new String[]{f[2], f[3]});
                    break;
                case "rates":
                    for (int i = 1; i < f.length; i++) {
                        rates.add(new BigDecimal(f[i]));
                    }
                    break;
            }
        }
    }

    private User addUser(String name, String email, String mobile, String password, String referrer) {
        User user = new User();
        user.id = String.valueOf(usersById.size() + 1);
        user.name = name;
        user.email = email;
        user.mobile = mobile;
        user.password = password;
        user.referrer = referrer;
        usersById.put(user.id, user);
        return user;
    }

    private User byMobile(String mobile) {
        for (User user : usersById.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String endpoint = exchange.getRequestURI().getPath().substring("/api/".length());
        byte[] reply = json(answer(endpoint, form)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Map<String, Object> answer(String endpoint, Map<String, String> form) {
        Map<String, Object> reply = new LinkedHashMap<>();
        User user = usersById.get(form.get("user_id"));
        String mobile = form.get("mobile");
        boolean error = true;
        switch (endpoint) {
            case "userlogin":
                User login = byMobile(mobile);
                if (login != null && login.verified && login.password.equals(form.get("password"))) {
                    profile(reply, login);
                    error = false;
                }
                break;
            case "checkdublicatemobile":
            case "forgotpassword":
                User known = byMobile(mobile);
                error = known == null || !known.verified;
                if (!error && endpoint.equals("forgotpassword")) {
                    System.out.println("SMS to " + mobile + ": your password is " + known.password);
                }
                break;
            case "registration":
                String email = form.get("email");
                error = byMobile(mobile) != null;
                for (User other : usersById.values()) {
                    error |= !email.isEmpty() && other.email.equalsIgnoreCase(email);
                }
                if (!error) {
                    User created = addUser(form.get("name"), email, mobile, form.get("password"), form.get("refferl_id"));
                    created.otp = String.valueOf(100000 + random.nextInt(900000));
                    System.out.println("SMS to " + mobile + ": your OTP is " + created.otp);
                    reply.put("user_id", created.id);
                }
                break;
            case "verifyotp":
                if (user != null && user.otp != null && user.otp.equals(form.get("otp"))) {
                    user.verified = true;
                    user.otp = null;
                    profile(reply, user);
                    error = false;
                }
                break;
            case "userupdateprofile":
                if (user != null) {
                    user.name = form.get("name");
                    user.email = form.get("email");
                    for (String key : new String[]{"account_num", "bank_name", "IFSC_code", "pan_card"}) {
                        user.profile.put(key, form.get(key));
                    }
                    error = false;
                }
                break;
            case "assigntask":
                if (user != null) {
                    for (String id : campaigns.keySet()) {
                        if (!user.assigned.contains(id)) {
                            user.assigned.add(id);
                        }
                    }
                    error = false;
                }
                break;
            case "assingwork":
            case "usercompletedtask":
                if (user != null) {
                    List<Object> data = new ArrayList<>();
                    for (String id : user.assigned) {
                        if (user.done.contains(id) == endpoint.equals("usercompletedtask")) {
                            data.add(campaign(campaigns.get(id), user));
                        }
                    }
                    reply.put("data", data);
                    error = endpoint.equals("usercompletedtask") && data.isEmpty();
                }
                break;
            case "workstatusupdate":
                String campaignId = form.get("campaign_id");
                if (user != null && user.assigned.contains(campaignId) && !user.done.contains(campaignId)) {
                    user.done.add(campaignId);
                    user.total = user.total.add(new BigDecimal(campaigns.get(campaignId)[3]));
                    error = false;
                }
                break;
            case "userapprovedamount":
                if (user != null) {
                    reply.put("total", amount(user.total));
                    error = false;
                }
                break;
            case "getaddpoint":
                BigDecimal points = rewards.get(form.get("type"));
                if (user != null && points != null) {
                    user.total = user.total.add(points);
                    reply.put("error_msg", amount(points) + " points added to your wallet");
                    error = false;
                } else {
                    reply.put("error_msg", "No points for this read");
                }
                break;
            case "getnews":
                List<Object> items = new ArrayList<>();
                for (String[] item : news) {
                    if (item[1].equals(form.get("type"))) {
                        items.add(row("slug", item[2], "link", item[3], "feature_img", item[4]));
                    }
                }
                reply.put("data", items);
                error = items.isEmpty();
                break;
            case "usertransferamt":
                if (user != null) {
                    List<Object> rows = new ArrayList<>();
                    for (String[] transfer : user.transfers) {
                        rows.add(row("entrydate", transfer[0], "transferamt", transfer[1]));
                    }
                    reply.put("data", rows);
                    error = rows.isEmpty();
                }
                break;
            case "usercountchildlevel":
                if (user != null) {
                    for (int level = 1; level <= 21; level++) {
                        reply.put("Level " + level, team(user, level).size());
                    }
                    error = false;
                }
                break;
            case "usergetchildlevelwise":
                if (user != null) {
                    int level = Integer.parseInt(form.get("level").replaceAll("\\D", ""));
                    List<Object> members = new ArrayList<>();
                    for (User member : team(user, level)) {
                        members.add(row("name", member.name, "email", member.email, "mobile", member.mobile,
                                "referral_amount", amount(member.total.multiply(rates.get(level - 1)).movePointLeft(2))));
                    }
                    reply.put("customerdata", members);
                    error = false;
                }
                break;
            default:
                reply.put("error_msg", "Unknown endpoint " + endpoint);
        }
        reply.put("error", error);
        return reply;
    }

    private void profile(Map<String, Object> reply, User user) {
        reply.put("user_id", user.id);
        reply.put("name", user.name);
        reply.put("email", user.email);
        reply.put("mobile", user.mobile);
    }

    private Map<String, Object> campaign(String[] f, User user) {
        return row("campaign_id", f[1], "camping_name", f[2], "pkgcost", f[3], "type", f[4], "com_url", f[5],
                "webUrl", f[6], "com_sdesc", f[7], "com_desc", f[8], "button_text", f[9], "icone_url", f[10],
                "cam_short_desc_in_hindi", f[7], "cam_desc_in_hindi", f[8], "webUrl_in_hindi", f[6], "pous", "0",
                "assing_work_status", user.done.contains(f[1]) ? "completed" : "pending");
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** The members who signed up exactly {@code level} referrals below the user. */
    private List<User> team(User user, int level) {
        List<User> depth = new ArrayList<>();
        depth.add(user);
        for (int i = 0; i < level; i++) {
            List<User> next = new ArrayList<>();
            for (User member : usersById.values()) {
                for (User parent : depth) {
                    if (member.verified && parent.mobile.equals(member.referrer)) {
                        next.add(member);
                    }
                }
            }
            depth = next;
        }
        return depth;
    }

    private static String amount(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            return out.append(']').toString();
        }
        if (value instanceof String) {
            StringBuilder out = new StringBuilder("\"");
            for (char c : ((String) value).toCharArray()) {
                out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return out.append('"').toString();
        }
        return String.valueOf(value);
    }
}
