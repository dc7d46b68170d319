// Stand-in for the platform's AbstractBillPlugIn: a bill form's plug-in; the host hands in its view.
package kd.bos.bill;

import java.util.EventObject;

import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;
import kd.bos.form.events.MessageBoxClosedEvent;

public class AbstractBillPlugIn {
    BillView view;

    public BillView getView() {
        return view;
    }

    public IDataModel getModel() {
        return view.getModel();
    }

    public PageCache getPageCache() {
        return view.getPageCache();
    }

    // Events the form raises; a plug-in overrides those it handles.
    public void registerListener(EventObject e) {
    }

    public void propertyChanged(PropertyChangedArgs e) {
    }

    public void confirmCallBack(MessageBoxClosedEvent e) {
    }
}
