package cn.rallato.employee.util;

import cn.rallato.employee.R;

/**
 * <p>说明：头像加载相关options</p>
 */

public class HeadImageOptions {

    /**
     * 默认加载头像的options
     */
    public static com.bumptech.glide.f.d_2 getDefaultHeadOptions(){
        // Default head image options built with the drawable passed to b.
        return com.bumptech.glide.f.d_2
                .a()
                .b(R.drawable.defete_head_image);
    }
}
