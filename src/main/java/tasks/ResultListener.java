/*
 * Callback whose onResult method receives a TaskQueue.Job2.
 */
package tasks;

public interface ResultListener {

    void onResult(TaskQueue.Job2 job);

}
