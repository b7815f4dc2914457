// Stand-in for DataTransport's internal retry strategy (used only by
// ImageSearchUtil.retryWithRedirects, which passes it along but decides the retries itself).
package e.f.b.a.f.p;

public interface a<TInput, TResult> {
}
