/*
 * Option B listener for a question card of DoZxJxceActivity, reached through QuestionLoadHandler.
 * It changes no view and writes only the activity's pickedAnswer and answerMap.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Records "B" for this card's question. pickedAnswer only keeps the latest pick across all cards.
 */
final class DoZxJxceOptionBClickListener implements View.OnClickListener {
    final QuestionLoadHandler owner;
    private final int optionIndex;

    DoZxJxceOptionBClickListener(QuestionLoadHandler owner, int index) {
        this.owner = owner;
        this.optionIndex = index;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.pickedAnswer = "B";
        // questions.get throws if optionIndex lies outside the current list.
        owner.activity.answerMap.put(owner.activity.questions.get(optionIndex).getId(),owner.activity.pickedAnswer);
    }

}
