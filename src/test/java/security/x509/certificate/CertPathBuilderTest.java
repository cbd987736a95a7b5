package security.x509.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.crypto.rsa.Asn1Converter;
import app.crypto.rsa.ByteVector;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.interfaces.DSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Builds a certificate chain from an end certificate to a trusted root read from the user's
 * certificate store, and checks a DSA signature, on certificates this test makes and signs.
 */
public class CertPathBuilderTest {
    private static final String SHA256_WITH_RSA = "1.2.840.113549.1.1.11";
    private static final String SHA1_WITH_DSA = "1.2.840.10040.4.3";
    private static KeyPair caKeys;
    private static KeyPair leafKeys;
    private static String userHome;

    @BeforeClass
    public static void makeKeysAndStore() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        caKeys = generator.generateKeyPair();
        leafKeys = generator.generateKeyPair();
        File home = Files.createTempDirectory("x509home").toFile();
        userHome = System.getProperty("user.home");
        System.setProperty("user.home", home.getPath());
        File trust = new File(home, ".java.user/certs/Trust");
        assertTrue(trust.mkdirs());
        Files.write(new File(trust, "root.cer").toPath(), root());
    }

    @AfterClass
    public static void restoreHome() {
        System.setProperty("user.home", userHome);
    }

    private static ByteVector name(String cn) {
        ByteVector attribute = new ByteVector((byte) 0x30);
        attribute.add(Asn1Converter.fromOid("2.5.4.3"));
        attribute.add(new ByteVector((byte) 0x0c, cn.getBytes(StandardCharsets.UTF_8)));
        ByteVector set = new ByteVector((byte) 0x31);
        set.add(attribute);
        ByteVector name = new ByteVector((byte) 0x30);
        name.add(set);
        return name;
    }

    private static ByteVector time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new ByteVector((byte) 0x17, format.format(new Date(millis)).getBytes(StandardCharsets.US_ASCII));
    }

    private static ByteVector signatureAlgorithm(String oid) {
        ByteVector algorithm = new ByteVector((byte) 0x30);
        algorithm.add(Asn1Converter.fromOid(oid));
        if (oid.equals(SHA256_WITH_RSA)) {
            algorithm.add(new ByteVector((byte) 0x05, new byte[0]));
        }
        return algorithm;
    }

    private static byte[] certificate(int serial, String subject, String issuer, KeyPair subjectKeys,
            PrivateKey issuerKey, boolean ca) throws Exception {
        return certificate(serial, subject, issuer, subjectKeys, issuerKey, ca, SHA256_WITH_RSA, "SHA256withRSA");
    }

    private static byte[] certificate(int serial, String subject, String issuer, KeyPair subjectKeys,
            PrivateKey issuerKey, boolean ca, String algorithmOid, String algorithm) throws Exception {
        ByteVector tbs = new ByteVector((byte) 0x30);
        ByteVector version = new ByteVector((byte) 0xa0);
        version.add(new ByteVector((byte) 0x02, new byte[] {2}));
        tbs.add(version);
        tbs.add(new ByteVector((byte) 0x02, new byte[] {(byte) serial}));
        tbs.add(signatureAlgorithm(algorithmOid));
        tbs.add(name(issuer));
        ByteVector validity = new ByteVector((byte) 0x30);
        long now = System.currentTimeMillis();
        validity.add(time(now - 2L * 24 * 3600 * 1000));
        validity.add(time(now + 30L * 24 * 3600 * 1000));
        tbs.add(validity);
        tbs.add(name(subject));
        tbs.add(new ByteVector(subjectKeys.getPublic().getEncoded()));
        ByteVector constraints = new ByteVector((byte) 0x30);
        if (ca) {
            constraints.add(new ByteVector((byte) 0x01, new byte[] {(byte) 0xff}));
        }
        ByteVector extension = new ByteVector((byte) 0x30);
        extension.add(Asn1Converter.fromOid("2.5.29.19"));
        extension.add(new ByteVector((byte) 0x01, new byte[] {(byte) 0xff}));
        extension.add(new ByteVector((byte) 0x04, constraints.toByteArray()));
        ByteVector extensions = new ByteVector((byte) 0x30);
        extensions.add(extension);
        ByteVector tagged = new ByteVector((byte) 0xa3);
        tagged.add(extensions);
        tbs.add(tagged);

        Signature signature = Signature.getInstance(algorithm);
        signature.initSign(issuerKey);
        signature.update(tbs.toByteArray());
        byte[] value = signature.sign();
        byte[] bits = new byte[value.length + 1];
        System.arraycopy(value, 0, bits, 1, value.length);

        ByteVector certificate = new ByteVector((byte) 0x30);
        certificate.add(tbs);
        certificate.add(signatureAlgorithm(algorithmOid));
        certificate.add(new ByteVector((byte) 0x03, bits));
        return certificate.toByteArray();
    }

    private static byte[] root() throws Exception {
        return certificate(1, "Test Root", "Test Root", caKeys, caKeys.getPrivate(), true);
    }

    @Test
    public void chainToStoredRootIsBuilt() throws Exception {
        SignedCertificate leaf = new SignedCertificate(
                certificate(2, "Test Leaf", "Test Root", leafKeys, caKeys.getPrivate(), false));
        CertPathBuilder builder = new CertPathBuilder();
        assertTrue(builder.build(leaf));
        assertEquals(0, builder.getFailureReason());
    }

    @Test
    public void certificateSignedByAnotherKeyIsRejected() throws Exception {
        SignedCertificate forged = new SignedCertificate(
                certificate(3, "Test Leaf", "Test Root", leafKeys, leafKeys.getPrivate(), false));
        CertPathBuilder builder = new CertPathBuilder();
        assertFalse(builder.build(forged));
    }

    @Test
    public void dsaSignedCertificateVerifiesWithItsOwnKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
        generator.initialize(1024);
        // A public value a byte shorter than the 1024-bit prime (one key in 256): the key size
        // comes from the prime, not from the public value.
        KeyPair dsaKeys;
        do {
            dsaKeys = generator.generateKeyPair();
        } while (((DSAPublicKey) dsaKeys.getPublic()).getY().bitLength() > 1016);
        SignedCertificate certificate = new SignedCertificate(certificate(4, "DSA Root", "DSA Root", dsaKeys,
                dsaKeys.getPrivate(), true, SHA1_WITH_DSA, "SHA1withDSA"));
        assertTrue(certificate.verifySignature());

        KeyPair otherKeys = generator.generateKeyPair();
        SignedCertificate forged = new SignedCertificate(certificate(5, "DSA Root", "DSA Root", dsaKeys,
                otherKeys.getPrivate(), true, SHA1_WITH_DSA, "SHA1withDSA"));
        assertFalse(forged.verifySignature());
    }
}
