/*
 * Holds one step of a quiz exchange in a flat shape: two separate int codes, a message, the exam
 * id, the question text with four option strings, and a question counter and id. Each field has
 * only a getter and setter.
 */
package com.galvetia.model;

/**
 * Reply of the quiz calls: one question (with its options, counter and id), the status (1 = a
 * question is left, 0 = none left), and the exam id echoed by the start call.
 */
public class ModelResponseQuizQuestions {

    /**
     * statusCode and status are separate ints; status carries the question-left flag. Both read 0
     * until set, and 0 matches the none-left value.
     */
    private int statusCode;
    private int status;
    private String message;
    private String exam_id;
    private String question;
    /**
     * The four options are separate fields, not a list, so a fifth option would need a new field
     * with its getter and setter.
     */
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;
    /**
     * The counter is kept as a String, so parse it before comparing numerically; as text, 10 sorts
     * before 9.
     */
    private String q_n;
    /**
     * The question id is held as text, separate from the q_n counter.
     */
    private String ques_id;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerA() {
        return answerA;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public void setAnswerD(String answerD) {
        this.answerD = answerD;
    }

    public String getQ_n() {
        return q_n;
    }

    public void setQ_n(String q_n) {
        this.q_n = q_n;
    }

    public String getQues_id() {
        return ques_id;
    }

    public void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }
}
