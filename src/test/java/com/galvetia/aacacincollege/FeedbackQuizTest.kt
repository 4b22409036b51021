/*
 * Runs the feedback and quiz screens against the local server. A question screen opens itself
 * again for each question, and after the last one it opens QuizOverActivity. answerAll walks that
 * loop, waiting for each question to load and each answer to be saved before it taps Next.
 * feedbackAnswers and the quiz_answers query then compare what the server stored for userid 5.
 */
package com.galvetia.aacacincollege

import android.app.Activity
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Feedback (college, syllabus, professor) and quiz, from Home, against the local server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackQuizTest {

    @Before
    fun setUp() = TestApp.startServer()

    /** Picks [position] in the spinner once the server's list has filled it. */
    private fun pick(activity: Activity, spinnerId: Int, position: Int) {
        val spinner = activity.findViewById<Spinner>(spinnerId)
        // Waits until the list holds more than position items, so the selection exists.
        TestApp.waitFor(what = "the spinner's list") { (spinner.adapter?.count ?: 0) > position }
        spinner.setSelection(position)
        // Advancing the main looper by 200 ms runs anything the selection posted, such as a list
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /**
     * On each question screen from [first]: waits for the question, taps the next of [answers], waits for
     * the server's "Answer saved" and taps Next. Each Next reopens the same screen until the last one opens
     * QuizOverActivity, which is returned.
     */
    private fun answerAll(first: Activity, question: Int, next: Int, answers: List<Int>): Activity {
        var screen = first
        for (answer in answers) {
            // Every answered screen must be the same question screen class as the first.
            assertEquals(first.javaClass, screen.javaClass)
            TestApp.waitFor(what = "a question") { screen.findViewById<TextView>(question).text.isNotEmpty() }
            screen.findViewById<TextView>(answer).performClick()
            // Waiting for the save before Next ensures the answer is stored before the screen
            // moves on.
            TestApp.waitFor(what = "the saved answer") { TestApp.toast() == "Answer saved" }
            screen = TestApp.open(screen, next)
        }
        // The cast fails if the answers run out before the end screen is reached.
        return screen as QuizOverActivity
    }

    private fun feedbackAnswers(kind: String) = TestApp.rows(
        "SELECT target_id, ques_id, ans FROM feedback_answers WHERE userid = 5 AND kind = ? ORDER BY ques_id", kind
    ).map { listOf(it["target_id"], it["ques_id"], it["ans"]) }

    @Test
    fun collegeFeedbackIsAnsweredQuestionByQuestion() {
        val feedback = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_feedback)
        val college = TestApp.open(TestApp.open(feedback, R.id.btn_collegefeedback), R.id.btn_college_quiz_start)
        // The counter "1/3" shows three questions, so three answers follow.
        TestApp.waitFor { college.findViewById<TextView>(R.id.question_countView_quiz_college).text == "1/3" }
        answerAll(college, R.id.question_textView_quiz_college, R.id.button6_quiz_college, listOf(
            R.id.answer_button1_quiz_college, R.id.answer_button4_quiiz_college, R.id.answer_button5_quiiz_college))
        // Buttons 1, 4 and 5 are stored as answerA, answerD and answerE. Target 0 is the target
        // stored for the college.
        assertEquals(listOf(listOf("0", "1", "answerA"), listOf("0", "2", "answerD"), listOf("0", "3", "answerE")),
            feedbackAnswers("college"))
    }

    @Test
    fun syllabusFeedbackForThePickedSubjectThenStartsAsDone() {
        val feedback = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_feedback)
        val start = TestApp.open(feedback, R.id.btn_syllabusfeedback)
        // Subject position 1 is stored as target 2, with questions 11 and 12.
        pick(start, R.id.spn_syllabus_feedback, 1)
        val first = TestApp.open(start, R.id.btn_syllabus_quiz_start)
        // The start screen announces the question count in a toast before the first question.
        assertEquals("Question 1 of 2", TestApp.toast())
        answerAll(first, R.id.question_textView_quiz_college_syllabus, R.id.button6_quiz_college_syllabus, listOf(
            R.id.answer_button2_quiz_college_syllabus, R.id.answer_button3_quiz_college_syllabus))
        assertEquals(listOf(listOf("2", "11", "answerB"), listOf("2", "12", "answerC")), feedbackAnswers("syllabus"))

        // the same subject again: the start screen goes straight to the end screen
        val again = TestApp.open(feedback, R.id.btn_syllabusfeedback)
        pick(again, R.id.spn_syllabus_feedback, 1)
        assertEquals(QuizOverActivity::class.java, TestApp.open(again, R.id.btn_syllabus_quiz_start).javaClass)
    }

    @Test
    fun professorFeedbackForThePickedProfessor() {
        val feedback = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_feedback)
        val start = TestApp.open(feedback, R.id.btn_professorfeedback)
        // Professor position 1 is stored as target 21.
        pick(start, R.id.spn_professor_feedback, 1)
        val first = TestApp.open(start, R.id.btn_professor_quiz_start)
        answerAll(first, R.id.question_textView_quiz_college_professor, R.id.button6_quiz_college_professor, listOf(
            R.id.answer_button1_quiz_college_professor, R.id.answer_button2_quiz_college_professor))
        assertEquals(listOf(listOf("21", "21", "answerA"), listOf("21", "22", "answerB")), feedbackAnswers("professor"))
    }

    @Test
    fun quizIsAnsweredAndItsEndReturnsHome() {
        val start = TestApp.open(TestApp.login("student1", "pass123"), R.id.ll_home_quiz)
        pick(start, R.id.spn_subject_quiz, 1)
        val first = TestApp.open(start, R.id.btn_quiz_start)
        val question = first.findViewById<TextView>(R.id.question_textView_quiz)
        // The loop below starts only after this exact first question is shown.
        TestApp.waitFor { question.text == "Demand falls when price?" }
        // Next without an answer brings the same question back
        val same = TestApp.open(first, R.id.button6_quiz)
        TestApp.waitFor { same.findViewById<TextView>(R.id.question_textView_quiz).text == question.text }
        val over = answerAll(same, R.id.question_textView_quiz, R.id.button6_quiz,
            listOf(R.id.answer_button4_quiiz, R.id.answer_button1_quiz))
        // Only the two answered questions are stored; the skipped Next saved nothing. Exam 2 is
        // the exam at position 1 of the list.
        assertEquals(listOf(mapOf("exam_id" to "2", "ques_id" to "3", "ans" to "answerD"),
            mapOf("exam_id" to "2", "ques_id" to "4", "ans" to "answerA")),
            TestApp.rows("SELECT exam_id, ques_id, ans FROM quiz_answers WHERE userid = 5 ORDER BY ques_id"))
        assertEquals(HomeActivity::class.java, TestApp.open(over, R.id.btnQuizfinish).javaClass)
        // The end screen finishes itself as it opens Home.
        assertEquals(true, over.isFinishing)
    }

    @Test
    fun quizWithoutAnExamForTheClassIsRefused() {
        val start = TestApp.open(TestApp.login("student2", "pass456"), R.id.ll_home_quiz)
        // A non-null adapter shows the empty list has arrived, even though it has no items.
        TestApp.waitFor(what = "the empty exam list") { start.findViewById<Spinner>(R.id.spn_subject_quiz).adapter != null }
        start.findViewById<TextView>(R.id.btn_quiz_start).performClick()
        TestApp.snackbarShown(start, "Please select an exam")
        // The refusal leaves the user on the start screen.
        assertNull(shadowOf(start).nextStartedActivity)
    }

    @Test
    fun syllabusFeedbackWithoutASubjectIsRefused() {
        // The staff account gets an empty subject list, so the start is refused.
        val feedback = TestApp.open(TestApp.login("staff1", "staff123"), R.id.ll_home_feedback)
        val start = TestApp.open(feedback, R.id.btn_syllabusfeedback)
        TestApp.waitFor(what = "the empty subject list") { start.findViewById<Spinner>(R.id.spn_syllabus_feedback).adapter != null }
        start.findViewById<TextView>(R.id.btn_syllabus_quiz_start).performClick()
        TestApp.snackbarShown(start, "Please select a subject")
        assertNull(shadowOf(start).nextStartedActivity)
    }
}
