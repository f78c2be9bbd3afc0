/*
 * Starts every action in a map and blocks the calling thread until each has reported back, then
 * runs a completion callback. A CountDownLatch sized to the map counts down once per listener
 * callback. An empty map gives a zero count, so await returns at once.
 */
package push.notify;

import android.os.Bundle;

import com.urbanairship.actions.ActionValue;

import mn.ActionArguments;
import mn.ActionListener;
import mn.ActionOutcome;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Runs a set of actions and invokes a callback once all of them have finished.
 */
public class ActionBatchRunnable implements Runnable {
    public final Map actions;
    public final Bundle metadata;
    public final Runnable onComplete;
    public final int situation;

    public ActionBatchRunnable(ActionRunner actionRunner, Map actions, Bundle metadata, int situation, Runnable onComplete) {
        this.actions = actions;
        this.metadata = metadata;
        this.situation = situation;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        // Sized before the loop, so a callback that arrives while later entries are still being
        // started cannot release the wait early.
        final CountDownLatch latch = new CountDownLatch(actions.size());

        for (Object entry : actions.entrySet()) {
            com.urbanairship.actions.d_2 action =
                   com.urbanairship.actions.d_2.a((String) ((Map.Entry) entry).getKey());

            action.d = metadata;
            action.f = situation;

            action.c = (ActionValue) ((Map.Entry) entry).getValue();
            action.c(null, new ActionListener() {
                @Override
                public void b(ActionArguments arguments,
                                       ActionOutcome result) {
                    latch.countDown();
                }
            });
        }

        // On interruption the thread's interrupt flag is set again, and onComplete still runs even
        // if some actions have not reported.
        try {
            latch.await();
        } catch (InterruptedException e) {
            com.urbanairship.a_2.e(e, "Failed to wait for actions");
            Thread.currentThread().interrupt();
        }

        this.onComplete.run();
    }
}
