package app.dialog

/** The app's dialogs are material-dialogs dialogs. */
typealias AppDialog = com.afollestad.materialdialogs.MaterialDialog
