/*
 * Mutable, serializable summary of a library account (status, book counts and arrearage), with
 * getters and setters generated by Lombok.
 */
package com.lorratix.myxdu.model.main;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public final class LibrarySummary implements Serializable {
    private int status;
    private int booksTotal;
    private int booksHold;
    private double arrearage;
}
