/*
 * Holds the avatar URL in a mutable static field that starts as null.
 */
package com.lorratix.myxdu.repository;

public final class AppConstants {
    public static String avatarUrl = null;
}
