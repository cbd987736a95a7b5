/*
 * Opens file selection in one of four ways based on its ZFileConfiguration: the system document
 * picker in SAF mode, a QQ or WeChat file page, or a FileListActivity rooted at the configured
 * path. openWithListener first wraps the caller in a ProxyFragment when it is a FragmentActivity
 * or Fragment, then chooses the route; start is the same call with no listener. Every launch uses
 * request code 4096, the same code passed to ProxyFragment.beginRequest. One shared instance is
 * reached through getInstance, so configuration set on it is seen by every later call.
 */
package com.ixrotra.tool27.ui.mime.file;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.listener.ZFileDefaultLoadListener;
import com.kathline.library.listener.ZFileListener;
import com.kathline.library.ui.ProxyFragment;
import com.kathline.library.ui.ZFileQWActivity;
import com.brarefen.common.utils.XXPermissionManager;
import com.ixrotra.tool27.file.FileHelper;

import java.io.File;

/**
 * 对文件的配置：配置请求文件的数据 用于跳转不同的文件页面的配置工具类便于页面的跳转
 *
 **/
public class ZFileLauncher {

    /**
     * The listeners get defaults here; only configuration is read by the methods below.
     */
    private ZFileListener.ZFileLoadListener loadListener;
    private ZFileListener.ZFileTypeListener typeListener;
    private ZFileListener.ZFileOperateListener operateListener;
    private ZFileListener.ZFileOpenListener openListener;
    private ZFileConfiguration configuration;

    public ZFileLauncher() {
        loadListener = new ZFileDefaultLoadListener();
        typeListener = new ZFileListener.ZFileTypeListener();
        operateListener = new ZFileListener.ZFileOperateListener();
        openListener = new ZFileListener.ZFileOpenListener();
        configuration = new ZFileConfiguration();
    }

