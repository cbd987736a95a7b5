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
 * Binding for R.layout.dialog_delete_file. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class DialogDeleteFileBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCommit;

  @Bindable
  protected View.OnClickListener mOnCLickListener;

  protected DialogDeleteFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvCommit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvCommit = tvCommit;
  }

  public abstract void setOnCLickListener(@Nullable View.OnClickListener onCLickListener);

  @Nullable
  public View.OnClickListener getOnCLickListener() {
    return mOnCLickListener;
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDeleteFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDeleteFileBinding>inflateInternal(inflater, R.layout.dialog_delete_file, null, false, component);
  }

  public static DialogDeleteFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDeleteFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDeleteFileBinding)bind(component, view, R.layout.dialog_delete_file);
  }
}
