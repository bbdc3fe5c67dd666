/*
 * Holds one lazily created, synchronized Builder instance whose defaultId starts at 34.
 */
package com.lanletec.free.ganesa.ad.util

class NavViewUtil private constructor() {

    class Builder {
        var defaultId: Int = 34

        companion object {
            val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Builder() }
        }
    }
}
