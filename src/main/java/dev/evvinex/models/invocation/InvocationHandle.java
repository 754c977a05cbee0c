package dev.evvinex.models.invocation;

import java.lang.reflect.Method;

/**
 * Interface encapsulating the data for a intercepted method.
 */
public interface InvocationHandle {

    /**
     * @return method invoked.
     */
    Method getMethod();

    /**
     * @return arguments to the invoked method.
     */
    Object[] getArguments();

    /**
     * Actually invokes the method.
     *
     * @return result of the method invocation
     * @throws  Throwable if an exception occurs during the method execution.
     */
    Object proceed() throws Throwable;
}
