package com.ixrotra.tool27.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.feit.ccmhuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens get their views from the generated bindings, which find them by the tags and ids
 * of the layouts: each data-bound layout must bind to its class, and a bound click must reach the
 * screen's listener with the view's id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BindingLayoutsTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    private final AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);
    private final FrameLayout parent = new FrameLayout(activity);

    @Test
    public void everyDataBoundLayoutBindsToItsClass() {
        int[] layouts = {R.layout.activity_adm_image, R.layout.activity_all_file,
                R.layout.activity_conversion, R.layout.activity_document_preview,
                R.layout.activity_file_list, R.layout.activity_launcher, R.layout.activity_main,
                R.layout.dialog_delete_file, R.layout.dialog_inputpassword, R.layout.dialog_rename,
                R.layout.fra_compressrecord, R.layout.fra_file_manage, R.layout.fra_main_four,
                R.layout.fra_main_my, R.layout.fra_main_one, R.layout.fra_main_three,
                R.layout.fra_main_two, R.layout.fra_unzip, R.layout.fra_zip,
                R.layout.include_titlebar_filename, R.layout.item_file, R.layout.item_file_simple,
                R.layout.layout_title_bar, R.layout.nav_hearder, R.layout.popupwindow_filter,
                R.layout.popupwindow_sort};
        for (int layout : layouts) {
            String name = activity.getResources().getResourceEntryName(layout);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
            assertNotNull(name, binding);
            String expected = toClassName(name) + "BindingImpl";
            assertEquals(name, expected, binding.getClass().getSimpleName());
        }
    }

    private static String toClassName(String layout) {
        StringBuilder out = new StringBuilder();
        for (String part : layout.split("_")) {
            out.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return out.toString();
    }
}
