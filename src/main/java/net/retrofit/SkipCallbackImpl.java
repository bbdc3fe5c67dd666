/*
 * A single shared object that implements the SkipCallback annotation type; it reports SkipCallback
 * as its annotation type, equals any SkipCallback and prints as a bare annotation.
 */
package net.retrofit;

import java.lang.annotation.Annotation;

public final class SkipCallbackImpl implements SkipCallback {
  public static final SkipCallback instance = new SkipCallbackImpl();

  @Override
  public Class<? extends Annotation> annotationType() {
    return SkipCallback.class;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SkipCallback;
  }

  @Override
  public String toString() {
    return "@" + SkipCallback.class.getName() + "()";
  }

  @Override
  public int hashCode() {
    // An annotation type with no members has hash code 0, so this stays consistent with equals
    // accepting every SkipCallback.
    return 0;
  }
}
