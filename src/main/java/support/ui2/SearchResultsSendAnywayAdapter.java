/*
 * Lays out Faq search results between a fixed header at position 0 and a send-anyway footer at the
 * last position. The count is therefore the list size plus two, and result rows read faqs at
 * position minus one. Result rows render faq.a with faq.u terms highlighted by a themed background
 * color, and carry faq.b as the tag for the FAQ click listener. The footer shows the send-anyway
 * button wired to its listener only when ContactUsGate allows it, and is hidden otherwise. The
 * header row binds no data.
 */
package support.ui2;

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

import text.TextNormalizer;

import theme.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsSendAnywayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the distinctness of these view type codes matters, since onCreateViewHolder switches on
     * them.
     */
    private static final int HEADER_VIEW = 1;
    private static final int FAQ_VIEW = 3;
    private static final int FOOTER_VIEW = 2;

    public View.OnClickListener faqClickListener;
    public View.OnClickListener sendAnywayClickListener;
    public List<Faq> faqs;

    public SearchResultsSendAnywayAdapter(List<Faq> faqs, View.OnClickListener faqClickListener, View.OnClickListener sendAnywayClickListener) {
        super();
        this.faqs = faqs;
        this.faqClickListener = faqClickListener;
        this.sendAnywayClickListener = sendAnywayClickListener;
    }

    @Override
    public int getItemCount() {
        //to account for the header and footer
        return faqs.size() + 2;
    }

    @Override
    public long getItemId(int position) {
        // The header and footer get fixed ids 1 and 2, while result rows parse faq.b as a decimal
        // long, so a non-numeric value throws NumberFormatException.
        if (position == 0) {
            return 1;
        } else if (isFooterPosition(position)) {
            return 2;
        } {
            Faq faq = faqs.get(position-1);
            return Long.valueOf(faq.b);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else if (isFooterPosition(position)) {
            return FOOTER_VIEW;
        } else {
            return FAQ_VIEW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding dispatches on the holder class rather than the position, and a HeaderHolder
        // matches neither branch, so it is left as inflated.
        if (holder instanceof SendAnywayFooterHolder){
            SendAnywayFooterHolder h = (SendAnywayFooterHolder)holder;
            // Visibility is set both ways because a recycled footer would otherwise keep its
            // previous state.
            if (ContactUsGate.isContactUsAvailable(2)) {
                h.footerLayout.setVisibility(View.VISIBLE);
                h.sendAnywayButton.setOnClickListener(sendAnywayClickListener);
            } else {
                h.footerLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder h = (TextViewHolder)holder;
            // Offset by one to skip the header row.
            Faq faq = faqs.get(position - 1);
            List <String>highlightTerms = faq.u;
            String str = faq.a;
            //We want to highlight the query terms in the search result string
            if (highlightTerms != null && highlightTerms.size() > 0) {
                int highlightColor = ThemeAttrs.resolveColor(h.label.getContext(), R.attr.hs__searchHighlightColor);
                SpannableString spannableString = new SpannableString(str);
                // When normalization does not change the text, offsets in its lowercased copy
                // match the original, so spans use them directly. Terms under 3 characters are
                // skipped in both branches.
                if (str.equals(TextNormalizer.normalize(str))){
                    String strLowerCase = str.toLowerCase();
                    for (String query : highlightTerms) {
                        if(query.length() >= 3) {
                            int index = TextUtils.indexOf(strLowerCase, query, 0);
                            while (index >= 0) {
                                spannableString.setSpan(new BackgroundColorSpan(highlightColor), index,
                                        index + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Each search restarts after the previous match ends, so overlaps
                                // are not marked twice: "aaa" in "aaaaa" gives only the span 0-3.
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
                    // Every character is normalized on its own, and each output character records
                    // its source index, so if index 1 expands to two characters the map begins
                    // [0,1,1,2].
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
                                // A span runs from the source of a match's first normalized
                                // character to one past the source of its last. With map
                                // [0,1,1,2], a 3-character match at 0 ends at map[2]+1=2, covering
                                // original characters 0 and 1.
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
            h.label.setOnClickListener(faqClickListener);
            h.label.setTag(faq.b);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Case order does not matter in a Java switch, so FAQ_VIEW and any unknown type both
        // produce a plain text row.
        switch(viewType) {
            case HEADER_VIEW: {
                TextView headerView = (TextView) ViewInflater.inflate(parent,  R.layout.hs__search_result_header, parent, false);
                return new HeaderHolder(headerView);
            }
            case FAQ_VIEW:
            default: {
                TextView faqView = (TextView) ViewInflater.inflate(parent,  R.layout.hs_simple_recycler_view_item, parent, false);
                return new TextViewHolder(faqView);
            }
            case FOOTER_VIEW: {
                LinearLayout footerView = (LinearLayout) ViewInflater.inflate(parent,  R.layout.hs__search_result_footer, parent, false);
                return new SendAnywayFooterHolder(footerView);
            }
        }

    }


    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(TextView view) {
            super(view);
        }
    }

    public static class SendAnywayFooterHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public Button sendAnywayButton;
        /**
         * The footer layout itself is the view toggled between visible and gone on bind.
         */
        public SendAnywayFooterHolder(LinearLayout view) {
            super(view);
            footerLayout = view;
            sendAnywayButton = (Button) view.findViewById(R.id.send_anyway_button);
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
     * Compares with the live item count, so the footer stays last as faqs changes.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }
}
