/*
 * A confirmation dialog that deletes the item at a path when commit is pressed and tells an
 * optional listener whether the delete worked. Callers set the listener and call show with the
 * path, which builds and binds the view, then display it.
 */
package com.ixrotra.tool27.ui.mime.pf.Ilil;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.feit.ccmhuo.R;
import com.ixrotra.tool27.databinding.DialogDeleteFileBinding;

import java.io.File;

public class NodeList2 extends Dialog implements View.OnClickListener {

    private DialogDeleteFileBinding binding;
    private String path;
    private OnDeleteListener listener;
    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }
    public NodeList2(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    public NodeList2 show(File file) {
        return show(file.getPath());
    }

    /**
     * Rebuilds the binding on each call and sizes the window to 80% of the screen width. It does
     * not display the dialog, so the returned instance still needs Dialog.show().
     */
    public NodeList2 show(String path) {
        this.path = path;
        binding = DialogDeleteFileBinding.inflate(LayoutInflater.from(getContext()), null, false);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        binding.setOnCLickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        ClickUtils.applyPressedViewAlpha(v);
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_commit:
                // The listener gets the result whether it is true or false, and the dialog closes
                // in both cases. Other view ids are ignored here rather than rejected.
                boolean deleteResult = FileUtils.delete(path);
                if (listener != null) {
                    listener.onDeleteResult(deleteResult);
                }
                dismiss();
                break;
        }
    }
    public interface OnDeleteListener {
        void onDeleteResult(boolean isSuccess);
    }
}
