package app.request;

import app.account.UserRecord;
import app.init.Core;
import app.init.User;
import execution.ExecutionContext;
import platform.AppContext;

/**
 * Login and logout of support users: switches the active user of the user store and reloads the
 * conversations for the new one.
 */
public class RequestBody {
    public final Object core;
    public final ExecutionContext container;
    public final Object platform;

    public RequestBody(Core core, ExecutionContext container, AppContext platform) {
        this.core = core;
        this.container = container;
        this.platform = platform;
    }

    public boolean login(User user) {
        boolean changed = container.userStore.switchTo(user.identifier, user.email, user.name);
        if (changed) userChanged();
        return true;
    }

    /** The anonymous device user becomes the active one. */
    public boolean logout() {
        boolean changed = container.userStore.switchTo(null, null, null);
        if (changed) userChanged();
        return true;
    }

    public void clearUser(UserRecord user) {
        container.userStore.removeUser(user);
    }

    private void userChanged() {
        container.conversationProvider.getConversationManager().reloadForActiveUser();
    }
}
