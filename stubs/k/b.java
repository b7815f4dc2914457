// Stand-in for RxJava 1's Observable (rx.Observable) under the shortened name the app code uses;
// each call hands on to the served RxJava 1.3.8.
package k;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.Scheduler;

public final class b<T> {
    private final Observable<T> observable;

    private b(Observable<T> observable) {
        this.observable = observable;
    }

    /** Emits the callable's result (Observable.fromCallable). */
    public static <T> b<T> b(Callable<? extends T> callable) {
        return new b<>(Observable.<T>fromCallable(callable));
    }

    /** Runs the action when an error passes (doOnError). */
    public b<T> a(k.j.b<? super Throwable> onError) {
        return new b<>(observable.doOnError(onError));
    }

    /** Subscribes on the given scheduler (subscribeOn). */
    public b<T> e(Scheduler scheduler) {
        return new b<>(observable.subscribeOn(scheduler));
    }

    /** Delivers on the given scheduler (observeOn). */
    public b<T> c(Scheduler scheduler) {
        return new b<>(observable.observeOn(scheduler));
    }

    /** Subscribes with an onNext action only (subscribe(Action1)). */
    public g_2 d(k.j.b<? super T> onNext) {
        return new g_2(observable.subscribe(onNext));
    }

    /** Subscribes with onNext and onError actions (subscribe(Action1, Action1)). */
    public g_2 d(k.j.b<? super T> onNext, k.j.b<Throwable> onError) {
        return new g_2(observable.subscribe(onNext, onError));
    }
}
