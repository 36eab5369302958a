/*
 * Field-less callback object that serves several interfaces at once. then() casts its input to
 * Void and returns an already completed task holding TRUE, h_4 calls a() on the p2.n it receives,
 * and zza_2 builds a new e4.s0_2 on each call.
 */
package app.sudoku.listeners;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import p3.am1;
import p3.er0;
import p3.mf0;
import p3.u82;

public class DefaultCallbacks implements u82, j4.r_2, er0, SuccessContinuation<Object, Boolean> {

    public static final mf0 firstFactory = new mf0(0);
    public static final DefaultCallbacks INSTANCE = new DefaultCallbacks();
    public static final am1 secondFactory = new am1(0);

    public DefaultCallbacks() {}

    @Override
    public Task<Boolean> then(Object obj) {
        Void ignored = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }

    @Override
    public void h_4(Object obj) {
        ((p2.n) obj).a();
    }

    @Override
    public Object zza_2() {
        return new e4.s0_2();
    }

    public DefaultCallbacks(y4.o_2 source) {}
}
