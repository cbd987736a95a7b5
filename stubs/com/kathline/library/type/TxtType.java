// Stand-in for com.kathline.library.type.TxtType of the file picker library (not served): text
// files (txt, xml, json).
package com.kathline.library.type;

import android.widget.ImageView;

import com.kathline.library.common.ZFileType;

public class TxtType extends ZFileType {

    @Override
    public void loadingFile(String filePath, ImageView pic) {
        pic.setImageResource(android.R.drawable.ic_menu_edit);
    }
}
