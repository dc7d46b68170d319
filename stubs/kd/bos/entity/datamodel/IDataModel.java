// Stand-in for the platform's IDataModel: the data of one bill.
package kd.bos.entity.datamodel;

import kd.bos.dataentity.entity.DynamicObject;

public interface IDataModel {
    DynamicObject getDataEntity();

    Object getValue(String key);

    void setValue(String key, Object value);

    void setValue(String key, Object value, int row);

    void deleteEntryData(String entryKey);

    int createNewEntryRow(String entryKey);
}
