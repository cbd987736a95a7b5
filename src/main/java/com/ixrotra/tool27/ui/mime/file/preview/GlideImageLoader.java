/*
 * Loads image files into browser thumbnails through Glide, with a generic file icon shown while
 * loading and when the load fails.
 */
package com.ixrotra.tool27.ui.mime.file.preview;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.feit.ccmhuo.R;
import com.kathline.library.listener.ZFileListener;

import java.io.File;

public class GlideImageLoader extends ZFileListener.ZFileImageListener {
    @Override
    public void loadImage(ImageView mImageView, File image) {
        // Tying the request to the view's context lets Glide follow that screen's lifecycle.
        Glide.with(mImageView.getContext()).load(image)
                .apply(new RequestOptions().placeholder(R.drawable.ic_zfile_other)
                        .error(R.drawable.ic_zfile_other))
                .into(mImageView);
    }
}
