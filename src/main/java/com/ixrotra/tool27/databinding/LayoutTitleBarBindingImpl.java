/*
 * Makes the title bar's bindable values appear in its views. mapBindings finds the views in the
 * inflated tree and places them in slot order; each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings then takes the dirty bits under the lock and refreshes
 * only the views that depend on changed values. Flag 0x10 means refresh everything, and it is part
 * of every check's mask, so the first pass after construction applies all four values even if none
 * were set.
 */
package com.ixrotra.tool27.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutTitleBarBindingImpl extends LayoutTitleBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root plus six tagged views; there are no included layouts and no extra id
    // lookups, so both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private LayoutTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order from mapBindings: 0 root, 1 toolbar, 2 tvTitleBack, 3 ivTitleBack, 4 tvTitle, 5
    // tvTitleRight, 6 ivTitleRight; a mismatch here would throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        );
    // Clears the binding tags that mapBindings used to find each view, once the view references
    // have been stored.
    this.ivTitleBack.setTag(null);
    this.ivTitleRight.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    this.tvTitle.setTag(null);
    this.tvTitleBack.setTag(null);
    this.tvTitleRight.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with just 0x10, since every mask in executeBindings includes
        // that bit and therefore re-applies all four values.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps variable ids to setters: 5 titleLeft, 7 titleStr, 4 onClickListener, 6 titleRight; any
    // other id returns false and sets nothing.
    if (5 == variableId) {
      setTitleLeft((String) variable);
    }
    else if (7 == variableId) {
      setTitleStr((String) variable);
    }
    else if (4 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (6 == variableId) {
      setTitleRight((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    synchronized(this) {
      // The bit is ORed in under the lock so it merges with bits pending from other setters and is
      // not lost while executeBindings is reading and clearing the flags.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setTitleLeft(@Nullable String titleLeft) {
    this.mTitleLeft = titleLeft;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setTitleRight(@Nullable String titleRight) {
    this.mTitleRight = titleRight;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public void setTitleStr(@Nullable String titleStr) {
    this.mTitleStr = titleStr;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes the flags and resets them together, so a setter that runs during the rebind sets its
      // bit for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleLeft = mTitleLeft;
    java.lang.String titleStr = mTitleStr;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    java.lang.String titleRight = mTitleRight;
    // Example: only setTitleStr was called, so dirtyFlags is 0x2; 0x14 & 0x2 is 0, so the
    // listeners stay as they are, and 0x12 & 0x2 is non-zero, so only tvTitle gets new text.
    if ((dirtyFlags & 0x14L) != 0) {

      // The same listener goes on five views; tvTitle never receives it, and a null listener
      // replaces any listener already there.
      this.ivTitleBack.setOnClickListener(onClickListener);
      this.ivTitleRight.setOnClickListener(onClickListener);
      this.toolbar.setOnClickListener(onClickListener);
      this.tvTitleBack.setOnClickListener(onClickListener);
      this.tvTitleRight.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x12L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, titleStr);
    }
    if ((dirtyFlags & 0x11L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleBack, titleLeft);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleRight, titleRight);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): titleLeft
      flag 1 (0x2L): titleStr
      flag 2 (0x4L): onClickListener
      flag 3 (0x8L): titleRight
      flag 4 (0x10L): null
    flag mapping end*/
}
