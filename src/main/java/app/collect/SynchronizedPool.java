/*
 * Lets several threads share a SimplePool by running each acquire and release while holding the
 * single lock object created in the constructor.
 */
package app.collect;

import support.SimplePool;

public final class SynchronizedPool<T> extends SimplePool {
    public final Object lock;

    public SynchronizedPool() {
        super(12);
        lock = new Object();
    }

    @Override
    public final boolean release(T instance) {
        Object lock = this.lock;
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public final T acquire() {
        Object lock = this.lock;
        synchronized (lock) {
            return (T) super.acquire();
        }
    }
}
