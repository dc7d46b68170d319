// Stand-in for the platform's DataSet: the rows a query read.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSet implements Iterable<Row>, AutoCloseable {
    private final List<Row> rows;

    public DataSet(List<Row> rows) {
        this.rows = new ArrayList<>(rows);
    }

    public Iterator<Row> iterator() {
        return rows.iterator();
    }

    public void close() {
        rows.clear();
    }
}
