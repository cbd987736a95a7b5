/*
 * Builds the personal page with its settings links. Clicks open the about and feedback screens,
 * the system permission page, or UserPrivacyOrAgreementActivity for the terms or the privacy text.
 * The privacy-settings row is hidden in initView, so its click case runs only if that row is shown
 * again. The terms and privacy intents differ in their type extra, the URL extra they send, and
 * the channel extra that only the privacy intent adds.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.feit.ccmhuo.R;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.JumpPermissionManagement;
import com.ixrotra.tool27.common.App;
import com.ixrotra.tool27.databinding.FraMainMyBinding;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        MyMainFragment fragment = new MyMainFragment();
        return fragment;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // The stGxh switch gets a listener, but the listener takes no action on check changes.
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            }
        });
    // Hiding this row means the ll_yinsi_setting case below cannot be reached by tapping while the
    // row stays GONE.
    binding.llYinsiSetting.setVisibility(View.GONE);//隐私

    }

    @Override
    public void onClickCallback(View view) {

        switch (view.getId()) {
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_yinsi_setting://系统隐私设置
                // JumpPermissionManagement is built with the host activity, which it needs to open
                // the system permission page.
                new JumpPermissionManagement(getActivity()).jumpPermissionPage();
                break;
            case R.id.ll_mine_tiaokuan://用户条款
                // The terms page is chosen by PRIVACY.agreement.name() in the "type" extra, and
                // its address is passed from App.termsUrl under "app_terms".
                Intent intentPrivacy = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intentPrivacy.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intentPrivacy.putExtra("replayCompanyName", "示例工作室");
                intentPrivacy.putExtra("replayAppName", "CC魔盒");
                intentPrivacy.putExtra("app_terms", App.termsUrl);
                startActivity(intentPrivacy);
                break;
            case R.id.ll_mine_yinsi://用户隐私
                // The privacy page is chosen by PRIVACY.privacy.name(), gets its address from
                // App.privacyUrl under "app_privacy", and also carries App.channelName as
                // "channelType".
                Intent intentAgreement = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intentAgreement.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intentAgreement.putExtra("replayCompanyName", "示例工作室");
                intentAgreement.putExtra("replayAppName", "CC魔盒");
                intentAgreement.putExtra("channelType", App.channelName);
                intentAgreement.putExtra("app_privacy", App.privacyUrl);
                startActivity(intentAgreement);
                break;

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }
}
