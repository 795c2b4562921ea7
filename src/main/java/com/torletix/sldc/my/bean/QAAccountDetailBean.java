/*
 * Holds question and answer account totals, three question-side and three answer-side values, as
 * String fields with getters and setters and no logic.
 */
package com.torletix.sldc.my.bean;

public class QAAccountDetailBean {

    /**
     * Counts and income amounts are all Strings, so summing or comparing them, for example
     * question_pay against answer_income, needs a numeric parse that fails on null or non-numeric
     * text.
     */
    private String question_num;
    private String question_pay;
    private String question_sound_income;
    /**
     * The answer-side fields mirror the question-side ones, each stored and returned unchanged.
     */
    private String answer_num;
    private String answer_income;
    private String answer_sound_income;



    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public String getQuestion_pay() {
        return question_pay;
    }

    public void setQuestion_pay(String question_pay) {
        this.question_pay = question_pay;
    }

    public String getQuestion_sound_income() {
        return question_sound_income;
    }

    public void setQuestion_sound_income(String question_sound_income) {
        this.question_sound_income = question_sound_income;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public String getAnswer_income() {
        return answer_income;
    }

    public void setAnswer_income(String answer_income) {
        this.answer_income = answer_income;
    }

    public String getAnswer_sound_income() {
        return answer_sound_income;
    }

    public void setAnswer_sound_income(String answer_sound_income) {
        this.answer_sound_income = answer_sound_income;
    }
}
