/*
 * Stand-in for LitePal's LitePalSupport (see org/litepal/LitePal.java): a model that saves and
 * deletes its own row.
 */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** The row id: 0 until saved or loaded. */
    public long baseObjId;

    /** Inserts the model, or updates its row if it has one, and sets its id. */
    public boolean save() {
        return LitePal.save(this);
    }

    public int delete() {
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
