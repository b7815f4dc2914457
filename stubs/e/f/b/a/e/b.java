// Stand-in for DataTransport's internal call interface (used only by
// ImageSearchUtil.retryWithRedirects): one call from an input to a result.
package e.f.b.a.e;

public interface b<TInput, TResult, TException extends Throwable> {
    TResult a(TInput input);
}
