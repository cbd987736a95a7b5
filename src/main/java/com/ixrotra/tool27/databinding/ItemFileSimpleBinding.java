/*
 * Declares a data-binding holder for a row that shows a file's icon, date and name. It keeps the
 * three views and the bound File, and leaves setFile to a concrete subclass, which stores the file
 * and schedules a rebind. Each static inflate and bind overload without a component forwards to
 * the overload that takes one, passing DataBindingUtil's default component. Those overloads hand
 * the work to ViewDataBinding, which builds the binding for the item_file_simple layout.
 */
package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.feit.ccmhuo.R;

import java.io.File;

public abstract class ItemFileSimpleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final AppCompatTextView tvFileDate;

  @NonNull
  public final AppCompatTextView tvFileName;

  @Bindable
  protected File mFile;

  /**
   * The views arrive already located. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected ItemFileSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivFileIcon, AppCompatTextView tvFileDate, AppCompatTextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFileIcon = ivFileIcon;
    this.tvFileDate = tvFileDate;
    this.tvFileName = tvFileName;
  }

  /**
   * Abstract so that the implementation can both mark the file as changed and request a rebind;
   * assigning mFile alone would leave the views stale.
   */
  public abstract void setFile(@Nullable File file);

  @Nullable
  public File getFile() {
    return mFile;
  }

  @NonNull
  public static ItemFileSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFileSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFileSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and passes attachToRoot through unchanged, so attaching
    // is left to the inflater.
    return ViewDataBinding.<ItemFileSimpleBinding>inflateInternal(inflater, R.layout.item_file_simple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFileSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ItemFileSimpleBinding>inflateInternal(inflater, R.layout.item_file_simple, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemFileSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_file_simple.
    return (ItemFileSimpleBinding)bind(component, view, R.layout.item_file_simple);
  }
}
