/*
 * Shows the saved records of type "zip" in a vertical list. initView creates one backing list and
 * a CompressAdapter over it with editing off, and places the VerifyHelper content into the
 * container view. Each onResume calls showList, which reads the records on an IO thread and
 * replaces the list contents on the main thread. onSetLayoutId reads the "type" argument, so the
 * fragment must be created through newInstance; otherwise getArguments returns null and that read
 * throws.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;
import com.brarefen.basecore.VerifyHelper;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.ixrotra.tool27.model.FileRecord;
import com.ixrotra.tool27.adapter.CompressAdapter;
import com.ixrotra.tool27.dao.DatabaseManager;
import com.ixrotra.tool27.databinding.FraCompressrecordBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CompressRecordsFragment  extends BaseFragment<FraCompressrecordBinding, BasePresenter> {
    private String type;
    private CompressAdapter adapter;
    List<FileRecord> list;
    /**
     * The type goes into the argument bundle rather than a field so that it survives fragment
     * recreation and can be read back in onSetLayoutId.
     */
    public  static CompressRecordsFragment newInstance(String type){
        CompressRecordsFragment fragment=new CompressRecordsFragment();
        Bundle bundle=new Bundle();
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // This single list instance is handed to the adapter below, and showList refills it in
        // place rather than replacing it.
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManaer = new LinearLayoutManager(mContext);

        linearLayoutManaer.setOrientation(RecyclerView.VERTICAL);
        binding.rvCompress.setLayoutManager(linearLayoutManaer);
        binding.rvCompress.addItemDecoration(new ItemDecorationPading(10));
        adapter = new CompressAdapter(mContext, list,R.layout.item_image_adm);
       binding.rvCompress.setAdapter(adapter);
        // Starts the adapter in non-edit mode for plain display of the records.
        adapter.setIsEdit(false);
        VerifyHelper.getInstance().showInContainer(getActivity(),binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up records that were added while another screen was in
        // front.
        showList();
    }

    @Override
    public int onSetLayoutId() {
        Bundle bundle=getArguments();
        // Reads the value stored by newInstance; a fragment created without those arguments fails
        // here.
        type=bundle.getString("type");
        return R.layout.fra_compressrecord;
    }

    /**
     * 查询压缩记录列表
     */
    public void  showList(){
        // The query sits inside Observable.create so that subscribeOn(Schedulers.io()) moves it
        // off the main thread, and observeOn brings the result back to the main thread, where
        // views may be touched.
        Observable.create(new ObservableOnSubscribe<List<FileRecord>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FileRecord>> emitter) throws Exception {
                DatabaseManager databaseManager=  DatabaseManager.getInstance(mContext);
                // The query uses the fixed string "zip", not the type argument.
                List<FileRecord> fileRecordList=  databaseManager.getFileProcessingRecordDao().queryByType("zip");
                emitter.onNext(fileRecordList);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileRecord>>() {
                    @Override
                    public void accept(List<FileRecord> dataBeans) throws Exception {
                        // Clearing before addAll replaces the old rows, so repeated resumes show
                        // each record once instead of appending duplicates.
                        list.clear();
                        list.addAll(dataBeans);
                        adapter.addAllAndClear(list);
                        // The RecyclerView is made visible only after the data has arrived.
                        binding.rvCompress.setVisibility(View.VISIBLE);
                    }
                },e->{

                });
    }
}
