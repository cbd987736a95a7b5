// Stand-in for the upload client of the crash-report SDK the app carries (not in the first commit). There is
// no server here: no URL is made, nothing is sent, and every post fails.
package app.crash.upload;

import java.util.Collections;
import java.util.Map;

public final class UploadClient {

    private UploadClient() {
    }

    public static String buildUrl(String appId) {
        return null;
    }

    public static Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public static Map<String, String> getSignedHeaders() {
        return Collections.emptyMap();
    }

    public static UploadResult post(String url, String body) {
        return new UploadResult(-1, "no upload server");
    }
}
