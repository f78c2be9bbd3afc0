/*
 * Task that sends a UserAttachmentMessage when run, using the DataStore, conversation input and
 * callback captured at construction. It adds no error handling of its own, so failures surface
 * exactly as send reports them.
 */
package app.flow;

import tasks.Task;
import storage.DataStore;
import common.ResultCallback;
import app.conversation2.ConversationInput;
import errors.ApiException;

public class UserAttachmentSendTask extends Task {

    public final UserAttachmentMessage attachment;
    public final DataStore request;
    public final ConversationInput context;
    public final ResultCallback<Void, ApiException> callback;

    public UserAttachmentSendTask(UserAttachmentMessage attachment,
                                  DataStore request,
                                  ConversationInput context,
                                  ResultCallback<Void, ApiException> callback) {
        super(4);
        this.attachment = attachment;
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Errors rethrown by send leave run after the callback has been told. A
        // service-unavailable response neither throws nor reaches the callback.
        attachment.send(request, context, callback);
    }
}
