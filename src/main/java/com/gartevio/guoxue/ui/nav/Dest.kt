/*
 * Route names that the user-centre rows navigate by (nav.goto(Dest.X.route), nav.go("feedback"),
 * nav.navTo(ROUTE_X)), each tied to the NavDestination it pushes. LOGIN has none: it leaves the
 * main shell for the login shell through openLogin.
 */
package com.gartevio.guoxue.ui.nav

/** 按名导航的入口与其目标。 */
enum class Dest(val route: String, val destination: NavDestination?) {
    LOGIN("login", null),
    PROFILE("profile", NavDestination.ProfileEdit),
    MEMBER("member", NavDestination.Member),
    ORDERS("orders", NavDestination.OrderList),
    FAVORITES("favorites", NavDestination.Fav),
    CERT("cert", NavDestination.Certificate),
    COUPON("coupon", NavDestination.Coupon),
    NOTICE("notice", NavDestination.Notice),
    ABOUT("about", NavDestination.About),
    SERVICE("service", NavDestination.Support),
    SETTINGS("settings", NavDestination.SettingsHelp),
    ORG_APP("org_app", NavDestination.AppMatrix),
    ACCOUNT_SECURITY("account_security", NavDestination.Account),
    CHANGE_PHONE("change_phone", NavDestination.ChangePhone),
    FEEDBACK("feedback", NavDestination.Feedback),
}
