/*
 * Callback contract for conversation events: errors, list loads, item selection, refresh, start,
 * stop and timeouts.
 */
package app.conversation;

import java.util.ArrayList;

import errors.ApiError;
import items.SelectedItem;

public interface ConversationListener2 {

    void onMessageReceived(ApiError error);
    void onListLoaded(ArrayList items);
    void onMessageSelected(SelectedItem item);
    void onRefresh();
    void onStart();
    void onStop();
    void onTimeout(long timeout);
}
