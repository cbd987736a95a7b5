package app.crypto.primitives;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The PDF engine keys its signature tokens with HMAC-SHA512 (the library's own HMAC over its own
 * SHA-512). Its output must match the platform's HMAC-SHA512 for keys shorter and longer than a
 * block and for messages that end on either side of the 112-byte padding boundary.
 */
public class HmacSha512Test {

    @Test
    public void matchesPlatformHmacSha512() throws Exception {
        Random random = new Random(7);
        byte[][] keys = {"signing-key".getBytes(StandardCharsets.UTF_8), new byte[200]};
        random.nextBytes(keys[1]);
        for (byte[] key : keys) {
            Mac reference = Mac.getInstance("HmacSHA512");
            reference.init(new SecretKeySpec(key, "HmacSHA512"));
            for (int length : new int[]{0, 3, 111, 112, 127, 128, 129, 1000}) {
                byte[] message = new byte[length];
                random.nextBytes(message);
                HmacSha512 hmac = new HmacSha512(key);
                assertArrayEquals("key " + key.length + ", message " + length,
                        reference.doFinal(message), hmac.computeHash(message));
                // A second value from the same instance starts from a fresh state.
                assertArrayEquals(reference.doFinal(message), hmac.computeHash(message));
            }
        }
    }
}
