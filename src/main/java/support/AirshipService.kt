package support

/**
 * Started at launch by AirshipServiceInitializer, after the Airship SDK's own initializer.
 */
interface AirshipService

/**
 * The tree gives the service no work of its own: building it is all the initializer asks.
 */
class AirshipServiceImpl : AirshipService
