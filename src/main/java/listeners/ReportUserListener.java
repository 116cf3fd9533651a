package listeners;

import android.view.View;

/**
 * The reader reported the author of an item (a comment) for reason 1 to 3.
 */
public interface ReportUserListener<T> {

    void onReport(View view, int reason, T item);
}
