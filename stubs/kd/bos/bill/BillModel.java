// Stand-in for the platform's bill data model: one bill, a header with one entry of rows. Like the
// platform, every setValue fires propertyChanged on the form's plug-in.
package kd.bos.bill;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.DataMeta;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.datamodel.events.ChangeData;
import kd.bos.entity.datamodel.events.PropertyChangedArgs;

public class BillModel implements IDataModel {
    private final DynamicObject bill;
    private final String entryKey;
    private final AbstractBillPlugIn plugIn;

    BillModel(String entityName, String entryKey, AbstractBillPlugIn plugIn) {
        this.bill = new DynamicObject(entityName);
        this.entryKey = entryKey;
        this.plugIn = plugIn;
        bill.set(entryKey, new ArrayList<DynamicObject>());
    }

    public DynamicObject getDataEntity() {
        return bill;
    }

    @SuppressWarnings("unchecked")
    public List<DynamicObject> getEntryRows(String key) {
        return (List<DynamicObject>) bill.get(key);
    }

    public Object getValue(String key) {
        return bill.get(key);
    }

    public void setValue(String key, Object value) {
        setValue(bill, key, value, 0);
    }

    public void setValue(String key, Object value, int row) {
        setValue(getEntryRows(entryKey).get(row), key, value, row);
    }

    private void setValue(DynamicObject target, String key, Object value, int row) {
        Object old = target.get(key);
        target.set(key, value);
        plugIn.propertyChanged(new PropertyChangedArgs(new DataMeta(key), new ChangeData(row, old, value)));
    }

    public void deleteEntryData(String key) {
        getEntryRows(key).clear();
    }

    public int createNewEntryRow(String key) {
        List<DynamicObject> rows = getEntryRows(key);
        DynamicObject row = new DynamicObject(key);
        row.set("seq", rows.size() + 1);
        rows.add(row);
        return rows.size() - 1;
    }
}
