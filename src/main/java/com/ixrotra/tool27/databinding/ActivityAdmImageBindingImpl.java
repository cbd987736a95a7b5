/*
 * Concrete binding for activity_adm_image. The view tree is mapped into a 9-slot array (0 root, 1
 * to 5 the image views, 6 the included title bar, 7 the recycler, 8 the content layout) whose
 * entries feed the base constructor. Pending work is held as bits in mDirtyFlags:
 * setOnClickListener, invalidateAll and changes to the included binding set bits and request a
 * rebind. executeBindings later takes and clears the mask under the lock. When the listener or
 * full-invalidate bit is set, it pushes the same listener to the title bar and all five image
 * views. On every pass it then runs the included binding's own pending work.
 */
package com.ixrotra.tool27.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.feit.ccmhuo.R;

public class ActivityAdmImageBindingImpl extends ActivityAdmImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the 9 slots. Index 0 means the layout_title_bar include sits directly under
        // the root view, and its binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {6},
            new int[] {com.feit.ccmhuo.R.layout.layout_title_bar});
        // Views that are located by id and have no binding expression. The recycler and content
        // layout only need references, so they get slots 7 and 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.ll_content, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAdmImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-entry array that the private constructor
        // then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAdmImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the included title bar, which is reported to onFieldChange as
        // local field 0.
        super(bindingComponent, root, 1
            , (com.ixrotra.tool27.databinding.LayoutTitleBarBinding) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Registers the include so that its changes come back through onFieldChange and it is
        // rebound with this binding.
        setContainedBinding(this.include);
        // Clears the tags used during mapping so each view's tag slot is free again for
        // application code.
        this.ivCopy.setTag(null);
        this.ivDelete.setTag(null);
        this.ivMore.setTag(null);
        this.ivMove.setTag(null);
        this.ivZip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup from that view finds the same
        // instance.
        setRootTag(root);
        // Schedules the first bind. Without it the listener would never be applied until someone
        // set it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any bits with flag 2 (0x4). That flag falls inside the
                // 0x6 mask in executeBindings, so the first pass assigns the listener even when it
                // is still null.
                mDirtyFlags = 0x4L;
        }
        // Marks the included binding dirty too, so a full invalidate refreshes the whole tree.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's mask is non-zero or the included binding still
        // has its own pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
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
        // Stored before the dirty bit is set, so the next executeBindings reads the new value.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change observers of this binding that the onClickListener property (id 4)
        // changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the include is observed; any other local field id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.ixrotra.tool27.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.ixrotra.tool27.databinding.LayoutTitleBarBinding Include, int fieldId) {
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
            // Copy and clear happen together under the lock, so a setter called during this pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // True for the listener bit or the invalidate-all bit. After setOnClickListener the mask
        // is 0x2, and 0x2 & 0x6 = 0x2, so the block runs. A null listener is also pushed to the
        // views.
        if ((dirtyFlags & 0x6L) != 0) {

            // Sets the included title bar's own listener variable, which goes through that
            // binding's setter and rebind.
            this.include.setOnClickListener(onClickListener);
            this.ivCopy.setOnClickListener(onClickListener);
            this.ivDelete.setOnClickListener(onClickListener);
            this.ivMore.setOnClickListener(onClickListener);
            this.ivMove.setOnClickListener(onClickListener);
            this.ivZip.setOnClickListener(onClickListener);
        }
        // Runs outside the dirty check, so the included binding executes its pending bindings on
        // every pass.
        executeBindingsOn(include);
    }
    /**
     * Starts at all ones, but the constructor's invalidateAll overwrites it with 0x4 before any
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
