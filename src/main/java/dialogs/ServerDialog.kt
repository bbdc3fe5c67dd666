package dialogs

// one server dialog
typealias ServerDialog = dialog.ServerDialog
