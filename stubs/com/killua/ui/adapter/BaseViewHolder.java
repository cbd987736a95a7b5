// Stand-in for com.killua.ui.adapter.BaseViewHolder of the killua UI library (not served by Maven
// Central): a RecyclerView holder around a row's data binding.
package com.killua.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final B binding;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getViewDataBinding() {
        return binding;
    }
}
