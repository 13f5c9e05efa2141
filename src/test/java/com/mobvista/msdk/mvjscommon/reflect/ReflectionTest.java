/*
 * Checks Reflection's wrapper. It can call a private instance method found by name and parameter
 * types. An unknown class or method throws ReflectException, whose text names the underlying
 * exception, unless the installed policy answers true; in that case the lookup yields a wrapper
 * holding a null method. setPolicy is static and its setting lasts past a test, so clearPolicy
 * resets it to null after every test.
 */
package com.mobvista.msdk.mvjscommon.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;

public class ReflectionTest
{
    private final ClassLoader loader = getClass().getClassLoader();

    /**
     * Called only through reflection, by invokesPrivateMethod; the arguments "a" and 2 give "a2".
     */
    private String join(String text, int count)
    {
        return text + count;
    }

    @After
    public void clearPolicy()
    {
        Reflection.setPolicy(null);
    }

    @Test
    public void invokesPrivateMethod() throws Throwable
    {
        Object result = Reflection.wrapClass(loader, ReflectionTest.class.getName())
                .getMethod("join", String.class, int.class).invoke(this, "a", 2);
        assertEquals("a2", result);
    }

    @Test
    public void unknownClassOrMethodThrowsUnlessRecoverable() throws Throwable
    {
        assertFailures();
        // A policy answering false behaves like no policy at all: both lookups still throw.
        Reflection.setPolicy(() -> false);
        assertFailures();
    }

    private void assertFailures()
    {
        try {
            Reflection.wrapClass(loader, "no.such.Type");
            fail();
        } catch (Reflection.Errors.ReflectException e) {
            assertTrue(e.toString(), e.toString().contains("ClassNotFoundException"));
        }
        try {
            Reflection.wrapClass(loader, ReflectionTest.class.getName()).getMethod("missing");
            fail();
        } catch (Reflection.Errors.ReflectException e) {
            assertTrue(e.toString(), e.toString().contains("NoSuchMethodException"));
        }
    }

    @Test
    public void recoverablePolicyGivesNullMethods() throws Throwable
    {
        Reflection.setPolicy(() -> true);
        // With a policy answering true, even an unknown class gives a wrapper, and getMethod on it
        // returns a null method instead of throwing.
        assertNull(Reflection.wrapClass(loader, "no.such.Type").getMethod("join").getWrappedMethod());
        assertNull(Reflection.wrapClass(loader, ReflectionTest.class.getName()).getMethod("missing").getWrappedMethod());
    }
}
