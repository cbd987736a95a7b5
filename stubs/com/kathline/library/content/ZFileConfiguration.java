// Stand-in for com.kathline.library.content.ZFileConfiguration of the file picker library (not
// served): what the picker opens (a folder, or the QQ / WeChat page) and how it selects.
package com.kathline.library.content;

public class ZFileConfiguration {

    /** Opens the QQ files page instead of a folder. */
    public static final String QQ = "ZFILE_QQ_FILE_PATH";
    /** Opens the WeChat files page instead of a folder. */
    public static final String WECHAT = "ZFILE_WECHAT_FILE_PATH";

    /** Default order: folders first, then by name. */
    public static final int BY_DEFAULT = 0x1000;

    /** Start folder; empty for the storage root, or {@link #QQ} / {@link #WECHAT}. */
    private String filePath = "";
    private int sortordBy = BY_DEFAULT;
    private String[] fileFilterArray;
    private int maxLength = 9;
    private int boxStyle = 1;
    /** Pick through the system document picker (storage access framework). */
    private boolean useSAF;

    public String getFilePath() {
        return filePath;
    }

    public String[] getFileFilterArray() {
        return fileFilterArray;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setBoxStyle(int boxStyle) {
        this.boxStyle = boxStyle;
    }

    public boolean isUseSAF() {
        return useSAF;
    }

    public static final class Build {
        private final ZFileConfiguration configuration = new ZFileConfiguration();

        public Build filePath(String filePath) {
            configuration.filePath = filePath == null ? "" : filePath;
            return this;
        }

        public Build sortordBy(int sortordBy) {
            configuration.sortordBy = sortordBy;
            return this;
        }

        public Build maxLength(int maxLength) {
            configuration.maxLength = maxLength;
            return this;
        }

        public Build boxStyle(int boxStyle) {
            configuration.boxStyle = boxStyle;
            return this;
        }

        public Build useSAF(boolean useSAF) {
            configuration.useSAF = useSAF;
            return this;
        }

        public ZFileConfiguration build() {
            return configuration;
        }
    }
}
