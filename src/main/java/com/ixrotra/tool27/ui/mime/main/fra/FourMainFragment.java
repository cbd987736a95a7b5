/*
 * Shows a menu of four unit-conversion tiles. Each click starts ConversionActivity with a numeric
 * index and a title string: 0 for length, 1 for volume, 2 for area and 3 for weight.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.view.View;

import com.feit.ccmhuo.R;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.ixrotra.tool27.databinding.FraMainFourBinding;
import com.ixrotra.tool27.ui.mime.conversion.ConversionActivity;

public class FourMainFragment extends BaseFragment<FraMainFourBinding, BasePresenter> {


    public static FourMainFragment newInstance(){
        FourMainFragment fragment = new FourMainFragment();
        return fragment;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // The index and title are passed as a pair, so adding or reordering a tile means
            // keeping both arguments matched to each other.
            case R.id.iv_length:
                ConversionActivity.startActivity(mContext,0,"长度换算");
                break;
            case R.id.iv_volume:
                ConversionActivity.startActivity(mContext,1,"体积换算");
                break;
            case R.id.iv_space:
                ConversionActivity.startActivity(mContext,2,"面积换算");
                break;
            case R.id.iv_weight:
                ConversionActivity.startActivity(mContext,3,"重量换算");
                break;

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_four;
    }
}
