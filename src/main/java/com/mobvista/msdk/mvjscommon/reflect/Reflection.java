/*
 * Wraps class loading and declared-method lookup so that a failure is either thrown or swallowed,
 * as decided by one static RecoveryPolicy shared by every wrapper. wrapClass loads a class into a
 * ClassWrapper, and its getMethod builds a MethodWrapper that holds the declared Method made
 * accessible. When the policy is unset or reports not recoverable, a failed load or lookup throws
 * ReflectException. Otherwise the wrapper carries null, so a ClassWrapper with no class yields a
 * MethodWrapper with no method. The policy is read at each failure, so it should be set before
 * wrapping.
 */
package com.mobvista.msdk.mvjscommon.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Reflection
{
    /**
     * Static and shared by all wrappers; null counts as not recoverable, so failures throw until a
     * policy is set.
     */
    private static RecoveryPolicy policy;

    public static void setPolicy(RecoveryPolicy policy)
    {
        Reflection.policy = policy;
    }

    /**
     * Loads the named class. If loading fails and the policy allows recovery,
     * a wrapper without a class is returned instead of throwing.
     */
    public static <T> Reflection.ClassWrapper<T> wrapClass(ClassLoader loader, String className) throws Reflection.Errors.ReflectException
    {
        Reflection.ClassWrapper wrapper;
        try
        {
            wrapper = new Reflection.ClassWrapper(loader.loadClass(className));
        }
        catch (Exception e)
        {
            // Built before the policy check so the loader's exception is kept as its cause when it
            // is thrown.
            Reflection.Errors.ReflectException error = new Reflection.Errors.ReflectException(e);
            if ((policy == null) || (!policy.isRecoverable()))
                throw error;

            wrapper = new Reflection.ClassWrapper(null);
        }

        return wrapper;
    }

    public interface RecoveryPolicy
    {
        boolean isRecoverable();
    }

    public static abstract class Errors
    {
        /**
         * Extends Throwable rather than Exception, so a catch of Exception does not catch it;
         * callers must catch it by its own type or as Throwable.
         */
        public static final class ReflectException extends Throwable
        {
            private Class<?> targetClass;

            private String methodName;

            public ReflectException(Exception cause)
            {
                super(cause);
            }

            @Override
            public final String toString()
            {
                // With a cause, the text is this class name, a colon and space, then the cause's
                // own toString; without one it falls back to the default Throwable text.
                if (getCause() != null)
                    return getClass().getName() + ": " + getCause();

                return super.toString();
            }

            public final void setTargetClass(Class<?> targetClass)
            {
                this.targetClass = targetClass;
            }

            public final void setMethodName(String methodName)
            {
                this.methodName = methodName;
            }
        }
    }

    public static final class MethodWrapper
    {
        protected final Method method;


        /**
         * arg is the receiver (null for a static method) and args are the call arguments; an
         * IllegalAccessException is printed and null is returned, while exceptions thrown by the
         * target come out as InvocationTargetException.
         */
        public final Object invoke(Object arg, Object... args) throws IllegalArgumentException, InvocationTargetException
        {
            Object ret = null;
            try {
                ret = method.invoke(arg, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return ret;
        }

        MethodWrapper(Class<?> type, String name, Class<?>[] parameterTypes)
                throws Reflection.Errors.ReflectException
        {
            Method found = null;
            // A ClassWrapper built after a recovered class-load failure passes a null type, so the
            // lookup is skipped and the method stays null.
            if (type == null)
            {
                this.method = found;
                return;
            }

            try
            {
                // getDeclaredMethod finds only methods declared on this exact class, of any
                // visibility, and not inherited ones; setAccessible lets private ones be invoked.
                found = type.getDeclaredMethod(name, parameterTypes);
                found.setAccessible(true);
            }
            catch (NoSuchMethodException e)
            {
                Reflection.Errors.ReflectException error = new Reflection.Errors.ReflectException(e);
                error.setTargetClass(type);
                error.setMethodName(name);
                if ((Reflection.policy == null) || (!Reflection.policy.isRecoverable()))
                    throw error;
            }
            finally
            {
                // Assigning in finally gives the final field a value on every path: the found
                // method on success, or null when a recoverable lookup failure was swallowed.
                this.method = found;
            }
        }

        /**
         * Null when the class or the method could not be found under a recoverable policy.
         */
        public final Method getWrappedMethod()
        {
            return this.method;
        }
    }

    public static final class ClassWrapper<C>
    {
        protected Class<C> type;

        public final Reflection.MethodWrapper getMethod(String name, Class<?>... parameterTypes) throws Reflection.Errors.ReflectException
        {
            return new Reflection.MethodWrapper(this.type, name, parameterTypes);
        }

        public ClassWrapper(Class<C> type)
        {
            this.type = type;
        }
    }
}
