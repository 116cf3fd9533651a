/*
 * Pairs a font color resource with a background color resource for each reading theme. Declaration
 * order matters: PageStyleHolder picks a style by list position and PageStyleAdapterK stores the
 * checked item as an ordinal, so position 0 is BG_0 and position 7 is NIGHT.
 */
package com.galdatro.reader.ui.reader;

import com.galdatro.reader.R;

public enum PageStyle{
    BG_0(R.color.nb_read_font_default,R.color.nb_read_bg_default),
    BG_1(R.color.nb_read_font_1,R.color.nb_read_bg_1),
    BG_2(R.color.nb_read_font_2,R.color.nb_read_bg_2),
    BG_3(R.color.nb_read_font_3,R.color.nb_read_bg_3),
    BG_4(R.color.nb_read_font_4,R.color.nb_read_bg_4),
    BG_5(R.color.nb_read_font_5,R.color.nb_read_bg_5),
    BG_6(R.color.nb_read_font_6,R.color.nb_read_bg_6),
    NIGHT(R.color.nb_read_font_night,R.color.nb_read_bg_night)
    ;
    /**
     * Both fields hold color resource ids, not resolved colors; resolve them with
     * ContextCompat.getColor.
     */
    private int fontColor;
    private int bgColor;

    PageStyle(int fontColor,int bgColor){
        this.fontColor = fontColor;
        this.bgColor = bgColor;
    }

    public int getFontColor(){
        return fontColor;
    }

    public int getBgColor(){
        return bgColor;
    }
}
