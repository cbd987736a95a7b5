package com.ixrotra.tool27;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import android.provider.MediaStore;

import com.ixrotra.tool27.ui.mime.launcher.LauncherActivity;
import com.standin.mediastore.MediaStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches LauncherActivity under Robolectric as a user would and
 * writes what the screen shows to target/start/ (screen PNGs and the visible texts). With
 * -Dstart.agree=true it then taps "同意" in the privacy dialog and records the main screen too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        File out = new File("target/start");
        out.mkdirs();
        StringBuilder report = new StringBuilder();
        // The host's media store, which Robolectric lacks (see README, stand-ins).
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Activity launcher = Screens.start(LauncherActivity.class, new Intent());
        Activity shown = launcher;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            record("1-launcher-dialog", Screens.root(dialog), out, report);
            if (Boolean.getBoolean("start.agree")) {
                clickText(Screens.root(dialog), "同意");
                Screens.idle();
                Intent next = shadowOf(launcher).getNextStartedActivity();
                if (next != null) {
                    shown = Screens.start(classOf(next), next);
                }
            }
        } else {
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) {
                shown = Screens.start(classOf(next), next);
            }
        }
        record("2-" + shown.getClass().getSimpleName(), Screens.root(shown), out, report);
        Files.write(new File(out, "screens.txt").toPath(), report.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println(report);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void record(String name, View root, File out, StringBuilder report) throws Exception {
        Screens.savePng(root, new File(out, name + ".png"));
        List<String> texts = Screens.texts(root);
        report.append("== ").append(name).append(" (target/start/").append(name).append(".png)\n");
        for (String text : texts) {
            report.append(text).append('\n');
        }
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
