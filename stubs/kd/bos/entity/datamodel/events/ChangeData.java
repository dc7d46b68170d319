// Stand-in for the platform's ChangeData: one changed value.
package kd.bos.entity.datamodel.events;

public record ChangeData(int rowIndex, Object oldValue, Object newValue) {
    public int getRowIndex() {
        return rowIndex;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public Object getNewValue() {
        return newValue;
    }
}
