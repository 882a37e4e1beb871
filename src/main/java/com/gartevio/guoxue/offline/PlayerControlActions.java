/*
 * Runs one of six captured actions, picked by state, each time a() is called, reusing five untyped
 * fields whose meaning differs per mode. Mode 0 starts one offline download and mode 1 checks a
 * phone number before sending a verification code. Mode 2 pauses the player and records its
 * position, mode 3 resets live playback to position 0, and mode 4 refreshes history. Any other
 * state saves a nickname. Typed constructors fix modes 5, 2 and 1, and the generic constructor
 * serves the rest, such as mode 0 from CombineChartsAction.
 */
package com.gartevio.guoxue.offline;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.widget.Toast;

import androidx.media3.exoplayer.ExoPlayer;

import com.gartevio.guoxue.shop.StateSetterCallback;
import com.gartevio.guoxue.ui.auth.SendVerificationCodeRoutine;
import com.gartevio.guoxue.ui.learn.PlayerControls;
import com.gartevio.guoxue.ui.live.LiveControls;
import com.gartevio.guoxue.ui.ucenter.HistoryScreenKt;
import com.gartevio.guoxue.ui.ucenter.SaveNickAction;

public final class PlayerControlActions implements Function0 {
    // Selects which of the actions a() runs.
    private final int state;
    /**
     * The field names fit none of the modes reliably; in mode 0, for example, this holds the item
     * id and $errorWrap$delegate holds the CacheTarget.
     */
    public final Object $errorInvalid$delegate;
    public final Object $errorWrap$delegate;
    public final Object $scope;
    public final Object $errorTriple$delegate;
    public final Object $isDown$delegate;

    public PlayerControlActions(MutableState $errorWrap$delegate, MutableState $errorInvalid$delegate, MutableState $errorTriple$delegate, Context $isDown$delegate, kotlinx.coroutines.CoroutineScope $scope) {
        // Typed constructor for mode 5; the Context is stored in $isDown$delegate, which is where
        // the default branch reads it.
        this.state = 5;
        this.$isDown$delegate = $isDown$delegate;
        this.$scope = $scope;
        this.$errorWrap$delegate = $errorWrap$delegate;
        this.$errorInvalid$delegate = $errorInvalid$delegate;
        this.$errorTriple$delegate = $errorTriple$delegate;
    }

    /**
     * Typed constructor for mode 2; a null PlayerControls is accepted here and handled in a() with
     * a toast.
     */
    public PlayerControlActions(PlayerControls $scope, Context $isDown$delegate, MutableState $errorWrap$delegate, MutableState $errorInvalid$delegate, MutableState $errorTriple$delegate) {
        this.state = 2;
        this.$scope = $scope;
        this.$isDown$delegate = $isDown$delegate;
        this.$errorWrap$delegate = $errorWrap$delegate;
        this.$errorInvalid$delegate = $errorInvalid$delegate;
        this.$errorTriple$delegate = $errorTriple$delegate;
    }

    /**
     * Callers must pass values whose types match the chosen mode's casts; CombineChartsAction
     * passes scope, target, id, meta and context with 0.
     */
    public PlayerControlActions(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.state = i;
        this.$scope = obj;
        this.$errorWrap$delegate = obj2;
        this.$errorInvalid$delegate = obj3;
        this.$errorTriple$delegate = obj4;
        this.$isDown$delegate = obj5;
    }

