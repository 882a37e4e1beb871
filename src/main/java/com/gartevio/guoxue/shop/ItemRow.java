/*
 * Binds an int id to a target object and, on invoke, applies one of five id-driven actions chosen
 * by kind. It can set an int state, call onTap, share a classroom payload, share a vlog item, or
 * write a derived string into a state. The target is cast only when invoke runs, so its type must
 * match the kind.
 */
package com.gartevio.guoxue.shop;

/** 按项绑定的点击回调：携带项的 id，按 kind 对目标执行对应动作。 */
public final class ItemRow implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;
    public final int id;
    public ItemRow(int id, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }
    /**
     * Same as the other constructor, but the target is typed as MutableState; kind still decides
     * how target is cast.
     */
    public ItemRow(int id, androidx.compose.runtime.MutableState target, int _kind) {
        this.kind = _kind;
        this.id = id;
        this.target = target;
    }
    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 expects a MutableIntState target. A wrong type fails with ClassCastException
            // here, not in the constructor.
            case 0: {
                ((androidx.compose.runtime.MutableIntState) target).setIntValue(id);
                return kotlin.Unit.INSTANCE; }
            case 1: {
                Integer lessonId = id;
                ((com.gartevio.guoxue.ui.components.WecomEntryState) target).onTap(lessonId, "class_page");
                return kotlin.Unit.INSTANCE; }
            case 2: {
                com.gartevio.guoxue.share.ShareUrls shareUrls = com.gartevio.guoxue.share.ShareUrls.INSTANCE;
                com.gartevio.guoxue.share.ShareData shareData = new com.gartevio.guoxue.share.ShareData.ClassroomTarget(id);
                com.gartevio.guoxue.share.ShareUrls.shareWithoutThumb(shareUrls, (String) target, shareData);
                return kotlin.Unit.INSTANCE; }
            case 3: {
                com.gartevio.guoxue.ui.discover.MingshiVlogPlayerKt.shareVlog((com.gartevio.guoxue.data.MingshiItem) target, id);
                return kotlin.Unit.INSTANCE; }
            default: {
                // For the default case, id 7 gives "yao7", which replaces the value held by the
                // MutableState target.
                String str = "yao" + id;
                ((androidx.compose.runtime.MutableState) target).setValue(str);
                return kotlin.Unit.INSTANCE; }
        }
    }
}
