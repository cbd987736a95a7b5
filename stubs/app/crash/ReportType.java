// Stand-in for the report kinds of the crash-report SDK the app carries (not in the first commit).
package app.crash;

public enum ReportType {
    JAVA("java"),
    CUSTOM_JAVA("custom_java");

    private final String value;

    ReportType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
