/*
 * Binds file-browser entries to rows that show an icon chosen from the path's ending, the file
 * name, and the date and size. Taps on a row's more button go to the BaseAdapterOnClick passed to
 * the constructor, together with the position and the entry.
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

public class WordAdmAdapter extends BaseRecylerAdapter<ZFileBean> {
    private Context context;
    private BaseAdapterOnClick onClick;

    public WordAdmAdapter(Context context, List<ZFileBean> list, int layoutId, BaseAdapterOnClick onClick) {
        super(context, list, layoutId);
        this.context = context;
        this. onClick= onClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int i) {
        // The checks run in order on the path's ending and are case-sensitive. For example,
        // report.XLSX or notes.doc matches none of them and gets the other icon. Only the trailing
        // text is tested, so a path ending in "pdf" with no dot before it also gets the PDF icon.
        if(mDatas.get(i).getFilePath().endsWith("xlsx")){
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_zfile_excel);

        }else  if(mDatas.get(i).getFilePath().endsWith("docx")){
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_zfile_word);
        }else  if(mDatas.get(i).getFilePath().endsWith("pptx")){
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_zfile_ppt);
        }else  if(mDatas.get(i).getFilePath().endsWith("pdf")){
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_zfile_pdf);
        }else  if(mDatas.get(i).getFilePath().endsWith("txt")){
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_zfile_txt);
        }else {
            holder.setImageResource(R.id.iv_icon, R.drawable.ic_zfile_other);
        }

        holder.setText(R.id.tv_name, mDatas.get(i).getFileName());
        holder.setText(R.id.tv_01, mDatas.get(i).getDate()+ "    "+mDatas.get(i).getSize());
        // The listener captures i from this bind and reads mDatas.get(i) only when tapped. The row
        // must be rebound after items move for the position and entry to stay current.
        holder.getImageView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    onClick.baseOnClick(v, i, mDatas.get(i));
            }
        });





    }
}
