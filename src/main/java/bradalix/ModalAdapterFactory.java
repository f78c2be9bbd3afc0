/*
 * Builds a ModalInAppMessageAdapter from an InAppMessage, first casting the result of message.b()
 * to ModalDisplayContent and rejecting a null result.
 */
package bradalix;

import com.urbanairship.iam.InAppMessage;
import com.urbanairship.iam.d_2;

/**
 * {@link d_2} factory for modal in-app messages.
 */
public class ModalAdapterFactory implements d_2.a_2 {

    @Override
    public d_2 a(InAppMessage message) {
        ModalDisplayContent displayContent = (ModalDisplayContent) message.b();
        // A null result fails with IllegalArgumentException; a non-modal content object fails
        // earlier, with ClassCastException at the cast.
        if (displayContent == null) {
            throw new IllegalArgumentException("Invalid message for adapter: " + message);
        }

        return new ModalInAppMessageAdapter(message, displayContent);
    }
}
