/*
 * Runs the device side of a license service named in the license-config.json asset. A P-256 key in
 * AndroidKeyStore is the device identity. request first gets a nonce from /challenge, then signs a
 * payload binding device, public key, nonce, route, product and data, and posts it. Grants
 * returned by activate and refresh pass checked before save stores them with a clock anchor, and
 * cached re-verifies the stored grant on every call.
 */
package com.alrira.tvfix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;

import org.json.JSONObject;

final class LicenseClient {
    /**
     * Changing the alias makes a new key pair and therefore a new device id.
     */
    static final String ALIAS = "gplayer.android.license.device.v1";
    final Context context;
    final SharedPreferences prefs;
    final JSONObject config;

    LicenseClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("gplayer.license.v1", Context.MODE_PRIVATE);
        // Construction fails if the asset is missing, over 64 KiB or not a JSON object.
        config = new JSONObject(asset("license-config.json"));
    }

    String asset(String name) throws Exception {
        try (InputStream stream = context.getAssets().open(name)) { return read(stream, 65536); }
    }

    /**
     * True only for an https apiBase without user info, query or fragment, together with at least
     * one public key. Any missing or malformed entry yields false.
     */
    boolean configured() {
        try {
            URL url = new URL(config.getString("apiBase"));
            return "https".equals(url.getProtocol()) && url.getUserInfo() == null && url.getQuery() == null
                && url.getRef() == null && config.getJSONObject("publicKeys").length() > 0;
        } catch (Exception error) { return false; }
    }
    boolean retail() { return "retail".equals(config.optString("mode")); }

    KeyStore store() throws Exception {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        // The key pair is created on first use and reused afterwards, so the device id stays
        // stable.
        if (!store.containsAlias(ALIAS)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            generator.initialize(new KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setAlgorithmParameterSpec(new java.security.spec.ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256).build());
            generator.generateKeyPair();
        }
        return store;
    }
    String publicKey() throws Exception {
        return LicenseProof.encode(store().getCertificate(ALIAS).getPublicKey().getEncoded());
    }
    /**
     * deviceId hashes the X.509 DER bytes of the public key; the encode and decode here round-trip
     * the same bytes.
     */
    String device() throws Exception { return LicenseProof.deviceId(LicenseProof.decode(publicKey())); }
    long now() {
        long realtime = System.currentTimeMillis() / 1000L, anchorWall = prefs.getLong("wall", 0), anchorElapsed = prefs.getLong("elapsed", 0), elapsed = SystemClock.elapsedRealtime() / 1000L;
        // Example: saved wall 1000 and elapsed 500. At elapsed 800 with the clock set back to 900,
        // it returns max(900, 1300) = 1300. After a reboot, elapsed drops below the anchor and the
        // result is max(clock, 1000). With nothing saved, the result is the clock.
        return Math.max(realtime, elapsed >= anchorElapsed && anchorWall > 0 ? anchorWall + elapsed - anchorElapsed : anchorWall);
    }
    JSONObject checked(JSONObject grant) throws Exception {
        String kid = grant.getString("kid"), payload = grant.getString("payload");
        // kid picks the verifying key from publicKeys. An unknown kid throws, as does any failed
        // signature or claim check.
        LicenseProof.verify(config.getJSONObject("publicKeys").getString(kid), payload, grant.getString("signature"));
        JSONObject claim = new JSONObject(new String(LicenseProof.decode(payload), StandardCharsets.UTF_8));
        LicenseProof.claims(claim.getString("iss"), claim.getString("aud"), claim.getString("product"), claim.getString("device"), device(), claim.getString("state"), claim.getLong("iat"), claim.getLong("refreshAfter"), claim.getLong("exp"), now());
        return claim;
    }
    /**
     * Yields null when no grant is stored or the stored one no longer verifies, for example once
     * exp has passed.
     */
    JSONObject cached() { try { return checked(new JSONObject(prefs.getString("grant", ""))); } catch (Exception error) { return null; } }
    void save(JSONObject grant) throws Exception {
        JSONObject claim = checked(grant);
        // The wall anchor is never earlier than iat. commit writes synchronously, so a failed
        // write surfaces as an IOException.
        if (!prefs.edit().putString("grant", grant.toString()).putLong("wall", Math.max(System.currentTimeMillis() / 1000L, claim.getLong("iat"))).putLong("elapsed", SystemClock.elapsedRealtime() / 1000L).commit()) throw new IOException("storage");
    }

    JSONObject request(String route, JSONObject data) throws Exception {
        if (!configured()) throw new IOException("not_configured");
        String d = device();
        // The challenge must come first because its nonce is part of the signed payload.
        String origin = post("/challenge", new JSONObject().put("device", d).put("publicKey", publicKey()).put("scope", route)).getString("nonce");
        if (origin.length() < 16 || origin.length() > 512) throw new IOException("challenge");
        String payload = LicenseProof.encode(new JSONObject().put("device", d).put("publicKey", publicKey()).put("nonce", origin).put("scope", route).put("product", LicenseProof.PRODUCT).put("data", data).toString().getBytes(StandardCharsets.UTF_8));
        Signature sign = Signature.getInstance("SHA256withECDSA");
        sign.initSign((java.security.PrivateKey) store().getKey(ALIAS, null));
        // The signature covers the exact UTF-8 JSON bytes that the server receives as the
        // base64url payload.
        sign.update(LicenseProof.decode(payload));
        return post(route, new JSONObject().put("payload", payload).put("signature", LicenseProof.encode(sign.sign())));
    }
    JSONObject startLink() throws Exception { return request("/link", new JSONObject().put("deviceLabel", Build.MANUFACTURER + " " + Build.MODEL)); }
    JSONObject poll(String session) throws Exception { return request("/link/status", new JSONObject().put("session", session)); }
    void activate(String code) throws Exception {
        // The code is checked locally before any network call: 12 to 128 letters, digits or
        // hyphens.
        if (!code.matches("[A-Za-z0-9-]{12,128}")) throw new IllegalArgumentException("code");
        save(request("/activate", new JSONObject().put("license", code)));
    }
    void refresh() throws Exception {
        try { save(request("/refresh", new JSONObject())); }
        catch (ServiceError error) { if (error.status == 403 && (error.code.equals("revoked") || error.code.equals("replaced"))) prefs.edit().remove("grant").commit(); throw error; }
    }
    String verificationUrl(JSONObject start) throws Exception {
        String value = start.getString("verificationUri");
        URI link = new URI(value), expected = new URI(config.getString("activationOrigin"));
        // Accepts only https on the configured origin's host and port, with the exact activation
        // path and no user info or fragment. Ports compare as written, so an explicit port on one
        // side and none on the other fails.
        if (!"https".equals(link.getScheme()) || !expected.getHost().equals(link.getHost()) || link.getPort() != expected.getPort() || link.getUserInfo() != null || !"/activate/android-mobile/".equals(link.getPath()) || link.getFragment() != null) throw new IOException("link");
        return value;
    }

    JSONObject post(String route, JSONObject body) throws Exception {
        String base = config.getString("apiBase").replaceAll("/+$", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(base + route).openConnection();
        // Redirects are not followed, so a 3xx ends as an error below.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(8_000); connection.setReadTimeout(8_000);
        connection.setRequestMethod("POST"); connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("Accept", "application/json");
        JSONObject response;
        try {
            byte[] input = body.toString().getBytes(StandardCharsets.UTF_8);
            connection.setFixedLengthStreamingMode(input.length);
            try (java.io.OutputStream output = connection.getOutputStream()) { output.write(input); }
            int status = connection.getResponseCode();
            InputStream source = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
            response = source == null ? new JSONObject() : new JSONObject(read(source, 65_536));
            // Only 200 counts as success. Another status with an empty or JSON body raises
            // ServiceError carrying the body's code, or service.
            if (status != HttpURLConnection.HTTP_OK) throw new ServiceError(status, response.optString("code", "service"));
        } finally { connection.disconnect(); }
        return response;
    }
    static String read(InputStream stream, int limit) throws Exception {
        // Reads at most limit bytes as UTF-8 and closes the stream, also on failure.
        try (InputStream input = stream;
                java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            for (int count; (count = input.read(buffer)) != -1; ) {
                // An interrupted thread stops reading with InterruptedIOException.
                if (Thread.currentThread().isInterrupted()) throw new java.io.InterruptedIOException();
                // The size check runs before each write, so 63 KiB already read plus a full
                // 4096-byte chunk exceeds 65536 and fails.
                if (output.size() + count > limit) throw new java.io.IOException("response_size");
                output.write(buffer, 0, count);
            }
            return output.toString("UTF-8");
        }
    }
    /**
     * Carries the HTTP status and the service's error code for callers such as refresh.
     */
    static final class ServiceError extends IOException { final int status; final String code; ServiceError(int status, String code){ super("license_service"); this.status=status; this.code=code; } }
}
