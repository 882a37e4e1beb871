/*
 * Record whose id goes to BaseRecord, with a mutable public long value.
 */
package records;

import model.BaseRecord;

public final class ValueRecord extends BaseRecord {
    public long value;

    public ValueRecord(int id) {
        super(id);
    }
}
