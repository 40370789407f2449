/*
 * Resolves seven views of the custom camera layout by id into slots 1 to 7, takes the root
 * RelativeLayout from slot 0 as the parent field, and passes all eight to
 * LayoutRecordCustomCameraBinding. There are no variables or expressions, so the dirty flag only
 * records that a rebind is pending between invalidateAll and executeBindings.
 */
package com.wu.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutRecordCustomCameraBindingImpl extends LayoutRecordCustomCameraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 is the root, so mapBindings gets a count of 8.
        sViewsWithIds.put(com.wu.media.R.id.fv, 1);
        sViewsWithIds.put(com.wu.media.R.id.image_flash, 2);
        sViewsWithIds.put(com.wu.media.R.id.image_switch, 3);
        sViewsWithIds.put(com.wu.media.R.id.tv_message, 4);
        sViewsWithIds.put(com.wu.media.R.id.rl_bottom, 5);
        sViewsWithIds.put(com.wu.media.R.id.iv_shoot_back, 6);
        sViewsWithIds.put(com.wu.media.R.id.shootView, 7);
    }

    public LayoutRecordCustomCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutRecordCustomCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in bindings[0] is passed as parent rather than kept in a separate private
        // field, so parent and root are the same view.
        super(bindingComponent, root, 0
            , (com.wu.media.ui.widget.record.FoucsView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.wu.media.ui.widget.record.ShootView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root's layout tag before setRootTag marks it with this binding.
        this.parent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
