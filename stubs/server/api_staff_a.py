"""Staff area A: principal check, classes, attendance, leave, staff and student messages, to-do.

The spinner lists (staff/get_class.php, the leave lists) answer statusCode as the string "200", as the
app's raw-JSON readers compare it. The leave form sends spinner positions, not ids: save_leave.php reads
each position against the same list, in the same order, that the matching list endpoint serves.
"""
from common import fail, ok, rows


def staff_user(req):
    """The staff user the request names (userid), or None."""
    found = rows(req.db, "SELECT * FROM users WHERE userid = ? AND role = 'staff'", (req.args.get("userid", ""),))
    return found[0] if found else None


def spinner(data):
    return {"statusCode": "200", "message": "Success", "data": data}


NOT_STAFF = "Please log in as a staff member"


# ---------------------------------------------------------------- principal check and classes

def check_princ(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF, data=0)
    return ok(1 if user["is_principal"] == "1" else 0)


def get_class(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    return spinner(rows(req.db, "SELECT classid, classname FROM classes ORDER BY classid"))


# ---------------------------------------------------------------- attendance

def save_attendance(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    classid, subject, present = (req.args.get(k, "").strip() for k in ("classid", "subject", "present_stud"))
    if not rows(req.db, "SELECT classid FROM classes WHERE classid = ?", (classid,)):
        return fail("Please select a class")
    if not subject:
        return fail("Please enter the subject")
    if not present.isdigit():
        return fail("Please enter the number of students present")
    req.db.execute("INSERT INTO attendance (userid, classid, subject, present_stud) VALUES (?, ?, ?, ?)",
                   (user["userid"], classid, subject, int(present)))
    return ok(message="Attendance saved successfully")


ATTENDANCE = ("SELECT a.id, u.first_name, a.subject, c.classname AS class, a.present_stud, a.att_date "
              "FROM attendance a JOIN users u ON u.userid = a.userid JOIN classes c ON c.classid = a.classid ")


def get_attendance(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    return ok(rows(req.db, ATTENDANCE + "WHERE a.userid = ? ORDER BY a.id DESC", (user["userid"],)))


def attendance_record(req):
    found = rows(req.db, ATTENDANCE + "WHERE a.id = ?", (req.args.get("id", ""),))
    return found[0] if found else None


def get_attendance_details(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    record = attendance_record(req)
    if record is None:
        return fail("No such attendance record")
    return ok(None, **record)


def edit_attendance(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    record = attendance_record(req)
    if record is None:
        return fail("No such attendance record")
    present = req.args.get("present_stud", "").strip()
    if not present.isdigit():
        return fail("Please enter the number of students present")
    req.db.execute("UPDATE attendance SET present_stud = ? WHERE id = ?", (int(present), record["id"]))
    return ok(message="Attendance updated")


def delete_attendance(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    record = attendance_record(req)
    if record is None:
        return fail("No such attendance record")
    req.db.execute("DELETE FROM attendance WHERE id = ?", (record["id"],))
    return ok(message="Attendance deleted")


# ---------------------------------------------------------------- leave lists (the order save_leave reads)

def components(db):
    return rows(db, "SELECT leave_component_id, leave_component FROM leave_components ORDER BY leave_component_id")


def balances(db, userid, component):
    """The balance list of one leave type: one entry, the days left (allotted minus not rejected leaves)."""
    found = rows(db, "SELECT days - (SELECT COALESCE(SUM(no_of_days), 0) FROM leaves WHERE userid = ? AND "
                     "leave_component_id = ? AND head_status != 'Reject') AS leave_balance FROM leave_allotments "
                     "WHERE userid = ? AND leave_component_id = ?", (userid, component, userid, component))
    return [{"leave_balance": "%g" % float(r["leave_balance"])} for r in found]


def day_options(db, component):
    return rows(db, "SELECT leave_days_id, leave_days FROM leave_day_options WHERE leave_component_id = ? "
                    "ORDER BY leave_days_id", (component,))


def other_staff(db, userid):
    return rows(db, "SELECT userid AS id, first_name || ' ' || last_name AS name FROM users "
                    "WHERE role = 'staff' AND userid != ? ORDER BY userid", (userid,))


def admins(db):
    return rows(db, "SELECT userid AS emp_id, first_name FROM users WHERE role = 'staff' AND is_principal = 1 "
                    "ORDER BY userid")


def known_component(req):
    found = rows(req.db, "SELECT leave_component_id FROM leave_components WHERE leave_component_id = ?",
                 (req.args.get("leave_component_id", ""),))
    return found[0]["leave_component_id"] if found else None


def get_leave_component(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    return spinner(components(req.db))


def get_leave_balance(req):
    user, component = staff_user(req), known_component(req)
    if user is None:
        return fail(NOT_STAFF)
    if component is None:
        return fail("Please select the leave type")
    return spinner(balances(req.db, user["userid"], component))


def get_leave_days(req):
    user, component = staff_user(req), known_component(req)
    if user is None:
        return fail(NOT_STAFF)
    if component is None:
        return fail("Please select the leave type")
    return spinner(day_options(req.db, component))


def get_all_staff(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    return spinner(other_staff(req.db, user["userid"]))


def get_admins(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    return spinner(admins(req.db))


def pick(items, position):
    """The item at a spinner position sent as text, or None (-1 when the spinner was empty)."""
    try:
        index = int(position)
    except ValueError:
        return None
    return items[index] if 0 <= index < len(items) else None


# ---------------------------------------------------------------- leave: apply, lists, decision

def save_leave(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    a = req.args
    component = pick(components(req.db), a.get("leave_type", ""))
    if component is None:
        return fail("Please select the leave type")
    cid = component["leave_component_id"]
    balance = pick(balances(req.db, user["userid"], cid), a.get("leave_balance", ""))
    days = pick(day_options(req.db, cid), a.get("days", ""))
    if balance is None or days is None:
        return fail("Please select the number of days")
    carer = pick(other_staff(req.db, user["userid"]), a.get("resp_hand", ""))
    head = pick(admins(req.db), a.get("req_to", ""))
    if carer is None or head is None:
        return fail("Please select who takes over and whom the request goes to")
    if not a.get("from_date", "").strip() or not a.get("to_date", "").strip():
        return fail("Please select the from and to dates")
    if float(days["leave_days"]) > float(balance["leave_balance"]):
        return fail("Not enough leave balance: %s days left" % balance["leave_balance"])
    req.db.execute(
        "INSERT INTO leaves (userid, leave_component_id, no_of_days, from_date, to_date, leave_reason, alter_contact, "
        "take_care_employee, head_id, h_d_t) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        (user["userid"], cid, float(days["leave_days"]), a["from_date"], a["to_date"], a.get("reason", ""),
         a.get("alt_contact", ""), carer["id"], head["emp_id"], a.get("h_d_t", "")))
    return ok(message="Leave applied successfully")


LEAVES = ("SELECT l.emp_leave_id, l.userid, u.first_name, printf('%g', l.no_of_days) AS no_of_days, l.from_date, "
          "l.to_date, l.leave_reason, l.alter_contact, t.first_name || ' ' || t.last_name AS take_care_employee, "
          "l.head_id, h.first_name || ' ' || h.last_name AS head_name, l.head_status, c.leave_component "
          "FROM leaves l JOIN users u ON u.userid = l.userid JOIN leave_components c USING (leave_component_id) "
          "LEFT JOIN users t ON t.userid = l.take_care_employee LEFT JOIN users h ON h.userid = l.head_id ")


def get_leaves(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    found = rows(req.db, LEAVES + "WHERE l.userid = ? ORDER BY l.emp_leave_id DESC", (user["userid"],))
    return ok([dict(r, head_id=r["head_name"]) for r in found])


def get_pending_leaves(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    return ok(rows(req.db, LEAVES + "WHERE l.head_id = ? AND l.head_status = 'Pending' ORDER BY l.emp_leave_id",
                   (user["userid"],)))


def get_leaves_details(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    found = rows(req.db, LEAVES + "WHERE l.emp_leave_id = ?", (req.args.get("emp_leave_id", ""),))
    if not found:
        return fail("No such leave")
    r = found[0]
    return ok(None, firstName=r["first_name"], noOfDays=r["no_of_days"], fromDate=r["from_date"], toDate=r["to_date"],
              leaveReason=r["leave_reason"], alterContact=r["alter_contact"],
              takeCareEmployee=r["take_care_employee"], headId=r["head_name"], headStatus=r["head_status"],
              leaveComponent=r["leave_component"])


def leaves_actions(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    found = rows(req.db, "SELECT emp_leave_id FROM leaves WHERE emp_leave_id = ?", (req.args.get("emp_leave_id", ""),))
    if not found:
        return fail("No such leave")
    action = req.args.get("action", "")
    if action not in ("Approve", "Reject"):
        return fail("Unknown action")
    req.db.execute("UPDATE leaves SET head_status = ?, remarks = ? WHERE emp_leave_id = ?",
                   (action, req.args.get("remarks", ""), found[0]["emp_leave_id"]))
    return ok(message="Leave " + ("approved" if action == "Approve" else "rejected"))


# ---------------------------------------------------------------- messages and to-do

def message_fields(req):
    title, content = req.args.get("title", "").strip(), req.args.get("content", "").strip()
    return (title, content) if title and content else None


MESSAGES = ("SELECT m.id, m.title, m.content, u.first_name || ' ' || u.last_name AS fromuser, m.timestamp, "
            "COALESCE(u.user_image, '') AS thumbnail FROM %s m JOIN users u ON u.userid = m.userid ")


def save_staff_message(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    fields = message_fields(req)
    if fields is None:
        return fail("Please enter the message title and content")
    req.db.execute("INSERT INTO staff_messages (userid, title, content) VALUES (?, ?, ?)", (user["userid"],) + fields)
    return ok(message="Message sent to the staff")


def get_staff_message(req):
    if staff_user(req) is None:
        return fail(NOT_STAFF)
    return ok(rows(req.db, MESSAGES % "staff_messages" + "ORDER BY m.timestamp DESC, m.id DESC"))


def save_stud_message(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    if not rows(req.db, "SELECT classid FROM classes WHERE classid = ?", (req.args.get("classid", ""),)):
        return fail("Please select a class")
    fields = message_fields(req)
    if fields is None:
        return fail("Please enter the message title and content")
    req.db.execute("INSERT INTO student_messages (userid, classid, title, content) VALUES (?, ?, ?, ?)",
                   (user["userid"], req.args["classid"]) + fields)
    return ok(message="Message sent to the students")


def get_stud_message(req):
    """The messages this staff user sent to students."""
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    return ok(rows(req.db, MESSAGES % "student_messages" + "WHERE m.userid = ? ORDER BY m.timestamp DESC, m.id DESC",
                   (user["userid"],)))


def add_todo(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    content = req.args.get("content", "").strip()
    if not content:
        return fail("Please enter the to-do content")
    req.db.execute("INSERT INTO todos (from_id, content, created_date) VALUES (?, ?, ?)",
                   (user["userid"], content, req.args.get("date", "")))
    return ok(message="To-do added")


def get_todo(req):
    user = staff_user(req)
    if user is None:
        return fail(NOT_STAFF)
    return ok(rows(req.db, "SELECT todo_id, content, from_id, created_date FROM todos WHERE from_id = ? "
                           "ORDER BY todo_id DESC", (user["userid"],)))


ROUTES = {
    "check_princ.php": check_princ,
    "staff/get_class.php": get_class,
    "staff/save_attadance.php": save_attendance,
    "staff/get_attadance.php": get_attendance,
    "staff/get_attadance_details.php": get_attendance_details,
    "staff/edit_attadance.php": edit_attendance,
    "staff/delete_attadance.php": delete_attendance,
    "staff/get_leave_component.php": get_leave_component,
    "staff/get_leave_balance.php": get_leave_balance,
    "staff/get_leave_days.php": get_leave_days,
    "staff/get_all_staff.php": get_all_staff,
    "staff/get_admins.php": get_admins,
    "staff/save_leave.php": save_leave,
    "staff/get_leaves.php": get_leaves,
    "staff/get_pending_leaves.php": get_pending_leaves,
    "staff/get_leaves_details.php": get_leaves_details,
    "staff/leaves_actions.php": leaves_actions,
    "staff/save_staff_message.php": save_staff_message,
    "staff/get_staff_message.php": get_staff_message,
    "staff/save_stud_message.php": save_stud_message,
    "get_stud_message.php": get_stud_message,
    "staff/add_todo.php": add_todo,
    "staff/get_todo.php": get_todo,
}
