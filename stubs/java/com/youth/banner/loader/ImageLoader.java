/*
 * Stand-in for youth Banner 1.4's ImageLoader (banner 1.4 is not served here): the app's
 * subclass shows one banner image in the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
