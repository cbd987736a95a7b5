// Stand-in for com.kathline.library.ui.ZFileQWActivity of the file picker library (not served): the
// QQ or WeChat files page, which lists the files those apps keep on storage. Its views are built
// in code.
package com.kathline.library.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.content.ZFileContent;
import com.kathline.library.listener.ZFileListener;
import com.kathline.library.util.ZFileHelp;

import java.util.List;

public class ZFileQWActivity extends AppCompatActivity {

    private List<ZFileBean> files;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String qwFileType = getIntent().getStringExtra(ZFileContent.QW_FILE_TYPE_KEY);
        boolean weChat = ZFileConfiguration.WECHAT.equals(qwFileType);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(weChat ? "微信文件" : "QQ文件");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, dp(12), 0, dp(12));
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView empty = new TextView(this);
        empty.setText("暂无文件");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setEmptyView(empty);
        setContentView(root);

        files = ZFileHelp.getFilesUnder(ZFileContent.getQWFolders(qwFileType), null);
        listView.setAdapter(new FileAdapter());
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class FileAdapter extends BaseAdapter {
        private final ZFileListener.ZFileTypeListener typeListener = new ZFileListener.ZFileTypeListener();

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public ZFileBean getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), dp(10), dp(16), dp(10));
                row.addView(new ImageView(parent.getContext()), new LinearLayout.LayoutParams(dp(40), dp(40)));
                LinearLayout texts = new LinearLayout(parent.getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                texts.setPadding(dp(12), 0, 0, 0);
                texts.addView(new TextView(parent.getContext()));
                texts.addView(new TextView(parent.getContext()));
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            ZFileBean bean = getItem(position);
            typeListener.getFileType(bean.getFilePath()).loadingFile(bean.getFilePath(), (ImageView) row.getChildAt(0));
            LinearLayout texts = (LinearLayout) row.getChildAt(1);
            ((TextView) texts.getChildAt(0)).setText(bean.getFileName());
            ((TextView) texts.getChildAt(1)).setText(bean.getDate() + "  " + bean.getSize());
            return row;
        }
    }
}
