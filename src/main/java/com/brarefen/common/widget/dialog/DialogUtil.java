package com.brarefen.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {

    public static AlertDialog showConfirmRreceiptDialog(Context context, String title, String message, ConfirmDialog.OnDialogClickListener listener) {
        AlertDialog dialog = ConfirmDialog.create(context, title, message, listener);
        dialog.show();
        return dialog;
    }
}
