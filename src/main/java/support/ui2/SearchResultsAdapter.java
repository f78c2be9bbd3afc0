/*
 * Shows Faq search results followed by one footer row that is always the last position, so the
 * item count is the list size plus one. Result rows render faq.a, with any terms in faq.u marked
 * by a themed background color, and carry faq.b as the tag for the item click listener. When
 * ContactUsGate allows it, the footer shows a contact-us hint and a button wired to the footer
 * listener. Otherwise it shows only a no-results message, and only when the list is empty. The
 * query string is used only in the empty-list hint.
 */
package support.ui2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Faq;
import com.talreza.android.R;

import views.ViewInflater;

import app.support.search.ContactUsGate;

import strings.StringConcat;

import text.TextNormalizer;

import theme.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer row uses HEADER_VIEW, and getItemViewType, onCreateViewHolder and
     * onBindViewHolder all rely on that same pairing.
     */
    private static final int HEADER_VIEW = 0;
    private static final int FAQ_VIEW = 1;

    public final String query;
    public List<Faq> faqs;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener footerClickListener;

    public SearchResultsAdapter(String query, List<Faq> faqs, View.OnClickListener itemClickListener,
                                View.OnClickListener footerClickListener) {
        super();
        this.query = query;
        this.faqs = faqs;
        this.itemClickListener = itemClickListener;
        this.footerClickListener = footerClickListener;
    }

    @Override
    public int getItemCount() {
        // const 1 is for the footer
        return faqs.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The footer gets id 0, while result rows parse faq.b as a decimal long, so a non-numeric
        // value throws NumberFormatException.
        if (isFooterPosition(position)) {
            return 0;
        } else {
            Faq faq = faqs.get(position);
            return Long.valueOf(faq.b);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return HEADER_VIEW;
        } else {
            return FAQ_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every footer field is set in each branch, because a recycled footer holder keeps
        // whatever a previous bind left on it.
        if (isFooterPosition(position)){
            SearchFooterHolder h = (SearchFooterHolder) holder;
            Context ctx = h.reportIssueButton.getContext();
            String searchFooterText = ctx.getResources().getString(R.string.hs__search_footer);
            String noSearchResultsText = ctx.getResources().getString(R.string.hs__no_search_results_message);

            // With contact-us unavailable the whole contact section is hidden, and only the
            // no-results view may show.
            if (!ContactUsGate.isContactUsAvailable(2)) {
                h.contactUsView.setVisibility(View.GONE);
                //display no results text
                if (getItemCount() == 1) {
                    h.noFaqsView.setVisibility(View.VISIBLE);
                } else {
                    h.noFaqsView.setVisibility(View.GONE);
                }
            } else {
                h.contactUsView.setVisibility(View.VISIBLE);
                h.noFaqsView.setVisibility(View.GONE);
                String hint = searchFooterText;
                // A count of 1 means faqs is empty and only the footer exists. The literal word
                // query in the localized message is replaced by the query in quotes, so query foo
                // gives a message containing "foo". quoteReplacement keeps a $ or backslash in the
                // query from being read as a group reference.
                if (getItemCount() == 1) {
                    hint = noSearchResultsText.replaceFirst("query", Matcher.quoteReplacement(StringConcat.start(" \"").append(query).append("\"").toString()));
                    h.contactUsHint.setText(hint);
                    // With no results above the footer, there is nothing for the divider to
                    // separate.
                    h.footerDivider.setVisibility(View.GONE);
                } else {
                    h.footerDivider.setVisibility(View.VISIBLE);
                    h.contactUsHint.setText(hint);
                }
                h.reportIssueButton.setOnClickListener(footerClickListener);
            }

        } else {
            TextViewHolder h = (TextViewHolder) holder;
            Faq faq = faqs.get(position);
            // faq.u may be null or empty, in which case faq.a is shown without spans.
            List<String> highlightTerms = faq.u;
            String str = faq.a;
            //We want to highlight the query terms in the search result string
            if (highlightTerms != null && highlightTerms.size() > 0) {
                int highlightColor = ThemeAttrs.resolveColor(h.label.getContext(), R.attr.hs__searchHighlightColor);
                SpannableString spannableString = new SpannableString(str);
                // If normalization leaves the text unchanged, offsets in its lowercased copy equal
                // offsets in the original, so spans use them directly. Terms shorter than 3
                // characters are skipped in both branches.
                if (str.equals(TextNormalizer.normalize(str))) {
                    String strLowerCase = str.toLowerCase();
                    for (String query : highlightTerms) {
                        if(query.length() >= 3) {
                            int index = TextUtils.indexOf(strLowerCase, query, 0);
                            while (index >= 0) {
                                spannableString.setSpan(new BackgroundColorSpan(highlightColor), index,
                                        index + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Searching resumes after the end of each match, so overlaps are
                                // not marked twice; the term "aaa" in "aaaaaa" yields spans 0-3
                                // and 3-6.
                                index = TextUtils.indexOf(strLowerCase, query, index + query.length());
                            }
                        }
                    }
                } else {
                    // Normalizing can change the length of the title, so each normalized character
                    // is mapped back to its index in the original title
                    int currentIndex;
                    String strLowerCase;
                    ArrayList<Integer> indexMap = new ArrayList<>();
                    int length = str.length();
                    StringBuilder newStr = new StringBuilder();
                    // Each character is normalized on its own, and every output character records
                    // its source index, so if index 2 normalizes to two characters the map reads
                    // [0,1,2,2,3,...].
                    for (int i = 0; i < length; i++) {
                        String charAsString = str.charAt(i) + "";
                        String normalizedCharAsString = TextNormalizer.normalize(charAsString);
                        for (int j = 0; j < normalizedCharAsString.length(); j++) {
                            newStr.append(normalizedCharAsString.charAt(j));
                            indexMap.add(i);
                        }
                    }

                    strLowerCase = newStr.toString().toLowerCase();
                    for (String query : highlightTerms) {
                        query = query.toLowerCase();
                        if(query.length() >= 3) {
                            currentIndex = TextUtils.indexOf(strLowerCase, query, 0);
                            while (currentIndex >= 0) {
                                // A match maps back through its first and last normalized
                                // characters. With the map above, a 3-character match at
                                // normalized index 1 spans map[1]=1 to map[3]+1=3, which is
                                // original characters 1 and 2.
                                spannableString.setSpan(new BackgroundColorSpan(highlightColor), indexMap.get(currentIndex),
                                        indexMap.get(currentIndex + query.length() - 1) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                currentIndex = TextUtils.indexOf(strLowerCase, query, currentIndex + query.length());
                            }
                        }
                    }
                }
                h.label.setText(spannableString);
            } else {
                h.label.setText(str);
            }
            // The tag lets the shared listener identify which FAQ was clicked, and it is reset on
            // each bind for recycled rows.
            h.label.setOnClickListener(itemClickListener);
            h.label.setTag(faq.b);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // HEADER_VIEW inflates the footer layout; any other type gets a plain text row.
        switch (viewType) {
            case HEADER_VIEW:
                LinearLayout footerView = (LinearLayout) ViewInflater.inflate(parent,  R.layout.hs__search_list_footer, parent, false);
                return new SearchFooterHolder(footerView);
            default:
                TextView faqView = (TextView) ViewInflater.inflate(parent,  R.layout.hs_simple_recycler_view_item, parent, false);
                return new TextViewHolder(faqView);
        }

    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public TextViewHolder(TextView view) {
            super(view);
            label = view;
        }
    }

    /**
     * Looks up the footer's child views once, so binds do not repeat findViewById.
     */
    public static class SearchFooterHolder extends RecyclerView.ViewHolder {
        public LinearLayout contactUsView;
        public TextView contactUsHint;
        public Button reportIssueButton;
        public TextView noFaqsView;
        public View footerDivider;

        public SearchFooterHolder(LinearLayout view) {
            super(view);
            contactUsView = (LinearLayout) view.findViewById(R.id.contact_us_view);
            contactUsHint = (TextView) view.findViewById(R.id.contact_us_hint_text);
            reportIssueButton = (Button) view.findViewById(R.id.report_issue);
            noFaqsView = (TextView) view.findViewById(R.id.no_faqs_view);
            footerDivider = (View) view.findViewById(R.id.search_list_footer_divider);
        }
    }

    /**
     * True only for the last position; it calls getItemCount, so it tracks the current faqs size.
     */
    public final boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }
}
