/*
 * Builds a plain-text ACTION_SEND intent whose subject and text come from string resources, with
 * the app's store link added after the text. It opens the intent through a chooser titled with the
 * app name. The single shared instance keeps no state.
 */
package manager;

import android.app.Activity;
import android.content.Intent;

import com.galdatro.reader.R;

/**
 * Shares the app (its store page) through the system share sheet, as the new-reader share task
 * does.
 */
public final class ShareManager {

    private static final ShareManager INSTANCE = new ShareManager();

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.str_share));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.str_share_content)
                + "\n\nhttps://play.google.com/store/apps/details?id=com.galdatro.reader");
        intent.setType("text/plain");
        // Going through createChooser shows the app picker every time instead of a remembered
        // default.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
