/*
 * Maps a file suffix to the viewer type the file browser uses. Text, XML and JSON get the custom
 * text type, and every other suffix falls back to the library's default choice.
 */
package com.ixrotra.tool27.ui.mime.file.preview;

import com.kathline.library.common.ZFileType;
import com.kathline.library.listener.ZFileListener;
import com.kathline.library.util.ZFileHelp;

public class FileTypeResolver extends ZFileListener.ZFileTypeListener {

    @Override
    public ZFileType getFileType(String fileEndString) {
        String fileType = ZFileHelp.getFileTypeBySuffix(fileEndString);
        // The cases match the type name the library helper derives from the suffix, not the raw
        // string passed in.
        switch (fileType){
            case "txt":
            case "xml":
            case "json":
                //使用自定义的TXT阅读方式
                return new TextFileType();
            default:
                //其他文件使用默认的过滤方式
                return super.getFileType(fileEndString);
        }
    }
}
