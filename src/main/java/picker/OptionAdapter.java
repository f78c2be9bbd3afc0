/*
 * Shows each SectionItems as one row whose text is its section's name, with a theme highlight
 * color painted behind every range listed in its dimensions. Each row also gets a spoken
 * description built from that name. Rows are inflated from one layout, and each holder listens for
 * clicks on its item layout. When a ConversationHost was given, the holder casts it to
 * ConversationalFragment and hands it the clicked SectionItems together with false.
 */
package picker;

import inflater.ViewInflater;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.conversation.Dimensions;
import app.conversation.SectionItems;
import app.editor.util.EditorUtilsKt;

import com.helpshift.support.conversations.ConversationalFragment;
import com.talreza.android.R;

import conversation.ui.ConversationHost;

import java.util.List;

import theme.ThemeAttrs;

public class OptionAdapter extends RecyclerView.Adapter {

	/**
	 * Kept by reference; the caller must notify the adapter when it changes this list.
	 */
	public List<SectionItems> options;
	public ConversationHost listener;

    public OptionAdapter(List<SectionItems> options, ConversationHost listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        SectionItems sectionItems = options.get(position);
		String optionLabel = sectionItems.section.name;

		List<Dimensions> dimensions = sectionItems.dimensions;
		// With a null or empty dimensions list, the plain name is shown without spans.
		if (EditorUtilsKt.isNullOrEmpty(dimensions)) {
			optionViewHolder.text.setText(optionLabel);
        } else {
			int highLightColor = ThemeAttrs.getColor(optionViewHolder.text.getContext(), R.attr.hs__searchHighlightColor);
			Spannable spannableLabel = new SpannableString(optionLabel);
			for (Dimensions dimension : dimensions) {
				BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(highLightColor);
				// width is the span start and height its length, so width 3, height 4 highlights
				// characters 3 to 6. setSpan throws if a range runs past the label's end.
				spannableLabel.setSpan(backgroundColorSpan, dimension.width, dimension.width + dimension.height, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			optionViewHolder.text.setText(spannableLabel);
		}

        // The plain label, not the highlighted text, goes into the voice-over string.
        String desc = optionViewHolder.text.getContext().getString(R.string.hs__picker_option_list_item_voice_over, optionLabel);
		optionViewHolder.layout.setContentDescription(desc);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = ViewInflater.inflate(parent, R.layout.hs__picker_option, parent, false);

        return new OptionViewHolder(itemView);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public final View layout;
		public final TextView text;

        public OptionViewHolder(View v) {
            super(v);
            text = v.findViewById(R.id.hs__option);
			layout = v.findViewById(R.id.option_list_item_layout);

            // The click target is the item layout, not the text view.
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener was given.
            if (listener != null) {
                SectionItems clickedOption = options.get(g());
				((ConversationalFragment) listener).I0(clickedOption, false);
            }
        }
    }

}
