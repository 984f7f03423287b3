/*
 * Runs ordinary tasks through a SerialExecutor built around the executor given to the constructor,
 * and separately exposes a Handler on the main Looper plus an Executor that posts each command to
 * that Handler.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import app.concurrent.SerialExecutor;

/**
 * 作用：持有主线程Handler及对应的主线程Executor，普通任务交给包装传入Executor后的执行器运行
 * */
public final class MainThreadExecutor implements TaskDispatcher {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SerialExecutor serialExecutor;
    public final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posting queues the command on the main thread's message queue, so it runs later even
            // when execute is called from the main thread.
            mainHandler.post(command);
        }
    };

    public MainThreadExecutor(Executor executor) {
        serialExecutor = new SerialExecutor(executor);
    }

    @Override
    public void execute(Runnable task) {
        serialExecutor.execute(task);
    }
}
