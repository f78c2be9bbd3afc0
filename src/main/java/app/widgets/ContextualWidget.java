/*
 * A thin subclass that passes its Context and SupportConfig straight to SupportBase.
 */
package app.widgets;

import android.content.Context;

import base.SupportBase;
import base.SupportConfig;

public class ContextualWidget extends SupportBase {
    public ContextualWidget(Context context, SupportConfig supportConfig) {
        super(context, supportConfig);
    }
}
