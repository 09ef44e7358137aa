package termscores

import app.course.model.SportsTermScore

/**
 * The final score of a sports course term: the id its item details are loaded by, and the total
 * shown above them.
 */
data class TermScoreResult(val termId: Int, val summary: SportsTermScore)
