/*
 * An abstract source of kotlin Random; the subclass decides which generator defaultRandom returns.
 */
package platform

import kotlin.random.Random

/**
 * The platform's source of randomness (kotlin's PlatformImplementations, internal to the stdlib):
 * RandomProvider overrides defaultRandom.
 */
abstract class RandomBase {
    abstract fun defaultRandom(): Random
}
