/*
 * Calls SetActivity.RatingStar again with the activity, position, state and flags captured at
 * construction, taking only the composer from the call.
 */
package app.ui.servers;

import com.example.myapplication.ui.activitys.SetActivity;

import core.Unit;

import functions.Function2;

import lambdas.Lambda;

import runtime.Composer;
import runtime.MutableState;

public final class SetActivityContent extends Lambda implements Function2 {
    public final SetActivity activity;
    public final int position;
    public final MutableState<Integer> state;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer)composer;
        ((Number)changed).intValue();
        // The incoming changed argument is read and dropped; the captured flags are passed with
        // their lowest bit set instead.
        SetActivity.RatingStar(activity, position, state, composer1, changedFlags | 1);
        return Unit.INSTANCE;
    }

    public SetActivityContent(SetActivity activity, int position, MutableState<Integer> state, int changedFlags) {
        // Passes 2, the number of arguments invoke takes.
        super(2);
        this.activity = activity;
        this.position = position;
        this.state = state;
        this.changedFlags = changedFlags;
    }
}
