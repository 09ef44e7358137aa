// Stand-in for the library API (zs.xianmaigu.com/xidian_book/api): the catalogue search, a book's holdings, the
// lookup by barcode, and the student's loans with renewing, borrowing and taking over a loan, from the data file's
// "library" part. Calls for an account need the id and the token the CAS entry (LibraryCas) handed out. Due dates
// are kept as days from today, so the loans read the same on any day.
package campus

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.time.LocalDate
import java.util.Collections
import java.util.WeakHashMap

object Library : Service {
    override val host = "zs.xianmaigu.com"
    private const val PAGE_SIZE = 10
    private const val RENEW_DAYS = 30L

    /** A loan: the copy, the card holding it, and its dates as days from today. */
    private class Loan(val barCode: String, var cardNumber: String, val loanedDaysAgo: Long, var dueInDays: Long, var renewed: Boolean)

    /** The loans of each server's run, as the run's calls change them. */
    private val loans = Collections.synchronizedMap(WeakHashMap<JsonObject, MutableList<Loan>>())

    /** Forgets what the calls of the run serving [data] changed (its loans as the data file has them). */
    fun reset(data: JsonObject) {
        loans.remove(data)
    }

    override fun handle(call: Call): Reply? {
        val data = call.data["library"]?.jsonObject ?: return null
        if (!call.path.startsWith("/xidian_book/api/")) return null
        val catalogue = data["catalogue"]!!.jsonArray.map { it.jsonObject }
        val copies = catalogue.flatMap { book -> book["copies"]!!.jsonArray.map { book to it.jsonObject } }
        val runLoans = loans.getOrPut(call.data) {
            data["loans"]!!.jsonArray.map {
                val loan = it.jsonObject
                Loan(loan.text("barCode"), loan.text("cardNumber"), loan.long("loanedDaysAgo"), loan.long("dueInDays"), false)
            }.toMutableList()
        }
        val account = data["account"]!!.jsonObject
        val path = call.path.removePrefix("/xidian_book/api/")
        if (path == "search/list.html") return search(catalogue, runLoans, call)
        // Every other call is made for the signed-in account.
        val signedIn = call.param("userId") == account.text("id") && LibraryCas.isToken(call, call.param("token"))
        val card = account.text("cardNumber")
        fun copyOf(barCode: String?) = copies.firstOrNull { it.second.text("barCode") == barCode }
        return when (path) {
            "search/getBookByDocNum.html" -> {
                if (!signedIn) return answer(0, "登录已过期", JsonArray(emptyList()))
                val held = catalogue.firstOrNull { it.text("docNumber") == call.param("docNumber") }
                answer(1, "", JsonArray(held?.get("copies")?.jsonArray?.map { holding(it.jsonObject, runLoans) }.orEmpty()))
            }
            "search/getBookByBarNum.html" -> {
                val (book, copy) = copyOf(call.param("barNumber")) ?: return Reply.json("{\"code\":0,\"msg\":\"暂无信息\",\"url\":\"\",\"data\":null}")
                if (!signedIn) return answer(0, "登录已过期", JsonNull)
                answer(1, "", buildJsonObject {
                    for (key in listOf("bookName", "author", "publisherHouse", "searchCode", "isbn", "docNumber")) put(key, book[key]!!)
                    put("barCode", copy["barCode"]!!)
                })
            }
            "borrow/getBorrowList.html" -> {
                if (!signedIn || call.param("cardNumber") != card) return answer(0, "登录已过期", JsonArray(emptyList()))
                val page = call.param("page")?.toIntOrNull() ?: 1
                val mine = runLoans.filter { it.cardNumber == card }.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
                answer(1, "", JsonArray(mine.map { loan -> borrowed(loan, copyOf(loan.barCode)!!) }))
            }
            "borrow/renewBook.html" -> {
                val loan = runLoans.firstOrNull { it.barCode == call.param("barNumber") && it.cardNumber == card }
                when {
                    !signedIn || call.param("cardNumber") != card -> answer(0, "登录已过期", JsonPrimitive(""))
                    loan == null -> answer(0, "未找到该借阅记录", JsonPrimitive(""))
                    loan.renewed -> answer(0, "已达续借次数上限", JsonPrimitive(""))
                    loan.dueInDays < 0 -> answer(0, "图书已超期，不能续借", JsonPrimitive(""))
                    else -> {
                        loan.dueInDays += RENEW_DAYS
                        loan.renewed = true
                        answer(1, "续借成功", JsonPrimitive(""))
                    }
                }
            }
            "borrow/borrow.html" -> {
                val copy = copyOf(call.param("barNumber"))
                when {
                    !signedIn || call.param("cardNumber") != card -> answer(0, "登录已过期", JsonPrimitive(""))
                    copy == null -> answer(0, "暂无信息", JsonPrimitive(""))
                    copy.second.int("borrowStatus") != 0 || runLoans.any { it.barCode == copy.second.text("barCode") } ->
                        answer(0, "该书不可借", JsonPrimitive(""))
                    else -> {
                        runLoans += Loan(copy.second.text("barCode"), card, 0, RENEW_DAYS, false)
                        answer(1, "借阅成功", JsonPrimitive(""))
                    }
                }
            }
            "borrow/loanBook.html" -> {
                // The holder's QR code names the copy and the card; the loan passes to the scanning student.
                val loan = runLoans.firstOrNull { it.barCode == call.param("barCode") && it.cardNumber == call.param("oldCardNumber") }
                when {
                    !signedIn || call.param("newCardNumber") != card -> answer(0, "登录已过期", JsonPrimitive(""))
                    loan == null || loan.cardNumber == card -> answer(0, "转借信息无效", JsonPrimitive(""))
                    else -> {
                        loan.cardNumber = card
                        answer(1, "转借成功", JsonPrimitive(""))
                    }
                }
            }
            else -> null
        }
    }

