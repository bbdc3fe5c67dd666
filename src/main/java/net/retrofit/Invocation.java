/*
 * Records a reflected method and the arguments it was called with; toString prints the declaring
 * class, the method name and the argument list.
 */
package net.retrofit;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public final class Invocation {
  public final Method method;

  public final List<?> arguments;

  public Invocation(Method method, List<?> arguments) {
    this.method = method;
    // unmodifiableList wraps the list without copying it, so later changes to the list passed in
    // still show through.
    this.arguments = Collections.unmodifiableList(arguments);
  }

  @Override
  public String toString() {
    return String.format("%s.%s() %s", method.getDeclaringClass().getName(), method.getName(), arguments);
  }
}
