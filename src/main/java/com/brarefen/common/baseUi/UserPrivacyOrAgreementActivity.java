package com.brarefen.common.baseUi;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the user agreement or the privacy policy, chosen by the "type" extra (a PRIVACY name),
 * from the link the caller passes ("app_terms" or "app_privacy").
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PRIVACY {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isPrivacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        String appName = getIntent().getStringExtra("replayAppName");
        String companyName = getIntent().getStringExtra("replayCompanyName");
        String url = getIntent().getStringExtra(isPrivacy ? "app_privacy" : "app_terms");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText(isPrivacy ? "隐私政策" : "用户协议");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        TextView owner = new TextView(this);
        owner.setText((appName == null ? "" : appName) + "  " + (companyName == null ? "" : companyName));
        owner.setTextColor(Color.DKGRAY);
        owner.setGravity(Gravity.CENTER);
        root.addView(owner);
        WebView webView = new WebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
