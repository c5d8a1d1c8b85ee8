/*
 * Stand-in for this app's additions to the Easemob UI kit (easeui): text checks and the avatar of
 * a contact, which is the picture when there is one and otherwise a coloured circle with a short
 * text (such as the last two characters of the name).
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Utils {

    /** Circle colours, picked by list position so neighbours differ. */
    private static final int[] HEAD_COLORS = {0xFF5B8FF9, 0xFF5AD8A6, 0xFFF6BD16, 0xFFE8684A};

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Avatars fill their square and are cut to it.
     */
    public static void setEaseAvatarOptions(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public static void setHeadView(Context context, String avatarUrl, String text, int position,
                                   ImageView imageView, TextView textView) {
        if (TextUtils.isEmpty(avatarUrl)) {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(HEAD_COLORS[Math.abs(position) % HEAD_COLORS.length]);
            textView.setBackground(circle);
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context).load(avatarUrl).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }
}
