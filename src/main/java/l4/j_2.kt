package l4

// one back-click listener
typealias j_2 = navigation.BackClickListener
