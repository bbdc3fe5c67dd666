/*
 * Appends the type's simple name, the first separator, the simple name again and the second
 * separator, then returns the builder's whole contents, including any text it already held.
 */
package net.retrofit;

public final class SimpleNameFormatter {
  public static String appendSimpleNames(Class<?> type, StringBuilder stringBuilder, String separator, String separator2) {
    stringBuilder.append(type.getSimpleName());
    stringBuilder.append(separator);
    stringBuilder.append(type.getSimpleName());
    stringBuilder.append(separator2);
    return stringBuilder.toString();
  }
}