    /**
     * Typed constructor for mode 1; the phone text goes into $errorInvalid$delegate and the
     * message callback into $scope.
     */
    public PlayerControlActions(String $errorInvalid$delegate, Function1 $scope, kotlinx.coroutines.CoroutineScope $errorWrap$delegate, MutableState $errorTriple$delegate, MutableState $isDown$delegate) {
        this.state = 1;
        this.$errorInvalid$delegate = $errorInvalid$delegate;
        this.$scope = $scope;
        this.$errorWrap$delegate = $errorWrap$delegate;
        this.$errorTriple$delegate = $errorTriple$delegate;
        this.$isDown$delegate = $isDown$delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                {
                    OfflineEngine.OfflineMeta meta = (OfflineEngine.OfflineMeta) this.$errorTriple$delegate;
                    Context context = (Context) this.$isDown$delegate;
                    CacheTarget target = (CacheTarget) this.$errorWrap$delegate;
                    String id = (String) this.$errorInvalid$delegate;
                    // The fields are regrouped here as target, id, meta and context to match
                    // StartOneCoroutine's parameters.
                    StartOneCoroutine start = new StartOneCoroutine(target, id, meta, context, null);
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, start);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String phone = (String) this.$errorInvalid$delegate;
                    // A.j_2.A decides validity; an invalid number only reports a message and
                    // leaves the sending holder untouched.
                    boolean valid = A.j_2.A(phone);
                    Function1 onMessage = (Function1) this.$scope;
                    if (!valid) {
                        onMessage.invoke("请输入正确的手机号");
                    } else {
                        MutableState sending = (MutableState) this.$errorTriple$delegate;
                        // The sending holder is set to TRUE before the routine is built, and the
                        // same holder is also passed into SendVerificationCodeRoutine.
                        sending.setValue(Boolean.TRUE);
                        MutableState other = (MutableState) this.$isDown$delegate;
                        SendVerificationCodeRoutine routine = new SendVerificationCodeRoutine(phone, onMessage, sending, other, null);
                        // Unlike other modes, the routine goes to k4.e_2.b with the kotlinx.coroutines.CoroutineScope object
                        // in $errorWrap$delegate, because $scope holds the message callback here.
                        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.$errorWrap$delegate, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, routine);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PlayerControls controls = (PlayerControls) this.$scope;
                    // A null controls object only shows a toast; no holder is changed and nothing
                    // is paused.
                    if (controls == null) {
                        Toast.makeText((Context) this.$isDown$delegate,
                                "播放器尚未就绪,请稍后再试", 0).show();
                    } else {
                        // Pause is called before the position is read, so the saved value reflects
                        // where playback stopped.
                        controls.getPause().a();
                        // The position is read as a long, passed through f4.g_2.P, then cast to
                        // int and boxed before being stored.
                        Integer position = (int) f4.g_2.P(((Number) controls.getPosition().a()).longValue());
                        ((MutableState) this.$errorWrap$delegate).setValue(position);
                        MutableState pending = (MutableState) this.$errorInvalid$delegate;
                        pending.setValue(null);
                        // The pending holder is cleared first and then wrapped in
                        // StateSetterCallback with 4 for runOnPlayer. After that, the third holder
                        // is set to TRUE.
                        controls.getRunOnPlayer().invoke(new StateSetterCallback(4, pending));
                        ((MutableState) this.$errorTriple$delegate).setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ((MutableState) this.$scope).setValue(Boolean.FALSE);
                    ((MutableIntState) this.$errorWrap$delegate).setIntValue(0);
                    ((androidx.compose.runtime.MutableLongState) this.$errorInvalid$delegate).setLongValue(0L);
                    // Mode 3 first sets its flag to FALSE and writes 0 through k and i on the
                    // other two holders. Only then does it seek the ExoPlayer to 0 with this state
                    // holder.
                    MutableState state = (MutableState) this.$isDown$delegate;
                    LiveControls.seekTo((ExoPlayer) this.$errorTriple$delegate, state, 0L);
                    return Unit.INSTANCE;
                }
            case 4:
                // All five fields are forwarded unchanged; the scope here is a kotlinx.coroutines.CoroutineScope, not the
                // kotlinx.coroutines.CoroutineScope used by modes 0 and 5.
                HistoryScreenKt.refreshHistory((kotlinx.coroutines.CoroutineScope) this.$scope, (MutableState) this.$errorWrap$delegate, (MutableState) this.$errorInvalid$delegate,
                        (MutableIntState) this.$errorTriple$delegate, (MutableIntState) this.$isDown$delegate);
                return Unit.INSTANCE;
            default:
                {
                    // The holder must contain a non-null String; its value goes through i4.p_2.F0,
                    // and the length of the result decides the branch.
                    String nickname = i4.p_2.F0((String) ((MutableState) this.$errorWrap$delegate).getValue()).toString();
                    int length = nickname.length();
                    Context context = (Context) this.$isDown$delegate;
                    // An empty result shows a toast and starts nothing; otherwise SaveNickAction
                    // gets that resulting text, the context and the two holders.
                    if (length == 0) {
                        Toast.makeText(context, "昵称不能为空", 0).show();
                    } else {
                        MutableState first = (MutableState) this.$errorInvalid$delegate;
                        MutableState second = (MutableState) this.$errorTriple$delegate;
                        SaveNickAction save = new SaveNickAction(nickname, context, first, second, null);
                        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, save);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
