/*
 * Base of the activity_single_post binding: it exposes the toolbar, title, category, date, image,
 * body web view and two ad views as final fields and keeps the SinglePostViewModel, while the
 * subclass does the rebinding. The static inflate and bind methods pass
 * R.layout.activity_single_post to DataBindingUtil, which builds that subclass; the overloads
 * without a component use the default one.
 */
package com.garremex.app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garremex.app.R;
import com.garremex.app.features.singlePost.SinglePostViewModel;
import com.google.android.gms.ads.AdView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Typed holder for the views of R.layout.activity_single_post.
 */
public abstract class ActivitySinglePostBinding extends ViewDataBinding {

    @Bindable
    protected SinglePostViewModel mViewModel;

    /**
     * Views come in the order of these parameters, not of the layout slots: the subclass passes
     * slot 9 as adView and slot 7 as adViewInline.
     */
    protected ActivitySinglePostBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AdView adView, AdView adViewInline, ImageView image, WebView postBody
            , TextView postCategory, TextView postDate, HtmlTextView postTitle, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.adView = adView;
        this.adViewInline = adViewInline;
        this.image = image;
        this.postBody = postBody;
        this.postCategory = postCategory;
        this.postDate = postDate;
        this.postTitle = postTitle;
        this.toolbar = toolbar;
    }

    @NonNull
    public final AdView adView;
    @NonNull
    public final AdView adViewInline;
    @NonNull
    public final ImageView image;
    @NonNull
    public final WebView postBody;
    @NonNull
    public final TextView postCategory;
    @NonNull
    public final TextView postDate;
    @NonNull
    public final HtmlTextView postTitle;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass stores the model, sets a dirty bit and schedules a rebind that re-reads
     * viewModel.isLoading.
     */
    public abstract void setViewModel(@Nullable SinglePostViewModel viewModel);

    @Nullable
    public SinglePostViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySinglePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySinglePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySinglePostBinding>inflate(inflater, R.layout.activity_single_post, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySinglePostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySinglePostBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, leaving attachment to the caller.
        return DataBindingUtil.<ActivitySinglePostBinding>inflate(inflater, R.layout.activity_single_post, null, false, bindingComponent);
    }
    public static ActivitySinglePostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySinglePostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Builds a binding over a view already inflated from activity_single_post, cast to this
        // type.
        return (ActivitySinglePostBinding)bind(bindingComponent, view, R.layout.activity_single_post);
    }

}
