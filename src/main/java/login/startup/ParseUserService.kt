package login.startup

/**
 * Parse session restore started at launch by ParseUserServiceInitializer.
 */
interface ParseUserService
