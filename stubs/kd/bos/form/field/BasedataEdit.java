// Stand-in for the platform's BasedataEdit: a basedata field whose F7 opens a list.
package kd.bos.form.field;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.metadata.DataMeta;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.form.field.events.BeforeF7SelectListener;
import kd.bos.list.ListShowParameter;

public class BasedataEdit {
    private final DataMeta property;
    private final List<BeforeF7SelectListener> listeners = new ArrayList<>();

    public BasedataEdit(DataMeta property) {
        this.property = property;
    }

    public void addBeforeF7SelectListener(BeforeF7SelectListener listener) {
        listeners.add(listener);
    }

    /** Opens the F7: the list's show parameter, or null when a listener cancels it. */
    public ListShowParameter openF7() {
        BeforeF7SelectEvent e = new BeforeF7SelectEvent(property, new ListShowParameter());
        for (BeforeF7SelectListener listener : listeners) {
            listener.beforeF7Select(e);
            if (e.isCancel()) {
                return null;
            }
        }
        return e.getFormShowParameter();
    }
}
