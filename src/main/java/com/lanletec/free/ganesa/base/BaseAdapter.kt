/*
 * Adapts BaseQuickAdapter to view binding. Each default view holder is built by inflating the
 * subclass's VB type against the parent instead of a layout resource, and that binding is then
 * stored on the holder for item binding.
 */
package com.lanletec.free.ganesa.base

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lanletec.free.ganesa.ext.inflateBindingWithGeneric

abstract class BaseAdapter<VB : ViewBinding, T>(list: MutableList<T>) :
    BaseQuickAdapter<T, BaseAdapter.BaseBindingHolder<VB>>(
        -1,
        list
    ) {


    class BaseBindingHolder<VB : ViewBinding>(view: View) : BaseViewHolder(view) {
        /**
         * Assigned in onCreateDefViewHolder right after the holder is built. Reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var binding: VB
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder<VB> {
        val binding: VB = inflateBindingWithGeneric(parent)
        return BaseBindingHolder<VB>(binding.root).apply {
            this.binding = binding
        }
    }
}
