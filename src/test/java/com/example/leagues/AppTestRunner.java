package com.example.leagues;

import java.lang.reflect.Field;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the server stand-in (and the Gson its store holds) left to the plain class loader, so tests read
 * the one store; each test starts with ButterKnife's clicks enabled (they are re-enabled by a main-looper task, which
 * the end of the previous test drops).
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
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
                        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener", true,
                                bootstrappedTestClass.getClassLoader()).getDeclaredField("enabled");
                        enabled.setAccessible(true);
                        enabled.setBoolean(null, true);
                        test.evaluate();
                    }
                };
            }
        };
    }
}
