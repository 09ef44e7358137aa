/*
 * Three-valued state: success, error, or still loading.
 */
package com.lorratix.myxdu.base;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
