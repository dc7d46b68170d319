// Stand-in for the platform's ConfirmCallBackListener: hands the answer to a confirm back to the plug-in.
package kd.bos.form;

import kd.bos.bill.AbstractBillPlugIn;
import kd.bos.form.events.MessageBoxClosedEvent;

public record ConfirmCallBackListener(String callBackId, AbstractBillPlugIn plugIn) {
    public void closed(MessageBoxResult result) {
        plugIn.confirmCallBack(new MessageBoxClosedEvent(callBackId, result));
    }
}
