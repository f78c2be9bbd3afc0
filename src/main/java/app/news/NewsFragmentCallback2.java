/*
 * A single-method callback that is handed a NewsFragment.
 */
package app.news;

import com.talreza.android.news.ui.NewsFragment;

public interface NewsFragmentCallback2 {
    void onFragmentReady(NewsFragment fragment);
}
