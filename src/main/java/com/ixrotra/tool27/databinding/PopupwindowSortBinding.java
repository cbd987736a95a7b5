package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.feit.ccmhuo.R;

/**
 * Binding for R.layout.popupwindow_sort. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class PopupwindowSortBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSortBydate;

  @NonNull
  public final TextView tvSortByname;

  @NonNull
  public final TextView tvSortBysize;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected PopupwindowSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSortBydate,
      TextView tvSortByname,
      TextView tvSortBysize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSortBydate = tvSortBydate;
    this.tvSortByname = tvSortByname;
    this.tvSortBysize = tvSortBysize;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static PopupwindowSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupwindowSortBinding>inflateInternal(inflater, R.layout.popupwindow_sort, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupwindowSortBinding>inflateInternal(inflater, R.layout.popupwindow_sort, null, false, component);
  }

  public static PopupwindowSortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowSortBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupwindowSortBinding)bind(component, view, R.layout.popupwindow_sort);
  }
}
