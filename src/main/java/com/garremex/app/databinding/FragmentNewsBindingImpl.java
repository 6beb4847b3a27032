/*
 * Keeps the news screen's loading bar and empty-list text in step with two
 * ObservableField<Boolean> values of the NewsViewModel. A change only sets a bit in mDirtyFlags
 * and asks for a rebind: setViewModel sets 0x4 and invalidateAll sets 0x8. onFieldChange sets 0x1
 * or 0x2 when isLoading or noData fires. executeBindings then takes and clears the flags under the
 * lock, re-reads only the fields whose bits are set, re-registers them, and sets each view's
 * visibility outside the lock.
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
import android.widget.TextView;

import com.garremex.app.BR;
import com.garremex.app.R;
import com.garremex.app.features.news.NewsViewModel;

public class FragmentNewsBindingImpl extends FragmentNewsBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 3 to 5 hold the views that the base
     * class exposes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 (root, loading bar, "no article" text) are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swiperefresh, 3);
        sViewsWithIds.put(R.id.posts_rv, 4);
        sViewsWithIds.put(R.id.adView, 5);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ProgressBar mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Starts at -1 so that every bit is set until the constructor's invalidateAll replaces it with
     * 0x8.
     */
    private long mDirtyFlags = -1;

    public FragmentNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 6 slots, indexes 0 to 5, which the
        // private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable fields: viewModel.isLoading is local field 0, viewModel.noData local field 1.
        super(bindingComponent, root, 2
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            );
        // The mapped views have their tags cleared, and setRootTag then tags the root with this
        // binding.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. With no model set yet, both values unbox to false, so
        // both views start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 means refresh everything, 0x4 the model was replaced, 0x2 noData fired and
                // 0x1 isLoading fired.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled, and any other id returns false. A value that is not a
        // NewsViewModel makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsViewModel ViewModel) {
        // Only the flag update is synchronized; the field is written outside the lock. Bit 0x4
        // makes executeBindings re-read both fields, and its updateRegistration calls move the
        // listeners to the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class that a rebind is needed. An unknown slot returns
        // false, and nothing is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelNoData((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // fieldId 0 is what ObservableField reports when its whole value changes on set(). Any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoData(android.databinding.ObservableField<java.lang.Boolean> ViewModelNoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one synchronized block means a change during the
            // view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsLoadingViewVISIBLEViewGONE = 0;
        int viewModelNoDataViewVISIBLEViewGONE = 0;
        com.garremex.app.features.news.NewsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsLoadingGet = null;
        java.lang.Boolean viewModelNoDataGet = null;
        boolean safeUnboxViewModelIsLoadingGet = false;
        boolean safeUnboxViewModelNoDataGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsLoading = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelNoData = null;

        // 0xf is the union of the four trigger bits, so with none set no field is read and no view
        // is touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd: isLoading, the model or everything changed.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With a null model the field stays null. updateRegistration(0, null) then
                    // drops any earlier listener, and the Boolean stays null.
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateRegistration(0, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.get()
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    }


                    // safeUnbox turns a null Boolean into false. For example, isLoading holding
                    // true gives VISIBLE, while holding null or having no model gives GONE.
                    safeUnboxViewModelIsLoadingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(safeUnboxViewModelIsLoadingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.isLoading ? View.VISIBLE : View.GONE
                    viewModelIsLoadingViewVISIBLEViewGONE = (safeUnboxViewModelIsLoadingGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xe: noData, the model or everything changed.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noData
                        viewModelNoData = viewModel.getNoData();
                    }
                    // Registration runs on each pass that has any 0xe bit set, so a replaced model
                    // has its noData field observed from then on.
                    updateRegistration(1, viewModelNoData);


                    if (viewModelNoData != null) {
                        // read viewModel.noData.get()
                        viewModelNoDataGet = viewModelNoData.get();
                    }


                    safeUnboxViewModelNoDataGet = android.databinding.ViewDataBinding.safeUnbox(viewModelNoDataGet);
                if((dirtyFlags & 0xeL) != 0) {
                    if(safeUnboxViewModelNoDataGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.noData ? View.VISIBLE : View.GONE
                    viewModelNoDataViewVISIBLEViewGONE = (safeUnboxViewModelNoDataGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }


            // This check sits outside the 0xf block, but 0xd lies within 0xf, so the value applied
            // here is the one computed above.
            if ((dirtyFlags & 0xdL) != 0) {

                this.mboundView1.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                // Example: after noData.set(true) only bit 0x2 is set. Since 0x2 & 0xd is 0,
                // isLoading is not read and the progress bar is left alone, while this text
                // becomes VISIBLE.
                this.mboundView2.setVisibility(viewModelNoDataViewVISIBLEViewGONE);
            }
    }
}
