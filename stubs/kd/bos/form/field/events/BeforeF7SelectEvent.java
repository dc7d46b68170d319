// Stand-in for the platform's BeforeF7SelectEvent: raised before a basedata field's F7 list opens.
package kd.bos.form.field.events;

import kd.bos.dataentity.metadata.DataMeta;
import kd.bos.list.ListShowParameter;

public class BeforeF7SelectEvent {
    private final DataMeta property;
    private final ListShowParameter formShowParameter;
    private boolean cancel;

    public BeforeF7SelectEvent(DataMeta property, ListShowParameter formShowParameter) {
        this.property = property;
        this.formShowParameter = formShowParameter;
    }

    public DataMeta getProperty() {
        return property;
    }

    public ListShowParameter getFormShowParameter() {
        return formShowParameter;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }
}
