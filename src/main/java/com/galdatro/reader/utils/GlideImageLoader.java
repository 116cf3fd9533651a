package com.galdatro.reader.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galdatro.reader.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows one home banner image (its cover url) through Glide, with the cover placeholder until it
 * arrives.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.cover_placeholder).into(imageView);
    }
}
