package app.storage;

import android.content.Context;

import le.a_2;
import le.b_2;

/**
 * Thin subclass whose whole setup is done by the a_2 superclass.
 */
public class HelpshiftDbHelper extends a_2 {
    // The int only tells this constructor apart; every value builds the same helper.
    public HelpshiftDbHelper(Context context, b_2 supportConfig, int i) {
        super(context, supportConfig);
    }
}
