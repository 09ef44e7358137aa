/*
 * Sorts terms by getCurrentYearTerm in descending order, because the arguments are compared in
 * swapped order; compareValues ranks null below non-null, so null values sort last.
 */
package com.lorratix.myxdu.repository;


import kotlin.comparisons.ComparisonsKt;
import com.lorratix.myxdu.model.network.ehall.SingleTerm;

import java.util.Comparator;

public final class SingleTermComparator<T> implements Comparator {
   @Override
   public final int compare(Object obj, Object obj2) {
      return ComparisonsKt.compareValues(((SingleTerm) obj2).getCurrentYearTerm(), ((SingleTerm) obj).getCurrentYearTerm());
   }
}
