package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import com.lorratix.myxdu.database.MyXduDatabase;
import com.lorratix.myxdu.model.main.PhysicsExp;
import com.lorratix.myxdu.repository.PhysicsExperimentRepository$getExperiments$$inlined$NetworkBoundResource$default$1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for physicsExperiment, with a shared insert adapter and delete statement for the task
 * classes.
 */
public final class PhysicsExperimentDaoImpl implements PhysicsExperimentDao {
  public final RoomDatabase database;

  public final PhysicsExperimentInsertAdapter insertAdapter;

  public final PhysicsExperimentDeleteStatement deleteAdapter;

  public PhysicsExperimentDaoImpl(MyXduDatabase database) {
    this.database = database;
    this.insertAdapter = new PhysicsExperimentInsertAdapter(database);
    this.deleteAdapter = new PhysicsExperimentDeleteStatement(database);
  }

  @Override
  public final Object getExperiments(Continuation<? super List<PhysicsExp>> continuation) {
      Callable<List<PhysicsExp>> callable;
      // Reads every row with no filter or order, so the list order is whatever the database
      // returns.
      androidx.room.p_2 query = androidx.room.p_2.g("select * from physicsExperiment", 0);
      CancellationSignal signal = new CancellationSignal();
      callable = () -> {
      Cursor cursor = androidx.activity.n_2.D(database, query);
      ArrayList<PhysicsExp> list;
      try {
        int nameIndex = androidx.activity.p_2.j0(cursor, "name");
        int dateIndex = androidx.activity.p_2.j0(cursor, "date");
        int startTimeIndex = androidx.activity.p_2.j0(cursor, "startTime");
        int endTimeIndex = androidx.activity.p_2.j0(cursor, "endTime");
        int placeIndex = androidx.activity.p_2.j0(cursor, "place");
        int teacherIndex = androidx.activity.p_2.j0(cursor, "teacher");
        int scoreIndex = androidx.activity.p_2.j0(cursor, "score");
        int pageIndex = androidx.activity.p_2.j0(cursor, "page");
        // The cursor count is used only to size the list ahead of time.
        list = new ArrayList<>(cursor.getCount());
        // One PhysicsExp per row; an empty table gives an empty list, never null.
        while(cursor.moveToNext()) {
          String name = null;
          // Every column is nullable text; a NULL becomes a null field rather than an empty
          // string.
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
          list.add(
                new PhysicsExp(name, date, startTime, endTime, place, teacher, score, page));
        }
      }
      finally {
        // Runs even when mapping throws, so the cursor is closed and the query released.
        cursor.close();
        query.i();
      }
      return list;
      };
      // Runs the callable off the caller's thread through Room's coroutine runner, with the signal
      // for cancellation.
      return androidx.room.b_2.a(this.database, signal, callable, continuation);
  }

  @Override
  public final ArrayList getExperimentsNow() {
    Object list;
    androidx.room.p_2 query = androidx.room.p_2.g("select * from physicsExperiment", 0);
    this.database.b();
    Cursor cursor = androidx.activity.n_2.D(this.database, query);
    try {
      int nameIndex = androidx.activity.p_2.j0(cursor, "name");
      int dateIndex = androidx.activity.p_2.j0(cursor, "date");
      int startTimeIndex = androidx.activity.p_2.j0(cursor, "startTime");
      int endTimeIndex = androidx.activity.p_2.j0(cursor, "endTime");
      int placeIndex = androidx.activity.p_2.j0(cursor, "place");
      int teacherIndex = androidx.activity.p_2.j0(cursor, "teacher");
      int scoreIndex = androidx.activity.p_2.j0(cursor, "score");
      int pageIndex = androidx.activity.p_2.j0(cursor, "page");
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
      cursor.close();
      query.i();
    }
    return ((ArrayList)list);
  }

  @Override
  public final Object insert(PhysicsExp exp,
          PhysicsExperimentRepository$getExperiments$$inlined$NetworkBoundResource$default$1 continuation) {
      // The insert task wraps the write in its own transaction.
      return androidx.room.b_2.b(this.database, new PhysicsExpInsertTask(this, exp), continuation);
  }

  @Override
  public final Object deleteAllExperiments(
          PhysicsExperimentRepository$getExperiments$$inlined$NetworkBoundResource$default$1 continuation) {
      // Removes all experiments through deleteAdapter, whose SQL is held in the delete statement
      // class.
      return androidx.room.b_2.b(this.database, new ClearCardComponentsTask(this), continuation);
  }
}
