/*
 * Data-binding mapper for a module that registers no layouts of its own. Binder lookups return
 * null, getLayoutId answers 0 for any tag, and collectDependencies returns mappers from four other
 * modules.
 */
package com.talreza.android.feature.favorite.api;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns SparseIntArray's default of 0 for any id that has no entry.
     */
    public static final SparseIntArray emptyViewTags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on every call, sized for the four mappers added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(4);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.base.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.database.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.subscription.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // If i has no entry above zero, the first test passes and null is returned; the tag check
        // and the throw are reached only for an id mapped to a positive value.
        if (emptyViewTags.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // A null or empty array returns null before viewArr[0] is read, so the index is never out
        // of range.
        if (viewArr == null || viewArr.length == 0 || emptyViewTags.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, meaning no layout in this module matches it.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
