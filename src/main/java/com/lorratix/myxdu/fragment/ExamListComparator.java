package com.lorratix.myxdu.fragment;

import kotlin.comparisons.ComparisonsKt;
import com.lorratix.myxdu.model.main.Exam;

import java.util.Comparator;

/**
 * Orders exams by their time values, compared through compareValues.
 */
public final class ExamListComparator<T> implements Comparator {
   @Override
   public final int compare(Object obj, Object obj2) {
      return ComparisonsKt.compareValues(((Exam) obj).getTime(), ((Exam) obj2).getTime());
   }
}
