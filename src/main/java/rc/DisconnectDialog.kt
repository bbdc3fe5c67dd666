package rc

// one disconnect dialog
typealias DisconnectDialog = dialogs.DisconnectDialog

typealias AttentionDialog = dialogs.DisconnectDialog
