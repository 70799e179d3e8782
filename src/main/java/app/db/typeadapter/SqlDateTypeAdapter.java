/*
 * Converts java.sql.Date values to and from text in the pattern "MMM d, yyyy", passing null
 * through in both directions. Both methods share one SimpleDateFormat and lock the instance around
 * it.
 */
package app.db.typeadapter;

import h5.p_2;
import h5.z_2;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends z_2 {
    public static final k5.a_2 FACTORY = new k5.a_2(3);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object b(p5.b_2 in) {
        Date date;
        synchronized (this) {
            // 9 is the reader's null token
            if (in.z0() == 9) {
                in.v0();
                date = null;
            } else {
                try {
                    // Only the parsed instant survives: the pattern has no time fields, so the
                    // result is midnight in the default time zone.
                    long time = this.dateFormat.parse(in.x0()).getTime();
                    date = new Date(time);
                } catch (ParseException e) {
                    throw new p_2(e);
                }
            }
        }
        return date;
    }

    @Override
    public final void c(p5.c_2 out, Object value) {
        Date date = (Date) value;
        synchronized (this) {
            out.m0(date == null ? null : this.dateFormat.format(date));
        }
    }
}
