"""Reply helpers shared by the api_*.py modules of the local server."""


def ok(data=None, message="Success", **extra):
    reply = {"statusCode": 200, "message": message, "data": data}
    reply.update(extra)
    return reply


def fail(message, status=201, **extra):
    reply = {"statusCode": status, "message": message}
    reply.update(extra)
    return reply


def rows(db, sql, params=()):
    """Query rows as dicts whose values are all strings (the app binds them with setText)."""
    return [{k: "" if r[k] is None else str(r[k]) for k in r.keys()} for r in db.execute(sql, params)]
