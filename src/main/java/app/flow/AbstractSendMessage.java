/*
 * Base for user messages that are posted over the network and carry an integer delivery status.
 * buildRequest wraps a PostRequest in a chain of interceptors. sendRequest runs that chain with
 * the body and, on an ApiException, records a status through setStatus before rethrowing.
 * setStatus writes the message through the ConversationApi store only when the value changes, so
 * appContext must be a ConversationApi before any status change happens. Subclasses supply the
 * actual sending in performSend.
 */
package app.flow;

import androidx.appcompat.widget.i_2;
import app.network.Interceptor;
import app.network.PendingUpdateManager;
import app.network.PostRequest;
import app.network.RetriableStatusFilter;
import app.network.ResponseValidator;
import net.rentarex.RequestPage;
import decoder.ResponseDecoder;
import errors.ApiException;
import errors.ApiErrorType;
import errors.ExceptionType;
import platform.ConversationApi;
import java.util.Map;
import request.RequestBody;
import encoding.RequestEncoder;
import storage.DataStore;
import app.conversation2.ConversationInput;

public abstract class AbstractSendMessage extends Message2 {
    public int status;

    public AbstractSendMessage(
            String text,
            String sourceId,
            long messageIndex,
            MessageContext context,
            boolean isAdminSide,
            MessageType type,
            int status) {
        super(text, sourceId, messageIndex, context, isAdminSide, type);
        this.status = status;
    }

    @Override
    public Interceptor buildRequest(String s) {
        // Each wrapper takes the previous one as its delegate. The PostRequest is innermost, and
        // the final ResponseValidator is the one proceed is called on. PendingUpdateManager is
        // keyed by the path and localSequence as a string.
        PostRequest base = new PostRequest(s, executionContext, appContext);
        PendingUpdateManager p = new PendingUpdateManager(base, appContext, new ResponseDecoder(), s, String.valueOf(localSequence));
        i_2 e = new i_2(p, appContext, 17);
        ResponseValidator v1 = new ResponseValidator(e, 0);
        RetriableStatusFilter f = new RetriableStatusFilter(v1, 1);
        RequestEncoder re = new RequestEncoder(f);
        RetriableStatusFilter f2 = new RetriableStatusFilter(re, 0);
        return new ResponseValidator(f2, 1);
    }

    @Override
    public void updateFrom(Message2 m) {
        super.updateFrom(m);
        if (m instanceof AbstractSendMessage) {
            this.status = ((AbstractSendMessage)m).status;
        }
    }

    /**
     * When user sends a message it can fail in different ways.
     */
    public RequestPage sendRequest(String path, Map<String, String> body) {
        // Just set the status to something meaninful depending on what the underlying network error
        // may be.
        Interceptor interceptor = buildRequest(path);
        try {
            return interceptor.proceed(new RequestBody(body));
        } catch (ApiException ex) {
            ExceptionType type = ex.type;
            // Any error type except NON_RETRIABLE and USER_PRE_CONDITION_FAILED leads to status 1,
            // while those two lead to status 3.
            if (type != ApiErrorType.NON_RETRIABLE && type != ApiErrorType.USER_PRE_CONDITION_FAILED) {
                setStatus(1);
            } else {
                setStatus(3);
            }
            // Rethrown after the status is stored, so callers still see the failure.
            throw ex;
        }
    }

    public abstract void performSend(DataStore u, ConversationInput c);

    /**
     * Updates the status and stores the message when the status changed.
     *
     * @param status
     */
    public void setStatus(int status) {
        // Calling setStatus(1) twice in a row writes to the store only once.
        if (this.status == status) return;

        this.status = status;

        ConversationApi api = (ConversationApi)appContext;
        api.getStore().update(this);
    }

    public AbstractSendMessage(AbstractSendMessage m) {
        super(m);
        this.status = m.status;
    }
}
