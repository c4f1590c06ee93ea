/*
 * Option A listener for a question card of DoZxJxceActivity, reached through QuestionLoadHandler.
 * It changes no view and writes only the activity's pickedAnswer and answerMap.
 */
package com.dalvilix.kuaxuewang.activities;

import android.view.View;

/**
 * Records "A" for the question at optionIndex, which is fixed when the card is built. A later
 * click on another option overwrites it in answerMap.
 */
final class DoZxJxceOptionAClickListener implements View.OnClickListener {
    final QuestionLoadHandler owner;
    private final int optionIndex;

    DoZxJxceOptionAClickListener(QuestionLoadHandler owner, int index) {
        this.owner = owner;
        this.optionIndex = index;
    }

    @Override
    public final void onClick(View v) {
        owner.activity.pickedAnswer = "A";
        // questions.get throws if optionIndex lies outside the current list.
        owner.activity.answerMap.put(owner.activity.questions.get(optionIndex).getId(),owner.activity.pickedAnswer);
    }

}
