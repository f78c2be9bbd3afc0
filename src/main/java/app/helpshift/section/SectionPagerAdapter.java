package app.helpshift.section;

import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.helpshift.support.Section;

import java.util.List;

import app.support.search.SearchQuery;
import app.support2.AppUtil;

/**
 * Pager adapter over a list of help sections.
 */
public class SectionPagerAdapter extends o_2 {
    /**
     * The list is kept by reference, so c() follows any later change to it and an empty list gives
     * zero pages.
     */
    public List<Section> sections;
    public SearchQuery callback;

    public SectionPagerAdapter(FragmentManager fm, List<Section> sections, SearchQuery callback) {
        super(fm);
        this.sections = sections;
        this.callback = callback;
    }

    // Number of pages: one per section.
    @Override
    public int c() {
        return sections.size();
    }

    // Restores the saved pager state; a failure is logged and otherwise ignored.
    @Override
    public void d(Parcelable state, ClassLoader loader) {
        // Any Exception from the superclass restore is logged and swallowed, so a bad saved state
        // does not reach the caller.
        try {
            super.d(state, loader);
        } catch (Exception ex) {
            AppUtil.logException("Helpshift_SectionPager", "Exception in restoreState: ", ex);
        }
    }
}
