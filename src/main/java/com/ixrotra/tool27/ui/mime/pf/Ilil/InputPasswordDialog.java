/*
 * A modal prompt that collects a password for a PDF at a given path and checks it by opening the
 * file with PdfFileInfo, passing a working password to an optional listener. Callers construct it,
 * optionally set the listener, then call show with a path or File, which builds the view and binds
 * clicks; onClick depends on that binding, so show must run first. Validation failures keep the
 * dialog open and write a message into the error text view.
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.feit.ccmhuo.R;
import com.ixrotra.tool27.databinding.DialogInputpasswordBinding;

import java.io.File;

import pdf.info.PdfFileInfo;

public class InputPasswordDialog extends Dialog implements View.OnClickListener {

    private DialogInputpasswordBinding binding;
    private String path;
    private OnPasswordListener listener;

    public void setListener(OnPasswordListener listener) {
        this.listener = listener;
    }
    public InputPasswordDialog(@NonNull Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    public InputPasswordDialog show(File file) {
        return show(file.getPath());
    }

    /**
     * Inflates a fresh binding on each call, so a second call replaces the view and the path. The
     * width is 80% of the screen, e.g. 864 px on a 1080 px screen. It does not display the dialog:
     * the returned instance still needs Dialog.show().
     */
    public InputPasswordDialog show(String path) {
        this.path = path;
        binding = DialogInputpasswordBinding.inflate(LayoutInflater.from(getContext()), null, false);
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
                // Existence is checked before emptiness, so a missing file shows its message even
                // when the field is blank.
                Editable password = binding.etNewName.getText();
                if (!FileUtils.isFileExists(path)){
                    binding.tvErrorMessage.setText("原文件不存在！");
                    return;
                }
                if (ObjectUtils.isEmpty(password)){
                    binding.tvErrorMessage.setText("密码不能为空");
                    return;
                }
                PdfFileInfo pdfFileInfo = new PdfFileInfo();
                pdfFileInfo.open(path, password.toString());
                int status = pdfFileInfo.getStatus();
                LogUtils.d(status);
                // 1 and 2: the password opened the file; 3: wrong password
                switch (status){
                    case 1:
                    case 2:
                        if (listener!=null){
                            listener.onPasswordVerified(path,password.toString());
                        }
                        dismiss();
                        break;
                    case 3:
                        binding.tvErrorMessage.setText("密码错误，请重新输入");
                        break;
                }
                break;
            // Only the two buttons bound in show are expected here; any other view id ends in an
            // exception.
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }
    public interface OnPasswordListener {
        void onPasswordVerified(String path,String password);
    }
}
