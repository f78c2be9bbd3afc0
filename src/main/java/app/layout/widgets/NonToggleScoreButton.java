/*
 * A score-option button that hands its checked and unchecked content and styles to its superclass.
 * Because toggle() does nothing, a tap cannot flip the checked state.
 */
package app.layout.widgets;

import android.content.Context;

import com.urbanairship.android.layout.view.ScoreView;
import com.urbanairship.android.layout.widget.b_2;

import java.util.List;

import styles.ButtonStyle;

public class NonToggleScoreButton extends b_2 {
    public NonToggleScoreButton(ScoreView scoreView, Context context, List checkedContent, List uncheckedContent, String contentDescription, ButtonStyle checkedStyle, ButtonStyle uncheckedStyle) {
        super(context, checkedContent, uncheckedContent, null, null, contentDescription, checkedStyle, uncheckedStyle);
    }

    /**
     * Left empty so the checked state changes only through explicit setChecked calls.
     */
    @Override
    public void toggle() {
    }
}
