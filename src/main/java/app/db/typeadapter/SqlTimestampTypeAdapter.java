/*
 * Adapts java.sql.Timestamp through the wrapped delegate: reads convert its java.util.Date result
 * to a Timestamp of the same milliseconds, with null staying null, and writes pass the Timestamp,
 * itself a Date, straight through.
 */
package app.db.typeadapter;

import h5.z_2;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampTypeAdapter extends z_2 {
    public static final k5.a_2 FACTORY = new k5.a_2(5);
    public final z_2 delegate;

    public SqlTimestampTypeAdapter(z_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object b(p5.b_2 in) {
        Date date = (Date) this.delegate.b(in);
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public final void c(p5.c_2 out, Object value) {
        Timestamp timestamp = (Timestamp) value;
        this.delegate.c(out, timestamp);
    }
}
