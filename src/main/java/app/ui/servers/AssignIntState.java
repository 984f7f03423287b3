/*
 * Each call to invoke sets the captured MutableState to the captured int and returns Unit, so this
 * object can be passed wherever a zero-argument callback is expected.
 */
package app.ui.servers;

import core.Unit;

import functions.Function0;

import lambdas.Lambda;

import runtime.MutableState;

public final class AssignIntState extends Lambda implements Function0 {
    public final MutableState<Integer> state;
    public final int value;

    @Override
    public final Object invoke() {
        this.state.setValue(Integer.valueOf(value));
        return Unit.INSTANCE;
    }

    public AssignIntState(MutableState<Integer> state, int value) {
        super(0);
        this.state = state;
        this.value = value;
    }
}
