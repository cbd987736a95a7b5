/*
 * Declares the typed face of the nav header layout: ten view fields and a single bindable click
 * listener. The listener is read through the getter here and written through the abstract setter,
 * which the concrete subclass uses to mark itself dirty and push the listener onto the clickable
 * rows. The static inflate and bind overloads all lead to ViewDataBinding's inflateInternal or
 * bind with the nav header layout id, using the default component unless the deprecated overloads
 * pass one in.
 */
package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.feit.ccmhuo.R;

public abstract class NavHearderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout llGxh;

  @NonNull
  public final LinearLayout llMineAboutUs;

  @NonNull
  public final LinearLayout llMineMessage;

  @NonNull
  public final LinearLayout llMineTiaokuan;

  @NonNull
  public final LinearLayout llMineYinsi;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llYinsiSetting;

  @NonNull
  public final Switch stGxh;

  @NonNull
  public final TextView textView2;

  /**
   * Holds the last listener given to the setter, or null if none was given; only the subclass
   * setter writes it.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The subclass passes the views it located in the inflated tree; the constructor stores them in
   * the public fields.
   */
  protected NavHearderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayout4, LinearLayout llGxh, LinearLayout llMineAboutUs,
      LinearLayout llMineMessage, LinearLayout llMineTiaokuan, LinearLayout llMineYinsi,
      LinearLayout llVip, LinearLayout llYinsiSetting, Switch stGxh, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout4 = linearLayout4;
    this.llGxh = llGxh;
    this.llMineAboutUs = llMineAboutUs;
    this.llMineMessage = llMineMessage;
    this.llMineTiaokuan = llMineTiaokuan;
    this.llMineYinsi = llMineYinsi;
    this.llVip = llVip;
    this.llYinsiSetting = llYinsiSetting;
    this.stGxh = stGxh;
    this.textView2 = textView2;
  }

  /**
   * Abstract so the subclass can flag the change and schedule a rebind rather than merely storing
   * the listener.
   */
  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * Uses the default binding component, which is what callers should use instead of the deprecated
   * overloads that take an explicit component.
   */
  @NonNull
  public static NavHearderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NavHearderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHearderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the nav header layout, attaches it to root only when attachToRoot
    // is true, and returns the binding cast to this type.
    return ViewDataBinding.<NavHearderBinding>inflateInternal(inflater, R.layout.nav_hearder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NavHearderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavHearderBinding>inflateInternal(inflater, R.layout.nav_hearder, null, false, component);
  }

  public static NavHearderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHearderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the nav header layout; a view from another layout fails
    // the cast or the lookup.
    return (NavHearderBinding)bind(component, view, R.layout.nav_hearder);
  }
}
