package com.lanletec.free.ganesa.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtil {
    // Builds a parameterized type such as List<T> from a raw type and its type arguments
    fun parameterizedType(type: Type, vararg typeArguments: Type): Type {
        return `$Gson$Types`.newParameterizedTypeWithOwner(null, type, *typeArguments)
    }

    val gson: Gson = GsonBuilder().serializeNulls().create()

    fun toJson(src: Any?): String = gson.toJson(src)

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun type(clazz: Class<*>): Type = TypeToken.get(clazz).type
}
