/*
 * Lists archive files found on the device and lets the user view details of, share, delete or
 * extract each one. Once access is granted, getData hands the zip extensions to the library
 * loader, whose callback refills listAda and the adapter; initView and onResume both check storage
 * permission before starting that load. Menu actions look up listAda by the clicked adapter
 * position, so that list must stay in step with what the adapter shows. Extraction runs through a
 * confirm dialog and a folder picker, then saves a FileEntry of type "unzip", which unZipFragment
 * reads back.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileBean;
import com.kathline.library.ui.dialog.ZFileSelectFolderDialog;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.common.utils.VtbShareUtils;
import com.brarefen.common.utils.XXPermissionManager;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogUtil;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.ixrotra.tool27.file.FileTypes;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.file.popup.FileMenuPopup;
import com.ixrotra.tool27.model.FileEntry;
import com.ixrotra.tool27.adapter.ZipAdmAdapter;
import com.ixrotra.tool27.dao.DatabaseManager;
import com.ixrotra.tool27.databinding.FraZipBinding;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ZipFragment extends BaseFragment<FraZipBinding, BasePresenter> implements BaseAdapterOnClick {

    private String type;

    /**
     * Asks for all-files access through a confirm prompt, then passes FileTypes.ZIP_EXTENSIONS
     * to the library loader. A denial only shows a toast and leaves the current list unchanged.
     */
    private void getData() {


        // The only permission requested here is MANAGE_EXTERNAL_STORAGE; the listener gets a
        // single flag telling whether everything asked for was granted.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "是否打开所有文件访问权限", "\n" +
                        "所有文件访问权限--\n查询手机文件需要跳转设置页面打开所有文件访问权限,开启权限才能查询手机的文本文件,点击确定跳转设置页面",
                true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            new com.kathline.library.Ilil.ILil_2(mContext, new com.kathline.library.Ilil.IL1Iii_2.ILil_2() {
                                @Override
                                public void ILil(List<ZFileBean> fileBeans) {
                                    binding.tvRequest.setVisibility(View.INVISIBLE);
                                    // A null or empty result keeps the previous list and adapter
                                    // contents, although the request prompt is hidden either way.
                                    if (fileBeans != null && fileBeans.size() > 0) {
                                        // listAda is refilled before the adapter so that later
                                        // position lookups in baseOnClick match the rows on
                                        // screen.
                                        listAda.clear();
                                        listAda.addAll(fileBeans);
                                        adapter.addAllAndClear(listAda);
                                    }
                                }
                            }).iI丨LLL1(FileTypes.ZIP_EXTENSIONS);

                        } else {
                            ToastUtils.showShort("请授予存储权限");
                        }
                    }
                },
                "android.permission.MANAGE_EXTERNAL_STORAGE"
        );
    }

    /**
     * Only the more-icon of a row opens the menu; the final position is captured so the menu
     * listener acts on that row and ignores its own itemPosition.
     */
    @Override
    public void baseOnClick(View view, final int position, Object o) {
        if (view.getId() == R.id.iv_more) {

            pop.showZipMenu(view, new BaseAdapterOnClick() {
                @Override
                public void baseOnClick(View viewClick, int itemPosition, Object o) {

                    // This check stands apart from the else-if chain below, but the ids differ, so
                    // one menu tap runs at most one action.
                    if (viewClick.getId() == R.id.tv_xx) {
                        pop.showFileDetails(view, listAda.get(position), true);
                    }
                    if (viewClick.getId() == R.id.tv_share) {

                        VtbShareUtils.shareFile(mContext, "com.feit.ccmhuo.fileProvider", listAda.get(position).getFilePath());
                    } else if (viewClick.getId() == R.id.tv_delete) {

                        // The path is read from listAda before the entry is removed, and the
                        // adapter is reloaded afterwards so later positions shift along with the
                        // list.
                        FileUtils.delete(listAda.get(position).getFilePath());
                        listAda.remove(position);
                        adapter.addAllAndClear(listAda);


                    } else if (viewClick.getId() == R.id.tv_zip) {
                        showDialog(listAda.get(position));
                    }
                }
            });
        }
    }


    @Override
    public void bindEvent() {
        // The binding routes view clicks to onClickCallback, where only tvRequest starts a load.
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Picks the permissions by API level: 30 and above needs only all-files access, while older
     * releases need both read and write storage.
     */
    private String[] getPermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            return new String[]{
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,

            };
        } else {
            return new String[]{

                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE

            };
        }
    }


    /**
     * Created in initView and reused for every row's menu and details popup.
     */
    private FileMenuPopup pop;
    private ZipAdmAdapter adapter;
    /**
     * Backing list shared by the adapter and the menu actions; it is replaced as a whole on each
     * load.
     */
    List<ZFileBean> listAda;

    @Override
    public void initView() {
        pop = new FileMenuPopup(mContext);

        listAda = new ArrayList<>();
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.VERTICAL);
        binding.rvZip.setLayoutManager(manager1);
        binding.rvZip.addItemDecoration(new ItemDecorationPading(10));
        adapter = new ZipAdmAdapter(mContext, listAda, R.layout.item_word, this);
        binding.rvZip.setAdapter(adapter);


        // The first check looks only at READ_EXTERNAL_STORAGE; onResume also accepts all-files
        // access on API 30 and above.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            binding.tvRequest.setVisibility(View.INVISIBLE);

            getData();
        } else {
            binding.tvRequest.setVisibility(View.VISIBLE);
        }


    }

    /**
     * The type string is stored in the arguments and read back in onSetLayoutId.
     */
    public static ZipFragment newInstance(String type) {

        ZipFragment fragment = new ZipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvRequest) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On API 30 and above, all-files access to the external storage directory is enough;
        // otherwise the read permission decides. Every resume, including a return from the
        // settings page, reloads the list when access is held.
        if ((Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager(Environment.getExternalStorageDirectory()))
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            binding.tvRequest.setVisibility(View.INVISIBLE);
            getData();
        } else {
            binding.tvRequest.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int onSetLayoutId() {
        // Assumes the fragment was built through newInstance: without arguments, bundle is null
        // and getString throws a NullPointerException.
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        return R.layout.fra_zip;
    }


    private ZFileSelectFolderDialog dialog;

    /**
     * Extraction takes two steps: a confirm dialog, then a folder picker whose chosen path decides
     * where the archive is unpacked.
     */
    private void showDialog(final ZFileBean file) {
        DialogUtil.showConfirmRreceiptDialog(mContext,
                "解压",
                "是否解压文件",
                new ConfirmDialog.OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        dialog = ZFileSelectFolderDialog.newInstance("解压");
                        dialog.setSelectFolderListener(new ZFileSelectFolderDialog.lu4e28Li1LL() {
                            @Override
                            public void invoke(String path) {
                                try {
                                    // The target folder is the chosen path plus the file name with
                                    // every ".zip" and ".rar" removed, e.g. "photos.zip" in
                                    // "/sdcard/Download" becomes "/sdcard/Download/photos", and
                                    // "a.zip.bak" becomes "a.bak".
                                    List<File> file1 = ZipUtils.unzipFile(file.getFilePath(), path + "/" + file.getFileName().replace(".zip", "").replace(".rar", ""));

                                    // A record is saved only when the unzip returns a list; its
                                    // type "unzip" is the key that unZipFragment queries.
                                    if (file1 != null) {
                                        FileEntry fileEntryDao = new FileEntry();

                                        fileEntryDao.setType("unzip");
                                        fileEntryDao.setFile(file);
                                        DatabaseManager.getInstance(mContext).getZipEntityDao().insert(fileEntryDao);

                                        ToastUtils.showShort("解压成功");

                                    }

                                } catch (IOException e) {
                                    // An IOException is only printed, so the user gets no success
                                    // toast and no record is stored.
                                    e.printStackTrace();
                                }


                            }
                        });
                        dialog.show(mContext.getSupportFragmentManager(), "----------------");
                    }

                    // Cancelling skips the folder picker and leaves everything unchanged.
                    @Override
                    public void cancel() {

                    }
                });
    }

}
