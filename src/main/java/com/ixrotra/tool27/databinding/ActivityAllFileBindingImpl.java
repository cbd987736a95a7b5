/*
 * Concrete binding for activity_all_file. It maps the view tree into 9 slots: 0 root, 1 tvFilter,
 * 2 tvSord, 3 the included title bar, 4 search field, 5 divider, 6 refresh layout, 7 recycler and
 * 8 warning text. Pending work is tracked as bits in mDirtyFlags. setOnClickListener,
 * invalidateAll and changes to include6 set bits and request a rebind. executeBindings then takes
 * and clears the bits under the lock and, when the listener or invalidate bit is present, gives
 * the one listener to include6, tvFilter and tvSord. It finishes each pass by running include6's
 * own pending bindings.
 */
package com.ixrotra.tool27.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.feit.ccmhuo.R;

public class ActivityAllFileBindingImpl extends ActivityAllFileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The title-bar include is a direct child of the root (index 0) and its
        // binding is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {3},
            new int[] {com.feit.ccmhuo.R.layout.layout_title_bar});
        // Slots 4 to 8 are views found by id only; the code below reads them but never rebinds
        // them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_search, 4);
        sViewsWithIds.put(R.id.v_line, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.rv_files, 7);
        sViewsWithIds.put(R.id.tv_warn, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAllFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 9-entry array from the inflated root before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAllFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the observed include6, which comes back to onFieldChange as local
        // field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (com.ixrotra.tool27.databinding.LayoutTitleBarBinding) bindings[3]
            , (com.aitsuki.swipe.SwipeMenuRecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[5]
            );
        // Registers include6 so its change notifications and rebinds are tied to this binding.
        setContainedBinding(this.include6);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and the two clickable views are tagged for binding, so only their tags are
        // cleared here.
        this.mboundView0.setTag(null);
        this.tvFilter.setTag(null);
        this.tvSord.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: the mask becomes exactly 0x4. Since 0x4 & 0x6 is non-zero,
                // the next pass sets the listeners, even a null one.
                mDirtyFlags = 0x4L;
        }
        // Propagates the invalidate to include6 so its own views are refreshed as well.
        include6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The mask is read under the same lock the writers use. include6 is checked separately
        // because its bits live in its own binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the onClickListener variable
        if (4 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        // Assigned before the dirty bit so the next executeBindings picks up this value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property id 4, onClickListener, changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so include6 observes any lifecycle-aware data with the same owner.
        include6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude6((com.ixrotra.tool27.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude6(com.ixrotra.tool27.databinding.LayoutTitleBarBinding Include6, int fieldId) {
        switch (fieldId) {
            // 0 means the whole included binding changed
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing together under the lock means a concurrent setter's bit survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // After setOnClickListener the mask is 0x2, and 0x2 & 0x6 = 0x2, so the block runs. After
        // only an include change it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.include6.setOnClickListener(onClickListener);
            this.tvFilter.setOnClickListener(onClickListener);
            this.tvSord.setOnClickListener(onClickListener);
        }
        // Runs on every pass regardless of the mask, so include6 handles its own dirty state.
        executeBindingsOn(include6);
    }
    /**
     * All ones at first, but replaced by 0x4 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include6
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
