/*
 * Task that clears the bridge's tree and loading state, then posts a ConversationUpdateTask on the
 * listener's execution context; the listener must be a ConversationController2.
 */
package app.conversation;

import tasks.Task;

public class ShowSetupErrorTask extends Task {
    public final TreeListenerBridge owner;

    public ShowSetupErrorTask(final TreeListenerBridge owner) {
        super(4);
        this.owner = owner;
    }

    @Override
    public void execute() {
        TreeListenerBridge bridge = owner;
        bridge.resetTree();
        bridge.setLoading(false);
        final ConversationController2 controller = (ConversationController2) bridge.listener;
        controller.executionContext.post(new ConversationUpdateTask(controller));
    }
}
