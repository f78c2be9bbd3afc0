package com.talreza.android.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

import progress.ViewProgressBindingImpl;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the layout of the base package and lists only the baseAdapters mapper as a dependency.
 * (component_search_toolbar is not mapped: only the unused SearchToolbar inflated it.)
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_VIEWPROGRESS = 2;
    // Maps layout resource ids to the local ids handled below.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        // Values must match LAYOUT_VIEWPROGRESS and stay above 0, since a missing key reads as 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_progress, 2);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId) {
        // Ids from other modules read 0 and end in a null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_VIEWPROGRESS: {
                    // Any tag other than this exact string throws IllegalArgumentException, and
                    // the message includes the tag received.
                    if ("layout/view_progress_0".equals(tag)) {
                        return new ViewProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_progress is invalid. Received: " + tag);
                }
            }

        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,  View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read. A tagged first view also
        // yields null.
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
        return "layout/view_progress_0".equals(tag) ? R.layout.view_progress : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding variables in this package.
        return null;
    }
}
