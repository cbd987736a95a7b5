// Stand-in for com.killua.ui.adapter.BaseRecyclerAdapter of the killua UI library (not served by
// Maven Central): a RecyclerView adapter over a list of items, with an item click listener and the
// list edits its subclasses' screens make.
package com.killua.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T t);
    }

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;
    protected final List<T> mDatas = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /** Replaces the whole list with the given items. */
    public void addAllAndClear(List<T> items) {
        mDatas.clear();
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** Replaces the item at the position. */
    public void changeItem(int position, T item) {
        mDatas.set(position, item);
        notifyItemChanged(position);
    }

    /** Removes the item at the position. */
    public void reMoveItem(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDatas.size() - position);
    }
}
