/*
 * Maps this module's four data-binding layouts to their generated binding classes and lists the
 * mappers it depends on. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP to a constant from 1 to 4. getDataBinder then requires the view's tag
 * to name that same layout before constructing the binding. getLayoutId works in the other
 * direction, from tag string to resource id. Ids and tags outside the table yield null or 0.
 */
package com.talreza.android.subscription;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding.PlanDescriptionBindingImpl;
import binding.PlanItemBindingImpl;
import binding.PlanTitleBindingImpl;
import binding.SubscriptionBinding2;

import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

import text.MessageFormatter;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
     * the id is not one of these layouts.
     */
    private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 1;
    private static final int LAYOUT_SUBSCRIPTIONDESCRIPTIONITEM = 2;
    private static final int LAYOUT_SUBSCRIPTIONHEADERITEM = 3;
    private static final int LAYOUT_SUBSCRIPTIONPLANITEM = 4;
    /**
     * Filled once by the static initializer below and only read afterwards.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_description_item, LAYOUT_SUBSCRIPTIONDESCRIPTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_header_item, LAYOUT_SUBSCRIPTIONHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.subscription_plan_item, LAYOUT_SUBSCRIPTIONPLANITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call; the initial capacity matches the six mappers added.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(6);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.base.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.billing.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.login.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.subscription.api.DataBinderMapperImpl());
        arrayList.add(new com.talreza.android.support.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.subscription_plan_item maps to 4, and a view tagged
        // "layout/subscription_plan_item_0" then yields a PlanItemBindingImpl. An unknown layout
        // id gives 0 and falls through to return null.
        int layoutType = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (layoutType > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be checked, so it is treated as an
            // error rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The nested checks dispatch on the constants 1 to 4. Each branch accepts only its own
            // layout's tag and otherwise throws IllegalArgumentException naming the expected
            // layout and the tag received.
            if (layoutType != 1) {
                if (layoutType != 2) {
                    if (layoutType != 3) {
                        if (layoutType != 4) {
                            return null;
                        }
                        if ("layout/subscription_plan_item_0".equals(tag)) {
                            return new PlanItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException(MessageFormatter.format("The tag for subscription_plan_item is invalid. Received: ", tag));
                    } else if ("layout/subscription_header_item_0".equals(tag)) {
                        return new PlanTitleBindingImpl(component, view);
                    } else {
                        throw new IllegalArgumentException(MessageFormatter.format("The tag for subscription_header_item is invalid. Received: ", tag));
                    }
                } else if ("layout/subscription_description_item_0".equals(tag)) {
                    return new PlanDescriptionBindingImpl(component, view);
                } else {
                    throw new IllegalArgumentException(MessageFormatter.format("The tag for subscription_description_item is invalid. Received: ", tag));
                }
            } else if ("layout/fragment_subscription_0".equals(tag)) {
                return new SubscriptionBinding2(component, view);
            } else {
                throw new IllegalArgumentException(MessageFormatter.format("The tag for fragment_subscription is invalid. Received: ", tag));
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding is ever built from a view array. It returns null for a null or empty array,
        // an unknown layout, or a tagged first view, and throws only when a known layout's first
        // view lacks a tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse of the tag checks in getDataBinder; a null or unrecognised tag fails
        // every equals call and returns 0.
        if ("layout/fragment_subscription_0".equals(tag)) {
            return R.layout.fragment_subscription;
        }
        if ("layout/subscription_description_item_0".equals(tag)) {
            return R.layout.subscription_description_item;
        }
        if ("layout/subscription_header_item_0".equals(tag)) {
            return R.layout.subscription_header_item;
        }
        if ("layout/subscription_plan_item_0".equals(tag)) {
            return R.layout.subscription_plan_item;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id.
        return null;
    }
}
