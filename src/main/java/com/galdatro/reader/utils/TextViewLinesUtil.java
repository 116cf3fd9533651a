/*
 * Predicts how many lines a TextView's current text would take at a given outer width. It builds a
 * StaticLayout from the view's own paint, line spacing, font padding and ellipsize settings, then
 * caps the count by the view's maxLines. On API 23 and later, StaticLayout.Builder also applies
 * break strategy and hyphenation, plus justification from API 26. Older versions use the
 * StaticLayout constructor instead.
 */
package com.galdatro.reader.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextViewLinesUtil {
    /**
     * 根据内容和规定的宽度，返回TextView最多能显示多少行
     *
     * @param textView  文本
     * @param showWidth 要显示的宽度
     */
    public static int getTextViewLines(TextView textView, int showWidth) {
        // Compound padding covers padding plus any drawables on each side, so what remains is the
        // width the text itself can use. Example: showWidth 500 with 20 on the left and 30 on the
        // right gives 450.
        showWidth = showWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout layout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getStaticLayout23(textView, showWidth) : getStaticLayout(textView, showWidth);
        int lineCount = layout.getLineCount();
        int maxLines = textView.getMaxLines();
        // The result is the smaller of the laid-out line count and the view's max lines (-1 is no
        // limit).
        return (maxLines == -1 || maxLines > lineCount) ? lineCount : maxLines;
    }

    /**
     * android 6.0 以上获取行数
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static StaticLayout getStaticLayout23(TextView view, int width) {
        // A maxLines of -1 means no limit, so it is passed to the builder as Integer.MAX_VALUE.
        // Note that setLineSpacing takes the extra spacing first, then the multiplier.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(
                view.getText(), 0, view.getText().length(), view.getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setBreakStrategy(view.getBreakStrategy())
                .setHyphenationFrequency(view.getHyphenationFrequency())
                .setMaxLines(view.getMaxLines() == -1 ? Integer.MAX_VALUE : view.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(view.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has an ellipsize mode and no key listener; the
        // ellipsized width is set to the layout width.
        if (view.getEllipsize() != null && view.getKeyListener() == null)
            builder.setEllipsize(view.getEllipsize()).setEllipsizedWidth(width);
        return builder.build();
    }

    /**
     * android 6.0 以下版本获取行数
     */
    private static StaticLayout getStaticLayout(TextView view, int width) {
        // The constructor takes the spacing multiplier before the extra spacing, the reverse of
        // the builder. The view's ellipsize mode is passed here without the key-listener check.
        return new StaticLayout(view.getText(), 0, view.getText().length(),
                view.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                view.getLineSpacingMultiplier(), view.getLineSpacingExtra(),
                view.getIncludeFontPadding(), view.getEllipsize(), width);
    }
}
