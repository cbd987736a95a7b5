package com.ixrotra.tool27.ui.mime.pf;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * The document reader view of the preview: holds a TbsReaderView and opens a file in it.
 */
public class WordReadView extends FrameLayout implements TbsReaderView.ILil_2 {
    private final TbsReaderView readerView;

    public WordReadView(Context context) {
        super(context);
        readerView = new TbsReaderView(context, this);
        addView(readerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void openFile(String filePath) {
        String extension = FileUtils.getFileExtension(filePath).toLowerCase();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", getContext().getCacheDir().getAbsolutePath());
        if (readerView.preOpen(extension, false)) {
            readerView.openFile(bundle);
        } else {
            ToastUtils.showShort("暂不支持此类型文件查看");
        }
    }

    public void destroy() {
        readerView.onStop();
    }

    /** The reader reports a file it can't show (missing, unsupported or damaged) here. */
    @Override
    public void onCallBackAction(Integer actionType, Object arg2, Object arg3) {
        if (actionType != null && actionType == TbsReaderView.ILil_2.NOTIFY_ERRORCODE) {
            ToastUtils.showShort("该文件已损坏或格式有误");
        }
    }
}
