// Stand-in for the app's web API (request): the form fields and data.params of one request, and the {ret,text,data} reply.
package apistub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app posts url-encoded forms: the signed-in user as user_id and login_token, device fields,
 * and the call's own values as data = {"params":{...}}. {@link #str} reads a value from
 * data.params first, then from the plain fields (and the query string).
 */
public class Req {

    final Store store;
    final Map<String, String> form = new HashMap<>();
    final JSONObject params;
    /** This server's address as the app reached it, e.g. http://127.0.0.1:8080/ */
    final String base;
    String session;
    boolean newSession;

    Req(Store store, HttpExchange ex) throws IOException {
        this.store = store;
        this.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        decode(ex.getRequestURI().getRawQuery());
        decode(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        JSONObject data = null;
        try {
            data = JSON.parseObject(form.get("data"));
        } catch (Exception ignored) {
            // not JSON: no params
        }
        JSONObject p = data == null ? null : data.getJSONObject("params");
        params = p == null ? new JSONObject() : p;
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String c : cookies) {
                for (String part : c.split(";")) {
                    if (part.trim().startsWith("sid=")) {
                        session = part.trim().substring(4);
                    }
                }
            }
        }
    }

    private void decode(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A value of data.params, else of the form; "" when absent. */
    public String str(String key) {
        Object v = params.get(key);
        if (v == null) {
            v = form.get(key);
        }
        return v == null ? "" : v.toString().trim();
    }

    public int num(String key) {
        try {
            return Integer.parseInt(str(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The page asked for, 1 or more. */
    public int page() {
        return Math.max(1, num("page"));
    }

    /** The rows of the page asked for, size rows a page. */
    public <T> List<T> page(List<T> rows, int size) {
        return rows.subList(Math.min(rows.size(), (page() - 1) * size), Math.min(rows.size(), page() * size));
    }

    /** The signed-in user whose user_id and login_token came with the form, or null. */
    public Store.User user() {
        try {
            return store.userFor(Integer.parseInt(form.get("user_id")), form.get("login_token"));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The caller's cookie session, made on first use (captcha images belong to it). */
    public String session() {
        if (session == null) {
            session = store.token();
            newSession = true;
        }
        return session;
    }

    public static JSONObject ok(Object data) {
        return reply(0, "", data);
    }

    public static JSONObject fail(int ret, String text) {
        return reply(ret, text, null);
    }

    public static JSONObject reply(int ret, String text, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("ret", ret);
        o.put("text", text);
        o.put("data", data);
        return o;
    }
}
