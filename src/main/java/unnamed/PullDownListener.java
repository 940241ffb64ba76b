/*
 * QuickReturnListView calls onRefresh after a long enough pull and onLoadMore at the end of the
 * list.
 */
package unnamed;

public interface PullDownListener {

	void onRefresh();

	void onLoadMore();
}
