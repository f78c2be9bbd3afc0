/*
 * Turns the resource ids of component_input and component_input_selection, with their inflated
 * root views, into ComponentInputBindingImpl or ComponentSelectionBindingImpl, and maps each root
 * tag back to its layout id. The static lookup gives each layout a local id, 1 or 2. getDataBinder
 * switches on that id after checking the root's tag. Ids and tags it does not know give null or 0.
 */
package com.talreza.android.my_products.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ComponentInputBindingImpl;
import app.ui.binding.ComponentSelectionBindingImpl;

import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the module's input components, which inflate through DataBindingUtil.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids begin at 1, which leaves 0 for a key the lookup lacks.
     */
    private static final int LAYOUT_COMPONENTINPUT = 1;
    private static final int LAYOUT_COMPONENTINPUTSELECTION = 2;
    // Maps layout resource ids to the local ids handled below; a missing key reads as 0.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_input, LAYOUT_COMPONENTINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_input_selection, LAYOUT_COMPONENTINPUTSELECTION);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.component_input_selection reads as 2 and picks the second case.
        // Any other id reads as 0 and skips to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_COMPONENTINPUT: {
                    // The tag must match this layout's own string. A root tagged for the other
                    // layout throws rather than binding the wrong class.
                    if ("layout/component_input_0".equals(tag)) {
                        return new ComponentInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_input is invalid. Received: " + tag);
                }
                case LAYOUT_COMPONENTINPUTSELECTION: {
                    if ("layout/component_input_selection_0".equals(tag)) {
                        return new ComponentSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for component_input_selection is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/component_input_0".equals(tag)) {
            return R.layout.component_input;
        }
        if ("layout/component_input_selection_0".equals(tag)) {
            return R.layout.component_input_selection;
        }
        // An unmatched or null tag gives 0. Because equals runs on the literal, a null tag is
        // never dereferenced.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Lists exactly one further mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
