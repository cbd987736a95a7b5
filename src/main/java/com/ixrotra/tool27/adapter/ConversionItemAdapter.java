/*
 * Binds label entries into rows, putting the label in tv_unit and the entity's path string in
 * et_hint, with no click handling or state of its own.
 */
package com.ixrotra.tool27.adapter;

import android.content.Context;

import com.feit.ccmhuo.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.ixrotra.tool27.model.LabelEntity;

import java.util.List;

public class ConversionItemAdapter extends BaseRecylerAdapter<LabelEntity> {
   private Context context;

    public ConversionItemAdapter(Context context, List<LabelEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        holder.setText(R.id.tv_unit, mDatas.get(i).getLabel());
        holder.setText(R.id.et_hint, mDatas.get(i).getPath());
    }
}
