/*
 * A text file type whose thumbnail step does nothing, so these entries show no preview image.
 */
package com.ixrotra.tool27.ui.mime.file.preview;

import android.widget.ImageView;

import com.kathline.library.type.TxtType;

public class TextFileType extends TxtType {
    @Override
    public void loadingFile(String mFilePath, ImageView imageView) {
        //加载时不显示图片
    }
}
