package net.retrofit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a call whose callback runs without the callback executor (SkipCallbackImpl is its instance).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SkipCallback {
}
