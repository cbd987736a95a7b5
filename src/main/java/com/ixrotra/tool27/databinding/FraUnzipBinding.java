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
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;

/**
 * Binding for R.layout.fra_unzip. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class FraUnzipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvUnzip;

  @NonNull
  public final TextView tvError;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraUnzipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvUnzip,
      TextView tvError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvUnzip = rvUnzip;
    this.tvError = tvError;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraUnzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraUnzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraUnzipBinding>inflateInternal(inflater, R.layout.fra_unzip, root, attachToRoot, component);
  }

  @NonNull
  public static FraUnzipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraUnzipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraUnzipBinding>inflateInternal(inflater, R.layout.fra_unzip, null, false, component);
  }

  public static FraUnzipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraUnzipBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraUnzipBinding)bind(component, view, R.layout.fra_unzip);
  }
}
