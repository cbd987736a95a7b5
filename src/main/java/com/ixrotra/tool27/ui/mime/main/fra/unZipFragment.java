/*
 * Shows the archives recorded in the database as extracted, reading every FileEntry of type
 * "unzip" on each resume so that new extractions appear. The list is shown read-only: row clicks
 * and view clicks do nothing, and an error text appears when there are no records.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileBean;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.ixrotra.tool27.model.FileEntry;
import com.ixrotra.tool27.adapter.ZipAdmAdapter;
import com.ixrotra.tool27.dao.DatabaseManager;
import com.ixrotra.tool27.databinding.FraUnzipBinding;

import java.util.ArrayList;
import java.util.List;

public class unZipFragment extends BaseFragment<FraUnzipBinding, BasePresenter> implements BaseAdapterOnClick {

    private String type;


    /**
     * Row clicks are ignored here; the rows share the archive adapter but have no actions.
     */
    @Override
    public void baseOnClick(View view, int view1, Object o) {

    }

    private ZipAdmAdapter adapter;

    /**
     * Kept in step with the adapter so that its contents match the rows on screen.
     */
    List<ZFileBean> listAda;

    private void getPassRecord() {

        // 读取遍历已解压的文件记录

        List<ZFileBean> list = new ArrayList<>();

        try {
            // Any exception from the query is swallowed, leaving the list empty so the error text
            // appears.
            List<FileEntry> fileEntryList = DatabaseManager.getInstance(mContext).getZipEntityDao().queryByType("unzip");

            for (FileEntry fileEntryDao : fileEntryList) {
                list.add(fileEntryDao.getFile());
            }

        } catch (Exception ignored) {

        }


        // An empty result, from no records or a failed query, shows tvError in place of the list.
        if (list.size() <= 0) {
            binding.tvError.setVisibility(View.VISIBLE);

        } else {
            binding.tvError.setVisibility(View.GONE);

        }

        listAda.clear();
        listAda.addAll(list);
        adapter.addAllAndClear(list);


    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void initView() {

        listAda = new ArrayList<>();
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.VERTICAL);
        binding.rvUnzip.setLayoutManager(manager1);
        binding.rvUnzip.addItemDecoration(new ItemDecorationPading(10));
        adapter = new ZipAdmAdapter(mContext, listAda, R.layout.item_word, this);
        binding.rvUnzip.setAdapter(adapter);


    }

    public static unZipFragment newInstance(String type) {

        unZipFragment fragment = new unZipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClickCallback(View v) {
        // The id is read but nothing acts on it, so bound clicks have no effect.
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The records are reloaded on every resume, so extractions made in ZipFragment show up
        // when this screen returns.
        getPassRecord();
    }

    @Override
    public int onSetLayoutId() {
        // Like ZipFragment, this needs the arguments set by newInstance, or getString throws on a
        // null bundle.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        return R.layout.fra_unzip;
    }

}
