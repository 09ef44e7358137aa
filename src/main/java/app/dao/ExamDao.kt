package app.dao;

import com.lorratix.myxdu.model.main.Exam;
import com.lorratix.myxdu.repository.EhallRepository$getExams$$inlined$NetworkBoundResource$default$1;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import n8.m_2;

/**
 * Access to stored `Exam` rows. It has both suspending methods and a blocking `getExamsNow`.
 */
public interface ExamDao {
   /**
    * The second parameter is a specific repository continuation type, not a general
    * `Continuation`. Only callers that hold one can use this method.
    */
   public Object insertExam(Exam exam, EhallRepository$getExams$$inlined$NetworkBoundResource$default$1 continuation);

   public Object deleteExamsExceptTerm(String term, Continuation<? super m_2> continuation);

   public Object getExams(Continuation<? super List<Exam>> continuation);

   public ArrayList getExamsNow();
}
