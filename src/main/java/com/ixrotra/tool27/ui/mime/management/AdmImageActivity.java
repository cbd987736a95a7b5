/*
 * Shows the device's images or videos from MediaStore, chosen by the "type" intent extra, and lets
 * the user select entries to copy, move, zip or delete. showImage queries on an io thread and
 * refills listAda on the main thread; the adapter shares that list. Each ConvertOption keeps the
 * full path in displayName, the bare file name in value, and its own selected flag, which every
 * bulk action reads. The title-right button first enters edit mode, then toggles select-all, while
 * the bottom bar's buttons reach onClickCallback and open folder or confirm dialogs. Copy and move
 * log each success through insert and then call reset to return to view mode.
 */
package com.ixrotra.tool27.ui.mime.management;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.content.ZFileContent;
import com.kathline.library.ui.dialog.ZFileSelectFolderDialog;
import com.brarefen.basecore.VerifyHelper;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbFileUtil;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.ixrotra.tool27.file.DateFormatter;
import com.ixrotra.tool27.file.FileZipper;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.model.ConvertOption;
import com.ixrotra.tool27.model.FileRecord;
import com.ixrotra.tool27.adapter.ImageAdmAdapter;
import com.ixrotra.tool27.dao.DatabaseManager;
import com.ixrotra.tool27.databinding.ActivityAdmImageBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Keeps one list of media entries, an edit-mode flag and a dialog per action; the UI state moves
 * between view mode (back icon, bottom bar hidden) and edit mode (text back button, bottom bar
 * shown).
 */
public class AdmImageActivity extends WrapperBaseActivity<ActivityAdmImageBinding, BasePresenter> {
    //全选/取消全选标志
    private boolean isAllSelected = true;
    /**
     * The same list instance is passed to the adapter and refilled in place, so every selection
     * flag set here is what the adapter draws and what the actions read.
     */
    private List<ConvertOption> listAda;
    private ImageAdmAdapter adapter;
    /**
     * Only "image" and "video" pick a title and a query; any other value leaves the cursor null in
     * showImage, which then shows an empty list.
     */
    private String type;
    /**
     * insert stores KEY_COPY or KEY_MOVE as the record type and KEY_IMG as its title; the copy and
     * move dialogs pass KEY_IMG for videos as well.
     */
    public static final String KEY_IMG = "img";
    public static final String KEY_DELETE = "delete";
    public static final String KEY_ZIP = "zip";
    public static final String KEY_MOVE = "move";
    public static final String KEY_RENAME = "rename";
    public static final String KEY_COPY = "copy";

    @Override
    public void initView() {

        // Read before showImage is called, because the background query branches on it.
        type = getIntent().getStringExtra("type");

        if ("image".equals(type)) {
            binding.include.setTitleStr(getString(R.string.vbst_title_02));

        } else if ("video".equals(type)) {
            binding.include.setTitleStr(getString(R.string.vbst_title_03));
        }

        // Starts in the same view-mode layout that showRes and cancelEdit restore later.
        binding.include.tvTitleBack.setVisibility(View.GONE);
        binding.include.ivTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleRight(getString(R.string.vbst_menu_05));
        binding.llContent.setVisibility(View.GONE);


        listAda = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        // The adapter gets listAda itself, so later changes to the list reach it through
        // notifyDataSetChanged or addAllAndClear.
        adapter = new ImageAdmAdapter(mContext, listAda, R.layout.item_image_adm);
        adapter.setIsEdit(false);
        binding.recycler.setAdapter(adapter);


        // Loads asynchronously; the list is still empty when initView returns.
        showImage();

        // Registered here so that the zip button can later call verify on this activity.
        VerifyHelper.getInstance().register(this);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object obj) {
                // Taps outside edit mode do nothing; isEdit is only true between enterEditMode and
                // reset or cancelEdit.
                if (isEdit) {
                    adapter.setSe(position);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_adm_image);
    }

