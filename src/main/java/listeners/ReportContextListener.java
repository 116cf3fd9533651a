package listeners;

import android.view.View;

/**
 * The reader reported an item's content (a comment) for reason 1 to 4; kind says what was
 * reported.
 */
public interface ReportContextListener<T> {

    void onReport(View view, int reason, int kind, T item);
}
