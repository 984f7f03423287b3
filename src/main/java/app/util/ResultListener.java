/*
 * Forwards one request's outcome to a ResultBridge. e passes a text description of the failure
 * plus the channel, and g passes the result, cast to ResultData, with the request id and channel.
 */
package app.util;

import androidx.activity.result.c_2;

import app.errors.FailureInfo;
import app.results.ResultData;

public final class ResultListener extends c_2 {
    public final ResultBridge bridge;
    public final String channel;
    public final String requestId;

    public ResultListener(ResultBridge bridge, String requestId, String channel) {
        this.bridge = bridge;
        this.requestId = requestId;
        this.channel = channel;
    }

    @Override
    public final void e(FailureInfo failureInfo) {
        this.bridge.onFailure(ResultBridge.describeFailure(failureInfo), this.channel);
    }

    @Override
    public final void g(Object obj) {
        this.bridge.onSuccess(this.requestId, (ResultData) obj, this.channel);
    }
}
