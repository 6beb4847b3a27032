/*
 * Holds typed references to the views of the fragment_radios layout plus a RadiosViewModel
 * variable, and offers static entry points that turn a LayoutInflater or an existing view into a
 * binding. Each inflate or bind overload without a DataBindingComponent fetches DataBindingUtil's
 * default component and passes it to its sibling. Every path therefore ends in one
 * DataBindingUtil.inflate or ViewDataBinding.bind call keyed on R.layout.fragment_radios. The
 * subclass supplies setViewModel and decides how the model drives the views, while this class only
 * keeps the model for getViewModel.
 */
package com.garremex.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garremex.app.R;
import com.garremex.app.features.radios.RadiosViewModel;
import com.google.android.gms.ads.AdView;

public abstract class FragmentRadiosBinding extends ViewDataBinding {

    @Bindable
    protected RadiosViewModel mViewModel;

    /**
     * Takes views that are already located, in a fixed order, and stores them in the final fields
     * below. localFieldCount tells the base class how many observable slots to reserve for later
     * registration.
     */
    protected FragmentRadiosBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AdView adView, LottieAnimationView animationView, ProgressBar loading, TextView radioFrequency, TextView radioTitle
            , RelativeLayout radioView, RecyclerView radiosRv, ImageView stopButton) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.animationView = animationView;
        this.loading = loading;
        this.radioFrequency = radioFrequency;
        this.radioTitle = radioTitle;
        this.radioView = radioView;
        this.radiosRv = radiosRv;
        this.stopButton = stopButton;
    }

    /**
     * Each view field is assigned exactly once in the constructor and is non-null by contract, so
     * callers can use it without checks for the life of the binding.
     */
    @NonNull
    public final AdView adView;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final TextView radioFrequency;
    @NonNull
    public final TextView radioTitle;
    @NonNull
    public final RelativeLayout radioView;
    @NonNull
    public final RecyclerView radiosRv;
    @NonNull
    public final ImageView stopButton;

    /**
     * The subclass shown stores the model in mViewModel, marks it dirty and schedules the views to
     * refresh.
     */
    public abstract void setViewModel(@Nullable RadiosViewModel viewModel);

    @Nullable
    public RadiosViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_radios under the optional parent with the default component, attaching
     * only when attachToRoot is true.
     */
    @NonNull
    public static FragmentRadiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation with a parent happens here; a null bindingComponent is passed to DataBindingUtil
     * as given.
     */
    @NonNull
    public static FragmentRadiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRadiosBinding>inflate(inflater, R.layout.fragment_radios, root, attachToRoot, bindingComponent);
    }
    /**
     * For callers with no parent; behaves like the two-argument overload with the default
     * component.
     */
    @NonNull
    public static FragmentRadiosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so no container layout params are applied
     * and the root view comes back detached.
     */
    @NonNull
    public static FragmentRadiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentRadiosBinding>inflate(inflater, R.layout.fragment_radios, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated view, using the default component.
     */
    public static FragmentRadiosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding for fragment_radios on the given root view and casts it to this type.
     */
    public static FragmentRadiosBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRadiosBinding)bind(bindingComponent, view, R.layout.fragment_radios);
    }

}
