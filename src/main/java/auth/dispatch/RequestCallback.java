/*
 * Callback taking a request's result DataStore together with the original request's DataStore.
 */
package auth.dispatch;

import store.DataStore;

public interface RequestCallback {
    void onResult(DataStore requestResult, DataStore originalRequest);
}
