// Stand-in for the platform's entity type and property metadata: known by name.
package kd.bos.dataentity.metadata;

public record DataMeta(String name) {
    public String getName() {
        return name;
    }
}
