// Stand-in for the platform's DynamicObject: values by property name; the "id" value is its key.
package kd.bos.dataentity.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.DataMeta;

public class DynamicObject {
    private final DataMeta type;
    private final Map<String, Object> values = new LinkedHashMap<>();

    public DynamicObject(String typeName) {
        this.type = new DataMeta(typeName);
    }

    public DataMeta getDataEntityType() {
        return type;
    }

    /**
     * Any name is accepted here, and a name never set gives null, whereas the platform's
     * DynamicObject throws for a property its entity type does not define.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject) values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public Object getPkValue() {
        return values.get("id");
    }

    public String toString() {
        return values.toString();
    }
}
