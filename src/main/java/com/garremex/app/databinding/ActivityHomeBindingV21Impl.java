package com.garremex.app.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * For layout-v21/activity_home, which differs from the default layout only by the toolbar's
 * elevation: same views, same slots, same bindings.
 */
public class ActivityHomeBindingV21Impl extends ActivityHomeBindingImpl {

    public ActivityHomeBindingV21Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
