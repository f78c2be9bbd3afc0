/*
 * Task that installs a given tree on a TreeListenerBridge: it makes it the current tree, drops the
 * selection and ends loading, then renders it and reports it applied.
 */
package app.conversation;

import quarato.QuaraToTree;
import tasks.Task;

public class ApplyFaqTask extends Task {

    public final TreeListenerBridge owner;
    public final QuaraToTree faqData;

    public ApplyFaqTask(final TreeListenerBridge owner, final QuaraToTree faqData) {
        super(4);
        this.owner   = owner;
        this.faqData = faqData;
    }

    @Override
    public void execute() {
        final TreeListenerBridge bridge = owner;
        bridge.currentTree = faqData;
        bridge.selection = null;
        bridge.setLoading(false);

        bridge.renderTree(faqData);
        bridge.onTreeApplied(faqData);
    }
}
