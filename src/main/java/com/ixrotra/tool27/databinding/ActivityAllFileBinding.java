/*
 * Binding contract for the activity_all_file layout. It holds final references to a search field,
 * an included title-bar binding, a swipe-menu recycler inside a SwipeRefreshLayout, a filter text
 * view, the tvSord image view, a warning text view and a divider view, plus one bindable click
 * listener. The static inflate overloads route to inflateInternal with R.layout.activity_all_file,
 * and the bind overloads wrap an existing view. Both use DataBindingUtil's default component when
 * none is given. ActivityAllFileBindingImpl implements the listener setter and applies the
 * listener to the clickable views during a rebind.
 */
package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.feit.ccmhuo.R;

public abstract class ActivityAllFileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LayoutTitleBarBinding include6;

  @NonNull
  public final SwipeMenuRecyclerView rvFiles;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final AppCompatImageView tvSord;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final View vLine;

  /**
   * Null until the subclass setter runs. Reading it through getOnClickListener has no side
   * effects.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views and the include are located by the subclass. _localFieldCount is 1 in
   * ActivityAllFileBindingImpl, which counts the observed include6 binding.
   */
  protected ActivityAllFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etSearch, LayoutTitleBarBinding include6, SwipeMenuRecyclerView rvFiles,
      SwipeRefreshLayout swipeRefreshLayout, AppCompatTextView tvFilter, AppCompatImageView tvSord,
      TextView tvWarn, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.include6 = include6;
    this.rvFiles = rvFiles;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvFilter = tvFilter;
    this.tvSord = tvSord;
    this.tvWarn = tvWarn;
    this.vLine = vLine;
  }

  /**
   * The only way to change the listener on the views. Implementations must set a dirty bit and
   * request a rebind for the change to reach them.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAllFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated overload below, so the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached root view that the caller, for
    // example setContentView, must place.
    return ViewDataBinding.<ActivityAllFileBinding>inflateInternal(inflater, R.layout.activity_all_file, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAllFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root, but the binding is still for
    // the layout's own root view.
    return ViewDataBinding.<ActivityAllFileBinding>inflateInternal(inflater, R.layout.activity_all_file, root, attachToRoot, component);
  }

  public static ActivityAllFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllFileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_all_file instead of inflating a new one.
    return (ActivityAllFileBinding)bind(component, view, R.layout.activity_all_file);
  }
}
