/*
 * Shows or hides the reply view's toolbar icon from an observed ViewState once the reply view is
 * ready, and recolors the icon before showing it.
 */
package conversation.ui;

import android.view.View;

import com.helpshift.support.conversations.ConversationalFragment;
import input.InputViewHolder;
import observable.Observer;
import observable.ViewState;
import styling.ThemeAttrs;

public class ToolbarIconObserver implements Observer {

    public final ConversationalFragment fragment;

    public ToolbarIconObserver(ConversationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ViewState viewState = (ViewState) o;
        ConversationSheetView view = fragment.w0;
        boolean visible = viewState.visible;
        InputViewHolder replyView = (InputViewHolder) view.replyView;
        if (replyView.isReady()) {
            int visibility;
            if (visible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            if (visibility == View.VISIBLE) {
                // The drawable is tinted with the theme's textColorPrimary each time the icon is
                // shown; hiding the icon leaves its color unchanged.
                ThemeAttrs.setColorFromAttr(replyView.toolbarIcon.getContext(), replyView.toolbarIcon.getDrawable(), android.R.attr.textColorPrimary);
            }
            replyView.toolbarIcon.setVisibility(visibility);
        }
    }
}
