/*
 * Lays out a score-statistics report in a GridLayout. The report has a title, the student's name,
 * number, gender, college and major, a header row and one row per course score, then credit sums,
 * the weighted average and grade point, a legend for retake marks and three disclaimer rows. The
 * class is a function object that takes a TableBuilder. invoke calls buildTable with the grid, a
 * row count and a column count, and describes the content through row, cell and spacer calls
 * inside that block. The required and college-elective credit sums are computed here from the
 * course list. The total credits, average score and grade point arrive as ready strings and are
 * shown unchanged.
 */
package com.lorratix.myxdu.utils.ui

import android.graphics.Color
import android.widget.GridLayout
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import com.lorratix.myxdu.utils.ktx.dp
import app.course.model.CourseScore
import app.course.model.AccountResult as StudentInfo
import java.text.DecimalFormat

/**
 * The grid is sized with fixedRows + courseRows, while the score section emits one row per element
 * of sortedCourseScores, so the two counts agree only when courseRows equals
 * sortedCourseScores.size. The list is shown in the order given and is not re-sorted here.
 * decimalFormat formats each course's credit and score and the two computed credit sums.
 */
internal class BuildStatisticsTable1(
    private val gridLayout: GridLayout,
    private val courseRows: Int,
    private val sortedCourseScores: List<CourseScore>,
    private val user: StudentInfo,
    private val decimalFormat: DecimalFormat,
    private val totalCredits: String,
    private val avgScores: String,
    private val gpa: String
) : (TableBuilder) -> Unit {

    /**
     * 15 equals the ten row calls whose count does not depend on the data plus the five spacer
     * calls. The ten rows are the title, two info rows, the header, the credit row, the score row,
     * the legend and three disclaimers. Adding or removing any of these blocks changes the real
     * total, and this number must be changed with it.
     */
    private val fixedRows = 15  // 标题、基本信息、空白、成绩标题、学分统计、成绩标志、提示
    /**
     * Six matches the six header labels and the six cells of the first info row; the title and
     * disclaimer cells span this many columns.
     */
    private val fixedColumns = 6

    /**
     * The grid gets fixedRows + courseRows rows by fixedColumns columns; for example 40 courses
     * give 15 + 40 = 55 rows by 6 columns.
     */
    override fun invoke(table: TableBuilder) {
        buildTable(gridLayout, fixedRows + courseRows, fixedColumns) {
            // Every cell gets the same 32.dp height, whatever its position or span, since all four
            // lambda arguments are ignored.
            cellHeight { _, _, _, _ -> 32.dp }
            // 单元格宽度按所跨列数计算
            cellWidth { _, _, _, columnSpan -> 160.dp * columnSpan }

            // 标题
            row {
                // Spanning all fixedColumns makes the title cell 6 × 160.dp = 960.dp wide, which
                // is the full table width under the cellWidth rule above.
                cell(columnSpan = fixedColumns) {
                    buildSpannedString {
                        bold {
                            size(32) {
                                color(Color.BLACK) {
                                    append("成绩统计")
                                }
                            }
                        }
                    }
                }
            }

            // 填充
            spacer(32.dp)

            // 基本信息1
            row {
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("姓名")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        size(20) {
                            color(Color.BLACK) {
                                append(user.name)
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("学号")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        size(20) {
                            color(Color.BLACK) {
                                append(user.id.toString())
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("性别")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        size(20) {
                            color(Color.BLACK) {
                                // Only a gender value of 1 shows 男; 0, 2 or any other value shows
                                // 女.
                                append(if (user.gender == 1) "男" else "女")
                            }
                        }
                    }
                }
            }

            // 基本信息2
            row {
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("学院")
                                }
                            }
                        }
                    }
                }
                // Spanning two columns gives the college text 2 × 160.dp = 320.dp of width, and
                // the major cell below gets the same span.
                cell(columnSpan = 2) {
                    buildSpannedString {
                        color(Color.BLACK) {
                            size(20) {
                                color(Color.BLACK) {
                                    append(user.college)
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("专业")
                                }
                            }
                        }
                    }
                }
                cell(columnSpan = 2) {
                    buildSpannedString {
                        color(Color.BLACK) {
                            size(20) {
                                color(Color.BLACK) {
                                    append(user.major)
                                }
                            }
                        }
                    }
                }
            }

            // 填充
            spacer(32.dp)

            // 标题栏
            row {
                // These six labels fix the column order that the per-course cells below must
                // follow: term, course, credit, type, score and grade point.
                for (text in arrayOf("学期", "课程", "学分", "课程属性", "成绩", "绩点")) {
                    cell {
                        buildSpannedString {
                            size(20) {
                                bold {
                                    color(Color.BLACK) {
                                        append(text)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // 成绩
            for (rowIndex in 0 until sortedCourseScores.size) {
                // Each entry produces one row, in list order. An empty list leaves only the header
                // before the next spacer, and the two sums below become 0.
                row {
                    val course = sortedCourseScores[rowIndex]
                    cell {
                        buildSpannedString {
                            size(20) {
                                color(Color.BLACK) {
                                    append(course.term)
                                }
                            }
                        }
                    }
                    cell {
                        buildSpannedString {
                            size(20) {
                                color(Color.BLACK) {
                                    // Retake markers follow the course name: 补考 adds △ and 重修 adds
                                    // ▲, matching the legend row near the end. Any other
                                    // retakeType, including an empty one, adds nothing.
                                    append(course.name)
                                    // 根据补考或重修的类型添加相应的符号
                                    when (course.retakeType) {
                                        "补考" -> append(" △")
                                        "重修" -> append(" ▲")
                                    }
                                }
                            }
                        }
                    }
                    cell {
                        buildSpannedString {
                            size(20) {
                                color(Color.BLACK) {
                                    // A credit of -1.0 is shown as formatted 0.0. The same
                                    // substitution is used in both credit sums below, so the
                                    // per-row column and the sums agree.
                                    append(decimalFormat.format(course.credit.takeIf { it != -1.0 } ?: 0.0))
                                }
                            }
                        }
                    }
                    cell {
                        buildSpannedString {
                            size(20) {
                                color(Color.BLACK) {
                                    append(course.type)
                                }
                            }
                        }
                    }
                    cell {
                        buildSpannedString {
                            size(20) {
                                color(Color.BLACK) {
                                    // The score string is parsed as a double, so "85" shows as the
                                    // formatted 85.0. Text that does not parse as a number falls
                                    // back to 0.0 and is displayed as a formatted zero rather than
                                    // as its original text.
                                    append(decimalFormat.format(course.score.toDoubleOrNull() ?: 0.0))
                                }
                            }
                        }
                    }
                    cell {
                        buildSpannedString {
                            size(20) {
                                color(Color.BLACK) {
                                    // An empty gpa string is replaced by a dash; any other value
                                    // is shown exactly as stored, without decimalFormat.
                                    append(course.gpa.ifEmpty { "-" })
                                }
                            }
                        }
                    }
                }
            }

            // 填充
            spacer(32.dp)

            // 学分统计
            row {
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("总实修学分")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        size(20) {
                            color(Color.BLACK) {
                                // totalCredits, avgScores and gpa arrive as strings and are
                                // appended verbatim. Unlike the computed sums, they are not passed
                                // through decimalFormat.
                                append(totalCredits)
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("必修课实修学分")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        color(Color.BLACK) {
                            size(20) {
                                // Only courses whose type equals 必修 exactly are counted. A credit
                                // of -1.0 becomes 0.0 before summing; for example, required
                                // credits of 3.0, -1.0 and 2.5 give 5.5.
                                append(decimalFormat.format(sortedCourseScores.filter { it.type == "必修" }
                                    .sumOf { it.credit.takeIf { c -> c != -1.0 } ?: 0.0 })
                                )
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("学院选修实修学分")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        color(Color.BLACK) {
                            // Unlike the required sum, this is a substring test, so any type
                            // containing 学院 counts. A type equal to 必修 does not contain 学院, so no
                            // course is added to both sums.
                            size(20) {
                                // 使用 sumOf 方法来计算选修课的总学分
                                // 其中，credits 属性为可空类型，所以我们使用 ?: 0.0 来处理可能为空的情况
                                append(decimalFormat.format(sortedCourseScores
                                    .filter { it.type.contains("学院") }
                                    .sumOf { it.credit.takeIf { c -> c != -1.0 } ?: 0.0 })
                                )
                            }
                        }
                    }
                }
            }

            // 成绩统计
            row {
                // Average score and grade point sit in the same layout as the credit row, with a
                // bold label cell before each value cell.
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("加权平均成绩")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        size(20) {
                            color(Color.BLACK) {
                                append(avgScores)
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("平均学分绩点")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        size(20) {
                            color(Color.BLACK) {
                                append(gpa)
                            }
                        }
                    }
                }
            }

            // 填充
            spacer(32.dp)

            // 标志
            row {
                // These two legends explain the △ and ▲ suffixes appended to course names in the
                // score rows.
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("△ 补考成绩")
                                }
                            }
                        }
                    }
                }
                cell {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("▲ 重修成绩")
                                }
                            }
                        }
                    }
                }
            }

            // 填充
            spacer(32.dp)

            // 提示
            row {
                // Each disclaimer occupies its own full-width row spanning all fixedColumns, so
                // the long sentence gets 960.dp rather than a single 160.dp column.
                cell(columnSpan = fixedColumns) {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("此统计基于用户自行勾选的课程计算得出，仅供参考")
                                }
                            }
                        }
                    }
                }
            }

            // 提示
            row {
                cell(columnSpan = fixedColumns) {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("不代表学校官方意见，不得作为综合测评、推免等的依据")
                                }
                            }
                        }
                    }
                }
            }

            // 提示
            row {
                cell(columnSpan = fixedColumns) {
                    buildSpannedString {
                        bold {
                            size(20) {
                                color(Color.BLACK) {
                                    append("示例团队不对数据准确性及将该数据用于自行统计之外用途所造成的任何后果负责")
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
