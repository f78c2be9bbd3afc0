/*
 * A LiveData Observer for a NewsFragment whose onChanged branches on the type fixed at
 * construction. Types 0 and 1 wrap a PhotoSourceAction and hand it, with the fragment's view model
 * and Feature.CreateDesign2D, to AppUtils.runIfFeatureAvailableWithDefaults. Types 2 and above
 * navigate away from the news screen with the emitted value: type 2 goes to login and any other
 * type goes to subscription.
 */
package app.news;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.news.ui.NewsFragment;

import app.features.Feature;
import app.support.AppUtils;

public final class NewsActionObserver implements Observer {
    /**
     * Selects the branch: 0, 1 and 2 have their own cases, and every other value, negatives
     * included, takes the subscription default.
     */
    public final int type;
    public final NewsFragment fragment;

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            // The action types cross over. Observer type 0 builds PhotoSourceAction type 1, whose
            // default branch opens the gallery, and observer type 1 builds type 0, the camera
            // path. The emitted value is ignored in both cases.
            case 0:
                NewsFragment fragment = this.fragment;
                int defaultSpanCount = NewsFragment.DEFAULT_SPAN_COUNT;
                // 0 and null stand for defaulted arguments, marked by the mask 6
                AppUtils.runIfFeatureAvailableWithDefaults(fragment.getViewModel(), Feature.CreateDesign2D.INSTANCE, 0, null, new PhotoSourceAction(fragment, 1), 6);
                return;
            case 1:
                NewsFragment fragment2 = this.fragment;
                int defaultSpanCount2 = NewsFragment.DEFAULT_SPAN_COUNT;
                AppUtils.runIfFeatureAvailableWithDefaults(fragment2.getViewModel(), Feature.CreateDesign2D.INSTANCE, 0, null, new PhotoSourceAction(fragment2, 0), 6);
                return;
            case 2:
                NewsFragment fragment3 = this.fragment;
                // Types 2 and up require the emitted value to be a PostActionAnalytics or null;
                // any other object throws ClassCastException here.
                final PostActionAnalytics postActionAnalytics = (PostActionAnalytics) o;
                int defaultSpanCount3 = NewsFragment.DEFAULT_SPAN_COUNT;
                fragment3.getNavigation().navigate(NavHostFragment.findNavController(fragment3), new ActionNewsFragmentToLoginFragment(false, postActionAnalytics));
                return;
            default:
                NewsFragment fragment4 = this.fragment;
                final PostActionAnalytics postActionAnalytics2 = (PostActionAnalytics) o;
                int defaultSpanCount4 = NewsFragment.DEFAULT_SPAN_COUNT;
                fragment4.getNavigation().navigate(NavHostFragment.findNavController(fragment4), new ActionNewsFragmentToSubscriptionFragment(postActionAnalytics2));
                return;
        }
    }

    public NewsActionObserver(NewsFragment newsFragment, int i) {
        this.type = i;
        this.fragment = newsFragment;
    }
}
