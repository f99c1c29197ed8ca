/*
 * Runs the goal first, with the thread's context class loader swapped for a fresh URLClassLoader
 * and restored afterwards. It then puts a mocked reader into a Spring context and hands that
 * context to SpringBeanUtil. Only after that does it load the rewritten class through
 * RewrittenClassLoader, so the bytes the goal wrote are tested instead of the copy on the test
 * class path.
 */
package com.brasanor.cube.maven.plugin;

import com.brasanor.cube.maven.plugin.complement.conf.CubeValueInjectMojo;
import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.cube.starter.extension.reader.IConfReader;
import com.brasanor.util.SpringBeanUtil;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.test.util.ReflectionTestUtils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * cubeValueInjectMojo rewrites the fixture's OrderLimiter so that reading its @CubeValue field asks the "confReader"
 * bean for the value of MaxOrderCount.
 */
class CubeValueInjectMojoTest {

    /**
     * Binary name of the one class that RewrittenClassLoader defines from the goal's output.
     */
    static final String LIMITER = "com.brasanor.cube.maven.plugin.fixture.OrderLimiter";

    /**
     * JUnit creates this directory for the test and deletes it afterwards; it receives the
     * rewritten class files.
     */
    @TempDir
    File out;

    @Test
    void readingTheFieldAsksTheConfReader() throws Exception {
        ClassLoader saved = Thread.currentThread().getContextClassLoader();
        // A child URLClassLoader with no URLs serves as the context loader during execute, so the
        // goal sees a loader that can take URLs without altering the test's own loader; the
        // finally block restores the saved loader even if execute throws.
        Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], getClass().getClassLoader()));
        try {
            CubeValueInjectMojo mojo = new CubeValueInjectMojo();
            // The goal's parameters are private fields that Maven normally injects, so they are
            // set by reflection: the compiled fixture classes from ScanGoalsTest.CLASSES, the
            // fixture sources, and the temp output directory.
            ReflectionTestUtils.setField(mojo, "compileClasspathElements", Collections.singletonList(ScanGoalsTest.CLASSES.getAbsolutePath()));
            ReflectionTestUtils.setField(mojo, "compileSourceRoots", Collections.singletonList(new File("src/test/fixture/src/main/java").getAbsolutePath()));
            ReflectionTestUtils.setField(mojo, "classesDirectory", out.getAbsolutePath());
            mojo.execute();
        } finally {
            Thread.currentThread().setContextClassLoader(saved);
        }

        IConfReader reader = mock(IConfReader.class);
        // The stub returns 5 only for MaxOrderCount's fully qualified key with any BizIdContext;
        // other keys get Mockito's default of 0.
        when(reader.readInt(eq("com.brasanor.cube.maven.plugin.fixture.MaxOrderCount"), any(BizIdContext.class))).thenReturn(5);
        StaticApplicationContext context = new StaticApplicationContext();
        context.getBeanFactory().registerSingleton("confReader", reader);
        // The context is handed to SpringBeanUtil before any rewritten method runs.
        new SpringBeanUtil().setApplicationContext(context);

        Object limiter = new RewrittenClassLoader(out).loadClass(LIMITER).getDeclaredConstructor().newInstance();
        // With the configured value 5, a request of 9 comes back as 5, while 3 passes through
        // unchanged.
        assertEquals(5, limiter.getClass().getMethod("limit", int.class).invoke(limiter, 9));
        assertEquals(3, limiter.getClass().getMethod("limit", int.class).invoke(limiter, 3));
        // a local variable of the field's name is left alone
        assertEquals(4, limiter.getClass().getMethod("doubled").invoke(limiter));
    }

    /** Loads the rewritten class from the goal's output, everything else from the test's class path. */
    static class RewrittenClassLoader extends ClassLoader {
        private final File classes;

        RewrittenClassLoader(File classes) {
            // The parent is the test's loader, so every other class, including IConfReader and
            // SpringBeanUtil, resolves to the same Class objects the test used; otherwise the mock
            // would not match the rewritten code's types.
            super(CubeValueInjectMojoTest.class.getClassLoader());
            this.classes = classes;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!LIMITER.equals(name)) {
                return super.loadClass(name, resolve);
            }
            try {
                // Reads the file at the package path under the output directory, for example
                // com/brasanor/cube/maven/plugin/fixture/OrderLimiter.class.
                byte[] bytes = Files.readAllBytes(new File(classes, name.replace('.', '/') + ".class").toPath());
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                // A missing output file, for example when the goal wrote nothing, surfaces as a
                // ClassNotFoundException.
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
