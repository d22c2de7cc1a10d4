// Stand-in for the device keystore ("AndroidKeyStore" JCA provider), which Robolectric lacks.
package standin;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Stands in for the device's Android keystore, which Robolectric lacks: a JCA provider named
 * "AndroidKeyStore" with a KeyStore of the same name and an "EC" KeyPairGenerator initialised with
 * a KeyGenParameterSpec. Each generated pair stays in memory for the process under the spec's
 * alias, with a self-signed certificate made from the spec's subject, serial and dates; its
 * private key signs through the ordinary SHA256withECDSA. Installed by the start and the tests.
 */
public final class AndroidKeyStore extends Provider {
    public static final String NAME = "AndroidKeyStore";
    static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    public AndroidKeyStore() {
        super(NAME, "1.0", "Device keystore stand-in");
        put("KeyStore." + NAME, Store.class.getName());
        // Only EC key pair generation is registered; the device keystore also generates RSA pairs
        // and AES and HMAC keys, which this stub lacks.
        put("KeyPairGenerator.EC", Generator.class.getName());
    }

    /** Adds the provider, replacing one that another class loader (an earlier sandbox) added. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) instanceof AndroidKeyStore) return;
        Security.removeProvider(NAME);
        Security.addProvider(new AndroidKeyStore());
    }

    /** A certificate for the pair, signed by its own private key; dnsName, when given, is its subject alternative name. */
    static X509Certificate selfSigned(KeyPair pair, X500Principal subject, BigInteger serial, Date from, Date to,
            String dnsName) throws Exception {
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject, serial, from, to, subject, pair.getPublic());
        if (dnsName != null)
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, dnsName)));
        return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(pair.getPrivate())));
    }

    static final class Entry {
        final PrivateKey key;
        final Certificate[] chain;
        final Date created = new Date();
        Entry(PrivateKey key, Certificate[] chain) { this.key = key; this.chain = chain; }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { Entry entry = ENTRIES.get(alias); return entry == null ? null : entry.key; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { Entry entry = ENTRIES.get(alias); return entry == null ? null : entry.chain.clone(); }
        @Override public Certificate engineGetCertificate(String alias) { Entry entry = ENTRIES.get(alias); return entry == null ? null : entry.chain[0]; }
        @Override public Date engineGetCreationDate(String alias) { Entry entry = ENTRIES.get(alias); return entry == null ? null : new Date(entry.created.getTime()); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) throw new KeyStoreException("a private key with its certificate chain is required");
            ENTRIES.put(alias, new Entry((PrivateKey) key, chain.clone()));
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException { throw new KeyStoreException("encoded keys are not supported"); }
        /**
         * The device keystore stores a trusted certificate entry here; this stub refuses it, so no
         * alias is ever a certificate entry.
         */
        @Override public void engineSetCertificateEntry(String alias, Certificate certificate) throws KeyStoreException { throw new KeyStoreException("certificate entries are not supported"); }
        @Override public void engineDeleteEntry(String alias) { ENTRIES.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(ENTRIES.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return ENTRIES.containsKey(alias); }
        @Override public int engineSize() { return ENTRIES.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return ENTRIES.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate certificate) {
            for (Map.Entry<String, Entry> entry : ENTRIES.entrySet()) if (entry.getValue().chain[0].equals(certificate)) return entry.getKey();
            return null;
        }
        /** The device's keys never leave it: like the real keystore, it cannot be written to a stream. */
        @Override public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException("the device keystore cannot be written out"); }
        /** Entries live in the process; only load(null) is accepted, as on the device. */
        @Override public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("the device keystore loads from no stream");
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        KeyGenParameterSpec spec;

        @Override public void initialize(int keySize, SecureRandom random) { throw new InvalidParameterException("a KeyGenParameterSpec is required"); }
        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            spec = (KeyGenParameterSpec) params;
        }
        @Override public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("not initialised");
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                AlgorithmParameterSpec curve = spec.getAlgorithmParameterSpec();
                // Only an explicit curve is read: a spec giving just key size 384 still gets
                // secp256r1 here, while the device picks its curve from the key size.
                generator.initialize(curve != null ? curve : new ECGenParameterSpec("secp256r1"));
                KeyPair pair = generator.generateKeyPair();
                // Any attestation challenge in the spec is ignored: the chain is this single
                // self-signed certificate, while the device returns an attestation chain.
                X509Certificate certificate = selfSigned(pair, spec.getCertificateSubject(), spec.getCertificateSerialNumber(),
                    spec.getCertificateNotBefore(), spec.getCertificateNotAfter(), null);
                // The stored key is an ordinary software key: unlike a device key it yields its
                // encoding and is not held to the spec's purposes or digests.
                ENTRIES.put(spec.getKeystoreAlias(), new Entry(pair.getPrivate(), new Certificate[]{certificate}));
                return pair;
            } catch (Exception error) { throw new IllegalStateException("key generation failed", error); }
        }
    }
}
