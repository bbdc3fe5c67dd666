package ic

// one base activity for every screen
typealias BaseActivity<VB> = base.BaseActivity<VB>
