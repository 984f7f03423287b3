/*
 * Gathers unrelated static helpers and callback implementations behind shared singleton instances.
 * The proto helpers resolve the types of a function, property or value parameter. Each prefers the
 * embedded type message and falls back to an id looked up in the TypeTable. Other helpers start
 * coroutines through the cancellable dispatcher, open a request client and return its future,
 * request ad debug logging, collapse repeated stack frames, merge collections and compare packed
 * longs. The instance methods act as callbacks: a success closes an AdOverlay, a consumed item
 * destroys WebContent, and failures are ignored.
 */
package app.util2;

import app.analytics.CoroutineDispatch;
import app.analytics.FlagRegistry;
import app.analytics.FlagSource;
import app.analytics.FutureHelper;
import app.analytics.SessionIdSource;

import android.content.Context;
import android.provider.Settings;

import adsruntime.AdsRuntime;

import async.Resumable;

import continuations.ScopedResumable;

import app.analytics.CoroutineHelpers;

import debugging.DebugLogUpdater;

import deserialization.TypeTable;

import flags.SessionFlags;

import functions.TwoArgFunction;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Future;

import lists.CompactList;

import metadata.ProtoFunction;
import metadata.ProtoProperty;
import metadata.ProtoType;
import metadata.ProtoValueParameter;

import overlays.AdOverlay;

import results.VoidResult;

import scopes.Scope;

import app.util.AdLog;
import app.util.Checks;
import app.util.ComponentArgs;
import app.util.ConnectedListener;
import app.util.DebugFlags;
import app.util.DebugLogState;
import app.util.FailedListener;
import app.util.ItemConsumer;
import app.util.Limiter;
import app.util.LogHandler;
import app.util.PendingResult;
import app.util.RequestClient;
import app.util.RequestFuture;
import app.util.RequestHolder;
import app.util.RequestParams;
import app.util.ResultCallback;
import app.util.SizeLimiter;
import app.util.WebContent;

public final class AppUtils implements ResultCallback, SessionIdSource, ItemConsumer, crash.StackTraceTrimmer {
    public static final AppUtils INSTANCE;
    public static final AppUtils ALT_INSTANCE;
    public static final Limiter limiter;
    public static final SizeLimiter sizeLimiter;

    static {
        AppUtils appUtils = new AppUtils();
        INSTANCE = appUtils;
        ALT_INSTANCE = new AppUtils();
        limiter = new Limiter(2);
        sizeLimiter = new SizeLimiter(1);
    }

    public AppUtils() {}

    /**
     * Prefers the embedded linked type. Otherwise, when bit 0x200 of bitField0 is set, it looks up
     * the stored id in the table. When neither is present it returns null.
     */
    public static final ProtoType getPropertyReceiverType(final ProtoType type, final TypeTable typeTable) {
        Checks.checkParameter(type, "<this>");
        Checks.checkParameter(typeTable, "typeTable");
        return type.hasLinkedType() ? type.linkedType :
               (type.bitField0 & 0x200) == 0x200 ? typeTable.get(type.linkedTypeId) : null;
    }

    /**
     * Uses the same embedded-then-id order as the property version and returns null when the
     * function has no receiver.
     */
    public static final ProtoType getReceiverType(final ProtoFunction function, final TypeTable typeTable) {
        Checks.checkParameter(function, "<this>");
        Checks.checkParameter(typeTable, "typeTable");
        return function.hasReceiverType() ? function.receiverType : function.hasReceiverTypeId() ? typeTable.get(function.receiverTypeId) : null;
    }

    /**
     * Returns the embedded return type, or the one found by id when bit 0x10 is set. A function
     * with neither fails with IllegalStateException instead of returning null.
     */
    public static final ProtoType getFunctionReturnType(final ProtoFunction function, final TypeTable typeTable) {
        Checks.checkParameter(function, "<this>");
        Checks.checkParameter(typeTable, "typeTable");
        ProtoType returnType;
        if (function.hasReturnType()) {
            returnType = function.returnType;
            Checks.checkValue(returnType, "returnType");
        } else {
            if ((function.bitField0 & 0x10) != 0x10) {
                throw new IllegalStateException("No returnType in ProtoBuf.Function".toString());
            }
            returnType = typeTable.get(function.returnTypeId);
        }
        return returnType;
    }

    /**
     * Mirrors getFunctionReturnType for properties, with the same 0x10 bit guarding the id lookup.
     */
    public static final ProtoType getPropertyReturnType(final ProtoProperty property, final TypeTable typeTable) {
        Checks.checkParameter(property, "<this>");
        Checks.checkParameter(typeTable, "typeTable");
        ProtoType returnType;
        if (property.hasReturnType()) {
            returnType = property.returnType;
            Checks.checkValue(returnType, "returnType");
        } else {
            if ((property.bitField0 & 0x10) != 0x10) {
                throw new IllegalStateException("No returnType in ProtoBuf.Property".toString());
            }
            returnType = typeTable.get(property.returnTypeId);
        }
        return returnType;
    }

