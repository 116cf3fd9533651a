/*
 * Stand-in for youth Banner 1.4's Transformer (banner 1.4 is not served here): the page
 * animation the app asks for.
 */
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

public final class Transformer {

    /** Pages fold like an accordion: each one shrinks towards its outer edge as it leaves. */
    public static final ViewPager.PageTransformer Accordion = (page, position) -> {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(Math.max(0f, 1f - Math.abs(position)));
    };

    private Transformer() {
    }
}
