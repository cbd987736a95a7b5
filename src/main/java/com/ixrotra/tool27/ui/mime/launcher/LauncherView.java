/*
 * View contract that LauncherActivity implements; toMain verifies, then opens the main screen.
 */
package com.ixrotra.tool27.ui.mime.launcher;

import com.brarefen.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();

}