    private fun search(catalogue: List<JsonObject>, runLoans: List<Loan>, call: Call): Reply {
        val word = call.param("searchWord").orEmpty().trim()
        val found = if (word.isEmpty()) emptyList() else catalogue.filter {
            it.text("bookName").contains(word, ignoreCase = true) || it.text("author").contains(word, ignoreCase = true)
        }
        val page = call.param("page")?.toIntOrNull() ?: 1
        return answer(1, "", buildJsonObject {
            put("count", found.size)
            put("list", JsonArray(found.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map { book ->
                buildJsonObject {
                    for ((key, value) in book) if (key != "copies") put(key, value)
                    put("bookNumber", book["copies"]!!.jsonArray.count { holding(it.jsonObject, runLoans).int("borrowStatus") == 0 })
                }
            }))
            put("page_total", (found.size + PAGE_SIZE - 1) / PAGE_SIZE)
            put("size", PAGE_SIZE)
        })
    }

    /** A copy as the holdings list shows it: lent copies are not available. */
    private fun holding(copy: JsonObject, runLoans: List<Loan>): JsonObject {
        val lent = runLoans.any { it.barCode == copy.text("barCode") }
        return JsonObject(copy + ("borrowStatus" to JsonPrimitive(if (lent) 1 else copy.int("borrowStatus"))))
    }

    private fun borrowed(loan: Loan, copy: Pair<JsonObject, JsonObject>): JsonObject = buildJsonObject {
        val (book, holding) = copy
        val today = LocalDate.now()
        put("bookName", book["bookName"]!!)
        put("author", book["author"]!!)
        put("publishingHouse", book["publisherHouse"]!!)
        put("isbn", book["isbn"]!!)
        put("lendDay", loan.dueInDays)
        put("loan_date", today.minusDays(loan.loanedDaysAgo).toString())
        put("loan_time", "10:00:00")
        put("due_date", today.plusDays(loan.dueInDays).toString())
        put("due_time", "23:59:59")
        put("barNumber", holding["barCode"]!!)
        put("searchCode", book["searchCode"]!!)
        put("docNumber", book["docNumber"]!!)
        put("libraryCode", holding["libraryCode"]!!)
    }

    private fun answer(code: Int, msg: String, data: JsonElement) = Reply.json(buildJsonObject {
        put("code", code)
        put("msg", msg)
        put("url", "")
        put("data", data)
    }.toString())

    private fun JsonObject.text(key: String) = get(key)!!.jsonPrimitive.content
    private fun JsonObject.long(key: String) = get(key)!!.jsonPrimitive.content.toLong()
    private fun JsonObject.int(key: String) = get(key)!!.jsonPrimitive.int
}
