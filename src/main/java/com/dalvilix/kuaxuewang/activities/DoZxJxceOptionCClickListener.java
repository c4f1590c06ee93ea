/*
 * Option C listener for a question card of DoZxJxceActivity, reached through QuestionLoadHandler.
 * It changes no view and writes only the activity's pickedAnswer and answerMap.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Records "C" for the question at optionIndex. Each question id keeps one answer, and the last
 * click wins.
 */
final class DoZxJxceOptionCClickListener implements View.OnClickListener {
    final QuestionLoadHandler owner;
    private final int optionIndex;

    DoZxJxceOptionCClickListener(QuestionLoadHandler owner, int index) {
        this.owner = owner;
        this.optionIndex = index;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.pickedAnswer = "C";
        // questions.get throws if optionIndex lies outside the current list.
        owner.activity.answerMap.put(owner.activity.questions.get(optionIndex).getId(), owner.activity.pickedAnswer);

    }

}
