/*
 * Applies a Radio to one radio_item row. It sets the title, frequency and website text, shows a
 * playing label only while playing and a loading row only while loading, highlights the background
 * while playing or loading, and makes the row clickable only when playable. setRadio sets bit 0x1
 * and invalidateAll sets bit 0x2, and either one makes executeBindings read every Radio getter
 * once and rewrite every driven view. No observable is registered, so changes made inside a Radio
 * appear only after setRadio or invalidateAll runs again.
 */
package com.garremex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garremex.app.BR;
import com.garremex.app.R;
import com.garremex.app.data.model.Radio;

public class RadioItemBindingImpl extends RadioItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the image and the Lottie view are mapped by id, into slots 6 and 7. Slots 0 to 5
        // have no id entry, and the constructor resets their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioImage, 6);
        sViewsWithIds.put(R.id.radio_loading, 7);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Inner container at slot 5 whose visibility tracks radio.isLoading().
     */
    @NonNull
    private final LinearLayout mboundView5;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1;

    public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 title, 2 website, 3 frequency, 4 playing label, 5 loading row, 6
        // image, 7 Lottie view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observable slots. The argument order maps slot 3 to radioFrequency, 6 to
        // radioImage, 7 to radioLoading, 4 to radioPlaying, 1 to radioTitle and 2 to radioWebsite.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the six views found without ids are reset to null once the views are held in
        // fields. setRootTag then ties the root to this binding before the first full pass is
        // queued.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.radioFrequency.setTag(null);
        this.radioPlaying.setTag(null);
        this.radioTitle.setTag(null);
        this.radioWebsite.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which falls inside the 0x3 mask that gates all
                // view writes.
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
        // Any other id returns false.
        if (BR.radio == variableId) {
            // The cast expects a Radio or null.
            setRadio((Radio) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRadio(@Nullable Radio Radio) {
        // The field is updated before bit 0x1 is set, so the pass scheduled by requestRebind reads
        // the new Radio; that pass runs later, not inside this call.
        this.mRadio = Radio;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.radio);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so any change report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a setRadio arriving during the pass
        // sets a new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int radioPlayingViewVISIBLEViewGONE = 0;
        int radioIsLoadingViewVISIBLEViewGONE = 0;
        java.lang.String radioFrequency = null;
        boolean radioIsLoading = false;
        java.lang.String radioTitle = null;
        java.lang.String radioWebsite = null;
        boolean radioIsPlaying = false;
        boolean radioIsPlayable = false;
        boolean radioIsPlayingOrLoading = false;
        com.garremex.app.data.model.Radio radio = mRadio;
        int mboundView0ColorRadioPlayingColorWhite = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Radio every local keeps its default: null texts and false flags.
                // That yields a white, unclickable row with both the playing label and the loading
                // row GONE.
                if (radio != null) {
                    // read radio.isPlayable()
                    radioIsPlayable = radio.isPlayable();
                    // read radio.title
                    radioTitle = radio.getTitle();
                    // read radio.isLoading()
                    radioIsLoading = radio.isLoading();
                    // read radio.frequency
                    radioFrequency = radio.getFrequency();
                    // read radio.website
                    radioWebsite = radio.getWebsite();
                    // read radio.isPlaying()
                    radioIsPlaying = radio.isPlaying();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(radioIsPlayable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(radioIsLoading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(radioIsPlaying) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read radio.isLoading() ? View.VISIBLE : View.GONE
                radioIsLoadingViewVISIBLEViewGONE = ((radioIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read radio.isPlaying() ? View.VISIBLE : View.GONE
                radioPlayingViewVISIBLEViewGONE = ((radioIsPlaying) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isPlaying short-circuits, so isLoading is not consulted when it is true. Example:
        // playing false and loading true gives true, so the background uses radio_playing; both
        // false gives white.
        if ((dirtyFlags & 0x3L) != 0) {

                // read radio.isPlaying() || radio.isLoading()
                radioIsPlayingOrLoading = ((radioIsPlaying) ? (true) : (radioIsLoading));
            if((dirtyFlags & 0x3L) != 0) {
                if(radioIsPlayingOrLoading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (radio.isPlaying() || radio.isLoading()) ? @color/radio_playing : @color/white
                mboundView0ColorRadioPlayingColorWhite = ((radioIsPlayingOrLoading) ? (getColorFromResource(mboundView0, R.color.radio_playing)) : (getColorFromResource(mboundView0, R.color.white)));
        }
        // All seven writes run together whenever a Radio or invalidate bit is set, even if only
        // one getter changed, so each view matches the latest read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The chosen color int is resolved against the root view, then wrapped in a drawable
            // and set as the row background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(mboundView0ColorRadioPlayingColorWhite));
            // A radio that is not playable makes the whole row unclickable.
            this.mboundView0.setClickable(radioIsPlayable);
            // Here the loading row at slot 5 follows isLoading; the Lottie view in slot 7 is not
            // touched.
            this.mboundView5.setVisibility(radioIsLoadingViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.radioFrequency, radioFrequency);
            this.radioPlaying.setVisibility(radioPlayingViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.radioTitle, radioTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.radioWebsite, radioWebsite);
        }
    }
}
