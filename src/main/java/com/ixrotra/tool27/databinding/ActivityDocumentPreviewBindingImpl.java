package com.ixrotra.tool27.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.feit.ccmhuo.R;

public class ActivityDocumentPreviewBindingImpl extends ActivityDocumentPreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"include_titlebar_filename"},
      new int[] {1},
      new int[] {com.feit.ccmhuo.R.layout.include_titlebar_filename});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pdfView, 2);
    sViewsWithIds.put(R.id.rootViewParent, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityDocumentPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityDocumentPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.ixrotra.tool27.databinding.IncludeTitlebarFilenameBinding) bindings[1]
        , (com.github.barteksc.pdfviewer.PDFView) bindings[2]
        , (android.widget.FrameLayout) bindings[3]
        );
    setContainedBinding(this.includeTitle);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    includeTitle.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeTitle.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (2 == variableId) {
      setFileName((String) variable);
    }
    else if (4 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFileName(@Nullable String fileName) {
    this.mFileName = fileName;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
    this.mOnClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeTitle((com.ixrotra.tool27.databinding.IncludeTitlebarFilenameBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeTitle(com.ixrotra.tool27.databinding.IncludeTitlebarFilenameBinding IncludeTitle, int fieldId) {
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
    String fileName = mFileName;
    android.view.View.OnClickListener onClickListener = mOnClickListener;
    if ((dirtyFlags & 0xaL) != 0) {
      this.includeTitle.setFileName(fileName);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      this.includeTitle.setOnClickListener(onClickListener);
    }
    executeBindingsOn(includeTitle);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): includeTitle
      flag 1 (0x2L): fileName
      flag 2 (0x4L): onClickListener
      flag 3 (0x8L): null
    flag mapping end*/
}
