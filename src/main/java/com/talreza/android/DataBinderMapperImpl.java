/*
 * Routes data binding requests for the activity_main and content_main layouts to their generated
 * binding classes. It also lists the mappers of the baseAdapters library and of the other app
 * modules as dependencies. A layout resource id is first turned into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag string picks the binding class.
 * getLayoutId runs the same tag strings in reverse. The constants, the lookup values and the tag
 * strings must stay in step, because each method matches them separately.
 */
package com.talreza.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import appbinding.ActivityMainBindingImpl;
import appbinding.ContentMainBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as a layout it does not own.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_CONTENTMAIN = 2;
    // Maps layout resource ids to the local ids handled below.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        // These values must equal LAYOUT_ACTIVITYMAIN and LAYOUT_CONTENTMAIN. Otherwise the switch
        // in getDataBinder finds no case and returns null for a layout it owns.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 21 matches the 21 mappers added below, and the list is returned in this
        // order.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(21);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.base.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.billing.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.database.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.design.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.design_base.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.editor.api.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.editor.impl.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.feature.favorite.api.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.feature.favorite.impl.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.feature.favorite.navigation.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.login.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.my_products.api.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.my_products.impl.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.my_products.navigation.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.news.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.product.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.settings.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.subscription.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.subscription.api.DataBinderMapperImpl());
        dependencies.add(new com.talreza.android.support.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // Example: R.layout.content_main gives 2, and a root tagged layout/content_main_0 yields a
        // ContentMainBindingImpl. A layout from another module gives 0, and the method returns
        // null without reading the tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A mapped layout whose root has no tag fails here with a RuntimeException instead of
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(component, view);
                    }
                    // Any other tag, even one naming the other mapped layout, raises
                    // IllegalArgumentException with the received tag in the message.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTMAIN: {
                    if ("layout/content_main_0".equals(tag)) {
                        return new ContentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                }
            }

        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,  View[] views, int layoutId) {
        // Null or empty arrays return null before any lookup. Otherwise only the first view's tag
        // is checked, so a mapped layout with an untagged first view throws and every other path
        // returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The tag is the argument to equals, so a null or unknown tag falls through to 0 without
        // throwing.
        if ("layout/activity_main_0".equals(tag)) {
            return R.layout.activity_main;
        }
        if ("layout/content_main_0".equals(tag)) {
            return R.layout.content_main;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variables in this package.
        return null;
    }
}
