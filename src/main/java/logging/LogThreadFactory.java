/*
 * Creates threads named HS-Logger; the logger passed to the constructor is not kept.
 */
package logging;

import java.util.concurrent.ThreadFactory;

public class LogThreadFactory implements ThreadFactory {

    public LogThreadFactory(HsLogger logger) {}

    @Override
    public Thread newThread(Runnable r) {
        return  new Thread(r,"HS-Logger");
    }
}
