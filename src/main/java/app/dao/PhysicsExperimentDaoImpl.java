/*
 * Reads and writes physics experiment rows through Room. Both readers run select * and map each
 * row's eight text columns into a PhysicsExp, keeping nulls as null. getAll does this in a
 * Callable handed to CoroutinesRoom, while getAllSync does it on the calling thread. Inserts go
 * through PhysicsExpInsertTask, which reads database and insertAdapter through its dao reference
 * and inserts inside a transaction. Clearing passes database and deleteAdapter to
 * ClearCardComponentsTask, which runs the delete in a transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.main.PhysicsExp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PhysicsExperimentDaoImpl implements PhysicsExperimentDao {
  public final RoomDatabase database;

  public final PhysicsExperimentInsertAdapter insertAdapter;

  public final PhysicsExperimentDeleteStatement deleteAdapter;

  /**
   * Both adapters are built on the same database that is stored in the field, so every statement
   * here targets one database.
   */
  public PhysicsExperimentDaoImpl(MyXduDatabase database) {
    this.database = database;
    this.insertAdapter = new PhysicsExperimentInsertAdapter(database);
    this.deleteAdapter = new PhysicsExperimentDeleteStatement(database);
  }

  /**
   * The query runs only when CoroutinesRoom executes the callable. The resulting list is empty,
   * not null, when the table has no rows.
   */
  @Override
  public final Object getAll(Continuation<? super List<PhysicsExp>> continuation) {
      Callable<List<PhysicsExp>> callable;
      // Zero arguments because the SQL has no placeholders. The pooled query is released in the
      // callable's finally block.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from physicsExperiment", 0);
      // Handed to CoroutinesRoom.execute, which ties it to cancellation of the calling coroutine.
      CancellationSignal signal = new CancellationSignal();
      callable = () -> {
      Cursor cursor = DBUtil.query(database, query, false, null);
      ArrayList<PhysicsExp> list;
      try {
        // Indexes are resolved once by name before the loop. A missing column makes
        // getColumnIndexOrThrow throw, and the finally block still closes the cursor and releases
        // the query.
        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
        int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
        int placeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place");
        int teacherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teacher");
        int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
        int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
        // Sized from the row count, so adding every row needs no regrowth.
        list = new ArrayList<>(cursor.getCount());
        while(cursor.moveToNext()) {
          String name = null;
          if(!cursor.isNull(nameIndex)) {
            name = cursor.getString(nameIndex);
          }
          String date = null;
          if(!cursor.isNull(dateIndex)) {
            date = cursor.getString(dateIndex);
          }
          String startTime = null;
          if(!cursor.isNull(startTimeIndex)) {
            startTime = cursor.getString(startTimeIndex);
          }
          String endTime = null;
          if(!cursor.isNull(endTimeIndex)) {
            endTime = cursor.getString(endTimeIndex);
          }
          String place = null;
          if(!cursor.isNull(placeIndex)) {
            place = cursor.getString(placeIndex);
          }
          String teacher = null;
          if(!cursor.isNull(teacherIndex)) {
            teacher = cursor.getString(teacherIndex);
          }
          String score = null;
          if(!cursor.isNull(scoreIndex)) {
            score = cursor.getString(scoreIndex);
          }
          String page = null;
          if(!cursor.isNull(pageIndex)) {
            page = cursor.getString(pageIndex);
          }
          // All eight arguments are Strings, so swapping two would still compile. This order is
          // the only thing that matches each column to its PhysicsExp parameter.
          list.add(
                new PhysicsExp(name, date, startTime, endTime, place, teacher, score, page));
        }
      }
      finally {
        cursor.close();
        query.release();
      }
      return list;
      };
      // inTransaction false: a plain read that needs no transaction.
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
  }

  /**
   * Blocking twin of getAll with the same column mapping, returning a raw ArrayList of PhysicsExp
   * built on the calling thread.
   */
  @Override
  public final ArrayList getAllSync() {
    Object list;
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from physicsExperiment", 0);
    // Throws when called from within a suspending Room transaction, which keeps this blocking read
    // out of coroutine transactions.
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try {
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
      int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startTime");
      int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
      int placeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "place");
      int teacherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "teacher");
      int scoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "score");
      int pageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "page");
      list = new ArrayList(cursor.getCount());
      while(cursor.moveToNext()) {
        String name = null;
        if(!cursor.isNull(nameIndex)) {
          name = cursor.getString(nameIndex);
        }
        String date = null;
        if(!cursor.isNull(dateIndex)) {
          date = cursor.getString(dateIndex);
        }
        String startTime = null;
        if(!cursor.isNull(startTimeIndex)) {
          startTime = cursor.getString(startTimeIndex);
        }
        String endTime = null;
        if(!cursor.isNull(endTimeIndex)) {
          endTime = cursor.getString(endTimeIndex);
        }
        String place = null;
        if(!cursor.isNull(placeIndex)) {
          place = cursor.getString(placeIndex);
        }
        String teacher = null;
        if(!cursor.isNull(teacherIndex)) {
          teacher = cursor.getString(teacherIndex);
        }
        String score = null;
        if(!cursor.isNull(scoreIndex)) {
          score = cursor.getString(scoreIndex);
        }
        String page = null;
        if(!cursor.isNull(pageIndex)) {
          page = cursor.getString(pageIndex);
        }
        ((ArrayList)list).add(new PhysicsExp(name, date, startTime, endTime, place, teacher, score, page));
      }
    }
    finally {
      // Runs even if mapping throws, closing the cursor and returning the query to Room's pool.
      cursor.close();
      query.release();
    }
    return ((ArrayList)list);
  }

  /**
   * true sends PhysicsExpInsertTask to Room's transaction executor; the task opens and commits the
   * transaction itself.
   */
  @Override
  public final Object insert(PhysicsExp exp, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new PhysicsExpInsertTask(this, exp), continuation);
  }

  /**
   * Clears the table by passing deleteAdapter to ClearCardComponentsTask, which acquires, executes
   * and releases that shared statement inside one transaction.
   */
  @Override
  public final Object deleteAllExperiments(Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, true, new ClearCardComponentsTask(this.database, this.deleteAdapter), continuation);
  }
}
