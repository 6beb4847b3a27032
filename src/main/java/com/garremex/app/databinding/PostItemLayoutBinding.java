/*
 * Holds typed references to the views of post_item_layout and a Post variable, and gives static
 * inflate and bind entry points for that layout. Overloads without a DataBindingComponent take
 * DataBindingUtil's default and delegate to their siblings. Each path therefore reaches a single
 * DataBindingUtil.inflate or ViewDataBinding.bind keyed on R.layout.post_item_layout. The Post is
 * kept here for getPost, and the subclass decides what setPost does with it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garremex.app.R;
import com.garremex.app.data.model.Post;

public abstract class PostItemLayoutBinding extends ViewDataBinding {

    /**
     * Read back by getPost; stays null until setPost is called with a value.
     */
    @Bindable
    protected Post mPost;

    /**
     * Stores the views in the order given; postDate comes before postTitle in this parameter list.
     */
    protected PostItemLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RelativeLayout cardViewContent, RelativeLayout imagLay, ImageView image, RelativeLayout lay
            , TextView postDate, TextView postTitle) {
        super(bindingComponent, root, localFieldCount);
        this.cardViewContent = cardViewContent;
        this.imagLay = imagLay;
        this.image = image;
        this.lay = lay;
        this.postDate = postDate;
        this.postTitle = postTitle;
    }

    /**
     * Each view is assigned once in the constructor, never reassigned, and non-null by contract
     * for the binding's life.
     */
    @NonNull
    public final RelativeLayout cardViewContent;
    @NonNull
    public final RelativeLayout imagLay;
    @NonNull
    public final ImageView image;
    @NonNull
    public final RelativeLayout lay;
    @NonNull
    public final TextView postDate;
    @NonNull
    public final TextView postTitle;

    public abstract void setPost(@Nullable Post post);

    @Nullable
    public Post getPost() {
        return mPost;
    }

    /**
     * Inflates post_item_layout under the optional parent with the default component, attaching
     * only if attachToRoot is true.
     */
    @NonNull
    public static PostItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PostItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PostItemLayoutBinding>inflate(inflater, R.layout.post_item_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent, the root gets no container layout params and is returned unattached.
     */
    @NonNull
    public static PostItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PostItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<PostItemLayoutBinding>inflate(inflater, R.layout.post_item_layout, null, false, bindingComponent);
    }
    public static PostItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Looks up the binding for post_item_layout on an already inflated root view.
     */
    public static PostItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (PostItemLayoutBinding)bind(bindingComponent, view, R.layout.post_item_layout);
    }

}
