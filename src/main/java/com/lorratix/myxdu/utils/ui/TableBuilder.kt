/*
 * Table-building DSL for a GridLayout. buildTable empties and sizes the grid, then runs the
 * caller's block on a fresh builder. Each row or spacer takes the next row index. Each cell takes
 * the next free column of its row, and its width and least height come from the size functions at
 * the moment it is added.
 */
package com.lorratix.myxdu.utils.ui

import android.view.Gravity
import android.widget.GridLayout
import android.widget.Space
import android.widget.TextView

/**
 * Lays a table out on a [GridLayout], one row after another. A cell's width and least height come
 * from functions of (row, column, rowSpan, columnSpan), by default [CellWidthBuilder] and
 * [MinCellHeightBuilder].
 */
class TableBuilder(private val gridLayout: GridLayout) {

    private var widthOf: (Int, Int, Int, Int) -> Int = CellWidthBuilder
    private var minHeightOf: (Int, Int, Int, Int) -> Int = MinCellHeightBuilder
    private var rowIndex = 0

    /**
     * Call this before adding rows, since only cells added afterwards use the new function.
     */
    fun cellWidth(width: (row: Int, column: Int, rowSpan: Int, columnSpan: Int) -> Int) {
        widthOf = width
    }

    fun cellHeight(minHeight: (row: Int, column: Int, rowSpan: Int, columnSpan: Int) -> Int) {
        minHeightOf = minHeight
    }

    /** Adds a row whose cells [cells] adds from the left. */
    fun row(cells: Row.() -> Unit) {
        Row(rowIndex++).cells()
    }

    /** Adds an empty row [height] pixels high. */
    fun spacer(height: Int) {
        // A spacer spans every column with width 0, so it sets only the row's height and never
        // widens a column.
        val params = GridLayout.LayoutParams(GridLayout.spec(rowIndex++), GridLayout.spec(0, gridLayout.columnCount))
        params.width = 0
        params.height = height
        gridLayout.addView(Space(gridLayout.context), params)
    }

    inner class Row(private val row: Int) {
        private var column = 0

        /** Adds a centred text cell [columnSpan] columns wide. */
        fun cell(columnSpan: Int = 1, text: () -> CharSequence) {
            val params = GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(column, columnSpan))
            // The row span given to the size functions is always 1, since a cell spans one row.
            params.width = widthOf(row, column, 1, columnSpan)
            val view = TextView(gridLayout.context).apply {
                this.text = text()
                gravity = Gravity.CENTER
                minHeight = minHeightOf(row, column, 1, columnSpan)
            }
            gridLayout.addView(view, params)
            // Example: spans 2 then 1 place cells in columns 0–1 and 2; the spans must fit within
            // the grid's columnCount.
            column += columnSpan
        }
    }
}

/** Empties [gridLayout], sizes it to [rowCount] × [columnCount] and lays the table [build] out on it. */
fun buildTable(gridLayout: GridLayout, rowCount: Int, columnCount: Int, build: TableBuilder.() -> Unit) {
    gridLayout.removeAllViews()
    gridLayout.rowCount = rowCount
    gridLayout.columnCount = columnCount
    TableBuilder(gridLayout).build()
}
