package com.lanletec.free.ganesa.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtil {
    // Builds a parameterized type such as List<T> from a raw type and its type arguments
    fun parameterizedType(type: Type, vararg typeArguments: Type): Type {
        val result = `$Gson$Types`.newParameterizedTypeWithOwner(null, type, *typeArguments)
        result.hashCode()
        return result
    }

    /**
     * The lazy builder is read as soon as gson is initialised with the object, so both share one
     * instance.
     */
    private val gsonCreator by lazy { GsonBuilder().serializeNulls().create() }

    val gson: Gson = gsonCreator

    fun toJson(src: Any?): String = gson.toJson(src)

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun type(clazz: Class<*>): Type = TypeToken.get(clazz).type
}
