/*
 * Each call builds a new pr from the stored source and name with the constant 3, and returns it
 * wrapped in a new u9_2.
 */
package app.analytics;

import java.util.concurrent.Callable;

import app.analytics.l3_2;

import app.util.pr;

import w8.u9_2;

public final class CallableTask implements Callable {
    public final l3_2 source;
    public final String name;

    public CallableTask(l3_2 source, String name) {
        this.source = source;
        this.name = name;
    }

    @Override
    public final Object call() {
        l3_2 source = this.source;
        String name = this.name;
        return new u9_2(new pr(source, name, 3));
    }
}
