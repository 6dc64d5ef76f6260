/*
 * Checks the generated stub classes by reflection. It loads every _Stub class file under pa/stub
 * at StubObject's code source and builds each stub through its shortest public constructor. Each
 * stub gets a proxy that records the MethodCall and returns a prepared answer. Every public
 * instance method is then called with sample arguments; the recorded call must name the same
 * method and parameter types and carry the same arguments, and the stub must return the answer
 * unchanged.
 */
package pa.stub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.objectweb.proactive.core.mop.MethodCall;
import org.objectweb.proactive.core.mop.StubObject;

/**
 * Every method of each generated stub hands its proxy a MethodCall for its own Method, with
 * its own arguments, and returns the proxy's answer.
 */
public class StubsForwardTest {

    @Test
    public void everyStubForwardsItsOwnMethodAndReturnsTheAnswer() throws Exception {
        List<Class<?>> stubs = stubClasses();
        // The number of stub classes found is fixed at 20, so adding or removing a stub class
        // means changing this number.
        assertEquals(20, stubs.size());
        for (Class<?> stubClass : stubs) {
            StubObject stub = (StubObject) newWithDefaults(stubClass);
            // One-element arrays let the proxy lambda store the recorded call and read the current
            // answer, because a lambda can capture only effectively final locals.
            MethodCall[] recorded = new MethodCall[1];
            Object[] answer = new Object[1];
            stub.setProxy(call -> {
                recorded[0] = call;
                return answer[0];
            });
            for (Method method : stubClass.getDeclaredMethods()) {
                // Skips non-public, static and bridge methods and the proxy accessors, so only the
                // methods that should forward are checked.
                if (!Modifier.isPublic(method.getModifiers()) || Modifier.isStatic(method.getModifiers()) ||
                    method.isBridge() || method.getName().equals("getProxy") || method.getName().equals("setProxy")) {
                    continue;
                }
                Object[] args = Arrays.stream(method.getParameterTypes()).map(StubsForwardTest::sample).toArray();
                answer[0] = sample(method.getReturnType());
                // Reset before each call, so a method that never reaches the proxy fails here with
                // a NullPointerException instead of passing on the previous method's record.
                recorded[0] = null;
                Object returned = method.invoke(stub, args);
                String where = stubClass.getSimpleName() + "." + method.getName();
                assertEquals(where, method.getName(), recorded[0].getReifiedMethod().getName());
                assertArrayEquals(where, method.getParameterTypes(), recorded[0].getReifiedMethod().getParameterTypes());
                assertArrayEquals(where, args, recorded[0].getParameters());
                // invoke returns primitive results boxed, so only equality can be checked for
                // them; for reference types the very object handed out by the proxy must come
                // back.
                if (method.getReturnType().isPrimitive()) {
                    assertEquals(where, answer[0], returned);
                } else {
                    assertSame(where, answer[0], returned);
                }
            }
        }
    }

    private static List<Class<?>> stubClasses() throws Exception {
        // Resolves the location StubObject was loaded from. Files.walk below needs this to be a
        // directory that contains pa/stub.
        Path root = Paths.get(StubObject.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root.resolve("pa/stub"))) {
            List<Class<?>> classes = new ArrayList<>();
            for (Path file : files.filter(f -> f.getFileName().toString().matches("_Stub\\w+\\.class"))
                    .collect(Collectors.toList())) {
                // Turns a path such as pa/stub/_StubX.class into a binary class name by making it
                // relative to the root, changing '/' to '.', and dropping the ".class" suffix;
                // this depends on '/' being the path separator.
                String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
                classes.add(Class.forName(name));
            }
            return classes;
        }
    }

    /**
     * Chooses the public constructor with the fewest parameters. Each primitive parameter gets its
     * default value, read from a new one-element array, and each reference parameter gets null;
     * min().get() throws if the class has no public constructor.
     */
    private static Object newWithDefaults(Class<?> c) throws Exception {
        Constructor<?> shortest = Arrays.stream(c.getConstructors())
                .min(Comparator.comparingInt(Constructor::getParameterCount)).get();
        return shortest.newInstance(Arrays.stream(shortest.getParameterTypes())
                .map(t -> t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0) : null).toArray());
    }

    /** A value of the type that no other call is likely to give, or null where none is easy to make. */
    private static Object sample(Class<?> type) {
        // Cases are tried in order: void, int, boolean and String first, then arrays and
        // interfaces, and only then a public no-argument constructor. For example, a List gets a
        // new ArrayList, a Set gets a new HashSet, and other interfaces get null.
        if (type == void.class) {
            return null;
        } else if (type == int.class || type == Integer.class) {
            return 17;
        } else if (type == boolean.class || type == Boolean.class) {
            return true;
        } else if (type == String.class) {
            // The nanoTime suffix makes each String a separate instance, so assertSame checks that
            // the proxy's own answer is returned.
            return "value-" + System.nanoTime();
        } else if (type.isArray()) {
            return Array.newInstance(type.getComponentType(), 1);
        } else if (type.isInterface()) {
            return type.isAssignableFrom(ArrayList.class) ? new ArrayList<>()
                    : type.isAssignableFrom(HashSet.class) ? new HashSet<>() : null;
        }
        try {
            // Types with no public no-argument constructor, or whose constructor throws, go to the
            // catch branch and yield null, except Object.
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return type == Object.class ? new Object() : null;
        }
    }
}
