package com.brarefen.common.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Runtime permissions behind a confirm prompt: when a permission is missing, the prompt explains
 * why, and only its confirm starts the system request. The listener gets true when every
 * permission is granted.
 */
public class XXPermissionManager {

    public interface PermissionListener {
        void requestResult(boolean isSuccess);
    }

    public static void requestPersmissionsOnConfirmPopupPrompt(final Fragment fragment, boolean showConfirm, boolean showDescriptions,
                                                               String title, String message, boolean cancelable,
                                                               Map<String, String> descriptions, final PermissionListener listener,
                                                               final String... permissions) {
        if (isGranted(fragment, permissions)) {
            listener.requestResult(true);
            return;
        }
        if (!showConfirm) {
            request(fragment, listener, permissions);
            return;
        }
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        if (showDescriptions && descriptions != null) {
            for (String permission : permissions) {
                String description = descriptions.get(permission);
                if (description != null && text.indexOf(description) < 0) {
                    text.append("\n").append(description.trim());
                }
            }
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(title)
                .setMessage(text.toString())
                .setCancelable(cancelable)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(fragment, listener, permissions);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.requestResult(false);
                    }
                })
                .show();
    }

    private static boolean isGranted(Fragment fragment, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void request(Fragment fragment, PermissionListener listener, String... permissions) {
        RequestFragment request = new RequestFragment();
        request.listener = listener;
        fragment.getChildFragmentManager().beginTransaction().add(request, RequestFragment.TAG).commitNow();
        request.launcher.launch(permissions);
    }

    /**
     * Headless fragment that carries one system permission request and hands its result on.
     */
    public static class RequestFragment extends Fragment {
        static final String TAG = "XXPermissionManager";
        PermissionListener listener;
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        boolean all = !result.isEmpty();
                        for (Boolean granted : result.values()) {
                            all &= Boolean.TRUE.equals(granted);
                        }
                        if (listener != null) {
                            listener.requestResult(all);
                        }
                        getParentFragmentManager().beginTransaction().remove(RequestFragment.this).commitAllowingStateLoss();
                    }
                });
    }
}
