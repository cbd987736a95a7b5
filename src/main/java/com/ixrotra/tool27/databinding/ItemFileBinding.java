package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aitsuki.swipe.SwipeItemLayout;
import java.io.File;

import com.feit.ccmhuo.R;

/**
 * Binding for R.layout.item_file. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class ItemFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSwipe;

  @NonNull
  public final ConstraintLayout layoutConstraint;

  @NonNull
  public final SwipeItemLayout layoutSwipe;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final AppCompatTextView tvFileDate;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final TextView tvRename;

  @Bindable
  protected File mFile;

  protected ItemFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFileIcon,
      ImageView ivShare,
      ImageView ivSwipe,
      ConstraintLayout layoutConstraint,
      SwipeItemLayout layoutSwipe,
      TextView tvDelete,
      AppCompatTextView tvFileDate,
      AppCompatTextView tvFileName,
      TextView tvRename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileIcon = ivFileIcon;
    this.ivShare = ivShare;
    this.ivSwipe = ivSwipe;
    this.layoutConstraint = layoutConstraint;
    this.layoutSwipe = layoutSwipe;
    this.tvDelete = tvDelete;
    this.tvFileDate = tvFileDate;
    this.tvFileName = tvFileName;
    this.tvRename = tvRename;
  }

  public abstract void setFile(@Nullable File file);

  @Nullable
  public File getFile() {
    return mFile;
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileBinding>inflateInternal(inflater, R.layout.item_file, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFileBinding>inflateInternal(inflater, R.layout.item_file, null, false, component);
  }

  public static ItemFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFileBinding)bind(component, view, R.layout.item_file);
  }
}
