/*
 * Base of the activity_home binding: it exposes the toolbar, content frame and bottom navigation
 * as final fields and keeps the HomeViewModel, while the subclass does the rebinding. The static
 * inflate and bind methods hand R.layout.activity_home to DataBindingUtil, which builds that
 * subclass; the overloads without a component pass DataBindingUtil's default one.
 */
package com.garremex.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garremex.app.R;
import com.garremex.app.features.main.HomeViewModel;

/**
 * Typed holder for the views of R.layout.activity_home (both the default and the v21 variant).
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {

    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * localFieldCount is how many observables the subclass can watch; the views arrive already
     * found in the inflated tree.
     */
    protected ActivityHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , BottomNavigationView bottomNavigation, FrameLayout content, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNavigation = bottomNavigation;
        this.content = content;
        this.toolbar = toolbar;
    }

    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final Toolbar toolbar;

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and detached, so the caller attaches the root itself.
     */
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, null, false, bindingComponent);
    }
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds a binding over a view already inflated from activity_home, cast to this type.
        return (ActivityHomeBinding)bind(bindingComponent, view, R.layout.activity_home);
    }

}
