// Stand-in for RxJava 1's Action1 (rx.functions.Action1) under the shortened name the app code
// uses: RxJava calls call(t), which hands on to a(t).
package k.j;

import rx.functions.Action1;

public interface b<T> extends Action1<T> {
    void a(T t);

    @Override
    default void call(T t) {
        a(t);
    }
}
