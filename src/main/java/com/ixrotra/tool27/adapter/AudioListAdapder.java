/*
 * Binds audio entries into list rows: the title, a formatted last-modified time, the duration, a
 * selected/unselected marker and an icon picked by file type. Selection lives on each entity's
 * showEdit flag. setSe flips that flag for one row, redraws only that row and keeps seCount as a
 * running total, which callers read through getSeCount or overwrite through setSeCount.
 */
package com.ixrotra.tool27.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.feit.ccmhuo.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.entitys.AudioItemBaseEntity;
import com.brarefen.common.utils.VTBDateTimeUtil;

import java.util.List;

public class AudioListAdapder extends BaseRecylerAdapter<AudioItemBaseEntity> {
    private Context context;
    private boolean isEdit;
    private int seCount = 0;
    public AudioListAdapder(Context context, List<AudioItemBaseEntity> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int i) {
        holder.setText(R.id.ad_name, mDatas.get(i).getTitle());
        // The ad_artist view is filled with the last-modified timestamp, passed through
        // VTBDateTimeUtil.formatDateTime, not with an artist name.
        holder.setText(R.id.ad_artist, VTBDateTimeUtil.formatDateTime(mDatas.get(i).getLastModified()));
        holder.setText(R.id.ad_duration, mDatas.get(i).getDuration());

        // The marker is set from the flag on every bind, so a recycled holder never keeps the
        // image from the row it showed before.
        if(mDatas.get(i).isShowEdit()){
            holder.setImageResource(R.id.iv_se, R.mipmap.icon_se);
        }else {
            holder.setImageResource(R.id.iv_se, R.mipmap.icon_unse);
        }
        // Matching is exact and case-sensitive on getType(). For example, "MP3" or "flac" falls to
        // default and gets the generic icon.
        switch (mDatas.get(i).getType()){
            case "m4a": holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_m4a));break;
            case "mp3": holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_mp3));break;
            case "ogg": holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_ogg));break;
            case "wav": holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_wav));break;
            case "aac": holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_aac));break;
            default: holder.getImageView(R.id.ad_image).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_base_ftarn));break;
        }
    }

    public int getSeCount() {
        return seCount;
    }

    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * The count moves by one per toggle instead of recounting the list. For example, with 2
     * flagged rows, toggling a third on gives 3 and toggling it off again gives 2. The clamp keeps
     * the count at 0 or above.
     */
    public void setSe(int i) {
        mDatas.get(i).setShowEdit(!mDatas.get(i).isShowEdit());
        notifyItemChanged(i);
        if(mDatas.get(i).isShowEdit()){
            seCount ++;
        }else {
            seCount --;
            if(seCount <0){
                seCount = 0;
            }
        }
    }

    /**
     * Replaces the running total directly. Callers that clear or restore the flags must pass a
     * matching value, because setSe only adds to or subtracts from whatever is stored here.
     */
    public void setSeCount(int seCount) {
        this.seCount = seCount;
    }
}
