/*
 * Sorts every navigation Route into two groups: tab-level destinations and those outside the tab
 * hierarchy. Callers get one boolean to branch on.
 */
package com.gartevio.guoxue.ui.nav

// 路由分层：属于标签页层级的路由返回 true，其余返回 false。
object RouteKinds {
    /**
     * The when has no else branch, so as an expression it must be exhaustive: a new Route subtype
     * will not compile until it is listed here. Entries with is match any instance of a
     * parameterised subtype. Bare entries match by equality, which counts toward exhaustiveness
     * only for singleton subtypes. Learn, Classroom and TeacherDetail are tab routes, while
     * player, shop and Bazi routes are not.
     */
    fun isTabRoute(r: Route): Boolean = when (r) {
        is Route.Courses, is Route.CoursesTab,
        is Route.ClassPublic, Route.Free, is Route.Learn,
        Route.Notice,
        Route.Support, Route.TeacherList, is Route.TeacherDetail, Route.Orders, Route.Coupon, Route.MistakeBook, is Route.Redo, Route.MyQa, is Route.QaDetail, Route.SettingsHelp, Route.Account, Route.About, Route.ProfileEdit,
        Route.ClassList, is Route.Classroom -> true
        is Route.FreePlay, is Route.MingshiPlay, is Route.LiveRoom, is Route.DiscoverPlay, Route.ShopHome, Route.ShopProduct, Route.ShopCategory, Route.ShopSearch, Route.ShopCart, Route.ShopAddressList, Route.ShopAddressEdit, Route.ShopOrderConfirm, Route.ShopOrders, Route.ShopOrderDetail, Route.ShopGoodComments, Route.ShopInvoice, Route.ShopPay, is Route.ShopOrderTracking, is Route.TextbookClaim, Route.Search,
        is Route.Article, is Route.Service,
        is Route.Buy, is Route.Exam, Route.History, Route.OfflineCache, is Route.OfflinePlay, Route.Fav,
        Route.CertDetail, is Route.Cert,
        Route.LiveSchedule, Route.AppMatrix, Route.Member, Route.ResetPwd, Route.ChangePhone, Route.Note,
        Route.DaliurenQike, Route.DaliurenRecords, is Route.DaliurenResult, is Route.DaliurenRecordDetail, is Route.DaliurenAi,
        is Route.PaipanForm, is Route.PaipanResult, is Route.PaipanRecordDetail,
        Route.BaziQipan, is Route.BaziResult, is Route.BaziOwnerEdit, is Route.BaziHepan, Route.BaziCases, Route.BaziSettings, Route.BaziBasicDisplay, Route.BaziProDisplay, Route.BaziShensha, Route.BaziSetRelations, Route.BaziSetZishi, Route.BaziSetTrueSolar, Route.BaziSetCanggan, Route.BaziSetRenyuan, Route.BaziSetPalace, Route.BaziSetJiaoyun, Route.BaziSetAgeMode,
        is Route.ClassicsRead,
        Route.Dianji, Route.DianjiDetail, Route.DianjiRead, Route.DianjiSearch, Route.DianjiNotes, Route.DianjiOffline, Route.DianjiHistory -> false
    }
}
