/*
 * Shows a list of File objects in one of two row layouts, chosen for the whole adapter by
 * setViewType rather than per item. The full layout has share, swipe, rename and delete actions,
 * and the simple layout has only a row click. onCreateViewHolder inflates the binding that matches
 * the view type, and onBindViewHolder attaches the click listeners and hands the File to the
 * binding through setFile. Each action goes to a listener registered through its own setter, and a
 * click whose listener was never set does nothing.
 */
package com.ixrotra.tool27.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.killua.ui.adapter.BaseRecyclerAdapter;
import com.killua.ui.adapter.BaseViewHolder;
import com.ixrotra.tool27.databinding.ItemFileBinding;
import com.ixrotra.tool27.databinding.ItemFileSimpleBinding;
import com.ixrotra.tool27.file.FileTypes;

import java.io.File;

public class FileRecycleAdapter extends BaseRecyclerAdapter<File> {
    /**
     * View type values accepted by setViewType; onCreateViewHolder builds a holder only for these
     * two.
     */
    public static final int VIEWTYPE_DEFAULT = 1;
    public static final int VIEWTYPE_SIMPLE = 2;

    /**
     * One view type is used for every position, and it starts as the full layout.
     */
    private int viewType = VIEWTYPE_DEFAULT;
    private String searchStr;
    private String[] filterFormat = FileTypes.ALL_EXTENSIONS;


    public FileRecycleAdapter(Context context) {
        super(context);


    }


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_DEFAULT) {
            ItemFileBinding binding = ItemFileBinding.inflate(mLayoutInflater, parent, false);
            return new FileViewHolder(binding);
        } else if (viewType == VIEWTYPE_SIMPLE) {
            ItemFileSimpleBinding binding = ItemFileSimpleBinding.inflate(mLayoutInflater, parent, false);
            return new FileSimpleViewholder(binding);
        }
        return null;
    }


    /**
     * One callback interface per row action, each receiving the clicked view, the adapter position
     * and the item.
     */
    public interface OnItemShareClickListener<T> {

        void onItemShareClick(View v, int position, T t);

    }

    public interface OnItemSwipeClickListener<T> {

        void onItemSwipeClick(View v, int position, T t);

    }

    public interface OnItemReNameClickListener<T> {

        void onItemReNameClick(View v, int position, T t);

    }

    public interface OnItemDeleteClickListener<T> {

        void onItemDeleteClick(View v, int position, T t);

    }


    private OnItemShareClickListener<File> onItemShareClickListener;
    private OnItemSwipeClickListener<File> onItemSwipeClickListener;
    private OnItemReNameClickListener<File> onItemReNameClickListener;
    private OnItemDeleteClickListener<File> onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener<File> onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    public void setOnItemReNameClickListener(OnItemReNameClickListener<File> onItemReNameClickListener) {
        this.onItemReNameClickListener = onItemReNameClickListener;
    }

    public void setOnItemShareClickListener(OnItemShareClickListener<File> onItemShareClickListener) {
        this.onItemShareClickListener = onItemShareClickListener;
    }

    public void setOnItemSwipeClickListener(OnItemSwipeClickListener<File> onItemSwipeClickListener) {
        this.onItemSwipeClickListener = onItemSwipeClickListener;
    }


    /**
     * The setter does not notify the adapter, so rows already on screen keep their layout until
     * the caller triggers a refresh.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Separate holder classes let onBindViewHolder tell the two bindings apart with instanceof.
     */
    static class FileViewHolder extends BaseViewHolder<ItemFileBinding> {

        public FileViewHolder(ItemFileBinding binding) {
            super(binding);
        }
    }

    static class FileSimpleViewholder extends BaseViewHolder<ItemFileSimpleBinding> {

        public FileSimpleViewholder(ItemFileSimpleBinding binding) {
            super(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The item is fetched once for setFile. The click handlers look it up again at click time,
        // since the row's position may have changed after binding.
        File file = getItem(position);

        if (holder instanceof FileViewHolder) {
            FileViewHolder viewholder = (FileViewHolder) holder;
            ((ItemFileBinding) viewholder.getViewDataBinding()).layoutConstraint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time and NO_POSITION is skipped, which covers
                    // a row that was removed or a pending adapter change.
                    if (null != onItemClickListener && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        // An exception thrown by the item-click listener is caught here and shown
                        // as a short toast saying the file is damaged or badly formatted, so a
                        // failed open does not escape the click handler.
                        try {
                            onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), getItem(holder.getBindingAdapterPosition()));
                        } catch (Exception e) {
                            ToastUtils.showShort("该文件已损坏或格式有误");
                            e.printStackTrace();
                        }

                    }
                }
            });
            ((ItemFileBinding) viewholder.getViewDataBinding()).ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemShareClickListener && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemShareClickListener.onItemShareClick(v, holder.getBindingAdapterPosition(), getItem(holder.getBindingAdapterPosition()));
                    }
                }
            });
            ((ItemFileBinding) viewholder.getViewDataBinding()).ivSwipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemSwipeClickListener && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemSwipeClickListener.onItemSwipeClick(v, holder.getBindingAdapterPosition(), getItem(holder.getBindingAdapterPosition()));
                    }
                    // The swipe listener runs before layoutSwipe.I11li1() is read, so it sees the
                    // swipe state from before this click.
                    if (((ItemFileBinding) viewholder.getViewDataBinding()).layoutSwipe.I11li1()) {
                        ((ItemFileBinding) viewholder.getViewDataBinding()).layoutSwipe.Lil(true);
                    } else {
                        ((ItemFileBinding) viewholder.getViewDataBinding()).layoutSwipe.L丨lLLL(true);
                    }
                }
            });
            ((ItemFileBinding) viewholder.getViewDataBinding()).tvRename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemReNameClickListener && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemReNameClickListener.onItemReNameClick(v, holder.getBindingAdapterPosition(), getItem(holder.getBindingAdapterPosition()));
                    }
                }
            });
            ((ItemFileBinding) viewholder.getViewDataBinding()).tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete reads getAdapterPosition while the other actions read
                    // getBindingAdapterPosition. With this adapter used on its own, both return
                    // the same index.
                    if (null != onItemDeleteClickListener && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemDeleteClickListener.onItemDeleteClick(v, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                    }
                }
            });
            // Listeners are reattached on every bind, replacing those left from the holder's
            // previous item, before the File is handed to the data binding.
            viewholder.getViewDataBinding().setFile(file);
        } else if (holder instanceof FileSimpleViewholder) {
            FileSimpleViewholder viewholder = (FileSimpleViewholder) holder;
            // The simple layout has no action buttons, so the whole itemView takes the click, with
            // the same position check and error toast as the full row.
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != onItemClickListener && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                        try {
                            onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition(), getItem(holder.getBindingAdapterPosition()));
                        } catch (Exception e) {
                            ToastUtils.showShort("该文件已损坏或格式有误");
                            e.printStackTrace();
                        }
                    }
                }
            });
            viewholder.getViewDataBinding().setFile(file);
        }


    }
}
