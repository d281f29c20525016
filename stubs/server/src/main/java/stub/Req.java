// Part of the stand-in for the app's backend (stubs/server): one request as the app sends it, read leniently.
// Params come from the query string (URL-encoded pairs, or raw JSON after a first or second '?'), from a JSON
// body (a lone '}' counts as empty), and from multipart text parts; text before the first boundary is
// discarded, as multipart parsers do. Multipart file parts are kept as uploads.
package stub;

import com.alibaba.fastjson.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class Req {
    final String method, host, path;
    final Map<String, String> h, p = new HashMap<>();
    JSONObject json = new JSONObject();
    JSONArray array;
    final List<String[]> fileNames = new ArrayList<>();
    final List<byte[]> files = new ArrayList<>();
    final List<String> args = new ArrayList<>();

    Req(String method, String host, String target, Map<String, String> h, byte[] raw) {
        this.method = method;
        this.host = host;
        this.h = h;
        int q = target.indexOf('?');
        String path = (q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/").replaceAll("^/|/$", "");
        path = path.replaceFirst("^(pgs|app)/", "").replaceFirst("^mobileapi/v1/", "");
        this.path = path;
        if (q >= 0) for (String part : target.substring(q + 1).split("\\?")) query(part);
        String ct = h.getOrDefault("content-type", "");
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String latin = new String(raw, StandardCharsets.ISO_8859_1);
        int bi = ct.indexOf("boundary=");
        String boundary = bi >= 0 ? ct.substring(bi + 9).split(";")[0].replace("\"", "").trim() : null;
        if (boundary == null && latin.startsWith("--")) boundary = latin.substring(2, latin.indexOf('\r') > 0 ? latin.indexOf('\r') : latin.indexOf('\n'));
        if (boundary != null && latin.contains("--" + boundary)) {
            String[] parts = latin.split("--" + java.util.regex.Pattern.quote(boundary));
            for (int i = 1; i < parts.length; i++) {
                String part = parts[i];
                int e = part.indexOf("\r\n\r\n");
                if (e < 0) continue;
                String head = part.substring(0, e), data = part.substring(e + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null) {
                    fileNames.add(new String[]{name, file});
                    files.add(data.getBytes(StandardCharsets.ISO_8859_1));
                } else if (name != null) p.put(name, utf8(data));
            }
        } else if (body.startsWith("[")) {
            try {
                array = JSON.parseArray(body);
            } catch (Exception e) {
                array = new JSONArray();
                for (String s : body.replaceAll("^\\[|]$", "").split(",")) if (!s.trim().isEmpty()) array.add(s.trim().replace("\"", ""));
            }
        } else if (body.startsWith("{")) {
            jsonText(body);
        } else if (body.contains("=")) {
            query(body);
        }
    }

    private static String utf8(String latin) {
        return new String(latin.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private void query(String part) {
        if (part.isEmpty()) return;
        if (part.startsWith("%7B") || part.startsWith("%7b")) part = decode(part);
        if (part.startsWith("{")) {
            jsonText(part);
            return;
        }
        for (String kv : part.split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) p.put(decode(kv.substring(0, e)), decode(kv.substring(e + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void jsonText(String text) {
        if (!text.startsWith("{")) return;
        try {
            JSONObject o = JSON.parseObject(text);
            if (o == null) return;
            json.putAll(o);
            for (Map.Entry<String, Object> e : o.entrySet())
                if (e.getValue() != null && !(e.getValue() instanceof JSON)) p.put(e.getKey(), e.getValue().toString());
        } catch (Exception e) {
            // a lone '}' or other broken JSON carries no params
        }
    }

    /** The path matches a pattern whose '*' segments are captured into args. */
    boolean is(String pattern) {
        String[] a = pattern.split("/"), b = path.split("/");
        if (a.length != b.length) return false;
        args.clear();
        for (int i = 0; i < a.length; i++) {
            if (a[i].equals("*")) args.add(b[i]);
            else if (!a[i].equals(b[i])) return false;
        }
        return true;
    }

    String arg(int i) {
        return args.get(i);
    }

    String s(String k) {
        String v = p.get(k);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    int i(String k, int def) {
        try {
            return (int) Double.parseDouble(s(k));
        } catch (Exception e) {
            return def;
        }
    }

    double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    String key() {
        String k = h.get("userkey");
        if (k == null || k.isEmpty() || k.equals("null")) k = s("userKey");
        return k;
    }
}
