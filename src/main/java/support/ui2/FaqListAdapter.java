/*
 * RecyclerView adapter showing one plain text row per Faq in the given list. Rows are inflated
 * with the shared click listener already attached. Each bind puts faq.a in the text and faq.b in
 * the view's tag, so the listener can tell rows apart by reading the clicked view's tag.
 */
package support.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Faq;
import com.talreza.android.R;

import views.ViewInflater;

import java.util.List;

public class FaqListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read on every count and bind, so after changing it the caller must
     * notify the adapter.
     */
    public List<Faq>        faqs;
    public View.OnClickListener itemClickListener;

    public FaqListAdapter(List<Faq> faqs, View.OnClickListener itemClickListener) {
        super();
        this.faqs                = faqs;
        this.itemClickListener   = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return faqs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder h = (TextViewHolder) holder;
        Faq faq = faqs.get(position);
        h.label.setText(faq.a);
        h.label.setTag(faq.b);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) ViewInflater.inflate(parent, R.layout.hs_simple_recycler_view_item, parent, false);
        view.setOnClickListener(itemClickListener);
        return new TextViewHolder(view);
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public TextViewHolder(TextView view) {
            super(view);
            label = view;
        }
    }
}
