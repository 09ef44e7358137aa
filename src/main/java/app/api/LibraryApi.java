package app.api;

import com.lorratix.myxdu.model.network.BookDetails;
import com.lorratix.myxdu.model.network.BookSearchResult;
import com.lorratix.myxdu.model.network.BorrowedBook;
import com.lorratix.myxdu.model.network.LibraryBaseResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LibraryApi {
    /**
     * 获取图书馆 CAS 登录链接
     */
    @GET("https://mgce.natapp4.cc/api/index/casLoginDo.html?libraryId=5&source=xdbb")
    Object getCasLoginPage(Continuation<? super String> continuation);

    /**
     * 根据图书的条形码 Barcode 获取图书信息
     *
     * @param barNumber 条形码 BarCode
     * @param libraryId 校区
     */
    @FormUrlEncoded
    @POST("search/getBookByBarNum.html")
    Object getBookByBarNumber(
            @Field("libraryId") int libraryId,
            @Field("userId") int userId,
            @Field("token") String token,
            @Field("cardNumber") long cardNumber,
            @Field("barNumber") String barNumber,
            Continuation<? super String> continuation
    );

    /**
     * 根据图书的文献号 DocNumber 获取图书信息
     *
     * @param docNumber 文献号 DocNumber
     * @param libraryId 校区
     */
    @FormUrlEncoded
    @POST("search/getBookByDocNum.html")
    Object getBookByDocNumber(
            @Field("libraryId") int libraryId,
            @Field("userId") int userId,
            @Field("token") String token,
            @Field("cardNumber") long cardNumber,
            @Field("docNumber") String docNumber,
            @Field("base") String base,
            @Field("searchLocationStatus") int searchLocationStatus,
            Continuation<? super LibraryBaseResponse<List<BookDetails>>> continuation
    );

    /**
     * 根据关键词以及搜索范围搜索图书
     *
     * @param libraryId 校区
     * @param searchFiled 搜索范围
     * @param searchWord 查询关键字
     */
    @FormUrlEncoded
    @POST("search/list.html")
    Object searchBooks(
            @Field("libraryId") int libraryId,
            @Field("searchWord") String searchWord,
            @Field("searchFiled") String searchFiled,
            @Field("page") int page,
            @Field("searchLocationStatus") int searchLocationStatus,
            Continuation<? super LibraryBaseResponse<BookSearchResult>> continuation
    );

    /**
     * 获取借阅列表
     *
     * @param libraryId 校区
     * @param page 页码
     */
    @FormUrlEncoded
    @POST("borrow/getBorrowList.html")
    Object getBorrowList(
            @Field("libraryId") int libraryId,
            @Field("userId") int userId,
            @Field("token") String token,
            @Field("cardNumber") long cardNumber,
            @Field("page") int page,
            Continuation<? super LibraryBaseResponse<List<BorrowedBook>>> continuation
    );

    /**
     * 续借图书
     *
     * @param libraryId 校区
     * @param author 作者
     * @param barNumber 条形码 BarCode
     * @param bookName 书名
     * @param docNumber 文献号 DocNumber
     * @param isbn 国际标准书号 ISBN
     * @param libraryCode 分馆代码
     */
    @FormUrlEncoded
    @POST("borrow/renewBook.html")
    Object renewBook(
            @Field("libraryId") int libraryId,
            @Field("userId") int userId,
            @Field("token") String token,
            @Field("cardNumber") long cardNumber,
            @Field("barNumber") String barNumber,
            @Field("bookName") String bookName,
            @Field("isbn") String isbn,
            @Field("libraryCode") String libraryCode,
            @Field("author") String author,
            @Field("docNumber") String docNumber,
            Continuation<? super LibraryBaseResponse<String>> continuation
    );

    /**
     * 根据图书条形码 BarCode 和图书的文献号 DocNumber 将图书借给（转借）另外的学生
     *
     * @param libraryId 校区
     * @param author 作者
     * @param barCode 条形码 BarCode
     * @param bookName 书名
     * @param docNumber 文献号 DocNumber
     * @param oldCardNumber 旧借阅证号，即自己
     * @param oldUserId 旧用户 ID，即自己
     * @param newCardNumber 新借阅证号
     * @param newUserId 新用户 ID
     * @param userId 当前用户 ID
     */
    @FormUrlEncoded
    @POST("borrow/loanBook.html")
    Object loanBook(
            @Field("libraryId") int libraryId,
            @Field("oldUserId") int oldUserId,
            @Field("oldCardNumber") String oldCardNumber,
            @Field("barCode") String barCode,
            @Field("newCardNumber") String newCardNumber,
            @Field("newUserId") int newUserId,
            @Field("token") String token,
            @Field("userId") int userId,
            @Field("bookName") String bookName,
            @Field("author") String author,
            @Field("docNumber") String docNumber,
            Continuation<? super LibraryBaseResponse<String>> continuation
    );

    /**
     * 借阅图书
     *
     * @param libraryId 校区
     * @param barNumber 条形码 BarCode
     * @param bookName 书名
     * @param author 作者
     * @param searchCode 搜索码
     */
    @FormUrlEncoded
    @POST("borrow/borrow.html")
    Object borrowBook(
            @Field("libraryId") int libraryId,
            @Field("userId") int userId,
            @Field("token") String token,
            @Field("cardNumber") String cardNumber,
            @Field("barNumber") String barNumber,
            @Field("bookName") String bookName,
            @Field("author") String author,
            @Field("searchCode") String searchCode,
            Continuation<? super LibraryBaseResponse<String>> continuation
    );
}
