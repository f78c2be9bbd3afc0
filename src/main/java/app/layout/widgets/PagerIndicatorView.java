/*
 * Shows a horizontal, centred row of page indicator images. setCount builds one child per page
 * from the model's active and inactive indicator styles and spacing, so model must be assigned
 * before setCount is called. setPosition then checks only the child at the given index. Child ids
 * are cached in the model's viewIds map, keyed by position, so rebuilt indicators get the same
 * ids.
 */
package app.layout.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import models.PagerModel;

import units.CollectionsKt;

import views.ObjectRenderer;

public class PagerIndicatorView extends LinearLayout {
    public final PagerModel.Listener listener;
    public PagerModel model;

    /**
     * Casts every child to Checkable. A position outside 0..childCount-1 leaves every indicator
     * unchecked.
     */
    public void setPosition(int position) {
        for(int i = 0; i < this.getChildCount(); ++i) {
            ((Checkable)this.getChildAt(i)).setChecked(i == position);
        }

    }

    public PagerIndicatorView(Context context) {
        super(context);
        this.listener = new PagerModel.Listener() {
            public boolean selected = false;
        };
        this.setId(generateViewId());
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        Context context = this.getContext();
        PagerModel model = this.model;
        PagerModel.IndicatorStyle style = model.style;
        PagerModel.Indicator active = style.active;
        PagerModel.Indicator inactive = style.inactive;
        // The model spacing after dpToPixels. Half of it is used at inner edges, so two
        // neighbouring indicators together add up to one full spacing.
        int spacing = (int)CollectionsKt.dpToPixels(context, model.spacing);
        int halfSpacing = (int)((float)spacing / 2.0F);

        // Views are appended after any existing children; no child is removed here.
        for(int i = 0; i < count; ++i) {
            ImageView view = new ObjectRenderer(this.getContext(), active.drawable, inactive.drawable, active.color, inactive.color);
            Integer id;
            if (model.viewIds.containsKey(i)) {
                id = model.viewIds.get(i);
            } else {
                id = null;
            }

            // Reuse the id stored for this position so views keep stable ids.
            if (id == null) {
                id = generateViewId();
                model.viewIds.put(i, id);
            }

            view.setId(id);
            view.setAdjustViewBounds(true);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int margin;
            // Outer edges get the full spacing and inner edges get half. With spacing 8 and three
            // indicators the margins are 8|4, 4|4, 4|8, so every gap totals 8.
            if (i == 0) {
                margin = spacing;
            } else {
                margin = halfSpacing;
            }

            params.setMarginStart(margin);
            if (i == count - 1) {
                margin = spacing;
            } else {
                margin = halfSpacing;
            }

            params.setMarginEnd(margin);
            this.addView(view, params);
        }

    }
}
