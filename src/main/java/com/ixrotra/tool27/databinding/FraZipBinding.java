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
 * Binding for R.layout.fra_zip. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class FraZipBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvZip;

  @NonNull
  public final TextView tvRequest;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraZipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvZip,
      TextView tvRequest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvZip = rvZip;
    this.tvRequest = tvRequest;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraZipBinding>inflateInternal(inflater, R.layout.fra_zip, root, attachToRoot, component);
  }

  @NonNull
  public static FraZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraZipBinding>inflateInternal(inflater, R.layout.fra_zip, null, false, component);
  }

  public static FraZipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraZipBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraZipBinding)bind(component, view, R.layout.fra_zip);
  }
}
