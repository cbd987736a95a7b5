package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.feit.ccmhuo.R;

/**
 * Binding for R.layout.include_titlebar_filename. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class IncludeTitlebarFilenameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final TextView ivRename;

  @NonNull
  public final TextView tvFileName;

  @Bindable
  protected String mFileName;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected IncludeTitlebarFilenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeftBack,
      TextView ivRename,
      TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftBack = ivLeftBack;
    this.ivRename = ivRename;
    this.tvFileName = tvFileName;
  }

  public abstract void setFileName(@Nullable String fileName);

  @Nullable
  public String getFileName() {
    return mFileName;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static IncludeTitlebarFilenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitlebarFilenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTitlebarFilenameBinding>inflateInternal(inflater, R.layout.include_titlebar_filename, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTitlebarFilenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitlebarFilenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeTitlebarFilenameBinding>inflateInternal(inflater, R.layout.include_titlebar_filename, null, false, component);
  }

  public static IncludeTitlebarFilenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTitlebarFilenameBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeTitlebarFilenameBinding)bind(component, view, R.layout.include_titlebar_filename);
  }
}
