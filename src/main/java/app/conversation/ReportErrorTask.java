/*
 * Task that forwards the ApiError type of an ApiException to the controller's error callback; any
 * other exception is dropped.
 */
package app.conversation;

import errors.ApiError;
import errors.ApiException;
import tasks.Task;

public class ReportErrorTask extends Task {
    public final Exception error;
    public final FaqController owner;

    public ReportErrorTask(final FaqController owner, final Exception error) {
        super(4);
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void execute() {
        if (error instanceof ApiException) {
            final ApiException apiException = (ApiException)error;
            final ApiError exceptionType  = apiException.errorType;

            // The reference may yield null, and then the error is not reported.
            final AppErrorCallback errorCallback = owner.errorCallbackRef.get();
            if (errorCallback != null) {
                errorCallback.onError(exceptionType);
            }
        }
    }
}
