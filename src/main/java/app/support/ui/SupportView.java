/*
 * Builds a SupportBase from the given context and config and adds no behaviour of its own.
 */
package app.support.ui;

import android.content.Context;

import app.support.base.SupportBase;
import app.support.base.SupportConfig;

public class SupportView extends SupportBase {

    public SupportView(Context context, SupportConfig config) {
        super(context, config);
    }
}
