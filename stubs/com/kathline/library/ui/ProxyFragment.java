// Stand-in for com.kathline.library.ui.ProxyFragment of the file picker library (not served): a
// fragment without a view, added to the caller, that starts the picker's pages and hands their
// result to the listener.
package com.kathline.library.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ProxyFragment extends Fragment {

    private IL1Iii_2 listener;
    private int requestCode;

    public static ProxyFragment beginRequest(FragmentActivity activity, int requestCode, IL1Iii_2 listener) {
        return add(activity.getSupportFragmentManager(), requestCode, listener);
    }

    public static ProxyFragment beginRequest(Fragment fragment, int requestCode, IL1Iii_2 listener) {
        return add(fragment.getChildFragmentManager(), requestCode, listener);
    }

    private static ProxyFragment add(FragmentManager manager, int requestCode, IL1Iii_2 listener) {
        ProxyFragment fragment = new ProxyFragment();
        fragment.requestCode = requestCode;
        fragment.listener = listener;
        manager.beginTransaction().add(fragment, fragment.toString()).commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (listener != null && requestCode == this.requestCode) {
            listener.onResult(requestCode, resultCode, data);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
