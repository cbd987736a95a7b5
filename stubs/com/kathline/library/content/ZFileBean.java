// Stand-in for com.kathline.library.content.ZFileBean of the file picker library (not served):
// one file or folder as the picker lists it.
package com.kathline.library.content;

import com.kathline.library.util.ZFileHelp;

import java.io.File;

public class ZFileBean {
    private String fileName;
    private boolean isFile;
    private String filePath;
    private String date;
    private String size;
    private long originalSize;

    public ZFileBean() {
    }

    public ZFileBean(File file) {
        this.fileName = file.getName();
        this.isFile = file.isFile();
        this.filePath = file.getPath();
        this.date = ZFileHelp.getFormatFileDate(file.lastModified());
        this.originalSize = file.isFile() ? file.length() : 0L;
        this.size = ZFileHelp.getFileSize(originalSize);
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isFile() {
        return isFile;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }

    public long getOriginalSize() {
        return originalSize;
    }
}
