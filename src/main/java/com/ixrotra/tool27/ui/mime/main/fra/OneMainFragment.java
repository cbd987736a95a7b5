/*
 * Home tab that shows how much device storage is used, a list of recent files, shortcut icons to
 * the media, document and file browsers, and a side drawer with agreement, privacy, feedback and
 * about rows. initView reads the storage figures and builds the list adapter. bindEvent wires the
 * drawer rows and the per-file action menu. onResume decides whether to show the permission
 * request text or to load files. Nearly every action first goes through XXPermissionManager's
 * confirm prompt and continues only in its listener when isSuccess is true. recentFiles is shared:
 * getData fills it, and the item menu reads and removes entries by adapter position.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileConfiguration;
import com.brarefen.basecore.VerifyHelper;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbShareUtils;
import com.brarefen.common.utils.XXPermissionManager;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.model.FileRecord;
import com.ixrotra.tool27.file.popup.FileMenuPopup;
import com.ixrotra.tool27.adapter.RecentFilesAdapter;
import com.ixrotra.tool27.common.App;
import com.ixrotra.tool27.databinding.FraMainOneBinding;
import com.ixrotra.tool27.ui.mime.file.ActivityLauncher;
import com.ixrotra.tool27.ui.mime.file.FileScanner;
import com.ixrotra.tool27.ui.mime.management.AdmAudioActivity;
import com.ixrotra.tool27.ui.mime.management.AdmImageActivity;
import com.ixrotra.tool27.ui.mime.pf.AllFileActivity;
import com.zy.devicelibrary.UtilsApp;
import com.zy.devicelibrary.data.HardwareData;
import com.zy.devicelibrary.data.StorageData;
import com.zy.devicelibrary.utils.StorageQueryUtil;

import java.util.List;

/**
 * binding and mContext are not declared here; they come from BaseFragment, which is parameterised
 * with this layout's binding class.
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    /**
     * Holds the latest scan result. The adapter is refilled from this list, so index i here is the
     * row at adapter position i, and the item menu relies on that when it reads or removes
     * entries.
     */
    List<FileRecord> recentFiles;
    RecentFilesAdapter adapter;
    /**
     * One popup is created in initView and reused for both the action menu and the details view of
     * every list item.
     */
    private FileMenuPopup pop;
    HardwareData data;
    StorageData storageData;
    /**
     * Asks for read and write storage through the confirm prompt. On success it hides the request
     * text, replaces recentFiles with a fresh FileScanner result and pushes it into the adapter.
     * The empty hint is shown only when the adapter ends up with no rows. On refusal only a toast
     * appears and the current list stays as it was.
     */
    private void getData() {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限, 点击确定查看授权详细信息和服务的具体功能用途",
                true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess) {
                            binding.tvRequest.setVisibility(View.INVISIBLE);
                            // The argument 20 is passed to the scanner. The new list object
                            // replaces the old one, so later menu actions index into this result.
                            recentFiles = FileScanner.scanRecentFiles(mContext, 20);
                            adapter.addAllAndClear(recentFiles);
                            // 更新数据空提示
                            binding.tvDataEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            ToastUtils.showShort("请授予存储权限");
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }


    private String[] getPermission() {
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            return new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    /**
     * Routes clicks on the layout's bound views to onClickCallback. It then wires the four rows
     * inside the first header view of the navigation drawer and the recent-file list.
     */
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        View headerView = binding.navView.getHeaderView(0);
        LinearLayout llMineTiaokuan = headerView.findViewById(R.id.ll_mine_tiaokuan);// 条款
        LinearLayout llMineYinsi = headerView.findViewById(R.id.ll_mine_yinsi);// 隐私
        LinearLayout llMineMessage = headerView.findViewById(R.id.ll_mine_message);// 反馈
        LinearLayout llMineAboutUs = headerView.findViewById(R.id.ll_mine_about_us);// 关于我们
        llMineMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(FeedbackActivity.class);
            }
        });
        // The agreement and privacy rows open the same activity, and the "type" extra picks which
        // text it shows. The agreement row passes the terms URL, while the privacy row passes the
        // channel name and the privacy URL.
        llMineTiaokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户协议
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "CC魔盒");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
            }
        });
        llMineAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(AboutActivity.class);
            }
        });
        llMineYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐私协议
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例软件工作室");
                intent.putExtra("replayAppName", "CC魔盒");
                intent.putExtra("channelType", App.channelName);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }
        });
        // Tapping a file opens the action menu anchored to that row. The inner callback tells
        // actions apart by the id of the clicked menu view, while position still refers to the
        // tapped row.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object obj) {
                pop.showEditMenu(view, new BaseAdapterOnClick() {
                    @Override
                    public void baseOnClick(View view1, int position1, Object obj1) {
                        if (view1.getId() == R.id.tv_xx) {
                            // 详细信息
                            pop.showRecordDetails(view, recentFiles.get(position));
                            Log.d("========",recentFiles.get(position).getName());
                        }
                        // Sharing goes through a FileProvider authority string, which has to match
                        // the provider declared for the app or the file URI cannot be built.
                        if (view1.getId() == R.id.tv_share) {
                            // 分享
                            VtbShareUtils.shareFile(mContext, "com.feit.ccmhuo.fileProvider", recentFiles.get(position).getPath());
                        }else if (view1.getId() == R.id.tv_delete) {
                            // 删除
                            if (!"delete".equals(recentFiles.get(position).getType())) {
                                // A record whose type is "delete" is not touched on disk. Every
                                // other record has its path deleted before the entry leaves the
                                // list.
                                FileUtils.delete(recentFiles.get(position).getPath());
                            }
                            // Removing the entry from recentFiles and then refilling the adapter
                            // keeps list index and adapter position aligned. For example, deleting
                            // row 2 of 5 moves the old row 3 to position 2.
                            recentFiles.remove(position);
                            adapter.addAllAndClear(recentFiles);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        pop = new FileMenuPopup(mContext);
        // The device library is initialised with the application before HardwareData and
        // StorageQueryUtil are used below.
        UtilsApp.init(getActivity().getApplication());
        data = new HardwareData();
        storageData = StorageQueryUtil.queryWithStorageManager(new StorageData());
        // Shows used over total, where used is the total size minus usable internal space. The
        // used figure gets one decimal place and the total none.
        binding.tvStorageSpace.setText(ConvertUtils.byte2FitMemorySize(storageData.memory_card_size - storageData.internal_storage_usable, 1) + "/" + ConvertUtils.byte2FitMemorySize(storageData.memory_card_size, 0));
        // Percent used is 100 minus the usable share, truncated to int. With 128 GB total and 32
        // GB usable this gives 100 - 25 = 75, so the ring is set to 75 and the label reads 75%.
        int percent = (int) (100 - ((100f * storageData.internal_storage_usable) / storageData.memory_card_size));
        binding.progressCircular.setProgress(percent);
        binding.tvStorageSpaceNum.setText(percent + "%");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRecord.setLayoutManager(manager);
        // Puts 10 of padding between rows through ItemDecorationPading.
        binding.rvRecord.addItemDecoration(new ItemDecorationPading(10));
        adapter = new RecentFilesAdapter(mContext, recentFiles, R.layout.item_image_adm);
        binding.rvRecord.setAdapter(adapter);
        VerifyHelper.getInstance().show(getActivity(), binding.container5);
    }

    /**
     * Every shortcut except the drawer icon first requests storage permission and navigates only
     * on success. Image and video both open AdmImageActivity and differ only in the "type" extra.
     */
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            // 打开侧边菜单
            case R.id.ivIcon: {
                binding.drawLayout.openDrawer(Gravity.START);
            }
            break;
            case R.id.tvRequest: {
                // 请求存储权限
                getData();
            }
            break;
            // Opens the general file browser through ActivityLauncher once read and write
            // permission is granted. Its configuration uses box style 2, sort value 4096, max
            // length 29 and SAF off.
            case R.id.tvStorageAll: {
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取",
                        true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isSuccess) {
                                if (isSuccess) {
                                    // 新建配置内容

                                    ZFileConfiguration configuration = new ZFileConfiguration.Build()
                                            .boxStyle(2)
                                            .sortordBy(4096)
                                            .maxLength(29)
                                            .useSAF(false)
                                            .build();
                                    ActivityLauncher.getInstance()
                                            .setConfiguration(configuration)
                                            .start(mContext);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            break;
            case R.id.ivImg: {
                //图片
                startImage("image");
            }
            break;
            case R.id.ivVideo: {
                //视频
                startImage("video");
            }
            break;
            case R.id.ivAudio: {
                //音频
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取",
                        true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isSuccess) {
                                if (isSuccess) {

                                    skipAct(AdmAudioActivity.class);
                                }
                            }
                        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            break;
            // Documents ask for MANAGE_EXTERNAL_STORAGE rather than read and write, so the prompt
            // tells the user they will be sent to the settings page. AllFileActivity opens only
            // after success.
            case R.id.ivWord: {
                //文档
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "是否打开所有文件访问权限", "\n" +
                        "所有文件访问权限--\n查询手机文件需要跳转设置页面打开所有文件访问权限,开启权限才能查询手机的文本文件,点击确定跳转设置页面", true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isSuccess) {
                                if (isSuccess) {
                                    skipAct(AllFileActivity.class);
                                    // overridePendingTransition is called straight after the
                                    // activity start so that the custom enter and exit animations
                                    // apply to that transition.
                                    getActivity().overridePendingTransition(R.anim.act_anim_in, R.anim.act_anim_out);
                                }
                            }
                        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            }
            break;
            // The WeChat and QQ shortcuts both use box style 3 and differ only in the path key
            // handed to the browser configuration.
            case R.id.ivWeChat: {
                //微信文件
                startStorage(3, "ZFILE_WECHAT_FILE_PATH");
            }
            break;
            case R.id.ivQQ: {
                //QQ文件
                startStorage(3, "ZFILE_QQ_FILE_PATH");
            }
            break;
        }
    }

    /**
     * Shared by the image and video shortcuts. After permission is granted, it passes the type
     * string in a Bundle under "type" to AdmImageActivity.
     */
    private void startImage(String type) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取",
                true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type);
                            skipAct(AdmImageActivity.class, bundle);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Works like the tvStorageAll branch, but takes the box style and filePath from the caller and
     * sets no sort order. The configuration is set on the ActivityLauncher singleton before start
     * is called.
     */
    private void startStorage(int boxStyle, String filePath) {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取",
                true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess) {
                            // 新建配置内容
                            ZFileConfiguration configuration = new ZFileConfiguration.Build()
                                    .boxStyle(boxStyle)
                                    .filePath(filePath)
                                    .maxLength(29)
                                    .useSAF(false)
                                    .build();
                            ActivityLauncher.getInstance()
                                    .setConfiguration(configuration)
                                    .start(mContext);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs on every return to the fragment. If read permission is already granted, the request
     * text is hidden and getData reloads the list. Otherwise the request text is shown, and
     * tapping it calls getData.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            binding.tvRequest.setVisibility(View.INVISIBLE);
            getData();
        } else {
            binding.tvRequest.setVisibility(View.VISIBLE);
        }
    }

}
