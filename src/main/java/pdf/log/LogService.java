/*
 * Logging interface marked with ATSApi "alog", with an ATSMethod number on each method. It covers
 * JSON and context logging, per-level messages with optional throwables, level setting, flush,
 * release and clearing.
 */
package pdf.log;

import android.content.Context;

import com.bytedance.sdk.openadsdk.ats.ATSApi;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import org.json.JSONObject;

@ATSApi("alog")
public interface LogService {

    /**
     * The numbers run out of declaration order and skip 2 and 12, so each method is identified by
     * its number, not by its position.
     */
    @ATSMethod(1)
    void logJson(Context context, JSONObject jsonObject);

    @ATSMethod(3)
    void flush();

    @ATSMethod(4)
    void setLevel(int level);

    @ATSMethod(5)
    void logWithContext(Context context, String formatString, String message);

    @ATSMethod(6)
    void logInfo(String message);

    @ATSMethod(10)
    void logError(String formatString, String message);

    @ATSMethod(11)
    void logFatal(String formatString, String message);

    @ATSMethod(16)
    void logErrorWithThrowable(String message, Throwable throwable);

    @ATSMethod(9)
    void logWarn(String formatString, String message);

    @ATSMethod(15)
    void logWarnWithError(String formatString, String message, Throwable throwable);

    @ATSMethod(8)
    void logDebug(String formatString, String message);

    @ATSMethod(13)
    void logDebugWithError(String formatString, String message, Throwable throwable);

    @ATSMethod(14)
    void logVerbose(String formatString, String message);

    @ATSMethod(7)
    void release();

    @ATSMethod(17)
    void clearLogs();
}
