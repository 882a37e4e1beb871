/*
 * Defines the closed set of navigation destinations, where each entry stands for one screen and
 * its constructor properties are that screen's arguments. Because the interface is sealed, an
 * exhaustive `when` over it must handle every entry, so adding a destination makes such matches
 * fail to compile until the new case is handled. Data classes compare by their property values,
 * while data objects are single instances with no arguments. Default values let callers leave out
 * optional arguments.
 */
package com.gartevio.guoxue.ui.nav

/**
 * 导航路由定义。
 * 每个实例 = 一个 composable 屏；参数即该屏的入参。
 */
sealed interface NavDestination {
    data object ClassList : NavDestination            // 班级列表

    /**
     * The default lets `CourseList()` be written with no argument, and since equality covers
     * `cateId`, `CourseList()` equals `CourseList(0)`.
     */
    data class CourseList(val cateId: Int = 0) : NavDestination // 课程列表，cateId 预筛选分类
    /**
     * `id` is a String here, unlike the Int ids on most other entries. `openCatalog` defaults to
     * false, so `CourseDetail("5")` equals `CourseDetail("5", false)` but not `CourseDetail("5",
     * true)`.
     */
    data class CourseDetail(val id: String, val openCatalog: Boolean = false) : NavDestination // 课程详情（openCatalog=true 自动展开目录）
    data object Free : NavDestination                 // 免费课
    data class FreePlay(val id: Int) : NavDestination             // 免费课播放页
    data object Search : NavDestination                     // 搜索
    data class TextbookClaim(val classroomId: Int) : NavDestination // 教材领取
    data class Classroom(val id: Int, val title: String) : NavDestination
    data class TeacherDetail(val id: Int) : NavDestination   // 老师详情
    data object TeacherList : NavDestination                // 老师列表
    /**
     * `planId` defaults to 0, so `Learn(3)` and `Learn(3, 0)` are the same destination.
     */
    data class Learn(val taskId: Int, val planId: Int = 0) : NavDestination
    data class ClassPublic(val id: Int) : NavDestination   // 班级介绍
    data class DiscoverPlay(val id: Int) : NavDestination  // 发现播放
    /**
     * With the default, `MingshiPlay(7)` equals `MingshiPlay(7, 0)`.
     */
    data class MingshiPlay(val teacherId: Int, val startIndex: Int = 0) : NavDestination // 名师播放；startIndex 为起始课序
    data class ClassicsRead(val bookId: Int, val chapterId: Int = 0) : NavDestination // 古籍阅读
    data object Dianji : NavDestination
    data object DianjiRead : NavDestination
    data object DianjiHistory : NavDestination
    data object DianjiDetail : NavDestination
    data object DianjiNotes : NavDestination
    data object DianjiSearch : NavDestination
    data object DianjiOffline : NavDestination
    /**
     * `setId` is optional and defaults to 0, so `Buy(planId)` alone is enough to build it.
     */
    data class Buy(val planId: Int, val setId: Int = 0) : NavDestination // 购买
    data object MistakeBook : NavDestination          // 错题本
    data class CertDetail(val id: Int) : NavDestination // 证书详情
    data object Certificate : NavDestination          // 证书
    data object LiveSchedule : NavDestination         // 直播课程表
    data class LiveRoom(val id: Int) : NavDestination // 直播间
    data object AppMatrix : NavDestination            // 应用矩阵
    data object Coupon : NavDestination               // 优惠券
    data object Fav : NavDestination                  // 我的收藏
    data object History : NavDestination              // 历史记录
    data object Member : NavDestination               // 会员中心
    data object OrderList : NavDestination            // 我的订单
    data object Support : NavDestination
    data class Article(val id: String) : NavDestination // 文章
    data object Notice : NavDestination               // 公告
    data object OfflineCache : NavDestination         // 离线缓存管理
    /**
     * The key is an opaque String, and nothing here checks its format.
     */
    data class OfflinePlay(val key: String) : NavDestination // 离线播放
    data object About : NavDestination
    data class Service(val id: String) : NavDestination
    data object Account : NavDestination              // 账号信息
    data object ProfileEdit : NavDestination          // 编辑个人信息
    data object ChangePhone : NavDestination          // 更换手机号
    data object ResetPwd : NavDestination             // 重设密码
    data object SettingsHelp : NavDestination         // 设置→帮助
    data object Feedback : NavDestination             // 意见反馈
    data object MyQa : NavDestination                 // 我的问答
    data class QaDetail(val id: Int) : NavDestination // 问答详情
    /**
     * `type` is a free-form String, and no set of allowed values is enforced here.
     */
    data class Exam(val taskId: Int, val type: String) : NavDestination // 考试
    /**
     * Equality compares the list element by element and in order, so `Redo(listOf(1, 2))` equals
     * another `Redo(listOf(1, 2))` but not `Redo(listOf(2, 1))`.
     */
    data class Redo(val questionIds: List<Int>) : NavDestination // 题目重做
    data object Note : NavDestination                // 我的笔记
    /**
     * The whole query travels as one String, so any parsing of it happens outside this type.
     */
    data class DaliurenResult(val query: String) : NavDestination // 大六壬结果页
    /** 大六壬·起课 */
    data object DaliurenQike : NavDestination
    /** 大六壬·AI解读：contentRawB64=base64 编码的内容，event=事件类型 */
    data class DaliurenAi(val recordId: Int, val contentRawB64: String, val event: String) : NavDestination
    data object DaliurenRecords : NavDestination     // 大六壬起课记录列表
    data class DaliurenRecordDetail(val id: Int) : NavDestination // 大六壬记录详情
    /** 八字排盘结果页：query=排盘参数 */
    data class BaziResult(val query: String) : NavDestination
    /** 八字编辑本命盘：query=排盘参数 */
    data class BaziOwnerEdit(val query: String) : NavDestination
    /** 八字·合盘：recordId=记录ID */
    data class BaziHepan(val recordId: Int = 0) : NavDestination
    /** 八字·排盘设置 */
    data object BaziSettings : NavDestination
    /**
     * Each of these settings entries is a data object with no arguments, so every navigation to
     * one of them uses the same instance.
     */
    data object BaziSetTrueSolar : NavDestination // 真太阳时校准
    data object BaziSetPalace : NavDestination // 胎元命宫
    data object BaziSetZishi : NavDestination // 夜子/早子时
    data object BaziSetJiaoyun : NavDestination // 交运
    data object BaziSetRenyuan : NavDestination // 人元
    data object BaziSetCanggan : NavDestination // 地支藏干
    data object BaziSetAgeMode : NavDestination  // 年龄取法
    data object BaziSetRelations : NavDestination // 地支关系
    data object BaziShensha : NavDestination // 四柱神煞
    data object BaziBasicDisplay : NavDestination // 基础显示
    data object BaziProDisplay : NavDestination // Pro 显示
    data object BaziQipan : NavDestination // 起盘
    /**
     * Like the settings entries above, this one has no arguments, so nothing in the destination
     * picks a particular case.
     */
    data object BaziCases : NavDestination // 历史案例列表
    /** 八字·智能干支图示：chart=当前命盘，hourUnknown=时辰未知（不画时柱） */
    data class PaipanGanzhiChart(val chart: com.gartevio.guoxue.data.BaziContent, val hourUnknown: Boolean = false) : NavDestination

