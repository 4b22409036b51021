"""Admission form: admission_api.php answers a student's stored form together with every list its
spinners read; save_admission_details.php stores one step of the form. The steps do not say which
step they are: each updates only the fields it posts, so the earlier steps stay. The last step is
multipart and carries the photo (part file[]), stored with an absolute URL."""
from common import fail, ok, rows

LISTS = ["gender_spiner", "marital_spiner", "catagory_spiner", "handicap_spiner", "minority_spiner",
         "pass_year_spiner", "pass_month_spiner", "result_spiner", "blood_group_spiner", "vacin_spiner",
         "vacin_type_spiner"]


def columns(db):
    return [r["name"] for r in db.execute("PRAGMA table_info(admission)") if r["name"] != "userid"]


def student(req):
    found = rows(req.db, "SELECT u.userid, u.semester, c.classname FROM users u "
                 "LEFT JOIN classes c ON c.classid = u.classid WHERE u.userid = ?",
                 (req.args.get("userid", ""),))
    return found[0] if found else None


def admission_api(req):
    user = student(req)
    if user is None:
        return fail("Invalid user")
    stored = rows(req.db, "SELECT * FROM admission WHERE userid = ?", (user["userid"],))
    reply = {name: stored[0][name] if stored else "" for name in columns(req.db)}
    reply["_class"] = user["classname"]
    reply["semester"] = user["semester"]
    for name in LISTS:
        reply[name] = [{name: r["value"]} for r in
                       rows(req.db, "SELECT value FROM admission_lists WHERE list = ? ORDER BY pos", (name,))]
    return ok(**reply)


def save_admission_details(req):
    user = student(req)
    if user is None:
        return fail("Invalid user")
    values = {name: req.args[name] for name in columns(req.db) if name in req.args}
    photos = req.files.get("file[]", [])
    if photos:
        values["photo"] = req.save_file(*photos[0])
    req.db.execute("INSERT OR IGNORE INTO admission (userid) VALUES (?)", (user["userid"],))
    # column names come from the table itself; the values are parameters
    if values:
        req.db.execute("UPDATE admission SET " + ", ".join(name + " = ?" for name in values) + " WHERE userid = ?",
                       list(values.values()) + [user["userid"]])
    return ok(message="Admission details saved")


ROUTES = {"admission_api.php": admission_api, "save_admission_details.php": save_admission_details}
