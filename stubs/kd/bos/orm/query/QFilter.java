// Stand-in for the platform's QFilter: a readable filter expression.
package kd.bos.orm.query;

import java.util.Collection;
import java.util.stream.Collectors;

public class QFilter {
    private final StringBuilder text;

    private QFilter(String text) {
        this.text = new StringBuilder(text);
    }

    public QFilter(String field, String op, Object value) {
        this(field + " " + op + " " + format(value));
    }

    /** A filter given as an expression. */
    public static QFilter of(String expr) {
        return new QFilter(expr);
    }

    /** Joins other onto this filter itself. */
    public QFilter and(QFilter other) {
        text.append(" AND ").append(other);
        return this;
    }

    private static String format(Object value) {
        if (value instanceof Collection<?> values) {
            return values.stream().map(String::valueOf).collect(Collectors.joining(", ", "(", ")"));
        }
        return String.valueOf(value);
    }

    public String toString() {
        return text.toString();
    }
}
