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
 * Binding for R.layout.popupwindow_filter. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class PopupwindowFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAllFormat;

  @NonNull
  public final TextView tvExcelFormat;

  @NonNull
  public final TextView tvPDFFormat;

  @NonNull
  public final TextView tvPPTFormat;

  @NonNull
  public final TextView tvTxtFormat;

  @NonNull
  public final TextView tvWordFormat;

  @NonNull
  public final TextView tvZipFormat;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected PopupwindowFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAllFormat,
      TextView tvExcelFormat,
      TextView tvPDFFormat,
      TextView tvPPTFormat,
      TextView tvTxtFormat,
      TextView tvWordFormat,
      TextView tvZipFormat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAllFormat = tvAllFormat;
    this.tvExcelFormat = tvExcelFormat;
    this.tvPDFFormat = tvPDFFormat;
    this.tvPPTFormat = tvPPTFormat;
    this.tvTxtFormat = tvTxtFormat;
    this.tvWordFormat = tvWordFormat;
    this.tvZipFormat = tvZipFormat;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static PopupwindowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupwindowFilterBinding>inflateInternal(inflater, R.layout.popupwindow_filter, root, attachToRoot, component);
  }

  @NonNull
  public static PopupwindowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupwindowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupwindowFilterBinding>inflateInternal(inflater, R.layout.popupwindow_filter, null, false, component);
  }

  public static PopupwindowFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupwindowFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupwindowFilterBinding)bind(component, view, R.layout.popupwindow_filter);
  }
}
