package net.lordatro;

public final class SimpleNameFormatter {
  /**
   * Appends the simple name twice, each followed by its own separator. Returns the whole buffer,
   * including any earlier content.
   */
  public static String appendSimpleNames(Class<?> fooClass, StringBuilder stringBuilder, String separator, String separator2) {
    stringBuilder.append(fooClass.getSimpleName());
    stringBuilder.append(separator);
    stringBuilder.append(fooClass.getSimpleName());
    stringBuilder.append(separator2);
    return stringBuilder.toString();
  }
}
