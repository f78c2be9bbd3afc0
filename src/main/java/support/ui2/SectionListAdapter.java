/*
 * RecyclerView adapter showing one text row per Section. Each created row receives the shared
 * click listener. Every bind sets section.b as the text and section.d as the tag, so the listener
 * can read the clicked section's tag from the view.
 */
package support.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.Section;
import com.talreza.android.R;

import views.ViewInflater;

import java.util.List;

public class SectionListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and read on every count and bind, so after changing it the caller must
     * notify the adapter.
     */
    public List<Section> sections;
    public View.OnClickListener itemClickListener;

    public SectionListAdapter(List<Section> sections, View.OnClickListener itemClickListener) {
        super();
        this.sections = sections;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder h = (TextViewHolder) holder;
        Section section = sections.get(position);
        h.label.setText(section.b);
        h.label.setTag(section.d);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) ViewInflater.inflate(parent, R.layout.hs_simple_recycler_view_item, parent, false);
        // Attached at creation rather than bind, so a recycled row keeps the same listener and
        // only its tag changes.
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
