/*
 * Serves as an entry screen for file management, with one tile per file kind. Audio, image and
 * video tiles first request read and write external storage through XXPermissionManager, and they
 * open their screen only in the granted callback. The text tile asks for MANAGE_EXTERNAL_STORAGE
 * before opening AllFileActivity. The two chat-file tiles skip the permission step and start a
 * file browser through ActivityLauncher with a ZFileConfiguration. Image and video share
 * startImage, which passes the media kind in a bundle so that one AdmImageActivity serves both.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileConfiguration;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.XXPermissionManager;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.databinding.FraFileManageBinding;
import com.ixrotra.tool27.ui.mime.file.ActivityLauncher;
import com.ixrotra.tool27.ui.mime.management.AdmAudioActivity;
import com.ixrotra.tool27.ui.mime.management.AdmImageActivity;
import com.ixrotra.tool27.ui.mime.pf.AllFileActivity;

public class FileManageFragment extends BaseFragment<FraFileManageBinding, BasePresenter> {

    private  String type;
    public  static FileManageFragment newInstance(String type){
        FileManageFragment fragment=new FileManageFragment();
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

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_audio_01://音频管理

                // The audio screen opens only when isSuccess is true, so a refusal leaves the user
                // on this page with nothing started.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,"", "当前功能需要使用存储权限,点击确定获取", true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {      //使用框架自动申请权限
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess) {
                            skipAct(AdmAudioActivity.class);
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


                break;
            case R.id.iv_image_01://图片管理
                startImage("image");
                break;
            case R.id.iv_video_01://视频管理
                startImage("video");
                break;
            case R.id.iv_word_01://文本文件
                // All-files access is granted from a system settings page, which is why this
                // prompt carries a title and longer text explaining the jump before asking.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "是否打开所有文件访问权限", "\n所有文件访问权限--\n查询手机文件需要跳转设置页面打开所有文件访问权限,开启权限才能查询手机的文本文件,点击确定跳转设置页面", true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {      //使用框架自动申请权限
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess) {
                            skipAct(AllFileActivity.class);
                            // This is placed right after skipAct so that the custom enter and exit
                            // animations apply to that transition.
                            getActivity().overridePendingTransition(R.anim.act_anim_in, R.anim.act_anim_out);
                        }
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;
            case R.id.iv_wechat_01://微信文件
                // Builds a browser configuration fixed to one file category path, with box style
                // 2, maxLength 29 and SAF off. ActivityLauncher holds the configuration and then
                // starts the browser with mContext.
                ZFileConfiguration filtecconfig = new ZFileConfiguration.Build()
                        .boxStyle(2)
                        .filePath("ZFILE_WECHAT_FILE_PATH") //选择指定文件类别
                        .maxLength(29)
                        .useSAF(false)
                        .build();
                ActivityLauncher.getInstance().setConfiguration(filtecconfig)
                        .start(mContext);
                break;
            case R.id.iv_qq_01://QQ文件
                // Mirrors the previous case in every setting except the category path.
                ZFileConfiguration zFileConfiguration = new ZFileConfiguration.Build()
                        .boxStyle(2)
                        .filePath("ZFILE_QQ_FILE_PATH") //选择指定文件类别
                   .maxLength(29)
                        .useSAF(false)
                        .build();
                ActivityLauncher.getInstance().setConfiguration(zFileConfiguration)
                        .start(mContext);
                break;
        }
    }
    /**
     * The type is "image" or "video", depending on the tile. The callback captures it and passes
     * it under the "type" key for AdmImageActivity to read.
     */
    private void  startImage(String type){
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,"", "当前功能需要使用存储权限,点击确定获取", true, FileHelper.getPermissionDescriptions(mContext), new XXPermissionManager.PermissionListener() {      //使用框架自动申请权限
            @Override
            public void requestResult(boolean isSuccess) {
                if (isSuccess) {
                    Bundle bundle=new Bundle();
                    bundle.putString("type",type);
                  skipAct(AdmImageActivity.class,bundle);
                }
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int onSetLayoutId() {
        // This reads the argument set by newInstance; the fragment needs those arguments present
        // or this line throws.
        type=getArguments().getString("type");
        return R.layout.fra_file_manage;
    }

}
