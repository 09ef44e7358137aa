/*
 * Click listener that queries scores for the term shown on screen: each click reads the
 * currentTerm view's text at that moment and passes it to the view model's getScores.
 */
package com.lorratix.myxdu.activity;

import android.view.View;

public final class ScoreQueryClickListener implements View.OnClickListener {
    public final ScoreActivity activity;

    public ScoreQueryClickListener(ScoreActivity scoreActivity) {
        this.activity = scoreActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScoreActivity scoreActivity = this.activity;
        scoreActivity.getViewModel().getScores(scoreActivity.getViewBinding().currentTerm.getText().toString());
    }
}
