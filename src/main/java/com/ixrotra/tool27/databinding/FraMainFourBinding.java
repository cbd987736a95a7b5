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
 * Binding for R.layout.fra_main_four. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class FraMainFourBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLength;

  @NonNull
  public final ImageView ivSpace;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ImageView ivWeight;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainFourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLength,
      ImageView ivSpace,
      ImageView ivVolume,
      ImageView ivWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLength = ivLength;
    this.ivSpace = ivSpace;
    this.ivVolume = ivVolume;
    this.ivWeight = ivWeight;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMainFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMainFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraMainFourBinding>inflateInternal(inflater, R.layout.fra_main_four, root, attachToRoot, component);
  }

  @NonNull
  public static FraMainFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMainFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraMainFourBinding>inflateInternal(inflater, R.layout.fra_main_four, null, false, component);
  }

  public static FraMainFourBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMainFourBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraMainFourBinding)bind(component, view, R.layout.fra_main_four);
  }
}
