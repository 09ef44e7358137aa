package com.lorratix.myxdu.fragment;

import com.lorratix.myxdu.model.main.Exam;

import java.util.Comparator;

/**
 * Orders exams by their time values, compared through p_2.H.
 */
public final class ExamOrderComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return androidx.activity.p_2.H(((Exam) obj).getTime(), ((Exam) obj2).getTime());
    }
}
