/*
 * Static helpers that create and chain listenable tasks: fixed results and failures, combined
 * lists, fallbacks for a chosen exception type, result transforms, executor submission and
 * timeouts. Each chaining helper builds a task object around the input and registers that same
 * object as a listener on the input, through an executor wrapped by
 * ExecutorUtils.rejectionPropagating, so it runs only after the input completes. The class also
 * implements three interfaces: getRemoteConfig reads the shared flag holder, getFallbackHandler
 * yields null and release hands the object to Releasable.
 */
package app.analytics;

import android.content.SharedPreferences;

import com.example.data.bean.ConReturnInfo;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import json.JsonSerializer;
import json.Utf8Writer;
import json.ValueAdapter;

import buffer.DataBuffer;

import app.util.AbstractTransformFuture;
import app.util.AsyncTransformFuture;
import app.util.CallbackRunner;
import app.util.CatchingFuture;
import app.util.CatchingSyncFuture;
import app.util.CombinedFutures;
import app.util.CompletedFuture;
import app.util.DirectExecutor;
import app.util.FailedFuture;
import app.util.FutureCallable;
import app.util.FutureList;
import app.util.FutureMapper;
import app.util.HandlerProvider;
import app.util.ImmutableSequence;
import app.util.IntHolder;
import app.util.ListFactory;
import app.util.ListenableTask;
import app.util.ObjectConsumer;
import app.util.ResultCallback;
import app.util.SharedExecutors;
import app.util.SubmittedTask;
import app.util.TaskFactory;
import app.util.TextFormat;
import app.util.TimeoutFuture;
import app.util.TimeoutTask;
import app.util.TransformFuture;
import app.util.UncheckedFailure;
import app.util.WrappedError;

import callbacks.LogCallback;
import flags.FlagHolder;
import handlers.FallbackHandler;
import lifecycle.Releasable;

public final class FutureHelper implements ValueSupplier, ObjectConsumer, HandlerProvider {


    /**
     * The argument is cast to Collection before copying, so it must be a Collection; a plain
     * Iterable fails the cast, and null is rejected first.
     */
    public static CombinedFutures allAsList(Iterable futures) {
        ListFactory copies = ImmutableSequence.FACTORY;
        Objects.requireNonNull(futures);
        ImmutableSequence d = ImmutableSequence.copyOf((Collection) futures);
        return new CombinedFutures(true, d);
    }

    /**
     * Same Collection requirement as allAsList, but the snapshot is wrapped in a FutureList
     * instead of a CombinedFutures.
     */
    public static ListenableTask listFutures(Iterable futures) {
        ListFactory copies = ImmutableSequence.FACTORY;
        ImmutableSequence d = ImmutableSequence.copyOf((Collection) futures);
        return new FutureList(d);
    }

    /**
     * The failure text and the number 2 go to LogCallback unchanged, and it runs on
     * SharedExecutors.DEFAULT.
     */
    public static void addLogCallback(ListenableTask future, String failure) {
        addListener(future, new LogCallback(failure, 2), SharedExecutors.DEFAULT);
    }

    /**
     * The fallback is a FutureMapper, while catchingSync takes a TaskFactory; both wire the
     * returned task in as the input's listener.
     */
    public static ListenableTask catching(ListenableTask input, Class exceptionType, FutureMapper fallback, Executor executor) {
        CatchingFuture task = new CatchingFuture(input, exceptionType, fallback);
        input.addListener(task, ExecutorUtils.rejectionPropagating(executor, task));
        return task;
    }

    public static ListenableTask catchingSync(ListenableTask input, Class exceptionType, TaskFactory fallback, Executor executor) {
        CatchingSyncFuture task = new CatchingSyncFuture(input, exceptionType, fallback);
        input.addListener(task, ExecutorUtils.rejectionPropagating(executor, task));
        return task;
    }

    public static ListenableTask immediateFailedFuture(Throwable th) {
        Objects.requireNonNull(th);
        return new FailedFuture(th);
    }