    @Override
    public void onClickCallback(View view) {

        // Dispatches on view id; ivMore and ll_content fall into empty branches and have no
        // effect.
        int id = view.getId();

        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.ivZip) {
            // The compress dialog opens only from onVerified, so zipping waits on VerifyHelper's
            // result.
            VerifyHelper.getInstance().verify(this, new VerifyHelper.VerifyCallback() {
                @Override
                public void onVerified() {
                    showPass();
                }
            });
        } else if (id == R.id.ivMove) {
            showMove();
        } else if (id == R.id.ivMore) {
        }else if (id == R.id.ivDelete) {
            showDelete();
        } else if (id == R.id.ivCopy) {
            showCopy();
        }

        else if (id == R.id.ll_content) {

        } else if (id == R.id.tv_title_back) {
            // tv_title_back is visible only in edit mode, where enterEditMode shows it, so here it
            // leaves edit mode.
            cancelEdit();
        } else if (id == R.id.tv_title_right) {
            clickEdit();
        }
    }

    /**
     * Replaced on every showCopy, showMove or showPass; TAG is the fragment tag used both to check
     * for an existing dialog and to show the new one.
     */
    ZFileSelectFolderDialog dialog;
    ZFileConfiguration zFileConfiguration;
    private final String TAG = ZFileSelectFolderDialog.class.getSimpleName();

    public void showCopy() {
        zFileConfiguration = new ZFileConfiguration();
        zFileConfiguration.setBoxStyle(0);


        ZFileContent.checkFragmentByTag(mContext, TAG);
        dialog = ZFileSelectFolderDialog.newInstance( "复制");


        dialog.setSelectFolderListener(new ZFileSelectFolderDialog.lu4e28Li1LL() {
            @Override
            public void invoke(String pathFolder) {


                boolean failed = false;
                // Destination is the picked folder plus the entry's value, e.g.
                // "/sdcard/DCIM/a.jpg" with value "a.jpg" and folder "/sdcard/Backup" gives
                // "/sdcard/Backup/a.jpg".
                for (ConvertOption bean : listAda) {
                    if (bean.isSelected()) {

                        if (!FileUtils.copy(bean.getDisplayName(), pathFolder + "/" + bean.getValue())) {
                            failed = true;
                            // A failed copy skips the record and keeps the old path, and the loop
                            // goes on with the remaining selected files.
                            continue;
                        }

                        insert(KEY_COPY, pathFolder + "/" + bean.getValue(), bean.getValue(), KEY_IMG);

                        // The entry now points at the new copy, so further actions on it act on
                        // the copy and not the source.
                        bean.setDisplayName(pathFolder + "/" + bean.getValue());
                    }
                }
                adapter.addAllAndClear(listAda);

                // reset always shows its own success toast, so when any copy failed the failure
                // toast follows it.
                reset();
                if (failed) {
                    ToastUtils.showShort("复制失败");
                }

            }
        });

        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 保存到数据库
     *
     * @param path
     */
    private void insert(String TP, String path, String value, String DM) {

        VtbLogUtil.e("-------------------------", "保存到数据库");
        FileRecord score = new FileRecord();
        score.setType(TP);
        score.setPath(path);
        score.setName(value);
        score.setTitle(DM);
        score.setSize(DateFormatter.getCurrentTime());

        // Overwrites the name taken from value with the last segment of path; for copy and move
        // both are the same, since path ends in "/" plus value.
        score.setName(new File(path).getName());
        DatabaseManager.getInstance(mContext).getFileProcessingRecordDao()
                .insert(score);
    }

    /**
     * Order matters: deselectAll sets the adapter to edit mode and the right title to
     * vbst_menu_02, and showRes after it puts back the view-mode title and non-edit adapter.
     */
    private void reset() {
        isEdit = false;
        // Leaving edit mode also drops the selection, as the next edit session starts empty.
        deselectAll();
        showRes();
        isOpenSelect(false);
        adapter.setIsEdit(false);
        adapter.notifyDataSetChanged();
        ToastUtils.showShort("操作成功");
    }

    /**
     * Restores only the view-mode title bar and hides the bottom bar; it leaves isEdit and the
     * selection flags untouched.
     */
    public void showRes() {
        adapter.setIsEdit(false);
        binding.include.tvTitleBack.setVisibility(View.GONE);
        binding.include.ivTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleRight(getString(R.string.vbst_menu_05));
        binding.llContent.setVisibility(View.GONE);
    }

    public void showMove() {

        zFileConfiguration = new ZFileConfiguration();
        zFileConfiguration.setBoxStyle(0);


        ZFileContent.checkFragmentByTag(mContext, TAG);
        dialog = ZFileSelectFolderDialog.newInstance( "移动");


        dialog.setSelectFolderListener(new ZFileSelectFolderDialog.lu4e28Li1LL() {
            @Override
            public void invoke(String pathFolder) {

                boolean failed = false;
                for (ConvertOption bean : listAda) {
                    if (bean.isSelected()) {

                        // A move leaves no file at the source, so repointing displayName below
                        // keeps the entry on an existing file; failed moves keep the old path.
                        if (!FileUtils.move(bean.getDisplayName(), pathFolder + "/" + bean.getValue())) {
                            failed = true;
                            continue;
                        }

                        insert(KEY_MOVE, pathFolder + "/" + bean.getValue(), bean.getValue(), KEY_IMG);

                        bean.setDisplayName(pathFolder + "/" + bean.getValue());
                    }
                }
                adapter.addAllAndClear(listAda);


                reset();
                if (failed) {
                    ToastUtils.showShort("移动失败");
                }

            }
        });

        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Sends the selected full paths to FileZipper with the picked folder; unlike copy and move it
     * does not call reset, so edit mode and the selection stay as they were.
     */
    public void showPass() {
        zFileConfiguration = new ZFileConfiguration();
        zFileConfiguration.setBoxStyle(0);


        ZFileContent.checkFragmentByTag(mContext, TAG);
        dialog = ZFileSelectFolderDialog.newInstance("压缩");
        dialog.setSelectFolderListener(new ZFileSelectFolderDialog.lu4e28Li1LL() {
            @Override
            public void invoke(String pathFolder) {
                // With nothing selected the list is empty and is still passed to
                // FileZipper.compressFiles.
                List<String> list = new ArrayList<>();
                for (ConvertOption bean : listAda) {
                    if (bean.isSelected()) {
                        list.add(bean.getDisplayName());
                    }
                }
                FileZipper.compressFiles(mContext, list,pathFolder);
            }
        });

        dialog.show(getSupportFragmentManager(), TAG);
    }

    public void showDelete() {
        DialogUtil.showConfirmRreceiptDialog(mContext, "删除", "是否删除文件", new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void confirm() {
                for (ConvertOption bean : listAda) {
                    if (bean.isSelected()) {
                        // Deletes through FileHelper for both images and videos, using each
                        // entry's full path.
                        FileHelper.deleteMediaEntry(mContext, bean.getDisplayName());
                    }
                }
                // Reloads from MediaStore in the background; reset below then clears flags on the
                // current entries before the new list arrives and replaces them.
                showImage();

                reset();

                adapter.setSeCount(0);

            }

            @Override
            public void cancel() {

            }
        });

    }

    /**
     * Shows the bottom action bar for true and hides it for false.
     */
    public void isOpenSelect(Boolean b) {
        if (b) {
            binding.llContent.setVisibility(View.VISIBLE);
        } else {
            binding.llContent.setVisibility(View.GONE);
        }
    }

    /**
     * Gates item taps and decides whether clickEdit enters edit mode or toggles selection.
     */
    private boolean isEdit = false;

    /**
     * 编辑
     */
    private void clickEdit() {
        // The right title text itself holds the toggle state: vbst_menu_02 means the next tap
        // selects all, and selectAll switches it to vbst_menu_06 so the tap after that deselects.
        if (!isEdit) {
            enterEditMode();
        } else {
            binding.llContent.setVisibility(View.VISIBLE);

            if (binding.include.getTitleRight().equals(getString(R.string.vbst_menu_02))) {
                selectAll();
            } else {
                deselectAll();
            }
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * Zips the selected files into one archive named base path plus saveBasePath plus a timestamp
     * plus "." plus fileExten; with no selection it only shows a toast.
     */
    private void compressFiles(String saveBasePath, String fileExten, boolean isEncoded) {

        List<ConvertOption> deletedList = new ArrayList<>();
        // 找出所有选中的对象
        for (ConvertOption bean : listAda) {
            if (bean.isSelected()) {
                deletedList.add(bean);
            }
        }
        if (deletedList.isEmpty()) {
            Toast.makeText(this, "请选择要压缩的文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // 获取当前日期作为压缩包名称
        String zipFileName = VtbFileUtil.getBaseFilePath(mContext, "dearxy") + saveBasePath + DateFormatter.getFileNameTime() + "." + fileExten;
        File zipFile = new File(zipFileName);

        try {
            ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));

            for (ConvertOption bean : deletedList) {
                File file = new File(bean.getDisplayName());
                FileInputStream fis = new FileInputStream(file);
                // Entries are named by file name alone, so two selected files called "a.jpg" in
                // different folders give a duplicate entry; ZipOutputStream then throws, and the
                // catch below shows the failure toast.
                ZipEntry ze = new ZipEntry(file.getName());
                zos.putNextEntry(ze);

                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while ((len = fis.read(buffer)) >= 0) {
                    zos.write(buffer, 0, len);
                }

                fis.close();
            }

            zos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "压缩失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // 提示压缩成功
        Toast.makeText(this, "压缩成功", Toast.LENGTH_SHORT).show();

        // The selection is cleared only after a successful zip; a failure returns early and keeps
        // it.
        deselectAll();

    }


    /**
     * Marks every entry and sets the count to the list size, e.g. 12 loaded files gives a count of
     * 12, then relabels the right title so the next tap deselects.
     */
    private void selectAll() {
        adapter.setIsEdit(true);
        for (ConvertOption bean : listAda) {
            bean.setSelected(true);
        }
        adapter.setSeCount(listAda.size());
        binding.include.setTitleRight(getString(R.string.vbst_menu_06));

        adapter.notifyDataSetChanged();
    }

    /**
     * Also puts the adapter into edit mode, so callers leaving edit mode must turn it off
     * afterwards, as cancelEdit and reset (through showRes) do.
     */
    private void deselectAll() {
        adapter.setIsEdit(true);

        for (ConvertOption bean : listAda) {
            bean.setSelected(false);
        }
        adapter.setSeCount(0);
        binding.include.setTitleRight(getString(R.string.vbst_menu_02));
        isAllSelected = true;
        adapter.notifyDataSetChanged();

    }

    /**
     * Swaps the back icon for a text button labelled vbst_menu_03 and sets the right title to
     * vbst_menu_02, so the next clickEdit selects all.
     */
    private void enterEditMode() {
        isEdit = true;
        binding.include.ivTitleBack.setVisibility(View.GONE);
        binding.include.tvTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleLeft(getString(R.string.vbst_menu_03));
        binding.include.setTitleRight(getString(R.string.vbst_menu_02));
        binding.llContent.setVisibility(View.VISIBLE);
        adapter.setIsEdit(true);
    }


    /**
     * Mirrors reset without the toast; setIsEdit(false) must come after deselectAll, which would
     * otherwise leave the adapter in edit mode.
     */
    private void cancelEdit() {


        isEdit = false;
        binding.llContent.setVisibility(View.GONE);
        deselectAll();
        adapter.setIsEdit(false);
        binding.include.tvTitleBack.setVisibility(View.GONE);
        binding.include.ivTitleBack.setVisibility(View.VISIBLE);
        binding.include.setTitleRight(getString(R.string.vbst_menu_05));
        binding.include.setTitleLeft("");
        adapter.notifyDataSetChanged();

    }

    private void clickDelete() {

        // Selected entries are copied into their own list first, because removing from listAda
        // while looping over it would throw ConcurrentModificationException.
        List<ConvertOption> selected = new ArrayList<>();
        for (ConvertOption fileBean : listAda) {
            if (fileBean.isSelected()) {
                selected.add(fileBean);
            }
        }
        // With nothing selected it only shows a toast and opens no dialog.
        if (selected.size() <= 0) {
            ToastUtils.showShort(getString(R.string.vbst_toast_01));
        } else {

            DialogUtil.showConfirmRreceiptDialog(mContext, "", getString(R.string.vbst_hint_02), new ConfirmDialog.OnDialogClickListener() {
                @Override
                public void confirm() {

                    for (ConvertOption fileBean : selected) {

                        // Images are deleted through FileHelper.deleteMediaEntry. Videos are
                        // deleted directly, and a scanner broadcast is sent only when the delete
                        // succeeded.
                        if ("image".equals(type)) {
                            FileHelper.deleteMediaEntry(mContext, fileBean.getDisplayName());
                        } else if ("video".equals(type)) {
                            File file = new File(fileBean.getDisplayName());
                            boolean del = FileUtils.delete(file);
                            if (del) {
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.fromFile(file);
                                intent.setData(uri);
                                sendBroadcast(intent);
                            }
                        }


                        // The entry leaves the list whether or not the file was deleted, so a
                        // failed delete disappears from view until the next reload.
                        listAda.remove(fileBean);
                    }
                    adapter.setSeCount(0);

                    // Pushes the shortened list to the adapter.
                    adapter.addAllAndClear(listAda);

                    ToastUtils.showShort(getString(R.string.vbst_toast_02));
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * Shows a loading dialog, queries MediaStore on an io thread and hands the entries to the main
     * thread; both the success and error paths hide the dialog.
     */
    private void showImage() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<ConvertOption>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ConvertOption>> emitter) throws Exception {
                        List<ConvertOption> list = new ArrayList<>();

                        Cursor mCursor=null;

                        // Images are limited to four MIME types and sorted by DATE_TAKEN, newest
                        // first; videos are queried with no filter and no sort order.
                        if ("image".equals(type)){
                            //使用ContentProvider获取图片.
                            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                            //只查询jpeg、png和gif的图片.
                            mCursor = mContext.getContentResolver().query(mImageUri, null,
                                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                                            + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                            + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                                    new String[]{"image/jpeg", "image/png", "image/jpg", "image/gif"},
                                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
                        }else if ("video".equals(type)){

                            //使用ContentProvider获取视频.
                            Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;



                            mCursor = mContext.getContentResolver().query(mImageUri, null,null,null,null);

                        }



                        // A null cursor emits an empty list, which clears whatever was shown
                        // before.
                        if (mCursor == null) {
                            emitter.onNext(list);
                            return;
                        }


                        //从游标中获取文件.
                        while (mCursor.moveToNext()) {
                            //获取文件的路径
                            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            File file = new File(path);
                            //获取该文件的父路径名
                            File parentFile = new File(path).getParentFile();
                            // Paths with no parent directory are skipped and never listed.
                            if (parentFile == null) {
                                continue;
                            }
                            String dirPath = parentFile.getAbsolutePath();
                            String dirName = parentFile.getName();

                            // Takes the text after the last slash, e.g.
                            // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg"; a path without a
                            // slash gives the whole path, since lastIndexOf returns -1.
                            String putImageName = path.substring(path.lastIndexOf("/") + 1);

                            System.out.println(putImageName);
                            ConvertOption fileBean = new ConvertOption();
                            fileBean.setDisplayName(path);
                            // File.length is 0 for a file that no longer exists, so such entries
                            // show a zero size.
                            fileBean.setUnitCode(FileHelper.formatFileSize(file.length()));

                            fileBean.setValue(putImageName);
                            fileBean. setSelected(false);

                            list.add(fileBean);
                        }
                        mCursor.close();
                        emitter.onNext(list);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new
                                   Consumer<List<ConvertOption>>() {
                                       @Override
                                       public void accept(List<ConvertOption> list) throws Exception {
                                           hideLoadingDialog();
                                           // Cleared and refilled in place instead of reassigned,
                                           // so the adapter keeps working on the same list object.
                                           listAda.clear();
                                           listAda.addAll(list);
                                           adapter.addAllAndClear(listAda);
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           hideLoadingDialog();
                                           throwable.printStackTrace();
                                       }
                                   });
    }
}
