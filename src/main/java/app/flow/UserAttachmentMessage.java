/*
 * User-sent attachment with an integer display state and an upload routine. send posts the file
 * metadata through an interceptor chain and parses the response into a message with the
 * ConversationParser. It then adopts that message's ids and fields, moves to state 6, saves and
 * notifies, posts a MESSAGE_ADDED event and an analytics task, and finally reports success. A
 * service-unavailable error marks the message failed in state 4 and is absorbed. Other errors may
 * trigger auth handling, adjust the state, reach the callback and are rethrown. updateStatus
 * derives the state from messageId, sendFailed and the local path.
 */
package app.flow;

import app.editor.util.Analytics;
import androidx.appcompat.widget.i_2;
import app.network.FileUploadRequest;
import app.network.Interceptor;
import app.network.PendingUpdateManager;
import app.network.ResponseCodes;
import app.network.ResponseValidator;
import app.util2.ViewUtils;
import com.helpshift.util.a_2;
import decoder.ResponseDecoder;
import errors.ApiErrorCause;
import errors.ApiErrorType;
import errors.ApiException;
import platform.ConversationApi;
import platform.ConversationParser;
import storage.DataStore;
import events.ConversationEvent;
import org.json.JSONException;
import org.json.JSONObject;
import encoding.RequestEncoder;
import request.RequestBody;
import common.FileSizeFormatter;
import common.ResultCallback;
import app.conversation2.ConversationInput;
import data.ConversationData;
import dispatch.EventDispatcher;
import net.rentarex.RequestPage;
import java.util.HashMap;

public class UserAttachmentMessage extends AbstractAttachmentMessage {
    /**
     * Written by UserAttachmentSendListener.onRemove; read by getAttachmentLabel to show partial
     * progress.
     */
    public int uploadPercent = 0;
    public int state;

    public UserAttachmentMessage(
            String text,
            String sourceId,
            long messageIndex,
            MessageContext context,
            int fileSize,
            String fileUrl,
            String contentType,
            String originalFileName,
            boolean isDownloadable
    ) {
        super(text, sourceId, messageIndex, context, fileSize, fileUrl, contentType, originalFileName, false, isDownloadable, MessageType.USER_ATTACHMENT);
    }

    @Override
    public Object clone() {
        return new UserAttachmentMessage(this);
    }

    @Override
    public Message2 copy() {
        return new UserAttachmentMessage(this);
    }

    public String getFilePath() {
        // Blank paths become null, so callers only need to test for null.
        if (!Analytics.notBlank(filePath)) {
            filePath = null;
        }
        return filePath;
    }

    public String getAttachmentLabel() {
        String progressText = null;
        // For example, fileSize 1000 with uploadPercent 40 gives 400, which is formatted as the
        // progress part. At 0 or 100 no progress text is made and only the total size is shown.
        if (uploadPercent > 0) {
            double currentSize = fileSize * (double) uploadPercent / 100.0;
            if (currentSize < fileSize) {
                progressText = FileSizeFormatter.format(currentSize);
            }
        }

        if (!a_2.a(progressText)) {
            // The combined form is progress, a slash, then the total size.
            return new StringBuilder().append(progressText).append("/").append(getFileSizeText()).toString();
        } else {
            return new StringBuilder().append(getFileSizeText()).toString();
        }
    }

    public void setState(int newState) {
        this.state = newState;

        setChanged();
        notifyObservers();
    }

    public void updateStatus(boolean localDeliveryPending) {
        // Without a server messageId, state 5 is left as it is. Pending local delivery without a
        // recorded failure gives state 3, and anything else gives state 4. With a messageId, the
        // state is 6 when a usable local path exists and 1 when it does not.
        if (messageId == null) {
            if (state == 5) {
                return;
            } else if (localDeliveryPending && !sendFailed) {
                setState(3);
            } else {
                setState(4);
            }
        } else {
            String filePath = getFilePath();
            if (filePath != null) {
                setState(6);
            } else {
                setState(1);
            }
        }
    }

