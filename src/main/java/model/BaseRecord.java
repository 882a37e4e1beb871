/*
 * Base of the value records: each record keeps the id it was made for.
 */
package model;

public abstract class BaseRecord {
    public final int id;

    protected BaseRecord(int id) {
        this.id = id;
    }
}
