// Stand-in for the licence server, which cannot be had: it always refuses (HTTP 403), over HTTPS on loopback.
package standin;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

import org.json.JSONObject;

/**
 * Stands in for the licence server named by the shipped assets/license-config.json (apiBase on
 * tvapp.example). It always refuses: every request, whatever its route, is answered HTTP 403 with
 * {"code":"refused"}; it makes no grant.
 * <p>
 * start listens on a loopback port chosen at start and points the config's host name at it for the
 * whole JVM through the default ProxySelector: an HTTPS request to that host (and to no other) goes
 * through an HTTP CONNECT tunnel to this port, where the stand-in answers TLS itself with a
 * certificate for that host name made at start, which start makes the trust of
 * HttpsURLConnection's default socket factory. The client still checks the certificate and host
 * name; the shipped config is used as shipped, and no root, port 443 or hosts file is needed.
 */
public final class LicenseServer {
    public static final String CODE = "refused";
    static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
    static ServerSocket listener;

    /** What reached the stand-in, oldest first: "METHOD path body" for each request. */
    public static List<String> requests() { return REQUESTS; }

    /** Starts the stand-in once for this class loader, for the apiBase host of the context's licence config. */
    public static synchronized void start(Context context) throws Exception {
        if (listener != null) return;
        String host;
        try (InputStream config = context.getAssets().open("license-config.json")) {
            host = new URI(new JSONObject(new String(config.readAllBytes(), StandardCharsets.UTF_8)).getString("apiBase")).getHost().toLowerCase(Locale.ROOT);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair pair = generator.generateKeyPair();
        Instant now = Instant.now();
        X509Certificate certificate = AndroidKeyStore.selfSigned(pair, new X500Principal("CN=" + host), BigInteger.valueOf(now.toEpochMilli()),
            Date.from(now.minus(1, ChronoUnit.DAYS)), Date.from(now.plus(2, ChronoUnit.DAYS)), host);
        char[] password = UUID.randomUUID().toString().toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("tls", pair.getPrivate(), password, new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext server = SSLContext.getInstance("TLS", "SunJSSE");
        server.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry(host, certificate);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
        client.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());

        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        List<Proxy> tunnel = List.of(new Proxy(Proxy.Type.HTTP, listener.getLocalSocketAddress()));
        ProxySelector previous = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                return host.equalsIgnoreCase(uri.getHost()) ? tunnel : previous != null ? previous.select(uri) : List.of(Proxy.NO_PROXY);
            }
            @Override public void connectFailed(URI uri, SocketAddress address, IOException error) {
                if (previous != null && !host.equalsIgnoreCase(uri.getHost())) previous.connectFailed(uri, address, error);
            }
        });
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket connection = listener.accept();
                    Thread serve = new Thread(() -> serve(connection, server), "licence-stand-in-connection");
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException error) { return; }
            }
        }, "licence-stand-in");
        accept.setDaemon(true);
        accept.start();
    }

    /** Opens the CONNECT tunnel, answers TLS in it, reads one request and refuses it. */
    static void serve(Socket connection, SSLContext context) {
        try (Socket plain = connection) {
            String connect = head(plain.getInputStream());
            OutputStream reply = plain.getOutputStream();
            if (!connect.startsWith("CONNECT ")) { refuse(reply); return; }
            reply.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            reply.flush();
            try (SSLSocket tls = (SSLSocket) context.getSocketFactory().createSocket(plain, null, true)) {
                InputStream input = tls.getInputStream();
                String request = head(input);
                int length = 0;
                for (String line : request.split("\r\n"))
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                String[] start = request.split(" ", 3);
                REQUESTS.add(start[0] + " " + start[1] + " " + new String(input.readNBytes(length), StandardCharsets.UTF_8));
                refuse(tls.getOutputStream());
            }
        } catch (IOException | RuntimeException ignored) {}
    }

    /** Reads a request head up to its blank line, at most 16 KiB. */
    static String head(InputStream input) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int value, last = 0; (value = input.read()) != -1 && head.size() < 16_384; ) {
            head.write(value);
            last = last << 8 | value;
            if (last == 0x0d0a0d0a) return head.toString(StandardCharsets.ISO_8859_1);
        }
        throw new IOException("request head");
    }

    static void refuse(OutputStream output) throws IOException {
        byte[] body = ("{\"code\":\"" + CODE + "\"}").getBytes(StandardCharsets.UTF_8);
        output.write(("HTTP/1.1 403 Forbidden\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        output.write(body);
        output.flush();
    }
}
