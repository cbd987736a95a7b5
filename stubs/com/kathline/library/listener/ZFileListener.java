// Stand-in for com.kathline.library.listener.ZFileListener of the file picker library (not
// served): the hooks through which an app changes how the picker loads, shows and handles files.
package com.kathline.library.listener;

import android.content.Context;
import android.widget.ImageView;

import com.kathline.library.common.ZFileType;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.type.TxtType;
import com.kathline.library.util.ZFileHelp;

import java.io.File;
import java.util.List;

public class ZFileListener {

    /** Lists a folder. */
    public interface ZFileLoadListener {
        /**
         * @param filePath the folder; empty for the storage root
         */
        List<ZFileBean> getFileList(Context context, String filePath);
    }

    /** Loads image and video thumbnails. */
    public abstract static class ZFileImageListener {
        public abstract void loadImage(ImageView imageView, File file);
    }

    /** Tells the kind of a file from its suffix. */
    public static class ZFileTypeListener {
        public ZFileType getFileType(String filePath) {
            switch (ZFileHelp.getFileTypeBySuffix(filePath)) {
                case "txt":
                case "xml":
                case "json":
                    return new TxtType();
                default:
                    return new ZFileType();
            }
        }
    }

    /** Rename, copy, move and delete in the picker's own pages. */
    public static class ZFileOperateListener {
    }

    /** Opens a file chosen in the picker's own pages. */
    public static class ZFileOpenListener {
    }
}
