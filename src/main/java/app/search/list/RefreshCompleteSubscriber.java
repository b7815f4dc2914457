/*
 * Passed to the deletion chain in DeleteClickListener. It clears the host's selection, stops the
 * refresh spinner and reloads the local images; the list argument is not read.
 */
package app.search.list;

public final class RefreshCompleteSubscriber implements k.j.b {

    public final LocalImagesFragment2 host;

    public RefreshCompleteSubscriber(LocalImagesFragment2 host) {
        this.host = host;
    }


    @Override
    public final void a(Object list) {
        this.host.clearSelection();
        this.host.swipeRefresh.setRefreshing(false);
        this.host.loadLocalImages();
    }
}