    public static ListenableTask immediateFuture(Object result) {
        // Every null result shares the single NULL_RESULT instance, so only non-null values
        // allocate a new CompletedFuture.
        return result == null ? CompletedFuture.NULL_RESULT : new CompletedFuture(result);
    }

    /**
     * Work starts at once. The SubmittedTask is both the runnable handed to the executor and the
     * returned task, and an exception thrown by execute reaches the caller.
     */
    public static ListenableTask submitAsync(FutureCallable callable, Executor executor) {
        SubmittedTask submission = new SubmittedTask(callable);
        executor.execute(submission);
        return submission;
    }

    public static ListenableTask transformAsync(ListenableTask input, FutureMapper function, Executor executor) {
        int sentinel = AbstractTransformFuture.SENTINEL;
        // This variant checks the function for null, while transform below checks the executor
        // instead.
        Objects.requireNonNull(function);
        AsyncTransformFuture task = new AsyncTransformFuture(input, function);
        input.addListener(task, ExecutorUtils.rejectionPropagating(executor, task));
        return task;
    }

    public static ListenableTask transform(ListenableTask input, TaskFactory function, Executor executor) {
        int sentinel = AbstractTransformFuture.SENTINEL;
        Objects.requireNonNull(executor);
        TransformFuture task = new TransformFuture(input, function);
        input.addListener(task, ExecutorUtils.rejectionPropagating(executor, task));
        return task;
    }

    /**
     * A delegate that is already done comes back unchanged and no timer is scheduled.
     */
    public static ListenableTask withTimeout(ListenableTask delegate, long time, TimeUnit unit, ScheduledExecutorService scheduledExecutor) {
        if (delegate.isDone()) {
            return delegate;
        }
        TimeoutFuture output = new TimeoutFuture(delegate);
        TimeoutTask fallback = new TimeoutTask(output);
        // The same TimeoutTask is scheduled for the delay and added as a listener on the delegate,
        // so it runs both when the time passes and when the delegate completes. The timer handle
        // is stored on the output before the listener is added.
        output.timer = scheduledExecutor.schedule(fallback, time, unit);
        delegate.addListener(fallback, DirectExecutor.INSTANCE);
        return output;
    }

    /**
     * The future must already be done, so the uninterruptible get does not block. Otherwise an
     * IllegalStateException names the future.
     */
    public static Object getDone(Future future) throws ExecutionException {
        if (future.isDone()) {
            return FutureWaiter.getUninterruptibly(future);
        }
        throw new IllegalStateException(TextFormat.lenientFormat("Future was expected to be done: %s", future));
    }

    /**
     * Failures are rethrown unchecked. An Error cause, such as OutOfMemoryError, becomes
     * WrappedError, and any other cause, such as IOException, becomes UncheckedFailure.
     */
    public static Object getUnchecked(Future future) {
        try {
            return FutureWaiter.getUninterruptibly(future);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw new WrappedError((Error) cause);
            }
            throw new UncheckedFailure(cause);
        }
    }

    /**
     * There is one shared instance per implemented interface. The class has no instance fields, so
     * all three behave alike.
     */
    public static final FutureHelper supplierInstance = new FutureHelper();

    public static final FutureHelper consumerInstance = new FutureHelper();

    public static final FutureHelper providerInstance = new FutureHelper();

    public static final IntHolder zeroHolder = new IntHolder(0);

    /**
     * The callback is wrapped with its future in a CallbackRunner, and that runner is what is
     * registered on the executor.
     */
    public static void addListener(ListenableTask future, ResultCallback callback, Executor executor) {
        Objects.requireNonNull(callback);
        future.addListener(new CallbackRunner(future, callback, 1), executor);
    }

    @Override
    public Object getRemoteConfig() {
        Flag config = Flags.baseFlag;
        // The returned value comes from FlagHolder.SHARED, not from the local config.
        return FlagHolder.SHARED.get().value();
    }

    @Override
    public FallbackHandler getFallbackHandler() {
        // No fallback handler is offered, and callers receive null.
        return null;
    }

    /**
     * The object must implement Releasable; any other type fails the cast with ClassCastException.
     */
    @Override
    public void release(Object obj) {
        ((Releasable) obj).release();
    }
}
