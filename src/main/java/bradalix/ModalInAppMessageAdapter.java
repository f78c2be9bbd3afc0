/*
 * Shows a modal in-app message by starting ModalActivity with the display handler and the
 * inherited fields a and c as intent extras. The constructor passes the message and the modal
 * content's media to the m_2 superclass.
 */
package bradalix;

import android.content.Context;
import android.content.Intent;

import com.urbanairship.iam.DisplayHandler;
import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.modal.ModalActivity;

import uo.m_2;

/**
 * Modal in-app message adapter that shows the message in {@link ModalActivity}.
 */
public class ModalInAppMessageAdapter extends m_2 {
    public ModalInAppMessageAdapter(InAppMessage message, ModalDisplayContent displayContent) {
        super(message, displayContent.media);
    }

    @Override
    public void d(Context context, final DisplayHandler displayHandler) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the given Context need not be an Activity, and
        // Android rejects starting an activity from a non-Activity context without it.
        Intent intent = new Intent(context, ModalActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("display_handler", displayHandler)
                .putExtra("in_app_message", this.a)
                .putExtra("assets", this.c);
        context.startActivity(intent);
    }
}
