/*
 * Admin-sent image attachment whose integer state is derived from which local path is usable.
 * updateState chooses 5 when filePath survives getFilePath, 3 when only the description path
 * survives, and 1 otherwise. Both getters clear blank values and may change state silently. upload
 * runs only in state 1: it moves to 2 and dispatches an AttachmentRequest. Its callback returns to
 * 1 on select, or saves the path into description and moves to 3 on submit. setState notifies
 * observers, while updateState does not.
 */
package app.flow;

import app.editor.util.Analytics;
import network.AttachmentRequest;
import app.util2.ViewUtils;
import execution.ExecutionContext;
import feedback.ActionDispatcher;
import feedback.Callback;
import feedback.Payload;
import platform.AppContext;
import platform.ConversationApi;
import platform.ConversationDispatcher;
import common.FileSizeFormatter;

public class AdminImageAttachmentMessage extends BaseOptionStep {

    public int state;
    public int progress;

    public AdminImageAttachmentMessage(String messageId,
                                       String text,
                                       String sourceId,
                                       long messageIndex,
                                       MessageContext context,
                                       String fileUrl,
                                       String originalFileName,
                                       String contentType,
                                       String filePath,
                                       boolean isDownloadable,
                                       int fileSize) {
        super(text, sourceId, messageIndex, context, fileUrl, originalFileName, contentType, filePath, fileSize, true, isDownloadable, MessageType.ADMIN_IMAGE_ATTACHMENT);
        this.messageId = messageId;

        // Runs before attach, so appContext is still null and a content URI is kept without the
        // openability check.
        updateState();
    }

    @Override
    public Object clone() {
        return new AdminImageAttachmentMessage(this);
    }

    @Override
    public Message2 copy() {
        return new AdminImageAttachmentMessage(this);
    }

    @Override
    public void attach(ExecutionContext ctx, AppContext appCtx) {
        executionContext = ctx;
        appContext = appCtx;

        // Repeats the state derivation now that appContext exists and content URIs can be tested
        // with canOpenUri.
        if (isContentUri(filePath)) {
            updateState();
        }
    }

    public String getFilePath() {
        // A content URI is dropped only when an app context is present and cannot open it. Any
        // other path is dropped when Analytics.notBlank rejects it.
        if (isContentUri(filePath)) {
            if (appContext != null && !ViewUtils.canOpenUri(((ConversationApi) appContext).context, filePath)) {
                filePath = null;
            }
        } else {
            if (!Analytics.notBlank(filePath)) {
                filePath = null;
            }
        }
        // With no file path, a remaining pending path forces state 3. Note that calling
        // getPendingPath can itself set state 1.
        if (filePath == null) {
            if (getPendingPath() != null) {
                state = 3;
            }
        }
        return filePath;
    }

    public String getPendingPath() {
        // A blank description is normalized to null and resets state to 1, so this getter mutates
        // state.
        if (!Analytics.notBlank(description)) {
            state = 1;
            description = null;
        }
        return description;
    }

    public void upload(AppContext appContext) {
        // While an upload is in flight (state 2), further calls dispatch nothing.
        if (state == 1) {
            setState(2);

            Payload payload = new Payload(title, null, null, isDownloadable);
            ConversationApi api = (ConversationApi) appContext;
            ActionDispatcher dispatcher = api.getActionDispatcher();
            AttachmentRequest request = new AttachmentRequest(executionContext, api, contentType);

            Callback callback = new Callback() {
                @Override
                public void onSelect(String id, int sleepTimeInMillis) {
                    setState(1);
                }

                @Override
                public void onSubmit(String optionId, String path, String metadata) {
                    // The path arrives into description, not filePath, which is why the message
                    // ends in state 3 rather than 5.
                    description = path;

                    ConversationApi api = (ConversationApi) appContext;
                    api.getStore().update(AdminImageAttachmentMessage.this);
                    setState(3);
                }

                @Override
                public void onRemove(String id, int progress) {

                }
            };
            ((ConversationDispatcher) dispatcher).dispatch(payload, 3, request, callback);
        }
    }

    public String getProgressText() {
        String progressText = null;
        // Progress text is only produced in state 4. For example, fileSize 2048 with progress 50
        // gives 1024, which is formatted. At progress 100 the result equals fileSize, so the
        // method returns null.
        if (state == 4 && progress > 0) {
            double currentSize = fileSize * (double) progress / 100.0;
            if (currentSize < fileSize) {
                progressText = FileSizeFormatter.format(currentSize);
            }
        }
        return progressText;
    }

    public void setState(int newState) {
        // Observers are notified even when the state is unchanged.
        this.state = newState;

        setChanged();
        notifyObservers();
    }

    public void updateState() {
        if (getFilePath() != null) {
            state = 5;
        } else {
            if (getPendingPath() != null) {
                state = 3;
            } else {
                state = 1;
            }
        }
    }

    public AdminImageAttachmentMessage(AdminImageAttachmentMessage m) {
        super(m);
        this.state = m.state;
        this.progress = m.progress;
    }

    @Override
    public boolean showsTimestamp() {
        return true;
    }
}
