package com.dravato.takeout.Util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Builds styled text: a coloured (and bold) range, a highlighted word, or a clickable phrase
 * inside a sentence given in the app's three languages.
 */
public class StringDesignUtil {

    /** Called when the clickable phrase set by setClickableSpan is tapped. */
    public interface OnSpanClickListener {
        void onClick();
    }

    /**
     * One text in the app's three languages, in the order Chinese, English, Khmer. The variant
     * for the user's language is the one shown.
     */
    public static class LanguageString {
        private final String zh;
        private final String en;
        private final String km;

        public LanguageString(String zh, String en, String km) {
            this.zh = zh;
            this.en = en;
            this.km = km;
        }

        /** The variant for the user's language: "zh" Chinese, "en" English, anything else Khmer. */
        String forUserLanguage() {
            String language = LanguageUtils.getUserLanguage();
            if ("zh".equals(language)) {
                return zh;
            } else if ("en".equals(language)) {
                return en;
            }
            return km;
        }
    }

    /**
     * text with the characters from start (inclusive) to end (exclusive) in color and bold. A
     * range outside the text leaves the text plain.
     */
    public static SpannableStringBuilder getBoldStrBuilder(String text, int color, int start, int end) {
        SpannableStringBuilder builder = getSpannableStringBuilder(text, color, start, end);
        if (isRange(builder, start, end)) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * text with the characters from start (inclusive) to end (exclusive) in color. A range
     * outside the text (e.g. a start of -1 from a failed indexOf) leaves the text plain.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (isRange(builder, start, end)) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * content with every occurrence of keyword in the colour colorString (e.g. "#4877F4"). An
     * empty keyword, or one that does not occur, leaves the content plain.
     */
    public static Spanned getSpanned(String content, String keyword, String colorString) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        int color = Color.parseColor(colorString);
        int index = content.indexOf(keyword);
        while (index >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(keyword, index + keyword.length());
        }
        return spannable;
    }

    /**
     * Shows text in textView with its phrase clickText in color, not underlined and not bold;
     * tapping the phrase calls listener.
     */
    public static void setClickableSpan(TextView textView, LanguageString text, LanguageString clickText,
                                        int color, OnSpanClickListener listener) {
        setClickableSpan(textView, text, clickText, color, false, false, listener);
    }

    /**
     * Shows the user's-language variant of text in textView and makes the last occurrence of the
     * same variant of clickText a link in color, underlined and/or bold as asked; tapping it calls
     * listener. When the phrase does not occur in the text, the text is shown plain.
     */
    public static void setClickableSpan(TextView textView, LanguageString text, LanguageString clickText,
                                        int color, boolean underline, boolean bold,
                                        OnSpanClickListener listener) {
        String full = text.forUserLanguage();
        if (full == null) {
            full = "";
        }
        String phrase = clickText.forUserLanguage();
        SpannableStringBuilder builder = new SpannableStringBuilder(full);
        int start = TextUtils.isEmpty(phrase) ? -1 : full.lastIndexOf(phrase);
        if (start >= 0) {
            int end = start + phrase.length();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // No grey box over the phrase while it is pressed.
            textView.setHighlightColor(Color.TRANSPARENT);
        }
        textView.setText(builder);
    }

    private static boolean isRange(CharSequence text, int start, int end) {
        return start >= 0 && end <= text.length() && start < end;
    }
}
