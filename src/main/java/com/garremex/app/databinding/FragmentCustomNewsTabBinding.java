/*
 * Base binding for the custom news tab fragment: it exposes the tab strip and the view pager as
 * final fields and holds a CustomNewsTabViewModel that no view reads. The static inflate and bind
 * methods give R.layout.fragment_custom_news_tab to DataBindingUtil, which builds the subclass;
 * the overloads without a component use the default one.
 */
package com.garremex.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garremex.app.R;
import com.garremex.app.features.customNewsTab.CustomNewsTabViewModel;

/**
 * Typed holder for the views of R.layout.fragment_custom_news_tab.
 */
public abstract class FragmentCustomNewsTabBinding extends ViewDataBinding {

    @Bindable
    protected CustomNewsTabViewModel mViewModel;

    /**
     * Views arrive in parameter order: the subclass passes slot 2 as newsViewpager and slot 1 as
     * slidingTabs.
     */
    protected FragmentCustomNewsTabBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ViewPager newsViewpager, TabLayout slidingTabs) {
        super(bindingComponent, root, localFieldCount);
        this.newsViewpager = newsViewpager;
        this.slidingTabs = slidingTabs;
    }

    @NonNull
    public final ViewPager newsViewpager;
    @NonNull
    public final TabLayout slidingTabs;

    /**
     * The subclass only stores the model: no view depends on it.
     */
    public abstract void setViewModel(@Nullable CustomNewsTabViewModel viewModel);

    @Nullable
    public CustomNewsTabViewModel getViewModel() {
        // Returns whatever setViewModel last stored, or null before any call.
        return mViewModel;
    }

    @NonNull
    public static FragmentCustomNewsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomNewsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCustomNewsTabBinding>inflate(inflater, R.layout.fragment_custom_news_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCustomNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomNewsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, leaving attachment to the caller.
        return DataBindingUtil.<FragmentCustomNewsTabBinding>inflate(inflater, R.layout.fragment_custom_news_tab, null, false, bindingComponent);
    }
    public static FragmentCustomNewsTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCustomNewsTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds a binding over a view already inflated from this layout, cast to this type.
        return (FragmentCustomNewsTabBinding)bind(bindingComponent, view, R.layout.fragment_custom_news_tab);
    }

}
