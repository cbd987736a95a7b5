/*
 * Builds bottom-anchored popups for a file list: action menus that report taps to a caller's
 * listener, and read-only detail sheets for a browsed file or a stored record. Each method
 * inflates a fresh layout, wraps it in a full-width, content-height, focusable PopupWindow, runs
 * the inherited packagePopWindow and shows the window at the bottom of the window holding
 * itemView. The inflated view and the window are stored in the inherited view and popWindow
 * fields. Every click handler reads popWindow when tapped, so a later call replaces the window
 * that an older popup's handlers would dismiss.
 */
package com.ixrotra.tool27.file.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileBean;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.common.widget.pop.PopupWindowBase;
import com.ixrotra.tool27.file.DateFormatter;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.model.FileRecord;

import java.io.File;

public class FileMenuPopup extends PopupWindowBase {
    /**
     * mContext is an inherited field; it holds the Activity that every show method uses to inflate
     * its layout.
     */
    public FileMenuPopup(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Popup with the first action (tv_xx), share and delete for a list item.
     */
    public void showEditMenu(View itemView, BaseAdapterOnClick listener) {

        // Inflating with a null root drops the layout root's own LayoutParams; the PopupWindow
        // size given on the next line decides width and height.
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_word_edit, null, false);
        // The last argument makes the window focusable, so it takes touch and key input while
        // shown.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        // itemView only supplies the window to attach to; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom of that window, not next to the item.
        popWindow.showAtLocation(itemView, Gravity.BOTTOM, 0, 0);

        // The listener is handed the clicked TextView with position 0 and an empty string, so
        // callers tell the actions apart by the view's id: tv_xx, tv_share or tv_delete.
        TextView tvRename = view.findViewById(R.id.tv_xx);
        TextView tv_share = view.findViewById(R.id.tv_share);
        TextView tv_delete = view.findViewById(R.id.tv_delete);
        tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler closes the menu before the callback runs; the share and delete
                // handlers call back first and dismiss afterwards.
                popWindow.dismiss();
                listener.baseOnClick(v, 0, "");
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.baseOnClick(v, 0, "");
                popWindow.dismiss();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.baseOnClick(v, 0, "");
                popWindow.dismiss();
            }
        });
    }

    /**
     * Shows a details sheet for a browsed file: the name and the size each appear twice, tv_02
     * shows the parent directory and tv_04 shows the bean's date text. isFolder picks the folder
     * icon before any path check is made.
     */
    public void showFileDetails(View itemView, ZFileBean file, boolean isFolder) {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_word_details, null, false);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        popWindow.showAtLocation(itemView, Gravity.BOTTOM, 0, 0);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        ImageView iv_more = view.findViewById(R.id.iv_more);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_01 = view.findViewById(R.id.tv_01);
        TextView tv_name_02 = view.findViewById(R.id.tv_name_02);
        TextView tv_02 = view.findViewById(R.id.tv_02);
        TextView tv_03 = view.findViewById(R.id.tv_03);
        TextView tv_04 = view.findViewById(R.id.tv_04);
        // The more icon only closes the sheet; this popup reports nothing to any listener.
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        if (isFolder) {
            iv_icon.setImageResource(R.mipmap.aa_zb17);
        } else {
            // Suffix checks are case-sensitive and need no dot, so "a.PDF" gets the generic icon,
            // while any path ending in "txt" gets the text icon.
            if (file.getFilePath().endsWith("xlsx")) {
                iv_icon.setImageResource(R.drawable.ic_zfile_excel);
            } else if (file.getFilePath().endsWith("docx")) {
                iv_icon.setImageResource(R.drawable.ic_zfile_word);
            } else if (file.getFilePath().endsWith("pptx")) {
                iv_icon.setImageResource(R.drawable.ic_zfile_ppt);
            } else if (file.getFilePath().endsWith("pdf")) {
                iv_icon.setImageResource(R.drawable.ic_zfile_pdf);
            } else if (file.getFilePath().endsWith("txt")) {
                iv_icon.setImageResource(R.drawable.ic_zfile_txt);
            }else{
                iv_icon.setImageResource(R.drawable.ic_zfile_other);

            }
        }

        tv_name.setText(file.getFileName());
        tv_01.setText(file.getSize());
        tv_name_02.setText(file.getFileName());
        tv_03.setText(file.getSize());
        tv_04.setText(file.getDate());
        // The folder is derived from the path itself, e.g. "/sdcard/Docs/a.pdf" shows
        // "/sdcard/Docs".
        tv_02.setText(new File(file.getFilePath()).getParentFile().getPath());
    }


    /**
     * Same as showEditMenu, plus a compress button, but share is shown. All buttons pass
     * position 0 and an empty string, so v's id identifies the action.
     */
    public void showZipMenu(View itemView, BaseAdapterOnClick listener) {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_zip_edit, null, false);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        popWindow.showAtLocation(itemView, Gravity.BOTTOM, 0, 0);

        // Taps are reported as in showEditMenu, with tv_zip as a fourth id to tell apart; only the
        // tv_xx handler dismisses before calling back.
        TextView tvRename = view.findViewById(R.id.tv_xx);
        TextView tvShare = view.findViewById(R.id.tv_share);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvZip = view.findViewById(R.id.tv_zip);
        tvRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                listener.baseOnClick(v, 0, "");
            }
        });
        tvZip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.baseOnClick(v, 0, "");
                popWindow.dismiss();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.baseOnClick(v, 0, "");
                popWindow.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.baseOnClick(v, 0, "");
                popWindow.dismiss();
            }
        });
    }

    /**
     * Shows the same details layout for a stored FileRecord, always with one fixed icon. The
     * folder text comes from the record's path, and the size comes from the file on disk, except
     * for records typed "delete".
     */
    public void showRecordDetails(View itemView, FileRecord file) {
        view = LayoutInflater.from(mContext).inflate(R.layout.pop_word_details, null, false);
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        packagePopWindow();
        popWindow.showAtLocation(itemView, Gravity.BOTTOM, 0, 0);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        ImageView iv_more = view.findViewById(R.id.iv_more);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_01 = view.findViewById(R.id.tv_01);
        TextView tv_name_02 = view.findViewById(R.id.tv_name_02);
        TextView tv_02 = view.findViewById(R.id.tv_02);
        TextView tv_03 = view.findViewById(R.id.tv_03);
        TextView tv_04 = view.findViewById(R.id.tv_04);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        iv_icon.setImageResource(R.mipmap.ic_10);

        tv_name.setText(file.getName());
        tv_name_02.setText(file.getName());
        // tv_04 is filled by DateFormatter from the record's size field.
        tv_04.setText(DateFormatter.formatDate(file.getSize()));
        // Removing the name leaves the folder with its trailing separator, e.g.
        // "/sdcard/Docs/a.pdf" minus "a.pdf" is "/sdcard/Docs/". replace removes every occurrence
        // of the name, not just the last one.
        tv_02.setText(file.getPath().replace(file.getName(),""));
        // Records typed "delete" show 0kb without touching the disk. The comparison is
        // case-sensitive, and a null type goes to the else branch.
        if ("delete".equals(file.getType())) {
            tv_01.setText((0) + "kb");
            tv_03.setText((0) + "kb");
        } else {
            try {
                // The length is read live from the file, so the stored size field plays no part
                // here; the catch shows 0kb if reading or formatting throws.
                String sizeText = FileHelper.formatFileSizeFixed(new File(file.getPath()).length());
                tv_01.setText(sizeText);
                tv_03.setText(sizeText);
            } catch (Exception e) {
                e.printStackTrace();
                tv_01.setText((0) + "kb");
                tv_03.setText((0) + "kb");
            }
        }
    }


}
