/*
 * The one place that maps each NavDestination to its screen. Every part adds its destinations
 * under its own comment line; a destination without a screen yet shows the PageTitle placeholder.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.Composable

/** 所有路由页面的唯一分发点。 */
@Composable
fun RouteContent(route: NavDestination, nav: NavActions) {
    // Object routes are matched by equality and routes that carry data are matched with is. Any
    // destination not listed falls to else and shows PageTitle with the route's toString(). String
    // ids are parsed with toIntOrNull, so a CourseDetail or Article with id "12a" opens id 0
    // instead of throwing.
    when (route) {
        // home, course
        is NavDestination.CourseDetail -> com.gartevio.guoxue.ui.course.CourseScreen(route.id.toIntOrNull() ?: 0, nav, route.openCatalog)
        // paipan
        is NavDestination.BaziOwnerEdit -> com.gartevio.guoxue.ui.paipan.PaipanEditScreen(route.query, nav)
        // The paipan rule and setting routes carry no arguments, and each of their screens
        // receives only nav.
        NavDestination.BaziSetPalace -> com.gartevio.guoxue.ui.paipan.MingShenToggleScreen(nav)
        NavDestination.BaziSetZishi -> com.gartevio.guoxue.ui.paipan.ZiHourRuleScreen(nav)
        NavDestination.BaziSetJiaoyun -> com.gartevio.guoxue.ui.paipan.RuleSubScreen(nav)
        NavDestination.BaziSetCanggan -> com.gartevio.guoxue.ui.paipan.RuleScreen(nav)
        NavDestination.BaziSetAgeMode -> com.gartevio.guoxue.ui.paipan.VirtualAgeRuleScreen(nav)
        NavDestination.BaziSetRelations -> com.gartevio.guoxue.ui.paipan.RelationRulesScreen(nav)
        NavDestination.BaziShensha -> com.gartevio.guoxue.ui.paipan.SettingsScreen(nav)
        NavDestination.BaziQipan -> com.gartevio.guoxue.ui.paipan.BaziQipanScreen(nav)
        NavDestination.BaziSettings -> com.gartevio.guoxue.ui.paipan.BaziSettingsScreen(nav)
        // BaziBasicDisplay and BaziProDisplay share PaipanSettingsScreen and differ only in the
        // flag: false for this route, true for the next one.
        NavDestination.BaziBasicDisplay -> com.gartevio.guoxue.ui.paipan.PaipanSettingsScreen(nav, false)
        NavDestination.BaziProDisplay -> com.gartevio.guoxue.ui.paipan.PaipanSettingsScreen(nav, true)
        NavDestination.BaziSetRenyuan -> com.gartevio.guoxue.ui.paipan.PaipanRules(nav)
        NavDestination.BaziSetTrueSolar -> com.gartevio.guoxue.ui.paipan.TrueSolarRuleScreen(nav)
        NavDestination.BaziCases -> com.gartevio.guoxue.ui.paipan.BaziCasesScreen(nav)
        is NavDestination.PaipanGanzhiChart -> com.gartevio.guoxue.ui.paipan.GanzhiChartScreen(route.chart, route.hourUnknown, nav)
        is NavDestination.BaziHepan -> com.gartevio.guoxue.ui.paipan.BaziHepanScreen(route.recordId, nav)
        NavDestination.DaliurenRecords -> com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreen(nav)
        is NavDestination.DaliurenRecordDetail -> com.gartevio.guoxue.ui.paipan.DaliurenRecordDetailScreen(route.id, nav)
        // In the typed paipan routes that follow, findByKey(route.tool) can return null. let then
        // returns null, so an unknown tool key renders nothing at all, not even the PageTitle
        // fallback.
        NavDestination.DaliurenQike -> com.gartevio.guoxue.ui.paipan.DaliurenQikeScreen(nav)
        is NavDestination.DaliurenResult -> com.gartevio.guoxue.ui.paipan.DaliurenResultScreen(route.query, nav)
        is NavDestination.DaliurenAi -> com.gartevio.guoxue.ui.paipan.DaliurenAiScreen(nav, route.recordId, route.contentRawB64, route.event)
        is NavDestination.BaziResult -> com.gartevio.guoxue.ui.paipan.PaipanScreens.ChartScreen(route.query, nav)
        is NavDestination.PaipanForm -> com.gartevio.guoxue.data.DivinationMode.findByKey(route.tool)?.let { com.gartevio.guoxue.ui.paipan.ToolScreen(it, nav) }
        is NavDestination.PaipanResult -> com.gartevio.guoxue.data.DivinationMode.findByKey(route.tool)?.let { com.gartevio.guoxue.ui.paipan.PaipanResultScreen(it, route.query, nav) }
        is NavDestination.PaipanRecordDetail -> com.gartevio.guoxue.data.DivinationMode.findByKey(route.tool)?.let { com.gartevio.guoxue.ui.paipan.PaipanResultScreen(it, nav = nav, recordId = route.id) }
        // shop, order
        NavDestination.ShopHome -> com.gartevio.guoxue.shop.ShopHomeScreen(nav)
        // In this shop group, only ShopOrderTracking and TextbookClaim pass a value from the
        // route. Every other shop screen receives nav alone.
        NavDestination.ShopCategory -> com.gartevio.guoxue.shop.ShopCategoryScreen(nav)
        NavDestination.ShopSearch -> com.gartevio.guoxue.shop.ShopSearchScreen(nav)
        NavDestination.ShopProduct -> com.gartevio.guoxue.shop.ShopProductScreen(nav)
        NavDestination.ShopGoodComments -> com.gartevio.guoxue.shop.GoodCommentsScreen(nav)
        NavDestination.ShopCart -> com.gartevio.guoxue.shop.ShopCartScreen(nav)
        NavDestination.ShopAddressList -> com.gartevio.guoxue.shop.AddressListScreen(nav)
        NavDestination.ShopAddressEdit -> com.gartevio.guoxue.shop.AddressEditScreen(nav)
        NavDestination.ShopOrderConfirm -> com.gartevio.guoxue.shop.OrderConfirmScreen(nav)
        NavDestination.ShopPay -> com.gartevio.guoxue.shop.ShopPayWebScreen(nav)
        is NavDestination.ShopOrderTracking -> com.gartevio.guoxue.shop.ShowLogisticsScreen(route.orderId, nav)
        NavDestination.ShopInvoice -> com.gartevio.guoxue.shop.InvoiceScreen(nav)
        // ShopOrders and the OrderList route below are separate routes that call separate
        // OrderListScreen functions, one in the shop package and one in ui.order.
        NavDestination.ShopOrders -> com.gartevio.guoxue.shop.OrderListScreen(nav)
        NavDestination.ShopOrderDetail -> com.gartevio.guoxue.shop.OrderDetailScreen(nav)
        is NavDestination.TextbookClaim -> com.gartevio.guoxue.shop.PickupScreen(route.classroomId, nav)
        is NavDestination.Buy -> com.gartevio.guoxue.ui.order.BuyScreen(route.planId, route.setId, nav)
        // OrderList and Coupon are the targets of Dest.ORDERS and Dest.COUPON.
        NavDestination.OrderList -> com.gartevio.guoxue.ui.order.OrderListScreen(nav)
        NavDestination.Coupon -> com.gartevio.guoxue.ui.order.CouponScreen(nav)
        // discover
        is NavDestination.Article -> com.gartevio.guoxue.ui.discover.CourseDetailScreen(route.id.toIntOrNull() ?: 0, nav)
        is NavDestination.MingshiDetail -> com.gartevio.guoxue.ui.discover.DiscoverContent(route.id, nav)
        is NavDestination.TeacherDetail -> com.gartevio.guoxue.ui.discover.DiscoverContent(route.id, nav)
        is NavDestination.TeacherPublic -> com.gartevio.guoxue.ui.discover.DiscoverContent(route.teacherId, nav)
        // The three routes above, MingshiDetail, TeacherDetail and TeacherPublic, all open
        // DiscoverContent with their id. Only TeacherDetail is also listed in
        // GxDetailRoutes.isDetail.
        NavDestination.TeacherList -> com.gartevio.guoxue.ui.discover.TeacherListScreen(nav)
        // Free and OpenClassList are two routes that open one screen.
        NavDestination.Free -> com.gartevio.guoxue.ui.discover.FreeChannelScreen(nav)
        NavDestination.OpenClassList -> com.gartevio.guoxue.ui.discover.FreeChannelScreen(nav)
        is NavDestination.CourseList -> com.gartevio.guoxue.ui.discover.renderCourseScreen(route.cateId, nav)
        // Below, MingshiPlay and VideoFeed share MingshiVlogPlayerScreen, and FreePlay and
        // VideoPlayer share LivePlayerScreen. NavUtils.courseDetail sends items of kind "video" to
        // FreePlay.
        NavDestination.Search -> com.gartevio.guoxue.ui.discover.SearchScreen(nav)
        is NavDestination.MingshiPlay -> com.gartevio.guoxue.ui.discover.MingshiVlogPlayerScreen(route.teacherId, route.startIndex, nav)
        is NavDestination.VideoFeed -> com.gartevio.guoxue.ui.discover.MingshiVlogPlayerScreen(route.id, route.startIndex, nav)
        is NavDestination.DiscoverPlay -> com.gartevio.guoxue.ui.discover.DetailScreen(route.id, nav)
        is NavDestination.FreePlay -> com.gartevio.guoxue.ui.discover.LivePlayerScreen(route.id, nav)
        is NavDestination.VideoPlayer -> com.gartevio.guoxue.ui.discover.LivePlayerScreen(route.id, nav)
        // live, classroom
        is NavDestination.LiveRoom -> com.gartevio.guoxue.ui.live.LiveScreen(route.id, nav)
        is NavDestination.ClassPublic -> com.gartevio.guoxue.ui.classroom.ClassDetailScreen(route.id, nav)
        is NavDestination.Classroom -> com.gartevio.guoxue.ui.classroom.ClassroomDetail(route.id, route.title, nav)
        // ClassList takes no id, unlike ClassPublic and Classroom above. ClassPublic counts as a
        // detail route in GxDetailRoutes.isDetail.
        NavDestination.ClassList -> com.gartevio.guoxue.ui.classroom.ClassListScreen(nav)
        // dianji, offline
        NavDestination.Dianji -> com.gartevio.guoxue.dianji.DianjiChannelScreen(nav)
        // DianjiDetail and DianjiRead get no book or chapter from the route. ClassicsRead, just
        // below, passes bookId and chapterId to a screen in the paipan package.
        NavDestination.DianjiDetail -> com.gartevio.guoxue.dianji.DianjiDetailScreen(nav)
        NavDestination.DianjiRead -> com.gartevio.guoxue.dianji.DianjiReadScreen(nav)
        is NavDestination.ClassicsRead -> com.gartevio.guoxue.ui.paipan.ClassicsReadScreen(route.bookId, route.chapterId, nav)
        NavDestination.DianjiSearch -> com.gartevio.guoxue.dianji.DianjiSearchScreen(nav)
        NavDestination.DianjiHistory -> com.gartevio.guoxue.dianji.DianjiHistoryScreen(nav)
        NavDestination.DianjiNotes -> com.gartevio.guoxue.dianji.DianjiNotesScreen(nav)
        NavDestination.DianjiOffline -> com.gartevio.guoxue.dianji.DianjiOfflineScreen(nav)
        // OfflineCache takes no argument, while OfflinePlay below opens one entry by its key.
        NavDestination.OfflineCache -> com.gartevio.guoxue.offline.OfflineCacheScreen(nav)
        is NavDestination.OfflinePlay -> com.gartevio.guoxue.offline.OfflineDetailScreen(route.key, nav)
        // mine, auth
        NavDestination.AppMatrix -> com.gartevio.guoxue.ui.ucenter.AppMatrixScreen(nav)
        // CertDetail below counts as a detail route in GxDetailRoutes.isDetail, and so does
        // QaDetail further down.
        NavDestination.Certificate -> com.gartevio.guoxue.ui.ucenter.CertScreen(nav)
        is NavDestination.CertDetail -> com.gartevio.guoxue.ui.ucenter.CertificateScreen(route.id, nav)
        NavDestination.ProfileEdit -> com.gartevio.guoxue.ui.ucenter.ProfileEditScreen(nav)
        NavDestination.Account -> com.gartevio.guoxue.ui.ucenter.accountScreen(nav)
        NavDestination.ChangePhone -> com.gartevio.guoxue.ui.ucenter.ChangePhoneScreen(nav)
        NavDestination.About -> com.gartevio.guoxue.ui.ucenter.aboutScreen(nav)
        NavDestination.SettingsHelp -> com.gartevio.guoxue.ui.ucenter.SettingsScreen(nav)
        NavDestination.Feedback -> com.gartevio.guoxue.ui.ucenter.FeedbackScreen(nav)
        // ResetPwdScreen takes two callbacks instead of nav, and both callbacks just pop this
        // route.
        NavDestination.ResetPwd -> com.gartevio.guoxue.ui.auth.ResetPwdScreen({ nav.pop() }, { nav.pop() })
        NavDestination.Fav -> com.gartevio.guoxue.ui.ucenter.FavScreen(nav)
        NavDestination.Notice -> com.gartevio.guoxue.ui.ucenter.NoticeScreen(nav)
        NavDestination.Note -> com.gartevio.guoxue.ui.ucenter.NoteScreen(nav)
        NavDestination.LiveSchedule -> com.gartevio.guoxue.ui.ucenter.LiveScheduleScreen(nav)
        // Member, MyQa, MistakeBook and History are also named in GxNavPolicy.Page. useSplit
        // returns true for any page exactly when the mode is LayoutMode.SPLIT.
        NavDestination.Member -> com.gartevio.guoxue.ui.ucenter.MemberScreen(nav)
        NavDestination.MyQa -> com.gartevio.guoxue.ui.ucenter.MyQaScreen(nav)
        is NavDestination.QaDetail -> com.gartevio.guoxue.ui.ucenter.QaDetailScreen(route.id, nav)
        // Two pairs of routes share one screen each here: MistakeBook and Mistakes, and History
        // and StudyHistory.
        NavDestination.MistakeBook, NavDestination.Mistakes -> com.gartevio.guoxue.ui.ucenter.WrongbookScreen(nav)
        // In the study group below, Exam picks its screen by type. "homework" opens
        // HomeworkScreen, "exercise" opens ExamContent with true, and any other type opens
        // ExamContent with false. Redo and WrongPractice share RedoScreen.
        NavDestination.History, NavDestination.StudyHistory -> com.gartevio.guoxue.ui.ucenter.HistoryScreen(nav)
        // study, learn, exam
        is NavDestination.Learn -> com.gartevio.guoxue.ui.learn.LessonScreen(route.taskId, route.planId, nav)
        is NavDestination.Exam -> if (route.type == "homework") com.gartevio.guoxue.ui.exam.HomeworkScreen(route.taskId, nav) else com.gartevio.guoxue.ui.exam.ExamContent(route.taskId, route.type == "exercise", nav)
        is NavDestination.Redo -> com.gartevio.guoxue.ui.exam.RedoScreen(route.questionIds, nav)
        is NavDestination.WrongPractice -> com.gartevio.guoxue.ui.exam.RedoScreen(route.questionIds, nav)
        else -> GxNavHost.PageTitle(route.toString())
    }
}
