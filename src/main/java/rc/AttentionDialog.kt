package rc

// the disconnect dialog under the name the main screen uses
typealias AttentionDialog = dialogs.DisconnectDialog
