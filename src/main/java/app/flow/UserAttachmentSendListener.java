/*
 * Relays transfer callbacks to a UserAttachmentMessage. onSelect sets state 1. onSubmit records
 * the file path, saves the message and sets state 6, the same state updateStatus gives a stored
 * message that has a local file. onRemove records the upload percent and refreshes.
 */
package app.flow;

import feedback.Callback;
import platform.ConversationApi;

public class UserAttachmentSendListener implements Callback {

    public final UserAttachmentMessage attachment;

    public UserAttachmentSendListener(UserAttachmentMessage attachment) {
        this.attachment = attachment;
    }

    @Override
    public void onSelect(String id, int sleepTimeMillis) {
        attachment.setState(1);
    }

    @Override
    public void onSubmit(String attachmentId, String filePath, String metaDataStr) {
        // The path is assigned before the save, so the stored copy includes it.
        attachment.filePath = filePath;
        ConversationApi api = (ConversationApi)attachment.appContext;
        api.getStore().update(attachment);
        attachment.setState(6);
    }

    @Override
    public void onRemove(String attachmentId, int uploadPercent) {
        attachment.uploadPercent = uploadPercent;
        attachment.refresh();
    }
}
