/*
 * Turns fragment_login's resource id and inflated root view into a LoginBindingImpl, and turns the
 * root's tag back into that id. getDataBinder goes through the static lookup first, then checks
 * the tag. getLayoutId works from the tag alone. Ids or tags it does not know give null or 0.
 */
package com.talreza.android.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

import login.LoginBindingImpl;

/**
 * Binds the login module's one layout, fragment_login.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1, so 0, which the lookup returns for a missing key, can mean unknown.
     */
    private static final int LAYOUT_FRAGMENTLOGIN = 1;
    // Maps layout resource ids to the local ids handled below; a missing key reads as 0.
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_FRAGMENTLOGIN) {
                // The tag must match exactly, suffix included. A tag that is not this String fails
                // equals and reaches the throw below.
                if ("layout/fragment_login_0".equals(tag)) {
                    return new LoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        // A known layout with a tagged first view still gets null here. Only a missing tag throws.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, since equals is called on the literal.
        return "layout/fragment_login_0".equals(tag) ? R.layout.fragment_login : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
