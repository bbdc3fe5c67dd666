/*
 * Joins a prefix with the type's toString form by plain string concatenation.
 */
package net.retrofit;

import java.lang.reflect.Type;

public final class TypeNameFormatter {
  public static String concatTypeName(String prefix, Type type) {
    return prefix + type;
  }
}
