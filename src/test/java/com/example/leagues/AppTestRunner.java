package com.example.leagues;

import com.example.leagues.stub.StubServer;

import java.lang.reflect.Field;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the server stand-in (and the Gson its store holds) left to the plain class loader, so tests read
 * the one store. A test fails when a request of its screens carries the login token over plain http. Each test
 * starts with the server answering (StubServer.failing reset) and as a new user's first tap: ButterKnife's clicks
 * enabled (they are re-enabled by a main-looper task, which the end of the previous test drops) and no recent tap
 * for ClickHelper's double-tap guard.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes in these packages load through the plain class loader, so the static fields of
        // StubServer and the Gson objects in its store are the same ones the tests and the server
        // thread see.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.example.leagues.stub")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }

    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected Statement methodBlock(FrameworkMethod method) {
                Statement test = super.methodBlock(method);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        // The app's classes are instrumented per test, so the fields are set on
                        // the copies in the test class's own loader, the ones the app uses.
                        ClassLoader app = bootstrappedTestClass.getClassLoader();
                        set(app, "butterknife.internal.DebouncingOnClickListener", "enabled", true);
                        set(app, "com.example.leagues.user.ClickHelper", "lastClickTime", 0L);
                        // Reset before every test, so an error status one test set never carries
                        // into the next.
                        StubServer.failing = 0;
                        StubServer.CLEARTEXT_TOKENS.clear();
                        test.evaluate();
                        // Checked only after a test body that returned; a test that throws reports
                        // its own failure instead.
                        if (!StubServer.CLEARTEXT_TOKENS.isEmpty()) {
                            throw new AssertionError("login token sent over plain http: " + StubServer.CLEARTEXT_TOKENS);
                        }
                    }
                };
            }
        };
    }

    private static void set(ClassLoader app, String type, String name, Object value) throws Exception {
        // Initializes the class in the app's loader; set(null, value) below needs the field to be
        // static.
        Field f = Class.forName(type, true, app).getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
