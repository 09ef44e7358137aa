/*
 * Room access to stored exams, with one insert, a delete driven by term, and two ways to read all
 * rows.
 */
package app.dao

import com.lorratix.myxdu.model.main.Exam

/**
 * Access to stored `Exam` rows. It has both suspending methods and a blocking `getAllSync`.
 */
interface ExamDao {
   suspend fun insertExam(exam: Exam)

   suspend fun deleteExamsExceptTerm(term: String)

   suspend fun getExams(): List<Exam>

   /**
    * Blocks its caller until the rows are read.
    */
   fun getAllSync(): List<Exam>
}
