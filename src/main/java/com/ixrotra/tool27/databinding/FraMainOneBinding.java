package com.ixrotra.tool27.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.feit.ccmhuo.R;

/**
 * Binding for R.layout.fra_main_one. Each final field is a view from that layout, set once in
 * the constructor.
 */
public abstract class FraMainOneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container5;

  @NonNull
  public final DrawerLayout drawLayout;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvDataEmpty;

  @NonNull
  public final TextView tvRequest;

  @NonNull
  public final TextView tvStorageAll;

  @NonNull
  public final TextView tvStorageSpace;

  @NonNull
  public final TextView tvStorageSpaceNum;

  @Bindable
  protected View.OnClickListener mOnClickListener;

  protected FraMainOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container5,
      DrawerLayout drawLayout,
      ImageView ivAudio,
      ImageView ivIcon,
      ImageView ivImg,
      ImageView ivQQ,
      ImageView ivVideo,
      ImageView ivWeChat,
      ImageView ivWord,
      NavigationView navView,
      ProgressBar progressCircular,
      RecyclerView rvRecord,
      TextView tvDataEmpty,
      TextView tvRequest,
      TextView tvStorageAll,
      TextView tvStorageSpace,
      TextView tvStorageSpaceNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container5 = container5;
    this.drawLayout = drawLayout;
    this.ivAudio = ivAudio;
    this.ivIcon = ivIcon;
    this.ivImg = ivImg;
    this.ivQQ = ivQQ;
    this.ivVideo = ivVideo;
    this.ivWeChat = ivWeChat;
    this.ivWord = ivWord;
    this.navView = navView;
    this.progressCircular = progressCircular;
    this.rvRecord = rvRecord;
    this.tvDataEmpty = tvDataEmpty;
    this.tvRequest = tvRequest;
    this.tvStorageAll = tvStorageAll;
    this.tvStorageSpace = tvStorageSpace;
    this.tvStorageSpaceNum = tvStorageSpaceNum;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FraMainOneBinding>inflateInternal(inflater, R.layout.fra_main_one, root, attachToRoot, component);
  }

  @NonNull
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FraMainOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FraMainOneBinding>inflateInternal(inflater, R.layout.fra_main_one, null, false, component);
  }

  public static FraMainOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FraMainOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FraMainOneBinding)bind(component, view, R.layout.fra_main_one);
  }
}
