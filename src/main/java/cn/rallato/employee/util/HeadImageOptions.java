package cn.rallato.employee.util;

import cn.rallato.employee.R;

/**
 * <p>说明：头像加载相关options</p>
 */

public class HeadImageOptions {

    /**
     * 默认加载头像的options
     */
    public static com.bumptech.glide.request.RequestOptions getDefaultHeadOptions(){
        // Round head image; the default drawable shows when the load fails.
        return com.bumptech.glide.request.RequestOptions
                .circleCropTransform()
                .error(R.drawable.defete_head_image);
    }
}
