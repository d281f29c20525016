// Part of the stand-in for the app's backend (stubs/server): a local HTTP proxy on 127.0.0.1 that the app's
// JVM reaches through http(s).proxyHost/Port. Plain requests carry their absolute URL; "CONNECT host:443" is
// answered and the socket is then wrapped in TLS with the key made by start.sh. Every request is served by Api.
package stub;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;

public class StubServer {
    static SSLContext ssl;

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : ".");
        int port = Integer.parseInt(System.getenv().getOrDefault("STUB_PORT", "18089"));
        Api.init(dir);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(dir, "target/stub-key.p12"))) { ks.load(in, "changeit".toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        ServerSocket ss = new ServerSocket(port, 100, InetAddress.getByName("127.0.0.1"));
        System.out.println("stand-in backend listening on 127.0.0.1:" + port);
        while (true) {
            Socket s = ss.accept();
            new Thread(() -> serve(s)).start();
        }
    }

    static void serve(Socket sock) {
        try (Socket s = sock) {
            s.setSoTimeout(120000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            boolean tls = false;
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                Map<String, String> h = new HashMap<>();
                for (String l; (l = readLine(in)) != null && !l.isEmpty(); ) {
                    int c = l.indexOf(':');
                    if (c > 0) h.put(l.substring(0, c).trim().toLowerCase(), l.substring(c + 1).trim());
                }
                int a = line.indexOf(' '), b = line.lastIndexOf(' ');
                String method = line.substring(0, a), target = (b > a ? line.substring(a + 1, b) : line.substring(a + 1)).trim();
                if (method.equals("CONNECT")) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    SSLSocket t = (SSLSocket) ssl.getSocketFactory().createSocket(s, s.getInetAddress().getHostAddress(), s.getPort(), true);
                    t.setUseClientMode(false);
                    t.startHandshake();
                    in = new BufferedInputStream(t.getInputStream());
                    out = t.getOutputStream();
                    tls = true;
                    continue;
                }
                byte[] body = readBody(in, h);
                String host = h.getOrDefault("host", "");
                int p = target.indexOf("://");
                if (p > 0 && p < 6) {
                    int slash = target.indexOf('/', p + 3);
                    host = slash < 0 ? target.substring(p + 3) : target.substring(p + 3, slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                }
                Object[] res;
                try {
                    res = Api.handle(new Req(method, host, target, h, body));
                } catch (Exception e) {
                    e.printStackTrace();
                    res = new Object[]{"application/json;charset=UTF-8", ("{\"success\":false,\"resultFlag\":\"0\",\"message\":\"服务器处理出错\"}").getBytes(StandardCharsets.UTF_8)};
                }
                byte[] data = (byte[]) res[1];
                System.out.println((tls ? "https " : "http ") + method + " " + host + " " + target + " -> " + (data.length > 300 ? new String(data, 0, 300, StandardCharsets.UTF_8) + "..." : new String(data, StandardCharsets.UTF_8)));
                boolean close = "close".equalsIgnoreCase(h.get("connection")) || line.endsWith("HTTP/1.0");
                String head = "HTTP/1.1 200 OK\r\nContent-Type: " + res[0] + "\r\nContent-Length: " + data.length
                        + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (!method.equals("HEAD")) out.write(data);
                out.flush();
                if (close) return;
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') b.write(c);
        if (c == -1 && b.size() == 0) return null;
        String s = b.toString(StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
            for (String l; (l = readLine(in)) != null && !l.isEmpty(); ) ;
        } else if (h.containsKey("content-length")) {
            b.write(in.readNBytes(Integer.parseInt(h.get("content-length"))));
        }
        return b.toByteArray();
    }
}
