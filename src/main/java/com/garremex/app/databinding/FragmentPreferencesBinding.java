/*
 * Gives typed access to the preferences layout's ad banner and its FrameLayout content area, and
 * holds a PreferencesViewModel. Every static factory resolves to DataBindingUtil with
 * R.layout.fragment_preferences. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). getViewModel returns whatever the subclass last stored,
 * and no method here reads the model for any view.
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
import android.widget.FrameLayout;

import com.garremex.app.R;
import com.garremex.app.features.preferences.PreferencesViewModel;
import com.google.android.gms.ads.AdView;

/**
 * Typed holder for the views of R.layout.fragment_preferences.
 */
public abstract class FragmentPreferencesBinding extends ViewDataBinding {

    /**
     * Read back by getViewModel. It stays null until the subclass setter runs.
     */
    @Bindable
    protected PreferencesViewModel mViewModel;

    /**
     * Both views arrive already looked up, so the public final fields are fixed for the binding's
     * life.
     */
    protected FragmentPreferencesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AdView adView, FrameLayout contentFrame) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.contentFrame = contentFrame;
    }

    @NonNull
    public final AdView adView;
    /**
     * This class only exposes the container and puts nothing into it.
     */
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The subclass only stores the model: no view depends on it.
     */
    public abstract void setViewModel(@Nullable PreferencesViewModel viewModel);

    @Nullable
    public PreferencesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot decides whether the inflated view is added to root. When it is false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPreferencesBinding>inflate(inflater, R.layout.fragment_preferences, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, the same as a null root with attachToRoot false.
     */
    @NonNull
    public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentPreferencesBinding>inflate(inflater, R.layout.fragment_preferences, null, false, bindingComponent);
    }
    public static FragmentPreferencesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from R.layout.fragment_preferences.
     */
    public static FragmentPreferencesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPreferencesBinding)bind(bindingComponent, view, R.layout.fragment_preferences);
    }

}
