// Stand-in for the platform's ListShowParameter: how an F7 list is shown.
package kd.bos.list;

public class ListShowParameter {
    private final ListFilterParameter listFilterParameter = new ListFilterParameter();

    public ListFilterParameter getListFilterParameter() {
        return listFilterParameter;
    }
}
