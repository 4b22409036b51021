"""Certificates: the request forms' lists and prefill (get_certi_data.php), the bonafide, character,
no-objection and trial requests (save_*.php), and the CGPA / percentage request (get_cgpa.php,
save_cgpa.php). The forms post spinner positions, read here against the lists get_certi_data.php
served, in the same order."""
from common import fail, ok, rows

KINDS = {"bonafide": "Bonafide", "character": "Character", "noobject": "No objection", "trial": "Trial"}

# posted spinner field -> (list it indexes, what the form calls it)
SPINNERS = [("stud_class", "start_class", "class"), ("during_year", "year_range", "year"),
            ("pass_class", "start_class", "passed class"), ("held_month", "month", "month"),
            ("held_year", "year", "year"), ("attempt", "atemp", "attempt"), ("secured", "Passedgrade", "grade")]
TEXTS = ["name", "subjects", "year1", "class1", "f_term1", "s_term1", "year2", "class2", "f_term2", "s_term2",
         "year3", "class3", "f_term3", "s_term3", "birthdate", "participated", "university", "team"]


def student(req):
    found = rows(req.db, "SELECT u.userid, u.first_name, u.last_name, u.classid, c.classname FROM users u "
                 "LEFT JOIN classes c ON c.classid = u.classid WHERE u.userid = ?",
                 (req.args.get("userid", ""),))
    return found[0] if found else None


def options(db, name):
    if name == "start_class":
        return [r["classname"] for r in rows(db, "SELECT classname FROM classes ORDER BY classid")]
    return [r["value"] for r in rows(db, "SELECT value FROM certi_options WHERE list = ? ORDER BY pos", (name,))]


def get_certi_data(req):
    user = student(req)
    if user is None:
        return fail("Student not found")
    subjects = rows(req.db, "SELECT subject FROM subjects WHERE classid = ? ORDER BY subjectid", (user["classid"],))

    def items(name, key):
        return [{key: value} for value in options(req.db, name)]
    return ok(name=(user["first_name"] + " " + user["last_name"]).strip(),
              subject=", ".join(s["subject"] for s in subjects),
              start_class=items("start_class", "stud_class"), year_range=items("year_range", "year_ranges"),
              month=items("month", "month"), year=items("year", "years"), atemp=items("atemp", "atemp"),
              Passedgrade=items("Passedgrade", "Passedgrade"))


def save_request(req, kind):
    user = student(req)
    if user is None:
        return fail("Student not found")
    if not req.args.get("name", "").strip():
        return fail("Please enter your full name")
    values = {"userid": user["userid"], "kind": kind}
    for field, name, label in SPINNERS:
        choices = options(req.db, name)
        position = req.args.get(field, "")
        if not position.isdigit() or int(position) >= len(choices):
            return fail("Please select a valid %s" % label)
        values[field] = choices[int(position)]
    for field in TEXTS:
        values[field] = req.args.get(field, "")
    req.db.execute("INSERT INTO certificate_requests (%s) VALUES (%s)" % (", ".join(values), ", ".join("?" * len(values))),
                   list(values.values()))
    return ok(message="%s certificate request sent" % KINDS[kind])


def get_cgpa(req):
    user = student(req)
    if user is None:
        return ok(status=0, data="", message="Student not found")
    return ok(status=1, data=user["classname"])


def save_cgpa(req):
    user = student(req)
    if user is None:
        return fail("Student not found")
    marks = {}
    for field in ("omarks", "total"):
        try:
            marks[field] = float(req.args.get(field, ""))
        except ValueError:
            return fail("Marks must be numbers")
    if marks["total"] == 0:
        return fail("The total marks must not be 0")
    percentage = "%.2f" % (marks["omarks"] * 100 / marks["total"])
    req.db.execute("INSERT INTO cgpa_requests (userid, seat_no, total_marks_i, obtain_marks_i, total_marks_e, "
                   "obtain_marks_e, omarks, total, trial, percentage) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                   [user["userid"]] + [req.args.get(f, "") for f in ("seat_no", "total_marks_i", "obtain_marks_i",
                   "total_marks_e", "obtain_marks_e", "omarks", "total", "trial")] + [percentage])
    return ok(status=0, data=percentage, message="CGPA / percentage certificate request sent (%s %%)" % percentage)


ROUTES = {
    "get_certi_data.php": get_certi_data,
    "save_bonafied.php": lambda req: save_request(req, "bonafide"),
    "save_character.php": lambda req: save_request(req, "character"),
    "save_noobject.php": lambda req: save_request(req, "noobject"),
    "save_trial.php": lambda req: save_request(req, "trial"),
    "get_cgpa.php": get_cgpa,
    "save_cgpa.php": save_cgpa,
}
