/*
 * Binds file records to rows with a fixed icon, the record name, and a line that joins a formatted
 * date with the file's current size on disk.
 */
package com.ixrotra.tool27.adapter;

import android.content.Context;

import com.feit.ccmhuo.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.ixrotra.tool27.file.DateFormatter;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.model.FileRecord;

import java.io.File;
import java.util.List;

public class CompressAdapter extends BaseRecylerAdapter<FileRecord> {
    private Context context;
    private boolean isEdit;
    private int seCount = 0;

    public CompressAdapter(Context context, List<FileRecord> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        holder.setImageResource(R.id.iv_image, R.mipmap.aa_zb17);
        holder.setText(R.id.tv_name, mDatas.get(i).getName());
        // getSize() is passed to DateFormatter.formatDate, so that value is shown as a date. The
        // byte size comes separately from File.length() on getPath(), read from disk on each bind,
        // and is 0 for a missing file.
        holder.setText(R.id.tv_size, DateFormatter.formatDate(mDatas.get(i).getSize())+ "   " + FileHelper.formatFileSizeFixed(new File(mDatas.get(i).getPath()).length()));
    }

    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
