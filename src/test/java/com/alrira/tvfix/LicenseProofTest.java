/*
 * Checks LicenseProof's encoding, signature and claim rules on EC keys generated inside the test.
 * Payloads are built with LicenseProof.message and encode, signed with SHA256withECDSA over the
 * decoded bytes, and verified through LicenseProof.verify. Each refusal must throw
 * GeneralSecurityException with a fixed reason word, so the message text is part of what is
 * tested. The claim cases change one binding or time field away from an accepted baseline.
 */
package com.alrira.tvfix;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/** LicenseProof's rules, checked on keys made here for the test alone (none is the config's). */
public class LicenseProofTest {
    static void refused(String reason, ThrowingRunnable check) {
        // The message must equal reason exactly, so "signature", "key", "binding" and "time" are
        // part of the contract.
        assertEquals(reason, assertThrows(GeneralSecurityException.class, check).getMessage());
    }

    static KeyPair pair(String curve) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec(curve));
        return generator.generateKeyPair();
    }

    /**
     * The X.509-encoded public key, passed through LicenseProof.encode.
     */
    static String key(KeyPair pair) { return LicenseProof.encode(pair.getPublic().getEncoded()); }

    static String sign(KeyPair pair, String payload) throws Exception {
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(pair.getPrivate());
        // Signs the decoded payload bytes rather than the encoded string, which matches what
        // verify is given.
        signer.update(LicenseProof.decode(payload));
        return LicenseProof.encode(signer.sign());
    }

    @Test public void deviceIdIsTheUnpaddedBase64urlSha256OfTheKey() throws Exception {
        // A fixed expected id for the ASCII bytes of "abc"; any change to the hashing or the
        // encoding changes it.
        assertEquals("ungWv48Bz-pBQUDeXa4iI7ADYaOWF3qctBD_YfIAFa0", LicenseProof.deviceId("abc".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test public void verifyRefusesAnotherPayloadAndAKeyOfAnotherSize() throws Exception {
        // A secp384r1 pair signs validly, yet it must still be refused as "key", so the key size
        // is checked on its own.
        KeyPair device = pair("secp256r1"), larger = pair("secp384r1");
        String payload = LicenseProof.encode(LicenseProof.message("{\"state\":\"active\"}"));
        String other = LicenseProof.encode(LicenseProof.message("{\"state\":\"revoked\"}"));
        LicenseProof.verify(key(device), payload, sign(device, payload));
        // The signature over payload is reused for other, so only the payload differs.
        refused("signature", () -> LicenseProof.verify(key(device), other, sign(device, payload)));
        refused("key", () -> LicenseProof.verify(key(larger), payload, sign(larger, payload)));
    }

    @Test public void claimsRefuseEachBindingAndTimeWindowBreach() throws Exception {
        String iss = "gplayer-entitlements", aud = "com.alrira.app.mobile", product = LicenseProof.PRODUCT;
        long now = 1_000;
        // Accepted baseline at now 1000: iat 1000, refreshAfter 4600, exp 87400.
        LicenseProof.claims(iss, aud, product, "device", "device", "active", now, now + 3_600, now + 86_400, now);
        refused("binding", () -> LicenseProof.claims("other", aud, product, "device", "device", "active", now, now, now + 60, now));
        refused("binding", () -> LicenseProof.claims(iss, "other", product, "device", "device", "active", now, now, now + 60, now));
        refused("binding", () -> LicenseProof.claims(iss, aud, "other", "device", "device", "active", now, now, now + 60, now));
        refused("binding", () -> LicenseProof.claims(iss, aud, product, "other", "device", "active", now, now, now + 60, now));
        // The only state these checks accept is "active"; "revoked" fails as a binding.
        refused("binding", () -> LicenseProof.claims(iss, aud, product, "device", "device", "revoked", now, now, now + 60, now));
        // {iat, refreshAfter, exp}, each breaking one rule of the window alone.
        long[][] windows = {{0, 4_600, 87_400}, {now + 301, 4_600, 87_400}, {500, 600, now}, {1_200, 1_200, 1_200},
            {now, now, now + 604_801}, {now, now - 1, now + 60}, {now, now + 61, now + 60}};
        // With now 1000: iat 1301 is one second past a 300-second lead, exp 1000 is not after now,
        // exp - iat = 604801 is one second over seven days, refreshAfter 999 comes before iat, and
        // refreshAfter 1061 comes after exp.
        for (long[] window : windows)
            refused("time", () -> LicenseProof.claims(iss, aud, product, "device", "device", "active", window[0], window[1], window[2], now));
    }
}