    /**
     * Resumes the intercepted continuation with VoidResult through the cancellable dispatcher. If
     * that throws, the error is wrapped as a failure and delivered to completion, then rethrown,
     * so both completion and the caller see it.
     */
    public static final void startCancellable(final Resumable continuation, final Resumable completion) {
        try {
            CoroutineDispatch.resumeCancellable(CoroutineHelpers.intercepted(continuation), VoidResult.INSTANCE, null);
            return;
        } catch (final Throwable t) {
            final Object failure = CoroutineHelpers.failure(t);
            completion.resumeWith(failure);
            throw t;
        }
    }

    /**
     * Works like startCancellable, but first builds the continuation from block, receiver and
     * completion. Completion must be a ScopedResumable, or the failure path itself throws
     * ClassCastException.
     */
    public static void startCancellableWith(TwoArgFunction block, Object receiver, Resumable completion) {
        try {
            CoroutineDispatch.resumeCancellable(CoroutineHelpers.intercepted(CoroutineHelpers.create(block, receiver, completion)), VoidResult.INSTANCE, null);
            return;
        } catch (Throwable e) {
            Object failure = CoroutineHelpers.failure(e);
            ((ScopedResumable) completion).resumeWith(failure);
            throw e;
        }
    }

    /**
     * Resolves the type with the embedded-then-id rule, using the id only when bit 0x8 is set, and
     * otherwise throws IllegalStateException.
     */
    public static final ProtoType getValueParameterType(final ProtoValueParameter parameter, final TypeTable typeTable) {
        Checks.checkParameter(typeTable, "typeTable");
        ProtoType type;
        if (parameter.hasType()) {
            type = parameter.type;
            Checks.checkValue(type, "type");
        } else {
            if ((parameter.bitField0 & 0x8) != 0x8) {
                throw new IllegalStateException("No type in ProtoBuf.ValueParameter".toString());
            }
            type = typeTable.get(parameter.typeId);
        }
        return type;
    }

    /**
     * Wires one RequestHolder into the future and into both listeners, and hands the future to
     * both listeners. It returns that future as soon as connect has been called, and nothing in
     * this method completes the future.
     */
    public static final Future createRequest(final Context context, final RequestParams params) {
        final RequestHolder holder = new RequestHolder(context);
        final RequestFuture future = new RequestFuture(holder);
        final ConnectedListener connectedListener = new ConnectedListener(holder, params, future);
        final FailedListener failedListener = new FailedListener(holder, future);
        // Assigning and connecting the client while holding holder.lock means any code that
        // synchronizes on the same lock sees the client already assigned.
        synchronized (holder.lock) {
            holder.client = new RequestClient(context, AdsRuntime.instance.threads.looper(), connectedListener, failedListener);
            holder.client.connect();
            return future;
        }
    }

