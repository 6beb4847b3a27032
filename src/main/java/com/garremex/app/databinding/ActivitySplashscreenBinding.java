/*
 * Base binding for the splash layout: no views are exposed and no model is held, so it only
 * carries the root. The static inflate and bind methods pass R.layout.activity_splashscreen to
 * DataBindingUtil, which builds the subclass; the overloads without a component use the default
 * one.
 */
package com.garremex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garremex.app.R;

/**
 * Holder for R.layout.activity_splashscreen: no variables and no views with ids.
 */
public abstract class ActivitySplashscreenBinding extends ViewDataBinding {

    /**
     * localFieldCount is the number of observables the subclass may watch; this layout's subclass
     * passes 0.
     */
    protected ActivitySplashscreenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySplashscreenBinding>inflate(inflater, R.layout.activity_splashscreen, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, leaving attachment to the caller.
        return DataBindingUtil.<ActivitySplashscreenBinding>inflate(inflater, R.layout.activity_splashscreen, null, false, bindingComponent);
    }
    public static ActivitySplashscreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashscreenBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds a binding over a view already inflated from the splash layout, cast to this type.
        return (ActivitySplashscreenBinding)bind(bindingComponent, view, R.layout.activity_splashscreen);
    }

}
