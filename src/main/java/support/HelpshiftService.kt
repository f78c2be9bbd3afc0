package support

/**
 * Passes the signed-in user to the support SDK; started at launch by HelpshiftServiceInitializer.
 */
interface HelpshiftService
