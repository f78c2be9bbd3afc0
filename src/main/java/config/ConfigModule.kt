package config

/**
 * Remote configuration for the application component. R8 merged the app's modules into classes
 * told apart by [id]; every copy provides the same.
 */
class ConfigModule(val id: Int)
