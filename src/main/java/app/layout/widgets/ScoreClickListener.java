/*
 * Click handler bound to one score value of a ScoreView. When a click changes the selection, it
 * records the score on the view, checks only the clicked child and reports the choice through the
 * view's model. Clicking the score already held in G does nothing.
 */
package app.layout.widgets;

import android.view.View;
import android.widget.Checkable;

import com.urbanairship.android.layout.view.ScoreView;
import com.urbanairship.json.JsonValue;

import events.ScoreEvent;

import java.util.Objects;

import layoutdata.LayoutData;

import models.Message2;

public final class ScoreClickListener implements View.OnClickListener {
    public final ScoreView scoreView;
    public final int score;

    @Override
    public final void onClick(View clicked) {
        ScoreView view = this.scoreView;
        int score = this.score;
        // score is boxed for the comparison, so any G that is not an equal Integer counts as a
        // change.
        if (!Objects.equals(score, view.G)) {
            view.G = score;

            for(int i = 0; i < view.getChildCount(); ++i) {
                View child = view.getChildAt(i);
                if (child instanceof Checkable) {
                    boolean checked;
                    // Children are matched by view id, not by identity.
                    if (clicked.getId() == child.getId()) {
                        checked = true;
                    } else {
                        checked = false;
                    }

                    ((Checkable)child).setChecked(checked);
                }
            }

            // selectedScore is set before the event is built. The event carries the model
            // identifier, isValid(), attributeName and the score wrapped as a JsonValue.
            Message2 model = view.F;
            model.selectedScore = score;
            model.bubbleEvent(new ScoreEvent.Selected(new com.urbanairship.android.layout.reporting.a_2.f_2(model.identifier, Integer.valueOf(score)), model.isValid(), model.attributeName, JsonValue.H(Integer.valueOf(score))), LayoutData.EMPTY);
        }

    }

    public ScoreClickListener(ScoreView scoreView, int score) {
        this.scoreView = scoreView;
        this.score = score;
    }
}
