package com.gartevio.guoxue.backend

/**
 * For tests only: writes into a running stand-in's state what no request of the app can, such as a
 * membership (the stand-in's payments stay unpaid).
 */
fun Backend.Running.seedMember(userId: Int, level: String, validUntil: Long) {
    store.state(userId).map("member").apply {
        addProperty("level", level)
        addProperty("valid_until", validUntil)
    }
}

/** For tests only: a mall order as the merchant leaves it once paid and shipped (the stand-in never takes payment). */
fun Backend.Running.seedMallShipped(userId: Int, orderId: Int, company: String, no: String) {
    J.byKey(store.state(userId).list("mall_orders"), "order_id", orderId).apply {
        addProperty("pay_statu", 1)
        addProperty("statu", 20)
        addProperty("statu_text", "待收货")
        addProperty("shipped", true)
        add("logistics", J.o("company", company, "no", no, "time", ""))
    }
}

/** For tests only: a product's freight as the merchant sets it (the seed's freights are whole yuan). */
fun Backend.Running.seedGoodFreight(goodId: Int, freight: Double) {
    J.byId(store.seed("goods"), goodId).addProperty("freight", freight)
}

/** For tests only: the user's course orders in a settled state that no request here makes, e.g. "refund". */
fun Backend.Running.seedCourseOrderStatus(userId: Int, status: String) {
    for (o in J.objs(store.state(userId).list("course_orders"))) o.addProperty("pay_status", status)
}

/** For tests only: a seeded paper question in the user's wrong-question book, as a wrong exam answer leaves it. */
fun Backend.Running.seedWrongQuestion(userId: Int, questionId: Int, myAnswer: String, planId: Int) {
    for (paper in J.objs(store.seed("papers"))) for (q in J.objs(J.arr(paper, "questions"))) {
        if (J.i(q, "id") != questionId) continue
        store.state(userId).list("wrongbook").add(J.pick(q, "stem", "type", "options", "answer", "analysis").apply {
            addProperty("question_id", questionId)
            add("my_answer", com.google.gson.JsonArray().apply { add(myAnswer) })
            addProperty("status", "wrong")
            addProperty("course_id", planId)
            addProperty("plan_id", planId)
            addProperty("wrong_time", J.now())
            addProperty("mastered", false)
        })
    }
}

/** For tests only: a user who has not got a coupon yet (new users start with the welcome coupons). */
fun Backend.Running.dropCoupon(userId: Int, couponId: Int) {
    store.state(userId).list("coupons").let { list -> list.remove(J.filter(list) { J.i(it, "coupon_id") == couponId }.first()) }
}

/** For tests only: a chart record of any kind as the record service holds it once saved; returns its id. */
fun Backend.Running.seedChartRecord(userId: Int, type: String, title: String, groupId: Int = 0): Int {
    val id = store.nextId()
    store.state(userId).list("daliuren_records").add(J.o("id", id, "paipan_type", type, "title", title, "event", title,
        "group_id", groupId, "summary", J.o("v", 1, "date_text", "2024-05-01 10:00"), "create_time", "2024-05-01 10:00:00"))
    return id
}

/** For tests only: a record group of the record service; returns its id. */
fun Backend.Running.seedRecordGroup(userId: Int, name: String): Int {
    val id = store.nextId()
    store.state(userId).list("daliuren_groups").add(J.o("id", id, "name", name))
    return id
}

/** For tests only: [count] more catalog courses (copies of course 2 with their own ids, titled 补充课 01..., no learners), so the catalog pages. */
fun Backend.Running.seedMoreCourses(count: Int) {
    val courses = store.seed("courses")
    val model = courses[1].asJsonObject
    for (n in 1..count) courses.add(model.deepCopy().apply {
        addProperty("id", 900 + n)
        addProperty("title", "补充课 %02d".format(n))
        addProperty("student_num", 0)
    })
}

/** For tests only: every lesson of a course finished, as a user's study reports leave them (the course's certificate is then issued). */
fun Backend.Running.seedCourseFinished(userId: Int, courseId: Int) {
    for (t in CourseService.tasks(CourseService.course(store, courseId))) {
        store.state(userId).map("progress").add(J.s(t, "id"), J.o("status", "finish", "last_time", J.now()))
    }
}

/** For tests only: a saved bazi case as caseSave leaves it (birth moment, sex, sizhu); returns its id. */
fun Backend.Running.seedBaziCase(userId: Int, name: String, xingbie: String, time: String, sizhu: String): Int {
    val id = store.nextId()
    store.state(userId).list("bazi_cases").add(J.o("id", id, "categories", com.google.gson.JsonArray(), "project_id", 0,
        "remark", "", "remark_time", 0, "name", name, "sizhu", sizhu, "time", J.now(),
        "params", J.o("time_yinyang", "阳历", "xingbie", xingbie, "time", time, "name", name)))
    return id
}

/** For tests only: a course's plan joined, as a paid order leaves it (the stand-in never takes payment). */
fun Backend.Running.seedCourseJoined(userId: Int, courseId: Int) {
    val c = CourseService.course(store, courseId)
    store.state(userId).map("plans").add(J.s(c, "plan_id"), J.o("id", 9000 + courseId, "joined_type", "course", "created_time", J.now()))
}

/** For tests only: how many bazi cases the stand-in holds for a user. */
fun Backend.Running.baziCaseCount(userId: Int): Int = store.state(userId).list("bazi_cases").size()

/** For tests only: how many LP projects the user created (lpProjectSave keeps them beside the seeded ones). */
fun Backend.Running.lpProjectCount(userId: Int): Int = store.state(userId).list("lp_projects").size()

/** For tests only: a seeded bazi case's 神煞, as caseSave keeps them, from its pillars by the stand-in's table. */
fun Backend.Running.seedCaseShensha(userId: Int, caseId: Int) {
    val c = J.byKey(store.state(userId).list("bazi_cases"), "id", caseId)
    c.addProperty("shensha", ChartService.shensha(J.s(c, "sizhu").split(" ").toTypedArray()).flatten().distinct().joinToString(","))
}

/** For tests only: the name of the LP project that the user's saved case [caseName] is filed under, or null. */
fun Backend.Running.baziCaseProjectName(userId: Int, caseName: String): String? {
    val st = store.state(userId)
    val c = J.objs(st.list("bazi_cases")).firstOrNull { J.s(it, "name") == caseName } ?: return null
    return J.objs(st.list("lp_projects")).firstOrNull { J.i(it, "id") == J.i(c, "project_id") }?.let { J.s(it, "name") }
}

/** For tests only: the stand-in's record of the user's progress in a lesson (position, watched seconds), as the reports leave it; made when missing, so a test can set where the user left off. */
fun Backend.Running.lessonProgress(userId: Int, taskId: Int): com.google.gson.JsonObject = store.state(userId).map("progress").let { all ->
    all.getAsJsonObject("$taskId") ?: J.o("task_id", taskId, "status", "learning", "position", 0, "watched", 0).also { all.add("$taskId", it) }
}

/** For tests only: the form params (input) of the user's last saved chart record, as record/save keeps them. */
fun Backend.Running.lastChartRecordInput(userId: Int): com.google.gson.JsonObject =
    J.objs(store.state(userId).list("daliuren_records")).last().getAsJsonObject("input")
