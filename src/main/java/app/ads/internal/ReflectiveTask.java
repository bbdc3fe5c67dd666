/*
 * The constructor only stores its inputs. method and builder stay null until something outside the
 * constructor assigns them, because nothing here sets them.
 */
package app.ads.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A signal task: execute() reads one value through a method found by reflection and writes it into
 * the shared message builder. The class and method names arrive hidden, as the SDK keeps them.
 */
public abstract class ReflectiveTask {
    public final TaskConfig config;
    public final String className;
    public final String methodName;
    public final TaskCallback callback;
    public final int kind;
    public final int signalId;
    public Method method;
    public MessageBuilder builder;

    public ReflectiveTask(TaskConfig config, String className, String methodName, TaskCallback callback, int kind, int signalId) {
        this.config = config;
        this.className = className;
        this.methodName = methodName;
        this.callback = callback;
        this.kind = kind;
        this.signalId = signalId;
    }

    /**
     * Both checked exceptions are those that Method.invoke can throw, so a failed reflective call
     * reaches whoever called execute.
     */
    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
