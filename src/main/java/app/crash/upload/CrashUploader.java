/*
 * Turns crash JSON into stored or posted reports through ReportStore and UploadClient, using the
 * Context that AppRuntime gives when the singleton is first requested. upload saves a copy and
 * then posts it, uploadSync only saves a signed copy and returns its path, and uploadAsync posts
 * on TaskExecutor without saving.
 */
package app.crash.upload;

import app.crash.AppRuntime;
import app.crash.ReportStore;
import app.crash.RequestParams;
import app.crash.TaskExecutor;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUploader {

    @SuppressLint("StaticFieldLeak")
    private static volatile CrashUploader instance = null;

    private volatile Context context;

    private CrashUploader(@NonNull Context context){
        this.context = context;
    }

    public static CrashUploader getInstance(){
        if(null == instance){
            instance = new CrashUploader(app.crash.AppRuntime.getContext());
        }

        return instance;
    }

    public void upload(JSONObject ret) {
        if (ret == null || ret.length() <= 0) {
            return;
        }
        try {
            String url = UploadClient.buildUrl(app.crash.AppRuntime.getConfig().getAppId());
            String reportPath = ReportStore.save(RequestParams.commonParams(context), RequestParams.uploadKey(),
                    url, ret, UploadClient.getHeaders());
            ret.put("upload_scene", "direct");
            UploadResult result = UploadClient.post(url, ret.toString());
            // The copy saved before posting is deleted only when the post succeeds, so a failed or
            // throwing post leaves it on disk.
            if (result.isSuccess()) {
                ReportStore.delete(reportPath);
            }
        } catch (Throwable ignored) {
        }
    }

    @Nullable
    public String uploadSync(JSONObject ret){
        if (ret == null || ret.length() <= 0) {
            return null;
        }
        try {
            String url = UploadClient.buildUrl(AppRuntime.getConfig().getAppId());
            return ReportStore.save(RequestParams.commonParams(context), RequestParams.reportKey(),
                    url, ret, UploadClient.getSignedHeaders());
        } catch (Throwable ignored) {
        }

        return null;
    }

    public void uploadAsync(final JSONObject ret) {
        if (ret == null || ret.length() == 0) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String url = UploadClient.buildUrl(AppRuntime.getConfig().getAppId());
                try {
                    // A JSONException here is only printed and the post still goes ahead.
                    ret.put("upload_scene", "direct");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                UploadClient.post(url, ret.toString());
            }
        });
    }
}
