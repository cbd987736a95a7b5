/*
 * Presenter contract for the launch screen; proceed continues startup after consent.
 */
package com.ixrotra.tool27.ui.mime.launcher;

import com.brarefen.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {

    void proceed();
}
