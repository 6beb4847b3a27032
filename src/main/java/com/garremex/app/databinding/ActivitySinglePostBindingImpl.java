/*
 * Shows or hides the loading bar from viewModel.isLoading. mapBindings fills ten slots, the root
 * and bar by tag and the other eight by id, and the constructor hands those eight up to the base.
 * Replacing the model or setting isLoading sets a bit in mDirtyFlags and requests a rebind;
 * executeBindings takes and clears the flags under the lock, re-registers the model's isLoading
 * field as local field 0, unboxes its value and sets the bar to VISIBLE or GONE.
 */
package com.garremex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garremex.app.BR;
import com.garremex.app.R;
import com.garremex.app.features.singlePost.SinglePostViewModel;

public class ActivitySinglePostBindingImpl extends ActivitySinglePostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 the loading bar, both found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.post_title, 3);
        sViewsWithIds.put(R.id.post_category, 4);
        sViewsWithIds.put(R.id.post_date, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.adViewInline, 7);
        sViewsWithIds.put(R.id.post_body, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    /**
     * All bits set at first, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1;

    public ActivitySinglePostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: 0 the root, 1 the progress bar, 2 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySinglePostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, viewModel.isLoading, watched as local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[9]
            , (com.google.android.gms.ads.AdView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.webkit.WebView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (org.sufficientlysecure.htmltextview.HtmlTextView) bindings[3]
            , (android.support.v7.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to find these views; setRootTag then keeps this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first full bind, which with no model yet sets the bar to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means refresh everything, 0x2 the model was replaced, 0x1 isLoading fired.
                mDirtyFlags = 0x4L;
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
            setViewModel((SinglePostViewModel) variable);
        }
        else {
            // Other ids are not taken, so a caller can tell the layout lacks that variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SinglePostViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what ObservableField sends when set is called; returning true makes the base
     * schedule a rebind.
     */
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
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
            // Taking and zeroing the flags in one locked step keeps a change that arrives
            // mid-rebind for the next pass.
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        com.garremex.app.features.singlePost.SinglePostViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLoadingGet = null;
        boolean safeUnboxViewModelIsLoadingGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Swaps the observable watched as local field 0, so a replaced model's isLoading
                // stops triggering rebinds; null watches nothing.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }


                // A null model, field or value unboxes to false, which hides the bar.
                safeUnboxViewModelIsLoadingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(safeUnboxViewModelIsLoadingGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewVISIBLEViewGONE = (safeUnboxViewModelIsLoadingGet) ? android.view.View.VISIBLE : android.view.View.GONE;
        }


            if ((dirtyFlags & 0x7L) != 0) {

                // Any of the bits 0x1, 0x2 or 0x4 rewrites the visibility, e.g. isLoading set to
                // true gives VISIBLE, false or a null value gives GONE.
                this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            }
    }
}
