package com.lorratix.myxdu.repository;

import androidx.activity.p_2;

import com.lorratix.myxdu.model.network.ehall.SingleTerm;

import java.util.Comparator;

public final class SingleTermComparator<T> implements Comparator {
   @Override
   public final int compare(Object obj, Object obj2) {
      // The arguments are swapped, so terms sort in descending order of currentYearTerm.
      return p_2.H(((SingleTerm) obj2).currentYearTerm, ((SingleTerm) obj).currentYearTerm);
   }
}
