/*
 * Binding contract for the activity_conversion layout. It exposes an image view, an included
 * title-bar binding, two linear layouts, two MaterialSpinner views, a StatusBarView, ten text
 * views named txt0 through txt9, and the txtFork, txtOrigin, txtPoint and txtTarget text views,
 * plus one bindable click listener. The static inflate overloads all call inflateInternal with
 * R.layout.activity_conversion, and the bind overloads attach to a view that already exists. Both
 * kinds use DataBindingUtil's default component when the caller passes none. Subclasses must
 * implement setOnClickListener; getOnClickListener only returns the stored field.
 */
package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.feit.ccmhuo.R;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.brarefen.common.widget.view.StatusBarView;

public abstract class ActivityConversionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LayoutTitleBarBinding includeConversion;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final MaterialSpinner sp1;

  @NonNull
  public final MaterialSpinner sp2;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final TextView txt0;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txt5;

  @NonNull
  public final TextView txt6;

  @NonNull
  public final TextView txt7;

  @NonNull
  public final TextView txt8;

  @NonNull
  public final TextView txt9;

  @NonNull
  public final TextView txtFork;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtPoint;

  @NonNull
  public final TextView txtTarget;

  /**
   * Holds the listener the concrete setter stores. It stays null until that setter is called.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * Every view reference is final and set once here, so the layout's views cannot be swapped after
   * binding. _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityConversionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3, LayoutTitleBarBinding includeConversion, LinearLayout linearLayout7,
      LinearLayout linearLayout8, MaterialSpinner sp1, MaterialSpinner sp2,
      StatusBarView statusBarView, TextView txt0, TextView txt1, TextView txt2, TextView txt3,
      TextView txt4, TextView txt5, TextView txt6, TextView txt7, TextView txt8, TextView txt9,
      TextView txtFork, TextView txtOrigin, TextView txtPoint, TextView txtTarget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.includeConversion = includeConversion;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.sp1 = sp1;
    this.sp2 = sp2;
    this.statusBarView = statusBarView;
    this.txt0 = txt0;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txt8 = txt8;
    this.txt9 = txt9;
    this.txtFork = txtFork;
    this.txtOrigin = txtOrigin;
    this.txtPoint = txtPoint;
    this.txtTarget = txtTarget;
  }

  /**
   * Concrete subclasses decide which views receive the listener and when it is applied.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers who only have a parent and an attach flag can use
    // the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null root and attachToRoot false, so the root view is
    // returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root gets no parent layout params, and the caller must attach
    // it, for example through setContentView.
    return ViewDataBinding.<ActivityConversionBinding>inflateInternal(inflater, R.layout.activity_conversion, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added under root. The binding still wraps the
    // layout's own root view.
    return ViewDataBinding.<ActivityConversionBinding>inflateInternal(inflater, R.layout.activity_conversion, root, attachToRoot, component);
  }

  public static ActivityConversionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConversionBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from activity_conversion. The result is cast to this binding
    // type.
    return (ActivityConversionBinding)bind(component, view, R.layout.activity_conversion);
  }
}
