/*
 * Holds a parsed digest authentication challenge and the time this session was last used. parse
 * must succeed before authenticate or getValue: it keeps the challenge, reports failure as false,
 * and picks MD5 as the digest engine. The context timestamp is set at construction and refreshed
 * on each authenticate call that has credentials.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.DateTime2;
import app.bytes.util.InvalidStateException;
import app.bytes.util.StringUtil;
import app.crypto.primitives.CipherEngine;
import app.crypto.primitives.DigestAlgorithm;
import app.crypto.primitives.RandomNumberGenerator;
import app.util.hash.ValueConverter;

final class DigestAuthSession
{
    private DigestChallenge challenge;
    private CipherEngine state;
    private DateTime2 context = new DateTime2();
    
    private int step = 1;
    private static RandomNumberGenerator factory = RandomNumberGenerator.create();
    
    public DigestAuthSession()
    {
      DateTime2.now().copyTo(context);
    }
    
    public final boolean parse(String expandedValue) {
      challenge = new DigestChallenge(expandedValue);
      if (!challenge.parse()) {
        return false;
      }
      // A missing algorithm, or one whose upper-cased name ends in 'MD5', selects MD5; otherwise
      // the engine stays as it was.
      if ((challenge.getAlgorithm() == null) || (StringUtil.endsWith(StringUtil.toUpper(challenge.getAlgorithm()), "MD5")))
      {
        state = DigestAlgorithm.getMd5();
      }
      
      return true;
    }
    
    public final String getValue() {
      return challenge.getNonce();
    }
    
    /**
     * Throws if parse was never called, and returns null when casting httpFactory to Credentials
     * yields null.
     */
    public final Challenge authenticate(HttpRequestFactory httpFactory, RequestFactory request) {
      if (challenge == null) {
        throw new InvalidStateException();
      }
      Credentials credentials = ValueConverter.checkedCast(httpFactory, Credentials.class);
      if (credentials == null) {
        return null;
      }
      DateTime2.now().copyTo(context);
      if (request.createRequest(credentials.getRequestUri(), "digest") != null) {
        throw null;
      }
      return null;
    }
    
    public final DateTime2 getContext() {
      return context;
    }
}
