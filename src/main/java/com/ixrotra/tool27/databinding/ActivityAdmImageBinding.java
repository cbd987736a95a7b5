/*
 * Binding contract for the activity_adm_image layout. It exposes final references to an included
 * title-bar binding, five image views, a content ConstraintLayout and a RecyclerView, plus one
 * bindable click listener. Every static inflate and bind overload ends in the base class's
 * inflateInternal or bind with this layout id, and fills in DataBindingUtil's default component
 * when the caller gives none. ActivityAdmImageBindingImpl provides the real setter, which stores
 * the listener and schedules a rebind that hands it to the views.
 */
package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.feit.ccmhuo.R;

public abstract class ActivityAdmImageBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBarBinding include;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivZip;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Null until the subclass setter assigns it; getOnClickListener returns it as it is and does not
   * schedule anything.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass locates the views before calling this. _localFieldCount is the number of
   * observable fields the base class tracks, and ActivityAdmImageBindingImpl passes 1 for the
   * included title bar.
   */
  protected ActivityAdmImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding include, ImageView ivCopy, ImageView ivDelete, ImageView ivMore,
      ImageView ivMove, ImageView ivZip, ConstraintLayout llContent, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.ivCopy = ivCopy;
    this.ivDelete = ivDelete;
    this.ivMore = ivMore;
    this.ivMove = ivMove;
    this.ivZip = ivZip;
    this.llContent = llContent;
    this.recycler = recycler;
  }

  /**
   * Implementations must both store the listener and mark it dirty, otherwise the views keep the
   * previous one.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityAdmImageBinding>inflateInternal(inflater, R.layout.activity_adm_image, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAdmImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAdmImageBinding>inflateInternal(inflater, R.layout.activity_adm_image, root, attachToRoot, component);
  }

  public static ActivityAdmImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdmImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from activity_adm_image instead of inflating a new
    // one.
    return (ActivityAdmImageBinding)bind(component, view, R.layout.activity_adm_image);
  }
}
