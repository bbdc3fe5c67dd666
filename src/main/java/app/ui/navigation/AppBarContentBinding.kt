package app.ui.navigation

// one back-click listener
typealias AppBarContentBinding = navigation.BackClickListener
