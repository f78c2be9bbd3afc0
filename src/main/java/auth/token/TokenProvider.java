/*
 * Token source offering direct and future-based access plus listener registration; TokenListener
 * has no methods.
 */
package auth.token;

import async.ResultFuture;

public interface TokenProvider {
    void registerListener(TokenListener listener);
    String getToken();
    ResultFuture<String> getTokenFuture();

    interface TokenListener {}
}
