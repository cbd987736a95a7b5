package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.DateTime2;
import app.bytes.util.Uri;

/**
 * One HTTP cookie (System.Net.Cookie) as CookieParser reads it from a Set-Cookie header and
 * CookieStore keeps it. Domain and path start empty, the expiry unset (MinValue), the port null.
 */
public class Entry {
    private String name;
    private String value;
    private String comment;
    private Uri commentUri;
    private boolean discard;
    private String domain = "";
    private boolean domainOnly;
    private DateTime2 expires = DateTime2.MinValue;
    private boolean httpOnly;
    private String path = "";
    private String port;
    private boolean secure;
    private int version;
    private final DateTime2 timeStamp = DateTime2.getNow();

    public Entry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Uri getCommentUri() {
        return this.commentUri;
    }

    public void setCommentUri(Uri commentUri) {
        this.commentUri = commentUri;
    }

    public void setDiscard(boolean discard) {
        this.discard = discard;
    }

    public String getDomain() {
        return this.domain;
    }

    /**
     * A domain given here counts as set by the server (domainOnly true); null or empty clears it.
     */
    public void setDomain(String domain) {
        if (domain == null || domain.length() == 0) {
            this.domain = "";
            this.domainOnly = false;
        } else {
            this.domain = domain;
            this.domainOnly = true;
        }
    }

    public boolean isDomainOnly() {
        return this.domainOnly;
    }

    public void setDomainOnly(boolean domainOnly) {
        this.domainOnly = domainOnly;
    }

    public DateTime2 getExpires() {
        return this.expires;
    }

    public void setExpires(DateTime2 expires) {
        this.expires = expires;
    }

    public void setHttpOnly(boolean httpOnly) {
        this.httpOnly = httpOnly;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path == null ? "" : path;
    }

    public String getPort() {
        return this.port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public DateTime2 getTimeStamp() {
        return this.timeStamp;
    }
}
