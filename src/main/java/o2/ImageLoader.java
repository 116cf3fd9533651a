package o2;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Images with rounded corners (plain images load through model/CoverHandle).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Loads url cropped to the view, with corners of radiusDp rounded, placeholder until then. */
    public static void loadRounded(Context context, String url, int placeholder, int radiusDp,
                                   RoundedCornersTransformation.CornerType cornerType, ImageView view) {
        int radius = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCornersTransformation(radius, 0, cornerType))
                .into(view);
    }
}
