package com.ixrotra.tool27.ui.mime.launcher;

/**
 * The launcher's presenter: once the privacy terms are agreed, the screen goes on to the main
 * screen.
 */
public class LauncherPresenterImpl implements LauncherPresenter {
    private final LauncherView view;

    public LauncherPresenterImpl(LauncherView view) {
        this.view = view;
    }

    @Override
    public void proceed() {
        view.toMain();
    }
}
