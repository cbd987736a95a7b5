/*
 * Binds convert options into image rows and supports a multi-select edit mode. convert passes
 * getDisplayName with Glide request options to setImageByUrlHasTag and shows getValue and
 * getUnitCode. It shows a selection marker only while isEdit is on. setSe toggles one item in edit
 * mode, selectAll sets every item, and both update seCount.
 */
package com.ixrotra.tool27.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.feit.ccmhuo.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.ixrotra.tool27.model.ConvertOption;

import java.util.List;

public class ImageAdmAdapter extends BaseRecylerAdapter<ConvertOption> {
    private Context context;
    private boolean isEdit;
    private int seCount = 0;

    public ImageAdmAdapter(Context context, List<ConvertOption> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        // The options are rebuilt on every bind: center-crop, the same drawable as placeholder and
        // on error, high priority, and DiskCacheStrategy.ALL, which caches both the source data
        // and the transformed result.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.ic_base_error)
                .error(R.drawable.ic_base_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        holder.setImageByUrlHasTag(context, R.id.iv_image,  mDatas.get(i).getDisplayName(), options);
        holder.setText(R.id.tv_name, mDatas.get(i).getValue());
        holder.setText(R.id.tv_size, mDatas.get(i).getUnitCode());

        // Outside edit mode the marker is GONE, so it takes no space. In edit mode its image
        // follows each item's selected flag.
        if(isEdit){
            holder.getImageView(R.id.iv_se).setVisibility(View.VISIBLE);
            if(mDatas.get(i).isSelected()){
                holder.setImageResource(R.id.iv_se, R.mipmap.icon_se);
            }else {
                holder.setImageResource(R.id.iv_se, R.mipmap.icon_unse);
            }
        }else {
            holder.getImageView(R.id.iv_se).setVisibility(View.GONE);
        }

    }

    public int getSeCount() {
        return seCount;
    }

    public void selectAll(boolean se){
        for (ConvertOption summy : mDatas) {
            summy.setSelected(se);
        }
        // The count is set from the list size rather than counted. For example, 12 items selected
        // gives 12, and deselecting all gives 0.
        seCount = se ? mDatas.size() : 0 ;
        notifyDataSetChanged();
    }

    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setSe(int i) {
        // Taps outside edit mode change neither the flag nor the count.
        if (!isEdit)return;
        mDatas.get(i).setSelected(!mDatas.get(i).isSelected());
        notifyItemChanged(i);
        if(mDatas.get(i).isSelected()){
            seCount ++;
        }else {
            seCount --;
            if(seCount <0){
                seCount = 0;
            }
        }
    }

    public void setSeCount(int seCount) {
        this.seCount = seCount;
    }

}
