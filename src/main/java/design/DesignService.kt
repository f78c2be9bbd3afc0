package design

/**
 * Design sync started at launch by DesignServiceInitializer; building it starts the work.
 */
interface DesignService
