/*
 * Converts java.sql.Time values to and from 12-hour text "hh:mm:ss a", passing null through both
 * ways; reads and writes share one SimpleDateFormat under the instance lock.
 */
package app.db.typeadapter;

import h5.p_2;
import h5.z_2;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends z_2 {
    public static final k5.a_2 FACTORY = new k5.a_2(4);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object b(p5.b_2 in) {
        Time time;
        synchronized (this) {
            // 9 is the reader's null token
            if (in.z0() == 9) {
                in.v0();
                time = null;
            } else {
                try {
                    // With no date fields in the pattern, the instant falls on the epoch day in
                    // the default time zone, and the AM/PM text follows the default locale.
                    Date date = this.timeFormat.parse(in.x0());
                    time = new Time(date.getTime());
                } catch (ParseException e) {
                    throw new p_2(e);
                }
            }
        }
        return time;
    }

    @Override
    public final void c(p5.c_2 out, Object value) {
        Time time = (Time) value;
        synchronized (this) {
            out.m0(time == null ? null : this.timeFormat.format(time));
        }
    }
}
