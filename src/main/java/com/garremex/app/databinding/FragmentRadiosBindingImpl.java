/*
 * Connects a RadiosViewModel to the fragment_radios views; the only expression here drives the
 * loading bar's visibility from viewModel.isLoading(). Setting the model, or a change reported by
 * the observed isLoading field, sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later snapshots and clears those bits under the lock, re-reads the model, re-registers the
 * observable in slot 0 and writes the visibility. The bits are 0x1 for an isLoading change, 0x2
 * for a new model and 0x4 for invalidateAll, and any one of them triggers the full update.
 */
package com.garremex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.garremex.app.BR;
import com.garremex.app.R;
import com.garremex.app.features.radios.RadiosViewModel;

public class FragmentRadiosBindingImpl extends FragmentRadiosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings. Slots 0 and 1 (the root and
        // the loading bar) are not listed here and are filled without an id entry; the constructor
        // later resets their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adView, 2);
        sViewsWithIds.put(R.id.radio_view, 3);
        sViewsWithIds.put(R.id.radio_title, 4);
        sViewsWithIds.put(R.id.radio_frequency, 5);
        sViewsWithIds.put(R.id.animation_view, 6);
        sViewsWithIds.put(R.id.stop_button, 7);
        sViewsWithIds.put(R.id.radios_rv, 8);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;

    /**
     * Collects the layout's views into a 9-slot array (indices 0 to 8) and hands it to the private
     * constructor.
     */
    public FragmentRadiosBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentRadiosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, used for viewModel.isLoading(). The casts
        // expect each slot to hold the view type declared by the layout.
        super(bindingComponent, root, 1
            , (com.google.android.gms.ads.AdView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            );
        // The loading bar's and root's tags are cleared once they are located. setRootTag links
        // the root to this binding before invalidateAll queues the first full pass.
        this.loading.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them; 0x4 alone is enough because
        // executeBindings treats any bit inside 0x7 as a reason to redo everything.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether from a new model, a loading change or invalidateAll, means
        // executeBindings has not run since that event.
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
        // Any other id returns false to show it was not taken.
        if (BR.viewModel == variableId) {
            // The cast expects a RadiosViewModel or null for this id.
            setViewModel((RadiosViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RadiosViewModel ViewModel) {
        // The field is written before the bit is set, so the scheduled pass reads the new model.
        // notifyPropertyChanged informs listeners of the viewModel property, and requestRebind
        // defers the actual view update.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the isLoading field, is the only registered observable; any other slot falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // fieldId 0 means the observable as a whole changed, which for an ObservableField is a new
        // value. Returning true with bit 0x1 set lets the base class schedule a rebind; other ids
        // are ignored.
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
        // Taking and zeroing the flags in one locked step means a change arriving during this pass
        // sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        com.garremex.app.features.radios.RadiosViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLoadingGet = null;
        boolean safeUnboxViewModelIsLoadingGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no model the local stays null, and updateRegistration then drops the
                // listener on any earlier model's field, so an old model can no longer trigger
                // rebinds.
                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
                // Re-registering on every pass follows a model swap: slot 0 moves its listener
                // from the old ObservableField to the new one.
                updateRegistration(0, viewModelIsLoading);


                if (viewModelIsLoading != null) {
                    // read viewModel.isLoading.get()
                    viewModelIsLoadingGet = viewModelIsLoading.get();
                }


                // safeUnbox turns a null Boolean into false, so a missing model, field or value
                // all hide the bar. Example: isLoading holding TRUE gives VISIBLE; holding null
                // gives GONE.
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


            // Uses the same condition as the read above, so the bar is touched only when a model,
            // field or invalidate bit was set.
            if ((dirtyFlags & 0x7L) != 0) {

                this.loading.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            }
    }
}
