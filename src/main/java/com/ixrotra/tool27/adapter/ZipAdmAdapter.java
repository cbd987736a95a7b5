/*
 * Binds file-browser entries to rows with one fixed icon, the file name, and the date and size,
 * and forwards taps on the more button to the BaseAdapterOnClick given to the constructor.
 */
package com.ixrotra.tool27.adapter;

import android.content.Context;
import android.view.View;

import com.feit.ccmhuo.R;
import com.kathline.library.content.ZFileBean;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.List;

public class ZipAdmAdapter extends BaseRecylerAdapter<ZFileBean> {
    private BaseAdapterOnClick onClick;

    public ZipAdmAdapter(Context context, List<ZFileBean> list, int layoutId, BaseAdapterOnClick onClick) {
        super(context, list, layoutId);
        this. onClick= onClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int i) {
        holder.setImageResource(R.id.iv_icon, R.mipmap.aa_zb17);

        holder.setText(R.id.tv_name, mDatas.get(i).getFileName());
        holder.setText(R.id.tv_01, mDatas.get(i).getDate()+ "    "+mDatas.get(i).getSize());
        // i is fixed at bind time while mDatas.get(i) is read when tapped, so rows need rebinding
        // after the list changes order.
        holder.getImageView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onClick.baseOnClick(v, i, mDatas.get(i));
            }
        });





    }
}
