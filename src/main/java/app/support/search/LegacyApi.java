/*
 * Deprecated interface with no members, so implementing it adds nothing.
 */
package app.support.search;

@Deprecated
public interface LegacyApi {
}
