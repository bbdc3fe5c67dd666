/*
 * Any string can call logd() on itself, which hands it to Logger.d.
 */
package com.lanletec.core

import logging.Logger

fun String.logd() = Logger.d(this)
