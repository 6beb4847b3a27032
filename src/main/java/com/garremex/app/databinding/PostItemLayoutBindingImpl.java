/*
 * Concrete binding for post_item_layout that locates the six named views by id, keeps the Post it
 * is given, and uses the same dirty-flag steps as the other bindings. No view reads from the Post
 * in this class and no observable is registered. executeBindings therefore only clears the pending
 * flags, and setPost stores the reference without scheduling a pass.
 */
package com.garremex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.garremex.app.BR;
import com.garremex.app.R;
import com.garremex.app.data.model.Post;

public class PostItemLayoutBindingImpl extends PostItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot map for mapBindings; slot 0, the root LinearLayout, has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_content, 1);
        sViewsWithIds.put(R.id.imag_lay, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.lay, 4);
        sViewsWithIds.put(R.id.post_title, 5);
        sViewsWithIds.put(R.id.post_date, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public PostItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six id-mapped views at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PostItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves no observable slots. Slot 6 goes to the date parameter and slot 5 to the title,
        // matching the id map above.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag this class uses, so hasPendingBindings reports true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.post is refused with false; the cast expects a Post or null.
        if (BR.post == variableId) {
            setPost((Post) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPost(@Nullable Post Post) {
        // Only the field is written, so getPost reflects the new value at once; no flag is set and
        // no rebind is requested.
        this.mPost = Post;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: nothing is registered, so every field change is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. Since no view is bound to an expression
        // here, the clearing is the whole effect and makes hasPendingBindings false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
