package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.feit.ccmhuo.R;

/**
 * Binding for R.layout.fra_file_manage. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class FraFileManageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAudio01;

  @NonNull
  public final ImageView ivImage01;

  @NonNull
  public final ImageView ivQq01;

  @NonNull
  public final ImageView ivVideo01;

  @NonNull
  public final ImageView ivWechat01;

  @NonNull
  public final ImageView ivWord01;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraFileManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAudio01,
      ImageView ivImage01,
      ImageView ivQq01,
      ImageView ivVideo01,
      ImageView ivWechat01,
      ImageView ivWord01) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAudio01 = ivAudio01;
    this.ivImage01 = ivImage01;
    this.ivQq01 = ivQq01;
    this.ivVideo01 = ivVideo01;
    this.ivWechat01 = ivWechat01;
    this.ivWord01 = ivWord01;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraFileManageBinding>inflateInternal(inflater, R.layout.fra_file_manage, root, attachToRoot, component);
  }

  @NonNull
  public static FraFileManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraFileManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraFileManageBinding>inflateInternal(inflater, R.layout.fra_file_manage, null, false, component);
  }

  public static FraFileManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraFileManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraFileManageBinding)bind(component, view, R.layout.fra_file_manage);
  }
}
