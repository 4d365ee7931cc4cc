/*
 * Holds a question and its answer text, exposed only through getters.
 */
package com.lanteren.android.horizon.model.entity;

public class Question {

	private String question;

	private String answer;


    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
