/*
 * Links a certificate upward to a trust anchor and reports the outcome as a numeric code in
 * failureReason, which build resets to 0 and getFailureReason reads afterward. build either walks
 * up from the certificate through the candidates collection or checks a chain given to the
 * constructor. It then hands the topmost certificate to selectTrustAnchor, which tests it against
 * anchors loaded once per builder from CaCertStores.
 */
package security.x509.certificate;

import app.bytes.util.StringUtil;
import security.x509.extension.BasicConstraints;

import java.util.Iterator;

public class CertPathBuilder
{
  private SignedCertificate result;
  private CertificateCollection trustAnchors;
  private int failureReason;
  private CertificateCollection candidates = new CertificateCollection();
  private CertificateCollection chain;
  
  public CertPathBuilder() {
    super();
  }
  
  public CertPathBuilder(CertificateCollection chain) {
    this();
    this.chain = new CertificateCollection();
    this.chain.addAll(chain);
  }
  
  /**
   * A link holds only when the certificate's issuer equals the issuer's subject, compared
   * null-safe, and its DSA signature verifies with the issuer's key parameters. A version above 2,
   * non-anchor issuer without a true CA flag records 1024 but does not by itself fail the link.
   */
  private boolean checkLink(SignedCertificate certificate, SignedCertificate issuer) {
    boolean isBasicConstraintsValid;
    Extension extension;
    
    if (!StringUtil.equalsNullSafe(certificate.getIssuer(), issuer.getSubject())) {
      return false;
    }
    if (issuer.getVersion() > 2) {
      if (!isTrustAnchor(issuer)) {
        isBasicConstraintsValid = false;
        extension = issuer.getSignatureAlgorithm().getExtension("2.5.29.19");
        if (extension != null) {
          isBasicConstraintsValid = (new BasicConstraints(extension)).getCA();
        }
        if (!isBasicConstraintsValid) {
          this.failureReason = 1024;
        }
      }
    }
    if (!certificate.verifyDsa(issuer.getKeyAlgorithmParams())) {
      this.failureReason = 8;
      return false;
    }
    return true;
  }
  
  private boolean checkBasicConstraints(SignedCertificate certificate) {
    if (!certificate.isSelfSigned()) {
      this.failureReason = 2;
      return false;
    }
    return true;
  }
  
  private boolean isTrustAnchor(SignedCertificate certificate) {
    return getTrustAnchors().contains(certificate);
  }
  
  /**
   * Returns the position itself if it is an anchor, else the first anchor that links to it. With
   * no linking anchor, a position whose own signature verifies is returned with code 32, otherwise
   * null with code 65536. Codes set by failed checkLink tries are not cleared.
   */
  private SignedCertificate selectTrustAnchor(SignedCertificate position) {
    SignedCertificate result1 = null;
    
    if (position == null) {
      this.failureReason = 65536;
    } else if (isTrustAnchor(position)) {
      result1 = position;
    } else {
      Iterator<SignedCertificate> itr = getTrustAnchors().iterator();
      while (itr.hasNext()) {
        result1 = itr.next();
        if (checkLink(position, result1)) {
          return result1;
        }
      }
      if (!position.verifySignature()) {
        result1 = null;
        this.failureReason = 65536;
      } else {
        this.failureReason = 32;
        result1 = position;
      }
    }
    return result1;
  }
  
  public CertificateCollection getTrustAnchors() {
    CertificateCollection anchors = this.trustAnchors;
    if (anchors == null) {
      anchors = this.trustAnchors = new CertificateCollection();
      anchors.addAll(CaCertStores.getAllTrustAnchors());
    }
    return anchors;
  }

  public boolean build(SignedCertificate certificate) {
    this.failureReason = 0;
    if (this.chain == null) {
      this.chain = new CertificateCollection();
      
      SignedCertificate current = certificate;
      SignedCertificate prev = certificate;
      SignedCertificate nextCert = null;
      
      // Walks up while the current certificate's signature does not verify on its own, adding each
      // such certificate. prev ends as the last one added, or as the input if it verifies at once,
      // leaving the chain empty.
      while (current != null && !current.verifySignature()) {
        this.chain.add(current);
        for (SignedCertificate cand : this.candidates) {
          nextCert = cand;
          if (checkLink(current, nextCert)) {
            break;
          }
          nextCert = null;
        }
        prev = current;
        current = nextCert;
      }
      this.result = selectTrustAnchor(prev);
    } else {
      int count = chain.size(); 
      if (count > 0) {
        // With a preset chain [A, B], the input must link to A and A to B; only when i reaches 2
        // is an anchor sought for B, otherwise result stays null.
        if (checkLink(certificate, chain.fromInteger(0))) {
          int i = 1;
          while ((i < count) && 
                 checkLink(chain.fromInteger(i - 1), chain.fromInteger(i))) { 
            i++;
          }
          if (i == count) {
            this.result = selectTrustAnchor(chain.fromInteger(count - 1));
          } 
        }
      } else {
        this.result = selectTrustAnchor(certificate);
      }
    }

    // Runs only when no code was set. Every chain member, the input and any result must be
    // self-signed, and an input failure is reported as 1 rather than 2.
    if (chain != null && this.failureReason == 0) {
      for (SignedCertificate cert: chain) {
        if (!checkBasicConstraints(cert)) {
          return false;
        }
      }
      if (!checkBasicConstraints(certificate)) {
        if (this.failureReason == 2) {
          this.failureReason = 1;
        }
        return false;
      }
      if (this.result != null && !checkBasicConstraints(this.result)) {
        return false;
      }
    }
    return (this.failureReason == 0);
  }
  
  public int getFailureReason() {
    return this.failureReason;
  }
}
