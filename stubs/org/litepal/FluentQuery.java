/*
 * Stand-in for LitePal's FluentQuery (see LitePal.java): a where / order query over one table.
 */
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private String condition;
    private String[] args;
    private String orderBy;

    public FluentQuery where(String... conditionAndArgs) {
        condition = conditionAndArgs[0];
        args = Arrays.copyOfRange(conditionAndArgs, 1, conditionAndArgs.length);
        return this;
    }

    public FluentQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public <T> List<T> find(Class<T> type) {
        return query(type, null);
    }

    /** The first row, or null when none matches. */
    public <T> T findFirst(Class<T> type) {
        List<T> rows = query(type, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private <T> List<T> query(Class<T> type, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.db.query(type.getSimpleName(), null, condition, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                rows.add(LitePal.fromRow(type, cursor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type.getName(), e);
        }
        return rows;
    }
}
