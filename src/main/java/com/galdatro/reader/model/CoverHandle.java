/*
 * Loads an image URL into an ImageView with Glide, showing a placeholder resource until the image
 * arrives and then cross-fading to it over 300 milliseconds.
 */
package com.galdatro.reader.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class CoverHandle {

    public static void display(Context context, String url, int defCover, ImageView ivCover){
        DrawableCrossFadeFactory.Builder builder = new DrawableCrossFadeFactory.Builder(300);
        // With cross-fade on, the placeholder fades out while the loaded image fades in, instead
        // of staying fully drawn underneath it.
        builder.setCrossFadeEnabled(true);
        DrawableCrossFadeFactory factory = builder.build();
        RequestBuilder<Drawable> requestBuilder =
                Glide.with(context).load(url).apply(new RequestOptions()
                        .placeholder(defCover));
        requestBuilder.transition(DrawableTransitionOptions.with(factory));
        requestBuilder.into(ivCover);
    }
}