    /** 排盘结果页：tool=排盘工具，query=排盘参数 */
    data class PaipanResult(val tool: String, val query: String) : NavDestination
    /** 排盘输入页：tool=排盘工具 */
    data class PaipanForm(val tool: String) : NavDestination
    /** 历史排盘详情：tool=排盘工具，id=记录ID */
    data class PaipanRecordDetail(val tool: String, val id: Int) : NavDestination

    // 商城
    data object ShopHome : NavDestination
    /**
     * All shop entries except `ShopOrderTracking` are argument-free objects. A product, order or
     * address shown on them therefore cannot be told apart by the destination alone.
     */
    data object ShopCategory : NavDestination
    data object ShopSearch : NavDestination
    data object ShopProduct : NavDestination
    data object ShopGoodComments : NavDestination
    data object ShopCart : NavDestination
    data object ShopOrderConfirm : NavDestination
    data object ShopPay : NavDestination
    data object ShopOrders : NavDestination
    data object ShopOrderDetail : NavDestination
    /**
     * This is the only shop entry that carries an id, and two trackings are equal only when their
     * `orderId` values match.
     */
    data class ShopOrderTracking(val orderId: Int) : NavDestination
    data object ShopAddressList : NavDestination
    data object ShopAddressEdit : NavDestination
    data object ShopInvoice : NavDestination

    // 其他页面以这些名字推入的目标
    data object Home : NavDestination
    data object Messages : NavDestination
    data object Featured : NavDestination
    data object IdentityAuth : NavDestination
    data class Course(val cateId: Int = 0) : NavDestination
    data class MingshiDetail(val id: Int) : NavDestination
    data class TeacherPublic(val teacherId: Int) : NavDestination
    data class VideoPlayer(val id: Int) : NavDestination
    data class VideoFeed(val id: Int, val startIndex: Int = 0) : NavDestination
    data object OpenClassList : NavDestination
    data class TaskDetail(val id: Int, val title: String) : NavDestination
    data object StudyHistory : NavDestination
    data object Mistakes : NavDestination
    data class WrongPractice(val questionIds: List<Int>) : NavDestination
    data class NoteDetail(val id: String, val edit: Boolean = false) : NavDestination
    data class ClassicsChapter(val bookId: Int, val chapterId: Int = 0) : NavDestination
    data object Bazi : NavDestination
    data object Daliuren : NavDestination
    data class Paipan(val tool: String, val query: String) : NavDestination
    data object Cart : NavDestination
    data object CartPlaceholder : NavDestination
    data object Checkout : NavDestination
    data object Orders : NavDestination
    data object Invoice : NavDestination
}