    /**
     * Initialization-on-demand holder
     */
    public static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        /**
         * Built when SingletonHolder is first initialized, which the JVM does once under
         * class-initialization locking, so every getInstance call returns this one object.
         */
        private static final ZFileLauncher launcher = new ZFileLauncher();
    }

    public static ZFileLauncher getInstance() {
        return SingletonHolder.launcher;
    }

    public final ZFileConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * Replaces the whole configuration object and returns this for chaining; on the shared
     * instance the change stays for later callers.
     */
    public final ZFileLauncher setConfiguration(ZFileConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * 打开系统文件管理器
     *
     * @param fragmentOrActivity
     */
    private void openDocumentPicker(Object fragmentOrActivity) {
        if (fragmentOrActivity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // Multiple selection is allowed only when maxLength exceeds 1, so a maxLength of 1 gives a
        // single-file picker.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getConfiguration().getMaxLength() > 1);//是否可以多选文件
        String multipleTypes = "";
        if (getConfiguration().getFileFilterArray() != null && getConfiguration().getFileFilterArray().length > 0) {
            intent.setType(TextUtils.isEmpty(multipleTypes) ? "*/*" : multipleTypes);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, getConfiguration().getFileFilterArray());
        } else {
            intent.setType("*/*");
        }
        // CATEGORY_OPENABLE limits results to documents that can be opened as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // A target that is neither Activity nor Fragment launches nothing here, whereas the other
        // open methods throw.
        if (fragmentOrActivity instanceof Activity) {
            ((Activity) fragmentOrActivity).startActivityForResult(intent, 4096);
        } else if (fragmentOrActivity instanceof Fragment) {
            ((Fragment) fragmentOrActivity).startActivityForResult(intent, 4096);
        }
    }

    private ArrayMap<String, Object> newParamMap() {
        return new ArrayMap<>();
    }

    private void openFileList(Object fragmentOrActivity, String path) {
        // 路径为空时检查外部存储根目录，但传给列表页的仍是原始路径
        String checkPath = path;
        if (TextUtils.isEmpty(path)) {
            checkPath = ActivityLauncher.getExternalStoragePath();
        }
        File file = new File(checkPath);
        // A missing directory throws NullPointerException naming the checked path, before any
        // activity starts.
        if (!file.exists()) {
            throw new NullPointerException(String.format("%s 路径不存在", checkPath));
        }
        ArrayMap<String, Object> bundle = newParamMap();
        if (fragmentOrActivity instanceof Activity) {
            Activity activity = (Activity) fragmentOrActivity;
            bundle.put("fileStartPath", path);
            ActivityLauncher.launchActivity(activity, FileListActivity.class, bundle);
        } else if (fragmentOrActivity instanceof Fragment) {
            Fragment fragment = (Fragment) fragmentOrActivity;
            bundle.put("fileStartPath", path);
            ActivityLauncher.launchFromFragment(fragment, FileListActivity.class, bundle);
        } else {
            throw new IllegalArgumentException("fragmentOrActivity is not Activity or Fragment");
        }
    }

    private void openQqFiles(Object fragmentOrActivity) {
        ArrayMap<String, Object> bundle = newParamMap();
        if (fragmentOrActivity instanceof Activity) {
            Activity activity = (Activity) fragmentOrActivity;
            // The QW_fileType value is the same constant that selects this route in
            // openWithListener.
            bundle.put("QW_fileType", "ZFILE_QQ_FILE_PATH");
            ActivityLauncher.launchActivity(activity, ZFileQWActivity.class, bundle);
        } else if (fragmentOrActivity instanceof Fragment) {
            Fragment fragment = (Fragment) fragmentOrActivity;
            bundle.put("QW_fileType", "ZFILE_QQ_FILE_PATH");
            ActivityLauncher.launchFromFragment(fragment, ZFileQWActivity.class, bundle);
        } else {
            throw new IllegalArgumentException("fragmentOrActivity is not Activity or Fragment");
        }
    }

    private void openWeChatFiles(Object fragmentOrActivity) {
        ArrayMap<String, Object> bundle = newParamMap();
        if (fragmentOrActivity instanceof Activity) {
            Activity activity = (Activity) fragmentOrActivity;
            bundle.put("QW_fileType", "ZFILE_WECHAT_FILE_PATH");
            ActivityLauncher.launchActivity(activity, ZFileQWActivity.class, bundle);
        } else if (fragmentOrActivity instanceof Fragment) {
            Fragment fragment = (Fragment) fragmentOrActivity;
            bundle.put("QW_fileType", "ZFILE_WECHAT_FILE_PATH");
            ActivityLauncher.launchFromFragment(fragment, ZFileQWActivity.class, bundle);
        } else {
            throw new IllegalArgumentException("fragmentOrActivity is not Activity or Fragment");
        }
    }

    /**
     * 带结果回调的打开方式，进行请求文件管理器界面
     *
     * @param fragmentOrActivity
     */
    final public void openWithListener(Object fragmentOrActivity, final com.kathline.library.ui.IL1Iii_2 listener) {
        // FragmentActivity is tested before Fragment; a plain Activity or any other object gets no
        // proxy, and then the listener is never passed on.
        final ProxyFragment proxyFragment = fragmentOrActivity instanceof FragmentActivity
                ? ProxyFragment.beginRequest((FragmentActivity) fragmentOrActivity, 4096, listener)
                : fragmentOrActivity instanceof Fragment
                ? ProxyFragment.beginRequest((Fragment) fragmentOrActivity, 4096, listener)
                : null;
        // With a proxy, SAF mode first asks for storage read and write permissions behind a confirm
        // prompt. The picker opens only when the permissions are granted; a denial does nothing.
        // Without a proxy the picker opens directly from the caller.
        if (getConfiguration().isUseSAF() && proxyFragment == null) {
            openDocumentPicker(fragmentOrActivity);
        } else if (getConfiguration().isUseSAF()) {
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(proxyFragment,
                    true,
                    true,
                    "",
                    "当前功能需要使用存储权限,点击确定获取",
                    true,
                    FileHelper.getPermissionDescriptions(proxyFragment.getActivity()),
                    new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isGranted) {
                            if (isGranted) {
                                openDocumentPicker(proxyFragment);
                            }
                        }
                    }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        } else {
            // Outside SAF mode the configured path picks the route: the QQ and WeChat constants
            // open their pages, and any other value is treated as a directory for the file list.
            switch (getConfiguration().getFilePath()) {
                case "ZFILE_QQ_FILE_PATH":
                    // The proxy, when present, takes the caller's place as the launch target.
                    openQqFiles(proxyFragment != null ? proxyFragment : fragmentOrActivity);
                    break;
                case "ZFILE_WECHAT_FILE_PATH":
                    openWeChatFiles(proxyFragment != null ? proxyFragment : fragmentOrActivity);
                    break;
                default:
                    openFileList(proxyFragment != null ? proxyFragment : fragmentOrActivity, getConfiguration().getFilePath());
                    break;
            }
        }
    }

    final public void start(Object fragmentOrActivity) {
        // Same routing as openWithListener, but a proxy is still begun, with a null listener, when
        // the caller is a FragmentActivity or Fragment.
        openWithListener(fragmentOrActivity, null);
    }
}
