/*
 * Renames a file in place, keeping its directory and extension and letting the user edit only the
 * base name. show stores the path, builds the view and fills the field with the current name minus
 * its extension. The commit handler validates the input, renames the file and hands the new File
 * to an optional listener. A failed check shows an inline message and keeps the dialog open, while
 * a failed rename shows a toast and closes it.
 */
package com.ixrotra.tool27.ui.mime.pf.Ilil;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.feit.ccmhuo.R;
import com.ixrotra.tool27.databinding.DialogRenameBinding;

import java.io.File;

public class RenameDialog extends Dialog implements View.OnClickListener {

    private DialogRenameBinding binding;
    private String path;
    private OnRenameListener listener;
    public void setListener(OnRenameListener listener) {
        this.listener = listener;
    }
    public RenameDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    public RenameDialog show(File file) {
        return show(file.getPath());
    }

    public RenameDialog show(String path) {
        this.path = path;
        binding = DialogRenameBinding.inflate(LayoutInflater.from(getContext()), null, false);
        setContentView(binding.getRoot());
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        binding.setOnCLickListener(this);
        binding.etNewName.setText(FileUtils.getFileNameNoExtension(path));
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
                Editable newName = binding.etNewName.getText();
                if (!FileUtils.isFileExists(path)){
                    binding.tvErrorMessage.setText("原文件不存在！");
                    return;
                }
                // Rejects null, empty or whitespace-only input; for example "  " trims to empty
                // and is refused.
                if (ObjectUtils.isEmpty(newName) || StringUtils.isTrimEmpty(newName.toString())|| StringUtils.isSpace(newName.toString())){
                    binding.tvErrorMessage.setText("文件名字不能为空!");
                    return;
                }
                // The old extension is added back, so entering report for /sdcard/a/old.pdf
                // targets report.pdf in /sdcard/a.
                String newpath = newName + "." + FileUtils.getFileExtension(path);
                File file = new File(FileUtils.getDirName(path),newpath);
                // A clash is only an error when the target is a different file. Keeping the same
                // name passes this check and goes on to the rename call.
                if (FileUtils.isFileExists(file)&&!StringUtils.equals(file.getPath(),path)){
                    binding.tvErrorMessage.setText("文件名已存在！");
                    return;
                }
                // The dialog closes after this whether or not the rename worked; the listener is
                // only called when it succeeds.
                if (FileUtils.rename(path, newpath)){
                    if (listener!=null){
                        listener.reNameSucceed(file);
                    }
                }else {
                    ToastUtils.showShort("文件重命名异常");
                }
                dismiss();

                break;
        }
    }
    public interface OnRenameListener {
        void reNameSucceed(File file);
    }
}
