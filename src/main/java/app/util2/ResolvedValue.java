package app.util2;

import support.ValueSource;

import app.util.Checks;

/**
 * Holds a resolve result together with the value it had when this was created.
 */
public final class ResolvedValue {

    public final Object result;
    public final ValueSource<Object> resolveResult;

    public ResolvedValue(final ValueSource<? extends Object> resolveResult) {
        Checks.checkParameter(resolveResult, "resolveResult");
        this.resolveResult = (ValueSource<Object>) resolveResult;
        // getValue runs once here, so its cost and any exception it throws land in the
        // constructor.
        this.result = resolveResult.getValue();
    }
}
