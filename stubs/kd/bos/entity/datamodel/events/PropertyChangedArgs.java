// Stand-in for the platform's PropertyChangedArgs: the changed property and its changes.
package kd.bos.entity.datamodel.events;

import kd.bos.dataentity.metadata.DataMeta;

public record PropertyChangedArgs(DataMeta property, ChangeData... changeSet) {
    public DataMeta getProperty() {
        return property;
    }

    public ChangeData[] getChangeSet() {
        return changeSet;
    }
}
