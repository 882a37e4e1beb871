/*
 * Maps a single value to a display result, chosen by kind. Kind 0 turns an answer into text, and
 * any other kind turns a position into the task id of the matching HistoryItem in items.
 */
package com.gartevio.guoxue.ui.exam;

import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.HistoryItem;

import java.util.List;

public final class ExamAnswerFormatter implements Function1 {
    public final int kind;
    public final List items;

    public ExamAnswerFormatter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                // Booleans map to fixed labels, so true gives "正确" and false gives "错误". Any other
                // value goes through String.valueOf first, so null becomes "null", and is then
                // formatted against items.
                return obj instanceof Boolean ? ((Boolean) obj).booleanValue() ? "正确" : "错误" : ExamResultKt.formatAnswer(String.valueOf(obj), items);
            default: {
                // Unboxing throws if obj is null, and get throws IndexOutOfBoundsException when
                // the index falls outside items.
                int index = (Integer) obj;
                return ((HistoryItem) items.get(index)).getTaskId();
            }
        }
    }
}
