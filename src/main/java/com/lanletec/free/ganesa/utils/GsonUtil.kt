package com.lanletec.free.ganesa.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

object GsonUtil {
    // Builds a parameterized type such as List<T> from a raw type and its type arguments
    fun parameterizedType(type: Type, vararg typeArguments: Type): Type {
        val result = `$Gson$Types`.a(`$Gson$Types`.ParameterizedTypeImpl(null, type, *typeArguments))
        `$Gson$Types`.f(result)
        result.hashCode()
        return result
    }

    /**
     * The lazy builder is read as soon as gson is initialised with the object, so both share one
     * instance.
     */
    private val gsonCreator by lazy { GsonBuilder().apply { g = true }.create() }

    val gson: Gson = gsonCreator
}
