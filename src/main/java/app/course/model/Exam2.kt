package app.course.model

import com.lorratix.myxdu.model.main.Exam

/**
 * One term's exams as the exam screen splits them: finished, not yet finished (ongoing or to
 * come) and college exams, whose times the school does not arrange.
 */
data class Exam2(
    val examsAfter: List<Exam>,
    val examsBefore: List<Exam>,
    val examsSchool: List<Exam>,
)
