/*
 * On a click, asks the exam view model to load exams for the fragment's current term, passing
 * along the fragment's refreshing value.
 */
package com.lorratix.myxdu.fragment;

import android.view.View;

import com.lorratix.myxdu.viewmodel.ExamViewModel;

public final class ExamQueryClickListener implements View.OnClickListener {
   public final ExamFragment fragment;

   public ExamQueryClickListener(ExamFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ExamFragment.Companion companion = ExamFragment.Companion;
      ExamFragment fragment = this.fragment;
      ExamViewModel viewModel = fragment.getViewModel();
      app.course.model.Term term = fragment.getTerm();
      // The term key joins year and term with a hyphen; for example, a year of 2023 and a term of
      // 1 give "2023-1".
      viewModel.getExams(term.getCurrentYear() + "-" + term.getCurrentTerm(), fragment.getRefreshing());
   }
}
