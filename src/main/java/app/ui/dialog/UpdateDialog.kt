package app.ui.dialog

// one update dialog for the whole app
typealias UpdateDialog = app.dialog.UpdateDialog
