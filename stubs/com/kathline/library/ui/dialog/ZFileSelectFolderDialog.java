// Stand-in for com.kathline.library.ui.dialog.ZFileSelectFolderDialog of the file picker library
// (not served): a dialog that walks the folders on storage from the root and returns the folder
// chosen. Its views are built in code.
package com.kathline.library.ui.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileContent;
import com.kathline.library.listener.ZFileDefaultLoadListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZFileSelectFolderDialog extends DialogFragment {

    /** Receives the chosen folder's path. */
    public interface lu4e28Li1LL {
        void invoke(String path);
    }

    private static final String UP = "..";

    private lu4e28Li1LL selectFolder;
    private String tipStr;
    private String folderPath;
    private TextView title;
    private ArrayAdapter<String> adapter;
    private final List<String> folderPaths = new ArrayList<>();

    /**
     * @param type the action, shown in the title ("复制" gives "复制到根目录")
     */
    public static ZFileSelectFolderDialog newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ZFileSelectFolderDialog fragment = new ZFileSelectFolderDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSelectFolderListener(lu4e28Li1LL listener) {
        selectFolder = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        tipStr = getArguments() != null ? getArguments().getString("type") : null;
        if (TextUtils.isEmpty(tipStr)) {
            tipStr = "复制";
        }
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        title = new TextView(requireContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setPadding(0, 0, 0, pad);
        root.addView(title);

        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            String path = folderPaths.get(position);
            folderPath = path == null ? new File(folderPath).getParent() : path;
            showFolder();
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (360 * getResources().getDisplayMetrics().density)));

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(requireContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(requireContext());
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            if (selectFolder != null) {
                selectFolder.invoke(folderPath);
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);

        folderPath = ZFileContent.getSD_ROOT();
        showFolder();
        return root;
    }

    /** Lists the folders of folderPath, after a ".." row that goes up when below the root. */
    private void showFolder() {
        boolean atRoot = folderPath.equals(ZFileContent.getSD_ROOT());
        title.setText(String.format("%s到%s", tipStr, atRoot ? "根目录" : new File(folderPath).getName()));
        List<String> names = new ArrayList<>();
        folderPaths.clear();
        if (!atRoot) {
            names.add(UP);
            folderPaths.add(null);
        }
        for (ZFileBean bean : new ZFileDefaultLoadListener().getFileList(getContext(), folderPath)) {
            if (!bean.isFile()) {
                names.add(bean.getFileName());
                folderPaths.add(bean.getFilePath());
            }
        }
        adapter.clear();
        adapter.addAll(names);
    }
}
