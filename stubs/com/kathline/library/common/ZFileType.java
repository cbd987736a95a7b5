// Stand-in for com.kathline.library.common.ZFileType of the file picker library (not served): how
// the picker shows a kind of file. This default shows a plain file icon.
package com.kathline.library.common;

import android.widget.ImageView;

public class ZFileType {

    /** Shows the file's icon (or a preview) in the list row's image. */
    public void loadingFile(String filePath, ImageView pic) {
        pic.setImageResource(android.R.drawable.ic_menu_agenda);
    }
}
