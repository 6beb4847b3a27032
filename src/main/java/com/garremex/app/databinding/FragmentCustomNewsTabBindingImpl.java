/*
 * Binding for the custom news tab fragment with no expressions: mapBindings finds the root by tag
 * and the tab strip and view pager by id in three slots, and the constructor passes the latter two
 * up to the base. Setting the model only stores it, and executeBindings writes nothing; it clears
 * the flags so hasPendingBindings turns false.
 */
package com.garremex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garremex.app.BR;
import com.garremex.app.R;
import com.garremex.app.features.customNewsTab.CustomNewsTabViewModel;

public class FragmentCustomNewsTabBindingImpl extends FragmentCustomNewsTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliding_tabs, 1);
        // Slot 0 is the root, found by its tag rather than an id.
        sViewsWithIds.put(R.id.news_viewpager, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set until the first executeBindings, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1;

    public FragmentCustomNewsTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCustomNewsTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable is watched, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.support.v4.view.ViewPager) bindings[2]
            , (android.support.design.widget.TabLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh is the only bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CustomNewsTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomNewsTabViewModel ViewModel) {
        // No dirty bit, notification or rebind follows, since no binding expression reads the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
    }
}
