/*
 * Implements the file-row binding by tracking pending work in a bit mask. setFile sets bit 0x1 and
 * invalidateAll sets bit 0x2, and each of them then requests a rebind. When the pass runs,
 * executeBindings takes the mask and clears it under the lock. If either bit was set, it reads the
 * file's size, name, extension and last-modified time and writes them into the icon and the two
 * text views. No observable fields are watched, so only setFile and invalidateAll start an update.
 */
package com.ixrotra.tool27.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixrotra.tool27.file.FileTypes;

import java.io.File;

public class ItemFileSimpleBindingImpl extends ItemFileSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so a pending check before the first pass reports work to do. It
     * is read and written only inside synchronized blocks.
     */
    private long mDirtyFlags = -1L;
    public ItemFileSimpleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 4 slots, with no included layouts and
        // no extra id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemFileSimpleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slot 1 the icon, slot 2 the name text and slot 3 the date text. The
        // 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // The tags used to find these views are cleared once the views are mapped.
        this.ivFileIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFileDate.setTag(null);
        this.tvFileName.setTag(null);
        // Links the root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Forces a first pass, so the views are filled even before any file is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x2 already means redraw everything and no
                // earlier bit needs to be kept.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the id setFile passes to notifyPropertyChanged. Any other id returns false,
        // which tells the caller the variable was not accepted.
        if (1 == variableId) {
            setFile((File) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFile(@Nullable File file) {
        this.mFile = file;
        synchronized(this) {
            // ORing keeps any full refresh that is already pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setFile that arrives during the
            // pass marks the mask again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ivFileIconIcon = 0;
        String tvFileDateText = null;
        File file = mFile;
        String tvFileNameText = null;
        String fileDateText = null;
        String fileNameStr = null;
        String fileSuffix = null;
        long fileDate = 0;
        String fileSize = null;

        // 0x3 matches either the file bit or the full-refresh bit. Example: after the constructor
        // the mask is 0x2, and 0x2 & 0x3 = 2, so the views are filled even with no file set.
        if ((dirtyFlags & 0x3L) != 0) {
                // read FileUtils.getSize(file)
                fileSize = FileUtils.getSize(file);
                // read FileUtils.getFileName(file)
                fileNameStr = FileUtils.getFileName(file);
                // read FileUtils.getFileExtension(file)
                fileSuffix = FileUtils.getFileExtension(file);
                // With a null file the time stays 0, and the date text is formatted from that 0.
                if (file != null) {
                    // read file.lastModified()
                    fileDate = file.lastModified();
                }

                // read FileTypes.getIconResource(fileSuffix)
                ivFileIconIcon = FileTypes.getIconResource(fileSuffix);
                // read TimeUtils.millis2String(fileDate)
                fileDateText = TimeUtils.millis2String(fileDate) + "     ";
                // read (TimeUtils.millis2String(fileDate)) + (fileSize)
                tvFileDateText = (fileDateText) + (fileSize);
                tvFileNameText = fileNameStr;
        }
        // Views are written only when the mask shows a change, under the same test used to compute
        // the values.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivFileIcon.setImageResource(ivFileIconIcon);
            TextViewBindingAdapter.setText(this.tvFileDate, tvFileDateText);
            TextViewBindingAdapter.setText(this.tvFileName, tvFileNameText);
        }
    }

    /* flag mapping
        flag 0 (0x1L): file
        flag 1 (0x2L): null
    flag mapping end*/
}
