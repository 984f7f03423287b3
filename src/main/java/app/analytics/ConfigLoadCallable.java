/*
 * Defers building an rc_2 around a t41 made from the repository and key until call() runs, and
 * builds a new one on each call.
 */
package app.analytics;

import java.util.concurrent.Callable;

import app.util.t41;

import w8.rc_2;

public final class ConfigLoadCallable implements Callable {
    public final ConfigRepository owner;
    public final String key;
    @Override
    public final Object call() {
        return new rc_2(new t41(this.owner, this.key, 1));
    }
    public ConfigLoadCallable(ConfigRepository owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
