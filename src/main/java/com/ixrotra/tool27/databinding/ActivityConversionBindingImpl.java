package com.ixrotra.tool27.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.feit.ccmhuo.R;

public class ActivityConversionBindingImpl extends ActivityConversionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
      new String[] {"layout_title_bar"},
      new int[] {13},
      new int[] {com.feit.ccmhuo.R.layout.layout_title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.statusBarView, 14);
    sViewsWithIds.put(R.id.linearLayout7, 15);
    sViewsWithIds.put(R.id.sp1, 16);
    sViewsWithIds.put(R.id.txt_origin, 17);
    sViewsWithIds.put(R.id.imageView3, 18);
    sViewsWithIds.put(R.id.linearLayout8, 19);
    sViewsWithIds.put(R.id.sp2, 20);
    sViewsWithIds.put(R.id.txt_target, 21);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityConversionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private ActivityConversionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[18]
        , (com.ixrotra.tool27.databinding.LayoutTitleBarBinding) bindings[13]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[19]
        , (com.jaredrummler.materialspinner.MaterialSpinner) bindings[16]
        , (com.jaredrummler.materialspinner.MaterialSpinner) bindings[20]
        , (com.brarefen.common.widget.view.StatusBarView) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[21]
        );
    setContainedBinding(this.includeConversion);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txt0.setTag(null);
    this.txt1.setTag(null);
    this.txt2.setTag(null);
    this.txt3.setTag(null);
    this.txt4.setTag(null);
    this.txt5.setTag(null);
    this.txt6.setTag(null);
    this.txt7.setTag(null);
    this.txt8.setTag(null);
    this.txt9.setTag(null);
    this.txtFork.setTag(null);
    this.txtPoint.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    includeConversion.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeConversion.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (4 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeConversion.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeConversion((com.ixrotra.tool27.databinding.LayoutTitleBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeConversion(com.ixrotra.tool27.databinding.LayoutTitleBarBinding IncludeConversion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    if ((dirtyFlags & 0x6L) != 0) {
      this.includeConversion.setOnClickListener(onClickListener);
      this.txt0.setOnClickListener(onClickListener);
      this.txt1.setOnClickListener(onClickListener);
      this.txt2.setOnClickListener(onClickListener);
      this.txt3.setOnClickListener(onClickListener);
      this.txt4.setOnClickListener(onClickListener);
      this.txt5.setOnClickListener(onClickListener);
      this.txt6.setOnClickListener(onClickListener);
      this.txt7.setOnClickListener(onClickListener);
      this.txt8.setOnClickListener(onClickListener);
      this.txt9.setOnClickListener(onClickListener);
      this.txtFork.setOnClickListener(onClickListener);
      this.txtPoint.setOnClickListener(onClickListener);
    }
    executeBindingsOn(includeConversion);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeConversion
      flag 1 (0x2L): onClickListener
      flag 2 (0x4L): null
    flag mapping end*/
}
