/*
 * Static helpers for LicenseClient: base64url encoding with a size cap on decode, the device id
 * hash, signature checking and claim binding. The checks return nothing and signal failure by
 * throwing.
 */
package com.alrira.tvfix;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Pure JVM device-bound signed-grant verification.
 * Canonical device = Base64url without padding of SHA-256(public-key DER); the grant binds
 * issuer, the app audience, fixed product, device, active state and a
 * 300s-skew / <= 7d freshness window.
 */
public final class LicenseProof {
    public static final String PRODUCT = "gplayer-android-mobile-lifetime";
    public static String encode(byte[] bytes) { return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes); }
    public static byte[] decode(String value) {
        // Null, or text over 65536 characters, is rejected before decoding; malformed base64url
        // also throws IllegalArgumentException.
        if (value == null || value.length() > 65_536) throw new IllegalArgumentException("size");
        return Base64.getUrlDecoder().decode(value);
    }
    public static String deviceId(byte[] publicKeyDer) throws Exception {
        return encode(MessageDigest.getInstance("SHA-256").digest(publicKeyDer));
    }
    /** Verifies an ECDSA P-256 (SHA-256) signature over the signed payload bytes. */
    public static void verify(String publicKeyDer, String payload, String signature) throws Exception {
        PublicKey key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(decode(publicKeyDer)));
        // A key on a field other than 256 bits, such as P-384, is rejected as key before any
        // signature check.
        if (!(key instanceof ECPublicKey) || ((ECPublicKey) key).getParams().getCurve().getField().getFieldSize() != 256)
            throw new GeneralSecurityException("key");
        Signature verifier = Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(key);
        verifier.update(decode(payload));
        if (!verifier.verify(decode(signature))) throw new GeneralSecurityException("signature");
    }
    /** Stateless grant binding; throws if any constraint fails. */
    public static void claims(String iss, String aud, String product, String device, String localDevice,
            String state, long iat, long refreshAfter, long exp, long now) throws Exception {
        if (!"gplayer-entitlements".equals(iss) || !"com.alrira.app.mobile".equals(aud)
            || !LicenseProof.PRODUCT.equals(product) || !localDevice.equals(device) || !"active".equals(state))
            throw new GeneralSecurityException("binding");
        // Example at now 1000: iat may be at most 1300, and exp must exceed both 1000 and iat and
        // lie within 604800 s of iat. refreshAfter must sit between iat and exp. iat 1000 with exp
        // 605801 fails.
        if (iat <= 0 || iat > now + 300 || exp <= now || exp <= iat || exp - iat > 604_800
            || refreshAfter < iat || refreshAfter > exp) throw new GeneralSecurityException("time");
    }
    public static byte[] message(String value) { return value.getBytes(StandardCharsets.UTF_8); }
}
