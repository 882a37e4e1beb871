/*
 * Runs one of two zero-argument actions chosen by the constructor. Kind 0 forwards a non-zero id
 * and two MutableIntState holders to selectLesson (VideoLessonScreenKt). Kind 1 removes a course from the
 * user's list. The Object fields hold state holders for kind 0 but a Context and NavActions for
 * kind 1, so a() casts them according to kind.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.widget.Toast;

import com.gartevio.guoxue.data.QuitCoursesStore;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.Set;

public final class AuthRepo implements Function0 {

    // 0: state sync action, 1: removes the course from the user's list
    public final int kind;
    public final int $id;
    public final Object $mode;
    public final MutableState $state;
    public final Object $videoSerialNumber;

    public AuthRepo(int id, MutableIntState mode, MutableIntState videoSerialNumber, MutableState state) {
        this.kind = 0;
        this.$id = id;
        this.$mode = mode;
        this.$state = state;
        this.$videoSerialNumber = videoSerialNumber;
    }

    public AuthRepo(int id, MutableState state, Context context, NavActions nav) {
        this.kind = 1;
        this.$id = id;
        this.$mode = context;
        this.$videoSerialNumber = nav;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                int id = this.$id;
                if (id != 0) {
                    VideoLessonScreenKt.selectLesson(id, (MutableIntState) this.$mode, (MutableIntState) this.$videoSerialNumber, this.$state);
                }
                return unit;
            default:
                MutableState state = this.$state;
                // The flag is cleared before the id is checked, so it ends up false even when the
                // removal is refused.
                state.setValue(Boolean.FALSE);
                int courseId = this.$id;
                Object context = this.$mode;
                // Only positive ids are recorded. Zero or negative ids get an error toast and no
                // navigation.
                if (courseId > 0) {
                    QuitCoursesStore.INSTANCE.getClass();
                    if (courseId > 0) {
                        Set<String> quitCourses = new java.util.HashSet<>(QuitCoursesStore.INSTANCE.getQuitCourses());
                        // Ids are kept as strings in a Set, so quitting the same course twice
                        // still leaves a single entry before the set is saved back.
                        quitCourses.add(String.valueOf(courseId));
                        QuitCoursesStore.INSTANCE.saveQuitCourses(quitCourses);
                    }
                    // Once the set is saved, a toast confirms the removal and the nav's pop action
                    // leaves the screen.
                    Toast.makeText((Context) context, "已从我的课程列表移出,可在「已退出」里恢复", Toast.LENGTH_SHORT).show();
                    ((NavActions) this.$videoSerialNumber).getPop().invoke();
                } else {
                    Toast.makeText((Context) context, "该课时没有关联的课程,无法移出", Toast.LENGTH_SHORT).show();
                }
                return unit;
        }
    }
}
