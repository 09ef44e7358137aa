/*
 * Wraps each library query in a Paging 3 pager. Every list hands pages a loader that turns a page
 * number into that page's items, plus a flag saying whether to ask for the next page. The shared
 * paging source starts at page 1 and only pages forward. It turns any exception into a load error
 * that the list can retry. The pager's page size is not passed to the service, so the service
 * decides how many items a page holds.
 */
package com.lorratix.myxdu.repository.pagingrepo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lorratix.myxdu.api.config.Api
import com.lorratix.myxdu.model.network.BookDetails
import com.lorratix.myxdu.model.network.BookSearchItem
import com.lorratix.myxdu.model.network.BorrowedBook
import kotlinx.coroutines.flow.Flow

/**
 * The library's paged lists: the search results, a book's holdings and the borrowed books. Pages
 * are numbered from 1, in the library of the campus (libraryId 5) the CAS sign-in is made for.
 */
object LibraryPagingRepository {

    fun searchBook(keyword: String): Flow<PagingData<BookSearchItem>> = pages { page ->
        val result = Api.libraryApi.searchBooks(5, keyword, "title", page, 0).data
        // More pages follow while the current page is below pageTotal: page 3 of 3 gives 3 < 3,
        // which is false, and the list ends.
        result.list to (page < result.pageTotal)
    }

    /** The holdings of one book: all copies come in one answer. */
    fun getBookDetails(
        userId: Int, token: String, cardNumber: Long, docNumber: String, base: String
    ): Flow<PagingData<BookDetails>> = pages {
        Api.libraryApi.getBookByDocNumber(5, userId, token, cardNumber, docNumber, base, 0).data to false
    }

    /** The borrowed books, page after page until an empty one. */
    fun getBorrowedBooks(userId: Int, token: String, cardNumber: Long): Flow<PagingData<BorrowedBook>> =
        pages { page ->
            val books = Api.libraryApi.getBorrowList(5, userId, token, cardNumber, page).data
            // An empty page stops paging, so a finished list always costs one last request that
            // comes back empty.
            books to books.isNotEmpty()
        }

    /** A pager over [load], which gives a page's items and whether another page follows. */
    private fun <T : Any> pages(load: suspend (page: Int) -> Pair<List<T>, Boolean>): Flow<PagingData<T>> =
        Pager(PagingConfig(pageSize = 10)) {
            object : PagingSource<Int, T>() {
                override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
                    val page = params.key ?: 1
                    return try {
                        val (items, hasMore) = load(page)
                        LoadResult.Page(items, null, if (hasMore) page + 1 else null)
                    } catch (e: Exception) {
                        LoadResult.Error(e)
                    }
                }
            }
        }.flow
}
