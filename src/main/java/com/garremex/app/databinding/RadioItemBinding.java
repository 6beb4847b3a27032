/*
 * Holds typed references to the views of radio_item and a Radio variable, with static inflate and
 * bind entry points. Overloads lacking a DataBindingComponent take DataBindingUtil's default and
 * forward to the overload that does the work. Every path therefore ends in one
 * DataBindingUtil.inflate or ViewDataBinding.bind keyed on R.layout.radio_item. The Radio is kept
 * in mRadio for getRadio, and the subclass applies it to the views.
 */
package com.garremex.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garremex.app.R;
import com.garremex.app.data.model.Radio;

public abstract class RadioItemBinding extends ViewDataBinding {

    /**
     * Bindable property backing getRadio; null until a Radio is set.
     */
    @Bindable
    protected Radio mRadio;

    /**
     * Views arrive already located, in this fixed order. localFieldCount is forwarded to the base
     * class to size its observable slots.
     */
    protected RadioItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView radioFrequency, ImageView radioImage, LottieAnimationView radioLoading
            , TextView radioPlaying, TextView radioTitle, TextView radioWebsite) {
        super(bindingComponent, root, localFieldCount);
        this.radioFrequency = radioFrequency;
        this.radioImage = radioImage;
        this.radioLoading = radioLoading;
        this.radioPlaying = radioPlaying;
        this.radioTitle = radioTitle;
        this.radioWebsite = radioWebsite;
    }

    /**
     * Each view is set once in the constructor and stays non-null for the binding's life.
     */
    @NonNull
    public final TextView radioFrequency;
    @NonNull
    public final ImageView radioImage;
    @NonNull
    public final LottieAnimationView radioLoading;
    @NonNull
    public final TextView radioPlaying;
    @NonNull
    public final TextView radioTitle;
    @NonNull
    public final TextView radioWebsite;

    /**
     * The subclass shown stores the Radio and schedules a refresh of the text, visibility, color
     * and clickability it drives.
     */
    public abstract void setRadio(@Nullable Radio radio);

    @Nullable
    public Radio getRadio() {
        return mRadio;
    }

    /**
     * Inflates radio_item under the optional parent with the default component, attaching only
     * when attachToRoot is true.
     */
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RadioItemBinding>inflate(inflater, R.layout.radio_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent or attachment, so the root is returned detached.
     */
    @NonNull
    public static RadioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RadioItemBinding>inflate(inflater, R.layout.radio_item, null, false, bindingComponent);
    }
    public static RadioItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Finds the radio_item binding on an already inflated root view.
     */
    public static RadioItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RadioItemBinding)bind(bindingComponent, view, R.layout.radio_item);
    }

}
