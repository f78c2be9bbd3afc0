package support

/**
 * The contact-us launcher under the name the older editor view model uses.
 */
typealias SupportDelegate = app.location.ContactUsLauncher
