/*
 * Resolves data-binding classes for the app's layouts. A layout resource id is first narrowed to a
 * small local code through INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag string chooses
 * the concrete binding class. InnerLayoutIdLookup maps those same tag strings back to layout ids,
 * and InnerBrLookup turns BR ids into names. collectDependencies gives the framework the library
 * mapper to consult as well.
 */
package com.garremex.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.garremex.app.databinding.ActivityHomeBindingImpl;
import com.garremex.app.databinding.ActivityHomeBindingV21Impl;
import com.garremex.app.databinding.ActivitySinglePostBindingImpl;
import com.garremex.app.databinding.ActivitySplashscreenBindingImpl;
import com.garremex.app.databinding.FragmentCustomNewsTabBindingImpl;
import com.garremex.app.databinding.FragmentNewsBindingImpl;
import com.garremex.app.databinding.FragmentPreferencesBindingImpl;
import com.garremex.app.databinding.FragmentRadiosBindingImpl;
import com.garremex.app.databinding.PostItemLayoutBindingImpl;
import com.garremex.app.databinding.RadioItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local layout codes start at 1 so that 0, which SparseIntArray.get returns for a missing key,
     * can mean the layout is not one of this app's bound layouts.
     */
    private static final int LAYOUT_ACTIVITYHOME = 1;
    private static final int LAYOUT_ACTIVITYSINGLEPOST = 2;
    private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 3;
    private static final int LAYOUT_FRAGMENTCUSTOMNEWSTAB = 4;
    private static final int LAYOUT_FRAGMENTNEWS = 5;
    private static final int LAYOUT_FRAGMENTPREFERENCES = 6;
    private static final int LAYOUT_FRAGMENTRADIOS = 7;
    private static final int LAYOUT_POSTITEMLAYOUT = 8;
    private static final int LAYOUT_RADIOITEM = 9;
    /**
     * Filled once in the static block below, with R.layout ids as keys and the codes above as
     * values.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_post, LAYOUT_ACTIVITYSINGLEPOST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_custom_news_tab, LAYOUT_FRAGMENTCUSTOMNEWSTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news, LAYOUT_FRAGMENTNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferences, LAYOUT_FRAGMENTPREFERENCES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radios, LAYOUT_FRAGMENTRADIOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_item_layout, LAYOUT_POSTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_item, LAYOUT_RADIOITEM);
    }

    /**
     * Because the table sits in a nested class, it is built only when that class is first used, on
     * the first convertBrIdToString call. Its keys match the BR constants.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "post");
            sKeys.put(2, "viewModel");
            sKeys.put(3, "radio");
        }
    }

    /**
     * Maps the tag strings written into layout roots back to layout ids. The layout and layout-v21
     * tags of activity_home both resolve to the same R.layout.activity_home id.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(10);

        static {
            sKeys.put("layout-v21/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_single_post_0", R.layout.activity_single_post);
            sKeys.put("layout/activity_splashscreen_0", R.layout.activity_splashscreen);
            sKeys.put("layout/fragment_custom_news_tab_0", R.layout.fragment_custom_news_tab);
            sKeys.put("layout/fragment_news_0", R.layout.fragment_news);
            sKeys.put("layout/fragment_preferences_0", R.layout.fragment_preferences);
            sKeys.put("layout/fragment_radios_0", R.layout.fragment_radios);
            sKeys.put("layout/post_item_layout_0", R.layout.post_item_layout);
            sKeys.put("layout/radio_item_0", R.layout.radio_item);
        }
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id gives 0 and falls straight through to return null without reading
        // the tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // A tag is required for known layouts because it tells which compiled variant of the
            // layout was inflated.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no default because the lookup only stores codes 1 to 9, and each case
            // below either returns or throws. For example, R.layout.activity_home gives 1, and a
            // tag of layout-v21/activity_home_0 then builds ActivityHomeBindingV21Impl.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYHOME:
                    // The v21 tag is tried before the plain one. Any other tag, including a
                    // non-String object, fails both equals checks and throws.
                    if ("layout-v21/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingV21Impl(bindingComponent, view);
                    }
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSINGLEPOST:
                    if ("layout/activity_single_post_0".equals(tag)) {
                        return new ActivitySinglePostBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_single_post is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSPLASHSCREEN:
                    if ("layout/activity_splashscreen_0".equals(tag)) {
                        return new ActivitySplashscreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTCUSTOMNEWSTAB:
                    if ("layout/fragment_custom_news_tab_0".equals(tag)) {
                        return new FragmentCustomNewsTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_custom_news_tab is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTNEWS:
                    if ("layout/fragment_news_0".equals(tag)) {
                        return new FragmentNewsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTPREFERENCES:
                    if ("layout/fragment_preferences_0".equals(tag)) {
                        return new FragmentPreferencesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTRADIOS:
                    if ("layout/fragment_radios_0".equals(tag)) {
                        return new FragmentRadiosBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_radios is invalid. Received: " + tag);
                case LAYOUT_POSTITEMLAYOUT:
                    if ("layout/post_item_layout_0".equals(tag)) {
                        return new PostItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for post_item_layout is invalid. Received: " + tag);
                case LAYOUT_RADIOITEM:
                    if ("layout/radio_item_0".equals(tag)) {
                        return new RadioItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for radio_item is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is not one of the nine registered layouts.
        return null;
    }

    @Override // android.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only the first view's tag is checked. For a known layout whose first view is tagged, and
        // for any unknown layout, the result is still null, so this overload never builds a
        // binding.
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // android.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // tmpVal is assigned inside the condition, and short-circuit evaluation skips the map
        // lookup for a null tag. A null tag and an unregistered string both give 0, while for
        // example layout/fragment_news_0 returns R.layout.fragment_news.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // android.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so 2 gives viewModel while 4 gives
        // null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override // android.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Every call creates a new list and a new library mapper, and the list holds exactly that
        // one mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
