/*
 * Runnable holding a BaseActivity reference whose run has no effect.
 */
package fm.lvyou.hotel.activity;

final class NoopRunnable implements Runnable {
    NoopRunnable(BaseActivity activity) {
        super();
        baseActivity = activity;
    }

    @Override
    public final void run() {
    }

    final BaseActivity baseActivity;
}
