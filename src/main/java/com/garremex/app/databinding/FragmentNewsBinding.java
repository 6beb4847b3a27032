/*
 * Gives typed access to the news layout's ad banner, post list and pull-to-refresh container, and
 * holds the NewsViewModel that the layout reads. Every static inflate and bind method ends in
 * DataBindingUtil with R.layout.fragment_news. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is abstract, so storing the model and
 * scheduling view updates is left to the subclass. getViewModel only returns the stored field.
 */
package com.garremex.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garremex.app.R;
import com.garremex.app.features.news.NewsViewModel;
import com.google.android.gms.ads.AdView;

/**
 * Typed holder for the views of R.layout.fragment_news.
 */
public abstract class FragmentNewsBinding extends ViewDataBinding {

    @Bindable
    protected NewsViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields the subclass watches. The three views
     * arrive already found, so the final fields are set once here and never change.
     */
    protected FragmentNewsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AdView adView, RecyclerView postsRv, SwipeRefreshLayout swiperefresh) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.postsRv = postsRv;
        this.swiperefresh = swiperefresh;
    }

    @NonNull
    public final AdView adView;
    @NonNull
    public final RecyclerView postsRv;
    @NonNull
    public final SwipeRefreshLayout swiperefresh;

    public abstract void setViewModel(@Nullable NewsViewModel viewModel);

    @Nullable
    public NewsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the inflated view is
     * not added to it.
     */
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNewsBinding>inflate(inflater, R.layout.fragment_news, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container.
     */
    @NonNull
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentNewsBinding>inflate(inflater, R.layout.fragment_news, null, false, bindingComponent);
    }
    public static FragmentNewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view was inflated from R.layout.fragment_news.
     */
    public static FragmentNewsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentNewsBinding)bind(bindingComponent, view, R.layout.fragment_news);
    }

}