    public void send(DataStore request,
                     ConversationInput context,
                     ResultCallback<Void, ApiException> callback) {
        // Metadata from the DataStore is extended with fixed keys. filePath may be null here if
        // the path was blank.
        HashMap<String, String> bag = ViewUtils.buildMetadata(request);
        bag.put("body", "Attachment sent");
        bag.put("type", "at");
        bag.put("filePath", getFilePath());
        bag.put("originalFileName", originalFileName);

        try {
            String path = buildPath(context);
            // The FileUploadRequest is innermost. Each later line wraps the previous chain, and
            // the ResponseValidator with flag 1 is outermost.
            Interceptor interceptor = new FileUploadRequest(path, executionContext, appContext);
            interceptor = new PendingUpdateManager(interceptor, appContext, new ResponseDecoder(), path, String.valueOf(localSequence));
            interceptor = new ResponseValidator(interceptor, 0);
            interceptor = new i_2(interceptor, appContext, 16);
            interceptor = new RequestEncoder(interceptor);
            RequestBody body = new RequestBody(bag);
            RequestPage response = new ResponseValidator(interceptor, 1).proceed(body);
            // The response holds the stored message, parsed like any other message
            ConversationParser parser = ((ConversationApi)appContext).getConversationParser();
            Message2 m;
            try {
                m = parser.parse(new JSONObject(response.label));
            } catch (JSONException e) {
                // A body that is not valid JSON is reported as an ApiException with the GENERIC
                // cause.
                throw ApiException.wrap(e, ApiErrorCause.GENERIC, "Parsing exception while reading user attachment message");
            }
            String newMessageId = m.messageId;
            String sourceId     = m.sourceId;

            // The server's ids are taken first, then updateFrom merges the remaining fields from
            // the parsed message.
            messageId       = newMessageId;
            this.sourceId   = sourceId;
            updateFrom(m);

            // The state is set before saving, so the stored copy holds state 6. A further
            // notification follows the save.
            setState(6);

            ConversationApi api = (ConversationApi)appContext;
            api.getStore().update(this);

            setChanged();
            notifyObservers();

            HashMap<String, Object> payload = new HashMap<String, Object>();
            payload.put("id", ((ConversationData) context).conversationId);
            // The conversation id is always sent. acid is added only when a_2.d accepts it.
            if (a_2.d(((ConversationData) context).acid)) {
                payload.put("acid", ((ConversationData) context).acid);
            }
            payload.put("type", "url");
            executionContext.eventBus.post(ConversationEvent.MESSAGE_ADDED, payload);

            EventDispatcher dispatcher = executionContext.messageAnalytics;
            // The analytics task is submitted only when a listener is registered.
            if (dispatcher.listener != null) {
                dispatcher.executor.submit(new EventDispatcher.MessageTask(dispatcher, "User sent an attachment"));
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        } catch (ApiException ex) {
            // A service-unavailable response keeps the message for a later retry. sendFailed makes
            // updateStatus choose 4 even while delivery is pending. Neither the callback nor a
            // rethrow happens on this path.
            if (ex.type == ApiErrorType.UNHANDLED_STATUS_CODE && ex.getStatusCode() == ResponseCodes.SERVICE_UNAVAILABLE) {
                sendFailed = true;
                setState(4);
                ConversationApi api = (ConversationApi)appContext;
                api.getStore().update(this);

                setChanged();
                notifyObservers();
            } else {
                // Auth token errors go to the auth manager together with the DataStore before the
                // state changes.
                if (ex.type == ApiErrorType.INVALID_AUTH_TOKEN || ex.type == ApiErrorType.AUTH_TOKEN_NOT_PROVIDED) {
                    executionContext.authManager.handleAuthError(request, ex.type);
                }

                // An expired reopen gives state 4. Otherwise state 3 is set only when a_2.a
                // accepts messageId, and the state is left unchanged when it does not.
                if (ex.type == ApiErrorType.CONVERSATION_REOPEN_EXPIRED) {
                    setState(4);
                } else if (a_2.a(this.messageId)) {
                    setState(3);
                }
                if (callback != null) {
                    callback.onFailure(ex);
                }
                // A copy is thrown after the callback has already been told of the failure.
                throw ApiException.copyOf(ex);
            }
        }
    }

    public UserAttachmentMessage(UserAttachmentMessage m) {
        // The attachment fields come from super; only state and upload progress are added here.
        super(m);
        this.state = m.state;
        this.uploadPercent = m.uploadPercent;
    }

    @Override
    public boolean showsTimestamp() {
        return true;
    }

}
