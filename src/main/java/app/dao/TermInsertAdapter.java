/*
 * Binds a Term to Room's INSERT OR REPLACE statement for the term table, one column per parameter.
 * It extends the raw EntityInsertionAdapter, so bind takes an Object and casts it; passing
 * anything but a Term throws ClassCastException.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.course.model.Term;

import com.lorratix.myxdu.database.MyXduDatabase;

public final class TermInsertAdapter extends EntityInsertionAdapter {
    @Override 
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Term term = (Term) obj;
        String str = term.getCurrentYear();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Positions 1 to 6 must match the column list in createQuery; int fields are widened to
        // long, and the boolean is stored as 1 or 0.
        statement.bindLong(2, (long) term.getCurrentTerm());
        statement.bindLong(3, (long) term.getTotalWeeks());
        String str2 = term.getStartDate();
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str2);
        }
        statement.bindLong(5, (long) term.getCurrentWeek());
        statement.bindLong(6, term.isOnVacation() ? 1 : 0);
    }

    @Override 
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `term` (`currentYear`,`currentTerm`,`totalWeeks`,`startDate`,`currentWeek`,`isOnVacation`) VALUES (?,?,?,?,?,?)";
    }

    public TermInsertAdapter(MyXduDatabase database) {
        super(database);
    }
}
