/*
 * A closed set of two singleton events, so a when needs no else.
 */
package com.lanletec.free.ganesa.common

import androidx.annotation.Keep

@Keep
sealed class SubsEvent {
    object Subscribed : SubsEvent()
    object Unsubscribed : SubsEvent()
}