    // Only acts when the flag is on and the device has developer settings enabled
    public static void updateAdDebugLogging(Context context) {
        final Object lock = DebugLogState.LOCK;
        boolean flagEnabled = (Boolean) DebugFlags.loggingFlag.get();
        boolean developerMode = false;
        if (flagEnabled) {
            try {
                // An exception while reading the setting leaves developerMode false, so the method
                // returns without doing anything.
                if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                    developerMode = true;
                }
            } catch (final Exception ex) {
                LogHandler handler = AdLog.handler;
            }
        }
        if (!developerMode) {
            return;
        }
        boolean loggingEnabled;
        // The enabled flag is read under DebugLogState.LOCK. An update is requested only when
        // logging is not already on, and its pending result gets a log callback tagged
        // "AdDebugLogUpdater.updateEnablement".
        synchronized (DebugLogState.LOCK) {
            loggingEnabled = DebugLogState.enabled;
        }
        if (!loggingEnabled) {
            final PendingResult pending = new DebugLogUpdater(context).updateEnablement();
            AdLog.debug("Updating ad debug logging enablement.");
            FutureHelper.addLogCallback(pending, "AdDebugLogUpdater.updateEnablement");
        }
    }

    // Collapses repeated runs of frames, keeping at most ten occurrences of each run
    @Override
    public StackTraceElement[] collapseRepeatedFrames(StackTraceElement[] elements) {
        // lastSeen maps each frame to the index where it was last processed. A repeat is
        // recognised when the frames from the current index match the block running from that
        // earlier index up to here. Example: A,B,A,B,A,B keeps A,B and then copies the two later
        // blocks as repeats 2 and 3, giving all six frames.
        HashMap<StackTraceElement, Integer> lastSeen = new HashMap<>();
        StackTraceElement[] collapsed = new StackTraceElement[elements.length];
        int count = 0;
        int repeats = 1;
        int last;
        // last is the final index consumed by the current step, so a matched block is skipped over
        // as a whole.
        for (int i = 0; i < elements.length; i = last + 1) {
            StackTraceElement element = elements[i];
            Integer previous = lastSeen.get(element);
            boolean repeated = false;
            if (previous != null) {
                int start = previous;
                int length = i - start;
                // A repeat means the next block equals the frames since the previous occurrence
                if (i + length <= elements.length) {
                    repeated = true;
                    for (int k = 0; k < length; k++) {
                        if (!elements[start + k].equals(elements[i + k])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                int length = i - previous;
                // After ten blocks in a row, further matching blocks are still consumed but no
                // longer copied, and this is the only place frames are dropped. Any non-repeating
                // frame resets the counter to 1.
                if (repeats < 10) {
                    System.arraycopy(elements, i, collapsed, count, length);
                    count += length;
                    repeats++;
                }
                last = i + length - 1;
            } else {
                collapsed[count] = elements[i];
                count++;
                last = i;
                repeats = 1;
            }
            // Only the first frame of each block has its position recorded.
            lastSeen.put(element, i);
        }
        StackTraceElement[] result = new StackTraceElement[count];
        System.arraycopy(collapsed, 0, result, 0, count);
        // When nothing was dropped, the original array is returned instead of the copy.
        if (count < elements.length) {
            return result;
        }
        return elements;
    }

    @Override
    public Object getSessionId() {
        final FlagSource source = FlagRegistry.source;
        // The session id is narrowed to int and boxed.
        return (int) SessionFlags.INSTANCE.get().sessionId();
    }

    public AppUtils(ComponentArgs args) {}

    // Values with the low bits set sort first, the rest by their packed float value
    public static final int compare(long first, long second) {
        // Example: if only second has non-zero low 32 bits, the result is 1, so second sorts
        // first. Otherwise the floats in the high 32 bits decide, and the sign of their difference
        // gives -1, 0 or 1.
        boolean firstFlagged = lowBitsSet(first);
        if (firstFlagged != lowBitsSet(second)) {
            return firstFlagged ? -1 : 1;
        }
        return (int) Math.signum(unpackValue(first) - unpackValue(second));
    }

    /**
     * An empty collection returns existing unchanged, even when existing is null. An existing
     * LinkedHashSet is extended in place. Any other existing collection is copied into a new
     * LinkedHashSet, which drops duplicates and keeps first-seen order.
     */
    public static final Collection union(Collection existing, Collection collection) {
        Checks.checkParameter(collection, "collection");
        if (collection.isEmpty()) {
            return existing;
        }
        if (existing == null) {
            return collection;
        }
        if (existing instanceof LinkedHashSet) {
            ((LinkedHashSet) existing).addAll(collection);
            return existing;
        }
        AbstractCollection merged = new LinkedHashSet<>(existing);
        merged.addAll(collection);
        return merged;
    }

    public static final float unpackValue(long packed) {
        // Reads the upper 32 bits as raw float bits and ignores the lower half.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final boolean functionHasReceiver(ProtoFunction function) {
        Checks.checkParameter(function, "<this>");
        return function.hasReceiverType() || function.hasReceiverTypeId();
    }

    public static final boolean propertyHasReceiver(ProtoProperty property) {
        Checks.checkParameter(property, "<this>");
        return property.hasReceiverType() || property.hasReceiverTypeId();
    }

    public static final boolean lowBitsSet(long packed) {
        return (int) (packed & 0xffffffffL) != 0;
    }

    /**
     * Items must be Scope or null. Nulls and the Empty singleton are dropped, and the rest are
     * kept in iteration order.
     */
    public static final CompactList nonEmptyScopes(Iterable iterable) {
        CompactList scopes = new CompactList<>();
        for (Object item : iterable) {
            Scope scope = (Scope) item;
            if (scope != null && scope != Scope.Empty.INSTANCE) {
                scopes.add(item);
            }
        }
        return scopes;
    }

    /**
     * The result must be an AdOverlay, or the cast throws.
     */
    @Override
    public void onSuccess(Object result) {
        ((AdOverlay) result).close();
    }

    /**
     * Each consumed item must be WebContent, and it is destroyed.
     */
    @Override
    public void accept(Object item) {
        ((WebContent) item).destroy();
    }

    @Override
    public void onFailure(Throwable e) {}
}
