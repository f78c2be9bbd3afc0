package user

/**
 * Passes the signed-in user to analytics; started at launch by UserAnalyticsServiceInitializer.
 */
interface UserAnalyticsService
