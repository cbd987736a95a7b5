/*
 * Tab screen that pairs a TabLayout with a ViewPager2 holding two pages, file management and
 * compress records. initView calls initTabs, which creates the pager adapter and the tab selection
 * listener only on its first run. On each call it clears the adapter's fragments, adds both pages
 * again with a title list in matching order and replaces any earlier TabLayoutMediator with a new
 * one. Each tab gets an inflated item_tab view whose title turns black when selected and a fixed
 * grey when not, since the indicator is hidden.
 */
package com.ixrotra.tool27.ui.mime.main.fra;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.feit.ccmhuo.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.ixrotra.tool27.databinding.FraMainTwoBinding;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {
    private ViewPager2Adapter v2Adapter;
    private TabLayoutMediator mMediator;
    /**
     * Titles and fragments are added in the same order, so titles.get(position) in onConfigureTab
     * names the fragment at that pager position.
     */
    private void initTabs() {
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            binding.vpTwo.setOffscreenPageLimit(1);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The listener depends on the custom view that onConfigureTab sets on each
                    // tab, where tv_title is the text it recolours.
                    TextView tv_title1=tab.getCustomView().findViewById(R.id.tv_title);
                    tv_title1.setTextColor(Color.BLACK);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView tv_title1=tab.getCustomView().findViewById(R.id.tv_title);
                    tv_title1.setTextColor(Color.parseColor("#CBCBCB"));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });


            binding.vpTwo.setAdapter(v2Adapter);
        }
        v2Adapter.clearAllFragment();
        List<String> titles = new ArrayList<>();
        titles.add("文件管理");
        FileManageFragment homeFragment = FileManageFragment.newInstance("文件管理");
        v2Adapter.addFragment(homeFragment);
        titles.add("压缩记录");
        CompressRecordsFragment compressRecordsFragment = CompressRecordsFragment.newInstance("压缩记录");
        v2Adapter.addFragment(compressRecordsFragment);
        // The old mediator is detached first so that repeated calls never leave two mediators
        // bound to the same TabLayout and ViewPager2.
        if (mMediator != null) {
            mMediator.detach();
        }
        // A zero-height indicator removes the underline; selection is shown only by the title
        // colour.
        binding.tabLayout.setSelectedTabIndicatorHeight(0);
        mMediator = new TabLayoutMediator(binding.tabLayout, binding.vpTwo, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String tabTtle = titles.get(position);
                View v = LayoutInflater.from(requireContext()).inflate(R.layout.item_tab, null);
                final TextView txt_title = v.findViewById(R.id.tv_title);
                txt_title.setText(tabTtle);
                tab.setCustomView(v);
            }
        });
        // attach builds one tab per page and configures it, here two tabs; notifyDataSetChanged
        // then refreshes the pager after its fragment list was cleared and refilled.
        mMediator.attach();
        v2Adapter.notifyDataSetChanged();
    }

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        initTabs();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }
}
