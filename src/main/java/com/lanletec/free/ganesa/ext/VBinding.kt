/*
 * Builds a view binding by reflection from the first type argument of the receiver's direct
 * superclass, by calling that binding class's static inflate method. The public overloads differ
 * only in which inflate signature they look up. The one taking a parent builds an inflater from
 * the parent's context and calls the three-argument form. Any failure along the way ends in
 * IllegalArgumentException.
 */
package com.lanletec.free.ganesa.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

// Calls the static inflate method of the binding class given as the first type argument of the receiver's superclass
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> Any.inflateBindingWithGeneric(layoutInflater: LayoutInflater): VB =
    javaClass.genericSuperclass.let { superClass ->
        if (superClass is ParameterizedType) {
            // Only the direct superclass is read. For AboutActivity : BaseActivity<AboutBinding>()
            // the argument is AboutBinding, but a subclass of AboutActivity has a
            // non-parameterized superclass and reaches the throw.
            try {
                val type = superClass.actualTypeArguments[0]
                if (ViewBinding::class.java.isAssignableFrom(type as Class<*>)) {
                    return type.getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, layoutInflater) as VB
                }
            } catch (e: Exception) {
                // Reflection errors, or a type argument that is not a plain Class, are printed
                // here and then fall through to the throw.
                e.printStackTrace()
            }
        }

        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }

fun <VB : ViewBinding> Any.inflateBindingWithGeneric(parent: ViewGroup): VB {
    val inflater = LayoutInflater.from(parent.context)
    // Passing false leaves adding the view to parent to the caller, while parent still supplies
    // the layout params.
    return inflateBindingWithGeneric(inflater, parent, false)
}

@Suppress("UNCHECKED_CAST")
private fun <VB : ViewBinding> Any.inflateBindingWithGeneric(
    inflater: LayoutInflater,
    group: ViewGroup,
    attachToParent: Boolean
): VB =
    javaClass.genericSuperclass.let { superClass ->
        if (superClass is ParameterizedType) {
            try {
                val type = superClass.actualTypeArguments[0]
                if (ViewBinding::class.java.isAssignableFrom(type as Class<*>)) {
                    // Boolean::class.java is the primitive boolean, which matches the generated
                    // inflate(LayoutInflater, ViewGroup, boolean).
                    return type.getMethod(
                        "inflate",
                        LayoutInflater::class.java,
                        ViewGroup::class.java,
                        Boolean::class.java
                    ).invoke(null, inflater, group, attachToParent) as VB
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
