// Stand-in for the platform's form view of a bill: its basedata controls, the messages and confirms
// it shows (printed), and its page cache.
package kd.bos.bill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.metadata.DataMeta;
import kd.bos.form.ConfirmCallBackListener;
import kd.bos.form.ConfirmTypes;
import kd.bos.form.MessageBoxOptions;
import kd.bos.form.MessageBoxResult;
import kd.bos.form.field.BasedataEdit;

public class BillView {
    private final BillModel model;
    private final PageCache pageCache = new PageCache();
    private final Map<String, BasedataEdit> controls = new HashMap<>();
    private ConfirmCallBackListener openConfirm;
    /** Texts shown, in order. */
    public final List<String> shown = new ArrayList<>();

    public BillView(String entityName, AbstractBillPlugIn plugIn, String entryKey, List<String> basedataFields) {
        this.model = new BillModel(entityName, entryKey, plugIn);
        for (String field : basedataFields) {
            controls.put(field, new BasedataEdit(new DataMeta(field)));
        }
        plugIn.view = this;
    }

    public BillModel getModel() {
        return model;
    }

    public PageCache getPageCache() {
        return pageCache;
    }

    public BasedataEdit getControl(String key) {
        return controls.get(key);
    }

    public void showMessage(String text) {
        shown.add(text);
        System.out.println("message: " + text);
    }

    public void showConfirm(String text, MessageBoxOptions options, ConfirmTypes type, ConfirmCallBackListener listener) {
        openConfirm = listener;
        shown.add(text);
        System.out.println("confirm: " + text);
    }

    /** The user answers the open confirm with OK or Cancel. */
    public void answer(boolean ok) {
        ConfirmCallBackListener listener = openConfirm;
        openConfirm = null;
        listener.closed(ok ? MessageBoxResult.Yes : MessageBoxResult.Cancel);
    }
}
