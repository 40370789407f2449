/*
 * Locates the GLSurfaceView, FoucsView and RecordCameraView of the record layout by id and hands
 * them to FragmentRecordBinding. It also clears the root RelativeLayout's layout tag before
 * setRootTag stores this binding on it. There are no variables or expressions, so the dirty flag
 * only shows whether a rebind was requested since the last executeBindings.
 */
package com.wu.media.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentRecordBindingImpl extends FragmentRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps view ids to array slots: 1 for g_sf, 2 for fv and 3 for rc_control. Slot 0 is the
        // root, which gives mapBindings a count of 4.
        sViewsWithIds.put(com.wu.media.R.id.g_sf, 1);
        sViewsWithIds.put(com.wu.media.R.id.fv, 2);
        sViewsWithIds.put(com.wu.media.R.id.rc_control, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not slot order, so bindings[2] comes before
        // bindings[1].
        super(bindingComponent, root, 0
            , (com.wu.media.ui.widget.record.FoucsView) bindings[2]
            , (android.opengl.GLSurfaceView) bindings[1]
            , (com.wu.media.ui.widget.record.RecordCameraView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the id and the value and reports true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
