/*
 * Unchecked argument exception whose fixed Chinese message reports failure fetching a library
 * account.
 */
package com.lorratix.myxdu.base.exception;

public final class LibraryFailedFetchUserInfoException extends IllegalArgumentException {
    public LibraryFailedFetchUserInfoException() {
        super("获取用户图书馆账号失败");
    }
}
