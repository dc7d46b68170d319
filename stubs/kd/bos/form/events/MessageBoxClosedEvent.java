// Stand-in for the platform's MessageBoxClosedEvent.
package kd.bos.form.events;

import kd.bos.form.MessageBoxResult;

public record MessageBoxClosedEvent(String callBackId, MessageBoxResult result) {
    public String getCallBackId() {
        return callBackId;
    }

    public MessageBoxResult getResult() {
        return result;
    }
}
