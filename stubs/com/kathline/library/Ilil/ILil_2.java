// Stand-in for com.kathline.library.Ilil.ILil_2 of the file picker library (not served; the name
// is the library's obfuscated one): finds the files on storage whose suffix is one of those given.
package com.kathline.library.Ilil;

import android.content.Context;

import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileContent;
import com.kathline.library.util.ZFileHelp;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ILil_2 extends IL1Iii_2 {

    public ILil_2(Context context, IL1Iii_2.ILil_2 callback) {
        super(context, callback);
    }

    /** Every matching file under the storage root, newest first. */
    @Override
    protected List<ZFileBean> doingWork(String[] filterArray) {
        return ZFileHelp.getFilesUnder(Collections.singletonList(new File(ZFileContent.getSD_ROOT())), filterArray);
    }
}
