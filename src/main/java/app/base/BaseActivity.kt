package app.base

// one base activity for every screen
typealias BaseActivity<VB> = base.BaseActivity<VB>
