/*
 * Holds one log row, a tag plus the time it was made in epoch milliseconds, which create fills in.
 */
package app.crash.sdk.core.db.model;

/**
 * 日志数据实体类
 */
public class LogEntry {


    public String tag;

    public long timestamp;

    public static LogEntry create(String eventType) {
        LogEntry entry = new LogEntry();
        entry.tag = eventType;
        entry.timestamp = System.currentTimeMillis();
        return entry;
    }
}
