/*
 * Lists the device's audio files from the MediaStore and lets the user select several to move,
 * copy, compress or delete them. initView builds the adapter over listAda and starts showAudio,
 * which reads the media table on an io thread and hands the list to the main thread. Selection
 * lives in each entity's showEdit flag, and the right title text decides whether clickEdit selects
 * or clears all. The folder-picker callbacks in showMove, showCopy and showPass walk listAda for
 * flagged items. Each successful move or copy is logged through insert, and reset returns the
 * screen to browse mode only when none failed.
 */
package com.ixrotra.tool27.ui.mime.management;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.content.ZFileContent;
import com.kathline.library.ui.dialog.ZFileSelectFolderDialog;
import com.brarefen.basecore.VerifyHelper;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.entitys.AudioItemBaseEntity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VTBStringBaseUtils;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.ixrotra.tool27.file.DateFormatter;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.file.FileZipper;
import com.ixrotra.tool27.model.FileRecord;
import com.ixrotra.tool27.adapter.AudioListAdapder;
import com.ixrotra.tool27.dao.DatabaseManager;
import com.ixrotra.tool27.databinding.ActivityAdmImageBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdmAudioActivity extends WrapperBaseActivity<ActivityAdmImageBinding, BasePresenter> {

    /**
     * Entities on screen. The list is passed to the adapter's constructor and re-pushed with
     * addAllAndClear after each change; every file action reads the selection from these objects.
     */
    private List<AudioItemBaseEntity> listAda;
    private AudioListAdapder adapter;
    /**
     * Set by enterEditMode and cleared by cancelEdit or reset. Item taps change the selection only
     * while it is true.
     */
    private boolean isEdit = false;
    public static final String KEY_ZIP = "zip";
    public static final String KEY_MOVE = "move";
    public static final String KEY_COPY = "copy";
    public static final String KEY_RENAME = "rename";
    public static final String KEY_IMG = "img";
    public static final String KEY_DELETE = "delete";
    private boolean isAllSelected = true;
    // 弹窗
    ZFileSelectFolderDialog dialog;
    ZFileConfiguration zFileConfiguration;
    /**
     * One tag shared by the move, copy and compress pickers. It is used both for showing each
     * dialog and for the checkFragmentByTag call made before each new instance is created.
     */
    private final String TAG = ZFileSelectFolderDialog.class.getSimpleName();

    @Override
    public void bindEvent() {
        // bindEvent uses adapter, which initView creates, so initView must have run first or this
        // line throws a NullPointerException.
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Outside edit mode a tap does nothing, so the list behaves as a plain browser
                // until the right title is tapped.
                if (isEdit) {
                    adapter.setSe(position);
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.include.setTitleStr(getString(R.string.vbst_title_01));
        binding.include.tvTitleBack.setVisibility(View.GONE);
        binding.include.ivTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleRight(getString(R.string.vbst_menu_05));
        // The bottom action bar stays hidden until enterEditMode shows it.
        binding.llContent.setVisibility(View.GONE);
        listAda = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recycler.setLayoutManager(manager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        adapter = new AudioListAdapder(mContext, listAda, R.layout.item_audio);
        adapter.setIsEdit(false);
        binding.recycler.setAdapter(adapter);
        // Loading starts only after the adapter is attached, because the subscriber in showAudio
        // pushes its results straight into adapter.
        showAudio();

        VerifyHelper.getInstance().attach(this);

    }

    /**
     * 是否显示菜单
     */
    //是否显示多选
    public void isOpenSelect(Boolean booleans) {
        // The parameter is a boxed Boolean, so passing null throws a NullPointerException while
        // unboxing instead of picking a branch.
        if (booleans) {
            binding.llContent.setVisibility(View.VISIBLE);
        } else {
            binding.llContent.setVisibility(View.GONE);
        }
    }

    private void showAudio() {
        showLoadingDialog();
        // Runs the query on Schedulers.io() and delivers one list to the main thread. The loading
        // dialog opened above is closed only in that subscriber.
        Observable.create(new ObservableOnSubscribe<List<AudioItemBaseEntity>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<AudioItemBaseEntity>> emitter) throws Exception {
                        List<AudioItemBaseEntity> list = new ArrayList<>();
                        Cursor cursor = null;
                        try {
                            ContentResolver etr = mContext.getContentResolver();
                            // A null projection returns every column, and the rows come back
                            // ordered by the media title key.
                            cursor = etr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null,
                                    MediaStore.Audio.Media.TITLE_KEY);
                            // On a missing or empty cursor, an empty list is emitted and the
                            // method returns early; the finally block still closes any non-null
                            // cursor.
                            if (cursor == null || cursor.getCount() <= 0) {
                                emitter.onNext(list);
                                return;
                            }
                            if (cursor.moveToFirst()) {
                                while (!cursor.isAfterLast()) {
                                    // 时长
                                    long duration = cursor.getLong(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.DURATION));
                                    String url = cursor
                                            .getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                                    // The type comes from the path's suffix, and the check is
                                    // case-sensitive. For "/music/a.MP3" no branch matches, so the
                                    // substring after the last dot gives "MP3". A path with no dot
                                    // makes lastIndexOf return -1, so the whole path becomes the
                                    // type.
                                    String type = url.endsWith(".mp3") ? "mp3" :
                                            url.endsWith(".wav") ? "wav" :
                                                    url.endsWith(".m4a") ? "m4a" :
                                                            url.endsWith(".ogg") ? "ogg" :
                                                                    url.endsWith(".aac") ? "aac" :
                                                                            url.endsWith(".flac") ? "flac" : url.substring(url.lastIndexOf(".") + 1);

                                    // When the MediaStore reports zero duration, it is read from
                                    // the file itself before being formatted for display.
                                    if (duration == 0) {
                                        duration = VTBStringBaseUtils.getLocalVideoDuration(url);
                                    }
                                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                                    String artist = cursor.getString(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                                    String name = cursor.getString(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.TITLE));
                                    long size = cursor.getLong(cursor
                                            .getColumnIndex(MediaStore.Audio.Media.SIZE));
                                    // The displayed title comes from the file name on disk, not
                                    // the TITLE column. Move and copy later reuse it as the
                                    // destination file name.
                                    File f = new File(url);
                                    String fileName = f.getName();
                                    AudioItemBaseEntity item = new AudioItemBaseEntity();
                                    item.setLastModified(f.lastModified());
                                    item.setId(id);
                                    item.setUrl(url);
                                    item.setTitle(VTBStringBaseUtils.toUtf8(fileName));
                                    item.setDuration(VTBStringBaseUtils.formatTime2(duration));
                                    if (artist == null) {
                                        item.setArtist("");
                                    } else {
                                        item.setArtist(VTBStringBaseUtils.toUtf8(artist));
                                    }
                                    item.setSize(size);
                                    item.setType(type);
                                    list.add(item);
                                    cursor.moveToNext();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure mid-scan is only printed. The rows gathered so far are
                            // still emitted below, so the list may be partial.
                            e.printStackTrace();
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Emits exactly once on the normal path. The early-return path emits the
                        // same empty list instead.
                        emitter.onNext(list);

                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AudioItemBaseEntity>>() {
                    @Override
                    public void accept(List<AudioItemBaseEntity> audioListBeans) throws Exception {
                        hideLoadingDialog();
                        // Replaces the whole contents, so a reload after delete also drops any
                        // entities from before.
                        listAda.clear();
                        listAda.addAll(audioListBeans);
                        adapter.addAllAndClear(listAda);
                    }
                });

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right://编辑
                clickEdit();
                break;
            case R.id.iv_title_back://退出
                finish();
                break;
            case R.id.tv_title_back://取消编辑
                cancelEdit();
                break;
            case R.id.ivZip://压缩
                // Compression opens its folder picker only after VerifyHelper reports success;
                // move, copy and delete open their dialogs directly.
                VerifyHelper.getInstance().verify(this, new VerifyHelper.VerifyCallback() {
                    @Override
                    public void onVerified() {
                        //压缩文件
                        showPass();
                    }
                });
                break;
            case R.id.ivMove://移动
                showMove();
                break;
            case R.id.ivDelete://删除
                showDelete();
                break;
            case R.id.ivCopy://复制
                showCopy();
                break;
        }
    }

    private void clickDelete() {
        List<AudioItemBaseEntity> selected = new ArrayList<>();
        for (int i = 0; i < listAda.size(); i++) {
            if (listAda.get(i).isShowEdit()) {
                selected.add(listAda.get(i));
            }
        }
        if (selected.size() > 0) {
            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbst_hint_02), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {
                    // 删除操作
                    for (int i = 0; i < selected.size(); i++) {
                        File f = new File(selected.get(i).getUrl());
                        if (FileUtils.delete(f)) {
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(f);
                            intent.setData(uri);
                            sendBroadcast(intent);
                        }
                        listAda.remove(selected.get(i));
                    }
                    adapter.setSeCount(0);
                    adapter.addAllAndClear(listAda);
                    ToastUtils.showShort(getString(R.string.vbst_toast_02));
                }
                @Override
                public void cancel() {
                }
            });
        } else {
            ToastUtils.showShort(getString(R.string.vbst_toast_01));
        }
    }

    private void clickEdit() {
        // The first tap enters edit mode. Later taps toggle between select-all and clear-all,
        // depending on which label the right title shows.
        if (!isEdit) {
            //进入编辑模式
            enterEditMode();
        } else {
            binding.llContent.setVisibility(View.VISIBLE);

            // selectAll switches the label to menu_06 and deselectAll restores menu_02, so
            // comparing the text tells which action comes next.
            if (binding.include.getTitleRight().equals(getString(R.string.vbst_menu_02))) {
                //全选
                selectAll();
            } else {
                //取消全选
                deselectAll();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void enterEditMode() {
        isEdit = true;
        binding.include.ivTitleBack.setVisibility(View.GONE);
        binding.include.tvTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleLeft(getString(R.string.vbst_menu_03));
        binding.include.setTitleRight(getString(R.string.vbst_menu_02));
        binding.llContent.setVisibility(View.VISIBLE);
        adapter.setIsEdit(true);
    }

    private void deselectAll() {
        // Clears the flag on every entity and zeroes the adapter's count, so the next file action
        // finds nothing selected.
        adapter.setIsEdit(true);
        for (AudioItemBaseEntity item : listAda) {
            item.setShowEdit(false);
        }
        adapter.setSeCount(0);
        binding.include.setTitleRight(getString(R.string.vbst_menu_02));
        isAllSelected = true;
        adapter.notifyDataSetChanged();
    }

    private void selectAll() {
        adapter.setIsEdit(true);
        for (AudioItemBaseEntity item : listAda) {
            item.setShowEdit(true);
        }
        // With 12 items, the count becomes 12, matching the 12 flags set above.
        adapter.setSeCount(listAda.size());
        binding.include.setTitleRight(getString(R.string.vbst_menu_06));
        adapter.notifyDataSetChanged();
    }

    private void cancelEdit() {
        // Leaves edit mode without touching any files. It restores the back icon and the menu_05
        // label so the title bar matches browse mode.
        isEdit = false;
        binding.llContent.setVisibility(View.GONE);
        adapter.setIsEdit(false);
        deselectAll();
        binding.include.tvTitleBack.setVisibility(View.GONE);
        binding.include.ivTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleRight(getString(R.string.vbst_menu_05));
        binding.include.setTitleLeft("");
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示移动框
     */
    public void showMove() {
        zFileConfiguration = new ZFileConfiguration();
        zFileConfiguration.setBoxStyle(0);
        ZFileContent.checkFragmentByTag(mContext, TAG);
        // The picker returns a folder path. Its callback moves each flagged item one by one, so
        // items moved before a failure stay moved.
        dialog = ZFileSelectFolderDialog.newInstance("移动");
        dialog.setSelectFolderListener(new ZFileSelectFolderDialog.lu4e28Li1LL() {
            @Override
            public void invoke(String folderPath) {
                //移动文件
                boolean failed = false;
                for (AudioItemBaseEntity item : listAda) {
                    if (item.isShowEdit()) {
                        // The destination is the folder plus the item's title. Moving "song.mp3"
                        // into "/sdcard/Backup" targets "/sdcard/Backup/song.mp3". On failure the
                        // item keeps its old url and no record is written.
                        if (!FileUtils.move(item.getUrl(), folderPath + "/" + item.getTitle())) {
                            failed = true;
                            continue;
                        }
                        insert(KEY_MOVE, folderPath + "/" + item.getTitle(), item.getTitle(), "audio");
                        // The url is updated so the entity points at its new location without a
                        // reload.
                        item.setUrl(folderPath + "/" + item.getTitle());
                    }
                }
                // 完成后移除界面及恢复原样
                adapter.addAllAndClear(listAda);
                // reset runs after the loop only when every selected file was moved.
                if (failed) {
                    // On failure neither edit mode nor the selection is reset, so the user can
                    // retry with the same items.
                    ToastUtils.showShort("操作失败");
                } else {
                    reset();
                }
            }
        });
        // 显示弹窗
        dialog.show(getSupportFragmentManager(), TAG);
    }

    private void reset() {
        isEdit = false;
        // Leaving edit mode also drops the selection, as the next edit session starts empty.
        deselectAll();
        // showRes runs after deselectAll, so its menu_05 label overrides the menu_02 label that
        // deselectAll sets.
        showRes();
        isOpenSelect(false);
        adapter.setIsEdit(false);
        adapter.notifyDataSetChanged();
        ToastUtils.showShort("操作成功");
    }

    /**
     * 显示复制框
     */
    public void showCopy() {
        zFileConfiguration = new ZFileConfiguration();
        zFileConfiguration.setBoxStyle(0);
        ZFileContent.checkFragmentByTag(mContext, TAG);
        // Same flow as showMove, but the source files stay where they were.
        dialog = ZFileSelectFolderDialog.newInstance("复制");
        dialog.setSelectFolderListener(new ZFileSelectFolderDialog.lu4e28Li1LL() {

            @Override
            public void invoke(String folderPath) {
                //复制文件
                boolean failed = false;
                for (AudioItemBaseEntity item : listAda) {
                    if (item.isShowEdit()) {
                        // A failed copy sets the flag and skips the item, leaving its url and
                        // record untouched.
                        if (!FileUtils.copy(item.getUrl(), folderPath + "/" + item.getTitle())) {
                            failed = true;
                            continue;
                        }
                        insert(KEY_COPY, folderPath + "/" + item.getTitle(), item.getTitle(), "audio");
                        // After a copy, the entity's url points at the new copy, not at the source
                        // file.
                        item.setUrl(folderPath + "/" + item.getTitle());
                    }
                }

                // 完成后移除界面及恢复原样
                adapter.addAllAndClear(listAda);
                if (failed) {
                    ToastUtils.showShort("操作失败");
                } else {
                    reset();
                }
            }
        });
        // 显示弹窗
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * The user picks a target folder, and the urls of all flagged items are handed to FileZipper
     * in list order.
     */
    public void showPass() {
        // 压缩文件
        zFileConfiguration = new ZFileConfiguration();
        zFileConfiguration.setBoxStyle(0);
        ZFileContent.checkFragmentByTag(mContext, TAG);
        dialog = ZFileSelectFolderDialog.newInstance("压缩");
        dialog.setSelectFolderListener(new ZFileSelectFolderDialog.lu4e28Li1LL() {
            @Override
            public void invoke(String folderPath) {
                //压缩文件
                List<String> selected = new ArrayList<>();
                for (AudioItemBaseEntity item : listAda) {
                    if (item.isShowEdit()) {
                        selected.add(item.getUrl());
                    }
                }
                // No reset or toast follows here, so edit mode and the selection stay as they were
                // after compressing.
                FileZipper.compressFiles(mContext, selected, folderPath);
            }
        });
        // 显示弹窗
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Writes one row per successful move or copy into the file-processing DAO. The operation key,
     * the destination path and the current time come from the caller and from DateFormatter.
     */
    private void insert(String type, String url, String title, String filetype) {
        VtbLogUtil.e("-------------------------", "保存到数据库");
        FileRecord record = new FileRecord();
        record.setType(type);
        record.setPath(url);
        record.setName(title);
        record.setTitle(filetype);
        record.setSize(DateFormatter.getCurrentTime());
        record.setName(new File(url).getName());
        DatabaseManager.getInstance(mContext).getFileProcessingRecordDao().insert(record);
    }

    public void showDelete() {
        // 删除
        // 显示弹窗确认是否删除
        DialogUtil.showConfirmRreceiptDialog(mContext, "删除", "是否删除文件", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                //删除文件
                for (AudioItemBaseEntity item : listAda) {
                    if (item.isShowEdit()) {
                        // Each flagged item is removed through FileHelper by its current url,
                        // which after a move or copy is the new path.
                        FileHelper.deleteMediaEntry(mContext, item.getUrl());
                    }
                }
                // 删除完成后重新加载
                showAudio();
                // showAudio is asynchronous, so reset runs on the current list before the reload
                // lands. The later addAllAndClear then replaces it with fresh MediaStore data.
                reset();
                adapter.setSeCount(0);
            }

            @Override
            public void cancel() {

            }
        });
    }

    //回到初始的页面
    public void showRes(){
        // Restores the browse-mode title bar and hides the action bar. It does not change isEdit
        // or the selection; reset and cancelEdit handle those.
        adapter.setIsEdit(false);
        binding.include.tvTitleBack.setVisibility(View.GONE);
        binding.include.ivTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleRight(getString(R.string.vbst_menu_05));
        binding.llContent.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the data-binding layout right after super.onCreate. The binding fields that
        // initView and bindEvent use come from this layout.
        setDataBindingLayout(R.layout.activity_adm_image);
    }

}
