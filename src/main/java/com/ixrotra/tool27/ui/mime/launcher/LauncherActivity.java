/*
 * Runs the launch screen. onCreate creates the presenter and checks the stored privacy consent
 * flag. With consent it calls the presenter's proceed at once; without it, a dialog asks first.
 * toMain runs verification, and start then shows the helper's content in the container before
 * opening MainActivity and finishing this screen.
 */
package com.ixrotra.tool27.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.feit.ccmhuo.R;
import com.brarefen.basecore.VerifyHelper;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.VTBApplication;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.brarefen.common.utils.SharedPreferencesUtil;
import com.brarefen.common.widget.dialog.PermissionsDialog;
import com.ixrotra.tool27.common.App;
import com.ixrotra.tool27.databinding.ActivityLauncherBinding;
import com.ixrotra.tool27.ui.mime.main.MainActivity;

public class LauncherActivity  extends BaseActivity<ActivityLauncherBinding, LauncherPresenter>
        implements LauncherView {


    @Override
    public void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound before the consent check, because start and bindEvent later use
        // binding.
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));
        permissionsCheck();
    }

    @Override
    public void bindEvent() {
        // Returning true consumes each touch on the mask while the helper reports touches blocked;
        // returning false lets the event pass on.
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (VerifyHelper.getInstance().isTouchBlocked()){
                    return  true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void toMain() {
        // start runs only from onVerified, so nothing opens the main screen until verification
        // succeeds.
        VerifyHelper.getInstance().verify(LauncherActivity.this, App.channelName, new VerifyHelper.VerifyCallback() {
            @Override
            public void onVerified() {
                start();
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    private void permissionsCheck() {
        // Once consent is stored, later launches skip the dialog and go straight to proceed.
        if (SharedPreferencesUtil.getArgeePrivacy(this)) {
            presenter.proceed();
        } else {
            showPermissionsDialog();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onNo() {
                // Declining consent exits the whole app rather than just this screen.
                VTBApplication.getInstance().exit();
            }

            @Override
            public void onXieyi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                // The enum constant's name is sent as a string, so the receiving screen must parse
                // that same name.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "Example Corp");
                intent.putExtra("replayAppName", "CC魔盒");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
            }

            @Override
            public void onYes() {
                // Third-party SDKs start only after consent. The flag is saved so that the next
                // launch takes the direct path in permissionsCheck.
                VTBApplication.getInstance().initThirdSdk();
                presenter.proceed();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }


            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "Example Corp");
                intent.putExtra("replayAppName", "CC魔盒");
                intent.putExtra("channelType", App.channelName);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }
        });
        // Showing a dialog on a finishing activity can fail with a window token error, so the
        // dialog is skipped in that case.
        if (!mContext.isFinishing()) {
            dialog.show();
        }
    }

    private void start() {
        // finish runs after MainActivity starts, so pressing back from the main screen does not
        // return to the launcher.
        VerifyHelper.getInstance().show(this, binding.container, new VerifyHelper.ShowCallback() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

}
