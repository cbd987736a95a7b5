package com.ixrotra.tool27.ui.mime.file;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.listener.ZFileDefaultLoadListener;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.ixrotra.tool27.databinding.ActivityFileListBinding;
import com.ixrotra.tool27.databinding.ItemFileSimpleBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files and folders of one folder, folders first. The "fileStartPath" extra names the
 * folder to start in; empty or missing starts at the storage root. Tapping a folder goes into it,
 * and back goes up again until the start folder is reached.
 */
public class FileListActivity extends BaseActivity<ActivityFileListBinding, BasePresenter> {

    private String startPath;
    private String currentPath;
    private final List<File> files = new ArrayList<>();
    private final RecyclerView.Adapter<FileHolder> adapter = new RecyclerView.Adapter<FileHolder>() {
        @NonNull
        @Override
        public FileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileHolder(ItemFileSimpleBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileHolder holder, int position) {
            File file = files.get(position);
            holder.binding.setFile(file);
            holder.binding.executePendingBindings();
            if (file.isDirectory()) {
                holder.binding.ivFileIcon.setImageResource(R.mipmap.aa_zb17);
            }
            holder.itemView.setOnClickListener(v -> {
                if (file.isDirectory()) {
                    showFolder(file.getPath());
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_file_list);
    }

    @Override
    public void initView() {
        startPath = getIntent().getStringExtra("fileStartPath");
        if (TextUtils.isEmpty(startPath)) {
            startPath = ActivityLauncher.getExternalStoragePath();
        }
        binding.include.tvTitleBack.setVisibility(View.GONE);
        binding.include.ivTitleRight.setVisibility(View.GONE);
        binding.rvFileList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvFileList.setAdapter(adapter);
        showFolder(startPath);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_title_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (currentPath.equals(startPath)) {
            super.onBackPressed();
        } else {
            showFolder(new File(currentPath).getParent());
        }
    }

    private void showFolder(String path) {
        currentPath = path;
        binding.include.setTitleStr(path.equals(ActivityLauncher.getExternalStoragePath())
                ? getString(R.string.storage_title) : new File(path).getName());
        binding.tvPath.setText(path);
        files.clear();
        for (ZFileBean bean : new ZFileDefaultLoadListener().getFileList(mContext, path)) {
            files.add(new File(bean.getFilePath()));
        }
        adapter.notifyDataSetChanged();
        binding.tvEmpty.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class FileHolder extends RecyclerView.ViewHolder {
        final ItemFileSimpleBinding binding;

        FileHolder(ItemFileSimpleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
