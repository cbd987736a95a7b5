package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;

/**
 * Binding for R.layout.fra_compressrecord. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class FraCompressrecordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView rvCompress;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraCompressrecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      RecyclerView rvCompress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvCompress = rvCompress;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraCompressrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCompressrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraCompressrecordBinding>inflateInternal(inflater, R.layout.fra_compressrecord, root, attachToRoot, component);
  }

  @NonNull
  public static FraCompressrecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraCompressrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraCompressrecordBinding>inflateInternal(inflater, R.layout.fra_compressrecord, null, false, component);
  }

  public static FraCompressrecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraCompressrecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraCompressrecordBinding)bind(component, view, R.layout.fra_compressrecord);
  }
}
