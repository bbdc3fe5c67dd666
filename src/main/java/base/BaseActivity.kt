/*
 * Gives every screen one onCreate. The binding is inflated and set as content first, so every hook
 * can use binding. Then each no-op hook runs once in a fixed order, and subclasses override only
 * those they need.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lanletec.free.ganesa.ext.inflateBindingWithGeneric

/**
 * The screens' base: inflates the binding named by the type argument, then runs the hooks in the
 * order the screens rely on (initData before bindBinding and initView).
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * lateinit: reading binding before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBindingWithGeneric(layoutInflater)
        // Content is set before any hook, so the binding's views are already the screen's content
        // when initData runs.
        setContentView(binding.root)
        initData()
        initImmersionBar()
        initStatusBar()
        initToolbar(binding)
        bindBinding(binding)
        initView(binding)
        initListener()
    }

    open fun initData() {}

    open fun initImmersionBar() {}

    open fun initStatusBar() {}

    open fun initToolbar(binding: VB) {}

    open fun bindBinding(binding: VB) {}

    open fun initView(binding: VB) {}

    open fun initListener() {}
}
