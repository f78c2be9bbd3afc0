package app.settings.binding

/** The generated implementation of the settings binding is SettingsBinding itself. */
typealias SettingsBindingImpl = SettingsBinding
