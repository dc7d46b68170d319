// Stand-in for the platform's SqlBuilder: SQL text with its parameters.
package kd.bos.db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SqlBuilder {
    private final StringBuilder sql = new StringBuilder();
    final List<Object> params = new ArrayList<>();

    public SqlBuilder append(String text, Object... values) {
        sql.append(text);
        Collections.addAll(params, values);
        return this;
    }

    public SqlBuilder appendIn(String field, Object[] values) {
        return append(field + " IN (" + String.join(", ", Collections.nCopies(values.length, "?")) + ")", values);
    }

    public String toString() {
        return sql.toString();
    }
}
