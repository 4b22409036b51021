"""Feedback (college, syllabus, professor) and quiz endpoints.

Every question call answers the first question this user has not answered yet (for the subject, staff
member or exam it names), with status 1, or status 0 when none is left. The app asks again for the
next question with the same request, so the answers saved decide which question comes.
"""
from common import ok, fail, rows

FEEDBACK_ANSWERS = ("answerA", "answerB", "answerC", "answerD", "answerE")
QUIZ_ANSWERS = ("answerA", "answerB", "answerC", "answerD")


def _user(req):
    found = rows(req.db, "SELECT userid, classid FROM users WHERE userid = ?", (req.args.get("userid", ""),))
    return found[0] if found else None


def _next_question(questions, answered, **echo):
    """Reply with the first of `questions` (dicts with ques_id) whose id is not in `answered`."""
    for n, q in enumerate(questions, 1):
        if q["ques_id"] not in answered:
            return ok(None, "Question %d of %d" % (n, len(questions)), status=1, question=q["question"],
                      answerA=q["answerA"], answerB=q["answerB"], answerC=q["answerC"], answerD=q["answerD"],
                      q_n="%d/%d" % (n, len(questions)), ques_id=q["ques_id"], **echo)
    return ok(None, "You have answered every question", status=0, **echo)


def _feedback_target(req, kind, user):
    """The subject (syllabus) or staff member (professor) named by `id`; 0 for the college."""
    target = req.args.get("id", "")
    if kind == "syllabus":
        found = rows(req.db, "SELECT subjectid FROM subjects WHERE subjectid = ? AND classid = ?",
                     (target, user["classid"]))
    elif kind == "professor":
        found = rows(req.db, "SELECT userid FROM users WHERE userid = ? AND role = 'staff'", (target,))
    else:
        return "0"
    return target if found else None


def _feedback(req, kind):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    target = _feedback_target(req, kind, user)
    if target is None:
        return fail("Please select " + ("a subject" if kind == "syllabus" else "a professor"))
    echo = {} if kind == "college" else {"id": target}
    if "ans" in req.args:
        ques_id, ans = req.args.get("feedback_ques_id", ""), req.args["ans"]
        if not rows(req.db, "SELECT ques_id FROM feedback_questions WHERE ques_id = ? AND kind = ?", (ques_id, kind)):
            return fail("No question to answer", **echo)
        if ans not in FEEDBACK_ANSWERS:
            return fail("Please choose an answer", **echo)
        req.db.execute("INSERT INTO feedback_answers (userid, kind, target_id, ques_id, ans) VALUES (?, ?, ?, ?, ?) "
                       "ON CONFLICT (userid, kind, target_id, ques_id) DO UPDATE SET ans = excluded.ans, "
                       "timestamp = CURRENT_TIMESTAMP", (user["userid"], kind, target, ques_id, ans))
        return ok(None, "Answer saved", **echo)
    questions = rows(req.db, "SELECT * FROM feedback_questions WHERE kind = ? ORDER BY ques_id", (kind,))
    answered = {r["ques_id"] for r in rows(
        req.db, "SELECT ques_id FROM feedback_answers WHERE userid = ? AND kind = ? AND target_id = ?",
        (user["userid"], kind, target))}
    return _next_question(questions, answered, **echo)


def _feedback_save(kind):
    def handler(req):
        req.args.setdefault("ans", "")
        return _feedback(req, kind)
    return handler


def get_all_subjects(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user", data=[])
    return ok(rows(req.db, "SELECT subjectid AS id, subject FROM subjects WHERE classid = ? ORDER BY subjectid",
                   (user["classid"],)))


def get_all_staff(req):
    if _user(req) is None:
        return fail("Invalid user", data=[])
    return ok(rows(req.db, "SELECT userid AS id, TRIM(COALESCE(first_name, '') || ' ' || COALESCE(last_name, '')) "
                           "AS name FROM users WHERE role = 'staff' ORDER BY userid"))


def get_quiz_subject(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user", data=[])
    return ok(rows(req.db, "SELECT exam_id, subject FROM quiz_exams WHERE classid = ? ORDER BY exam_id",
                   (user["classid"],)))


def _quiz_exam(req, user):
    exam_id = req.args.get("exam_id", "")
    found = rows(req.db, "SELECT exam_id FROM quiz_exams WHERE exam_id = ? AND classid = ?", (exam_id, user["classid"]))
    return exam_id if found else None


def get_quiz_questions(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    exam_id = _quiz_exam(req, user)
    if exam_id is None:
        return fail("Please select an exam")
    questions = rows(req.db, "SELECT * FROM quiz_questions WHERE exam_id = ? ORDER BY ques_id", (exam_id,))
    answered = {r["ques_id"] for r in rows(
        req.db, "SELECT ques_id FROM quiz_answers WHERE userid = ? AND exam_id = ?", (user["userid"], exam_id))}
    return _next_question(questions, answered, exam_id=exam_id)


def save_quiz(req):
    user = _user(req)
    if user is None:
        return fail("Invalid user")
    exam_id = _quiz_exam(req, user)
    if exam_id is None:
        return fail("Please select an exam")
    ques_id, ans = req.args.get("ques_id", ""), req.args.get("ans", "")
    if not rows(req.db, "SELECT ques_id FROM quiz_questions WHERE ques_id = ? AND exam_id = ?", (ques_id, exam_id)):
        return fail("No question to answer", exam_id=exam_id)
    if ans not in QUIZ_ANSWERS:
        return fail("Please choose an answer", exam_id=exam_id)
    req.db.execute("INSERT INTO quiz_answers (userid, exam_id, ques_id, ans) VALUES (?, ?, ?, ?) "
                   "ON CONFLICT (userid, exam_id, ques_id) DO UPDATE SET ans = excluded.ans, "
                   "timestamp = CURRENT_TIMESTAMP", (user["userid"], exam_id, ques_id, ans))
    return ok(None, "Answer saved", exam_id=exam_id)


ROUTES = {
    "get_stud_feedback_college.php": lambda req: _feedback(req, "college"),
    "save_stud_feedback_college.php": _feedback_save("college"),
    "get_all_subjects.php": get_all_subjects,
    # syllabus answers are posted to the question path itself: a form with `ans` is a save
    "get_stud_feedback_syllabus.php": lambda req: _feedback(req, "syllabus"),
    "get_all_staff.php": get_all_staff,
    "get_stud_feedback_professor.php": lambda req: _feedback(req, "professor"),
    "save_stud_feedback_professor.php": _feedback_save("professor"),
    "get_quiz_subject.php": get_quiz_subject,
    "get_quiz_questions.php": get_quiz_questions,
    "save_quiz.php": save_quiz,
}
