/*
 * Fans out auth-token failures: dispatchAuthError turns the two token-related ApiErrorType values
 * into an AuthErrorType, calls each registered listener, and then, if the event dispatcher has a
 * delegate, posts one AuthErrorEvent per user and token. Calls for inactive stores and for every
 * other error stop before any listener runs.
 */
package auth.dispatch;

import domain.ExecutionContext;

import app.init.User;

import java.util.ArrayList;
import java.util.List;

import store.DataStore;

import events.AuthErrorEvent;
import events.AuthErrorType;
import events.EventDispatcher;

import errors.ApiError;
import errors.ApiErrorType;

public class AuthErrorDispatcher {
    /**
     * An ArrayList, so one listener added twice is called twice, and null entries are skipped
     * during dispatch.
     */
    public List<AuthErrorListener> listeners = new ArrayList<>();
    public ExecutionContext controller;

    public AuthErrorDispatcher(ExecutionContext controller) {
        this.controller = controller;
    }

    public void dispatchAuthError(DataStore requestResult, ApiError backendError) {
        if(!requestResult.active) {
            return;
        }

        AuthErrorType errorType = null;
        if(backendError == ApiErrorType.AUTH_TOKEN_NOT_PROVIDED) {
            errorType = AuthErrorType.AUTH_TOKEN_NOT_PROVIDED;
        }else if(backendError == ApiErrorType.INVALID_AUTH_TOKEN) {
            errorType = AuthErrorType.INVALID_AUTH_TOKEN;
        }

        if(errorType == null) { return; }

        // The list is iterated directly, so a listener must not add or remove listeners from
        // onAuthError, or the iterator throws ConcurrentModificationException.
        for (AuthErrorListener listener : listeners) {
            if (listener != null) {
                listener.onAuthError();
            }
        }

        EventDispatcher eventDispatcher = controller.eventDispatcher;
        if (eventDispatcher.delegate != null && requestResult.active) {
            // Each user/token pair is reported only once
            String key = requestResult.localId + "_" + requestResult.authToken;
            if (!eventDispatcher.sentEvents.containsKey(key) || !eventDispatcher.sentEvents.get(key).booleanValue()) {
                eventDispatcher.sentEvents.put(key, Boolean.TRUE);
                User.Builder builder = new User.Builder(requestResult.identifier, requestResult.email);
                builder.name = requestResult.name;
                builder.authToken = requestResult.authToken;
                User user = builder.build();
                eventDispatcher.context.post(new AuthErrorEvent(eventDispatcher, user, errorType));
            }
        }
    }

    public void addListener(AuthErrorListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removeListener(AuthErrorListener listener) {
        listeners.remove(listener);
    }

    public interface AuthErrorListener {
        void onAuthError();
    }
}
