/*
 * RecyclerView adapter listing LabelledItem entries as single text rows. The shared click listener
 * is attached when a row is created. Binding stores the row position in the tag, so the listener
 * can map the clicked view back to an entry in items.
 */
package support.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.R;

import views.ViewInflater;

import model.LabelledItem;

import java.util.List;

public class OptionListAdapter extends RecyclerView.Adapter {

    public List<LabelledItem> items;
    public View.OnClickListener itemClickListener;

    public OptionListAdapter(List<LabelledItem> items, View.OnClickListener itemClickListener) {
        super();
        this.items = items;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder h = (TextViewHolder) holder;
        LabelledItem item = items.get(position);
        // A nonzero resource id takes priority over the plain label: an item with id 0 and label
        // "Edit" shows "Edit", while any nonzero id is resolved through the row's resources and
        // its label is ignored.
        String label = item.getLabelResId() != 0 ? h.label.getResources().getString(item.getLabelResId()) : item.getLabel();
        h.label.setText(label);
        h.label.setTag(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = (TextView) ViewInflater.inflate(parent, R.layout.hs__simple_list_item_1, parent, false);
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
