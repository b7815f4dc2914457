// Stand-in for RxJava 1's Subscription (rx.Subscription) under the shortened name the app code
// uses; it hands on to the subscription RxJava 1.3.8 returned.
package k;

import rx.Subscription;

public final class g_2 {
    private final Subscription subscription;

    g_2(Subscription subscription) {
        this.subscription = subscription;
    }

    /** isUnsubscribed() */
    public boolean a() {
        return subscription.isUnsubscribed();
    }

    /** unsubscribe() */
    public void b() {
        subscription.unsubscribe();
    }
}
