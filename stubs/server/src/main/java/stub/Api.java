// Part of the stand-in for the app's backend (stubs/server): the endpoints the app calls, working on one
// in-memory state seeded from seed.json (POST /__reset reloads it; GET /__state/<table> reads a table). Writes are kept and show in later reads.
package stub;

import com.alibaba.fastjson.*;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Api {
    static final String JSON_TYPE = "application/json;charset=UTF-8";
    static final String IMG = "http://www.app-server.example/pgs/";
    static final long DAY = 86400000L;
    static File dir;
    static JSONObject db;
    static RSAPrivateKey rsa;
    /** userKey -> username; kept over a reset, so a key issued before stays valid while its user exists. */
    static final Map<String, String> sessions = new HashMap<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNovrcUAAQtAjLIHBDsAAAAAElFTkSuQmCC");

    static void init(File d) throws Exception {
        dir = d;
        String pem = new String(Files.readAllBytes(new File(d, "rsa-private.txt").toPath()), StandardCharsets.US_ASCII);
        rsa = (RSAPrivateKey) KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(pem)));
        reset();
    }

    /** Loads the seed; "daysAgo" (and "hour") on a record becomes its time, so dated data stays near today. */
    static void reset() throws Exception {
        db = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8));
        long midnight = dayStart(System.currentTimeMillis());
        for (String t : new String[]{"orders", "backs", "trails", "shops"})
            for (JSONObject o : list(t))
                if (o.containsKey("daysAgo")) o.put("time", midnight - o.getIntValue("daysAgo") * DAY + (o.containsKey("hour") ? o.getIntValue("hour") : 10) * 3600000L);
        for (JSONObject u : list("users")) if (u.getString("userKey") != null) sessions.put(u.getString("userKey"), u.getString("username"));
        uploads.clear();
    }

    // ---------------------------------------------------------------- helpers

    static List<JSONObject> list(String table) {
        JSONArray a = db.getJSONArray(table);
        if (a == null) db.put(table, a = new JSONArray());
        return (List) a;
    }

    static JSONObject find(String table, String idField, Object id) {
        for (JSONObject o : list(table)) if (String.valueOf(o.get(idField)).equals(String.valueOf(id))) return o;
        return null;
    }

    static int nextId(String table, String idField) {
        int max = 0;
        for (JSONObject o : list(table)) max = Math.max(max, o.getIntValue(idField));
        return max + 1;
    }

    static JSONObject o(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static <T> List<T> page(List<T> rows, Req r) {
        int start = Math.max(0, r.i("iDisplayStart", r.i("offset", 0)));
        int len = r.i("iDisplayLength", r.i("pageSize", 10));
        if (len <= 0) len = 10;
        return start >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(start, Math.min(rows.size(), start + len)));
    }

    static <T> List<T> where(List<T> rows, Predicate<T> f) {
        return rows.stream().filter(f).collect(Collectors.toList());
    }

    static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String str(Object v) {
        return v == null ? "" : v.toString();
    }

    static boolean has(String text, String kw) {
        return kw.isEmpty() || (text != null && text.toLowerCase().contains(kw.toLowerCase()));
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String fmt(long t, String pattern) {
        return t == 0 ? "" : new SimpleDateFormat(pattern).format(new Date(t));
    }

    static long parseDay(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    static boolean today(long t) {
        return dayStart(t) == dayStart(System.currentTimeMillis());
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    static String saveUpload(Req r, int index) {
        if (r.files.size() <= index || r.files.get(index).length == 0) return null;
        String path = "upload/" + (uploads.size() + 1) + ".jpg";
        uploads.put(path, r.files.get(index));
        return IMG + path;
    }

    /** The file sent under this part name and named for it ("inner_img.jpg"): the app sends every file under every part name. */
    static String fileOf(Req r, String part) {
        for (int i = 0; i < r.fileNames.size(); i++)
            if (part.equals(r.fileNames.get(i)[0]) && r.fileNames.get(i)[1].startsWith(part + ".")) return saveUpload(r, i);
        return null;
    }

    static JSONObject flag(boolean ok, String message) {
        return o("resultFlag", ok ? "1" : "0", "success", ok, "message", message);
    }

    // ---------------------------------------------------------------- dispatch

    static synchronized Object[] handle(Req r) throws Exception {
        if (r.path.equals("__reset")) {
            reset();
            return answer(o("success", true, "message", "reset"));
        }
        if (r.path.startsWith("__state/")) return answer(list(r.path.substring(8)));
        if (r.path.endsWith(".apk")) return new Object[]{"application/vnd.android.package-archive", apk()};
        if (r.path.matches(".*\\.(jpg|jpeg|png)")) {
            byte[] b = uploads.get(r.path);
            return new Object[]{b != null ? "image/jpeg" : "image/png", b != null ? b : PNG};
        }
        Object res = route(r);
        if (res == null) res = o("resultFlag", "0", "success", false, "message", "接口不存在: " + r.path);
        return answer(res);
    }

    static Object[] answer(Object res) {
        String s = res instanceof String ? (String) res : JSON.toJSONString(res);
        return new Object[]{JSON_TYPE, s.getBytes(StandardCharsets.UTF_8)};
    }

    static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(b)));
        } catch (Exception e) {
            return "";
        }
    }

    static byte[] apk() {
        byte[] b = new byte[22];
        b[0] = 'P'; b[1] = 'K'; b[2] = 5; b[3] = 6;
        return b;
    }

    static Object route(Req r) throws Exception {
        String p = r.path;
        if (p.equals("passport/login")) return login(r);
        if (p.equals("mainLoginUser/getVerifiyCode.do")) return verifyCode(r);
        if (p.equals("mainLoginUser/resetPwd.do")) return resetPwd(r);
        if (p.equals("app_upgrade/checkUpgrade")) return upgrade(r);
        if (p.equals("search/hotwords")) return db.getJSONArray("hotwords");
        JSONObject u = find("users", "username", sessions.get(r.key()));
        if (u == null) return o("resultFlag", "11", "success", false, "message", "登录已过期，请重新登录");
        Object res = Core.route(r, u);
        if (res == null) res = Shops.route(r, u);
        if (res == null) res = Goods.route(r, u);
        if (res == null) res = Orders.route(r, u);
        return res;
    }

    // ---------------------------------------------------------------- passport

    static Object login(Req r) {
        String token = r.s("usertoken");
        if (token.isEmpty()) return o("resultFlag", "0", "errorCode", "20002", "errorMessage", "登录信息不完整");
        String plain;
        try {
            byte[] raw = Base64.getMimeDecoder().decode(token);
            int n = (rsa.getModulus().bitLength() + 7) / 8;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i + n <= raw.length; i += n) {
                byte[] m = new BigInteger(1, Arrays.copyOfRange(raw, i, i + n)).modPow(rsa.getPrivateExponent(), rsa.getModulus()).toByteArray();
                int skip = 0;
                while (skip < m.length && m[skip] == 0) skip++;
                sb.append(new String(m, skip, m.length - skip, StandardCharsets.UTF_8));
            }
            plain = sb.toString();
        } catch (Exception e) {
            return o("resultFlag", "0", "errorCode", "20003", "errorMessage", "登录信息无法解密");
        }
        if (!plain.endsWith("--") || plain.indexOf('-') < 0) return o("resultFlag", "0", "errorCode", "20003", "errorMessage", "登录信息无法解密");
        plain = plain.substring(0, plain.length() - 2);
        String account = plain.substring(0, plain.indexOf('-')), password = plain.substring(plain.indexOf('-') + 1);
        JSONObject u = find("users", "username", account);
        if (u == null || !password.equals(u.getString("password")))
            return o("resultFlag", "0", "errorCode", "20001", "errorMessage", "帐号或密码错误");
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, account);
        u.put("lastLogin", o("time", System.currentTimeMillis(), "appVersion", r.s("appVersion"), "deviceName", r.s("deviceName")));
        return o("resultFlag", "1", "user_token", key, "user", Core.userView(u));
    }

    static Object verifyCode(Req r) {
        JSONObject u = find("users", "email", r.s("email"));
        if (r.s("email").isEmpty() || u == null) return flag(false, "该邮箱未绑定帐号");
        u.put("verifyCode", String.format("%06d", new Random().nextInt(1000000)));
        list("mails").add(o("to", u.getString("email"), "text", "验证码：" + u.getString("verifyCode"), "time", System.currentTimeMillis()));
        return flag(true, "验证码已发送到邮箱");
    }

    static Object resetPwd(Req r) {
        JSONObject u = find("users", "email", r.s("email"));
        if (r.s("email").isEmpty() || u == null) return flag(false, "该邮箱未绑定帐号");
        if (u.getString("verifyCode") == null) return flag(false, "请先获取验证码");
        u.remove("verifyCode");
        String pwd = String.format("%06d", new Random().nextInt(1000000));
        u.put("password", pwd);
        list("mails").add(o("to", u.getString("email"), "text", "新密码：" + pwd, "time", System.currentTimeMillis()));
        return flag(true, "新密码已发送到邮箱");
    }

    static Object upgrade(Req r) {
        JSONObject up = db.getJSONObject("upgrade");
        boolean update = up.getString("appName").equals(r.s("appName")) && up.getIntValue("versionCode") > r.i("versionCode", Integer.MAX_VALUE);
        return o("update", update, "forced", update && (up.getBooleanValue("forced") || r.i("versionCode", 0) < up.getIntValue("minVersionCode")), "new_version", up.getString("new_version"),
                "upgrade_log", up.getString("upgrade_log"), "upgrade_url", up.getString("upgrade_url"),
                "file_size", apk().length, "md5", md5(apk()));
    }
}
