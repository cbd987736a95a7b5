/*
 * Binds recent file records into rows with a fixed more icon and file icon, the record name, and a
 * line that joins a formatted date with the file's current size. The same values are also written
 * to the debug log on every bind.
 */
package com.ixrotra.tool27.adapter;

import android.content.Context;
import android.util.Log;

import com.feit.ccmhuo.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.ixrotra.tool27.file.DateFormatter;
import com.ixrotra.tool27.file.FileHelper;
import com.ixrotra.tool27.model.FileRecord;

import java.io.File;
import java.util.List;

public class RecentFilesAdapter extends BaseRecylerAdapter<FileRecord> {
    private Context context;
    private BaseAdapterOnClick onClick;

    public RecentFilesAdapter(Context context, List<FileRecord> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this. onClick= onClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int i) {
        holder.setImageResource(R.id.iv_se, R.mipmap.ic_more);
        holder.setImageResource(R.id.iv_image, R.mipmap.ic_10_1);

        holder.setText(R.id.tv_name, mDatas.get(i).getName());
        // getSize() is given to DateFormatter.formatDate, while the size shown is File.length() of
        // getPath(). The file is read from disk on each bind, and a missing file has length 0.
        holder.setText(R.id.tv_time, DateFormatter.formatDate(mDatas.get(i).getSize())+ "   "+ FileHelper.formatFileSizeFixed(new File(mDatas.get(i).getPath()).length()));
        // Logs the raw getSize() value next to the formatted size, which calls File.length() a
        // second time.
        Log.d("--------", "convert: "+ mDatas.get(i).getSize()+ "    "+ FileHelper.formatFileSizeFixed(new File(mDatas.get(i).getPath()).length()));

    }
}
