/*
 * Connects EditMyDataActivity's view fields to the views in its layout and sends clicks on the sex
 * and head rows to the activity's onViewClicked. The constructor finds each view by id, casts it
 * to the field's type and assigns it. The two clickable rows are also held in private fields so
 * unbind can later remove their listeners. unbind nulls every field the constructor set, detaches
 * both listeners, and throws if called a second time.
 */
package cn.rallato.employee.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.ui.views.ClearEditText;

public class EditMyDataActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null here means the bindings were already cleared.
     */
    private EditMyDataActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View sexLllyView;
    private View headLllyView;

    /**
     * Must be called on the main thread before the activity reads any bound field. A missing id
     * throws here, with the quoted field or method description in the message.
     */
    @UiThread
    public EditMyDataActivity_ViewBinding(EditMyDataActivity target, View source) {
        this.target = target;

        target.headIv = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'headIv'", ImageView.class);
        target.rightIcon1 = Utils.findRequiredViewAsType(source, R.id.right_icon_1, "field 'rightIcon1'", ImageView.class);
        target.rightIcon2 = Utils.findRequiredViewAsType(source, R.id.right_icon_2, "field 'rightIcon2'", ImageView.class);
        target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEt'", ClearEditText.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
        target.emailEt = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'emailEt'", ClearEditText.class);
        target.wechatEt = Utils.findRequiredViewAsType(source, R.id.wechat_et, "field 'wechatEt'", ClearEditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", ClearEditText.class);
        target.qqEt = Utils.findRequiredViewAsType(source, R.id.qq_et, "field 'qqEt'", ClearEditText.class);
        View view;
        // sex_lly and head_lly are the only views bound with listeners; both forward to the same
        // onViewClicked, which switches on the clicked view's id.
        view = Utils.findRequiredView(source, R.id.sex_lly, "field 'sexLly' and method 'onViewClicked'");
        target.sexLly = Utils.castView(view, R.id.sex_lly, "field 'sexLly'", LinearLayout.class);
        sexLllyView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.head_lly, "field 'headLly' and method 'onViewClicked'");
        target.headLly = Utils.castView(view, R.id.head_lly, "field 'headLly'", LinearLayout.class);
        headLllyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The not_* fields are the ones EditMyDataActivity fills for display outside edit mode,
        // when notEditLly is visible.
        target.notHeadIv = Utils.findRequiredViewAsType(source, R.id.not_head_iv, "field 'notHeadIv'", ImageView.class);
        target.notNickNameTv = Utils.findRequiredViewAsType(source, R.id.not_nick_name_tv, "field 'notNickNameTv'", TextView.class);
        target.notSexTv = Utils.findRequiredViewAsType(source, R.id.not_sex_tv, "field 'notSexTv'", TextView.class);
        target.notEmailTv = Utils.findRequiredViewAsType(source, R.id.not_email_tv, "field 'notEmailTv'", TextView.class);
        target.notPhoneTv = Utils.findRequiredViewAsType(source, R.id.not_phone_tv, "field 'notPhoneTv'", TextView.class);
        target.notWechatEt = Utils.findRequiredViewAsType(source, R.id.not_wechat_et, "field 'notWechatEt'", TextView.class);
        target.notQqTv = Utils.findRequiredViewAsType(source, R.id.not_qq_tv, "field 'notQqTv'", TextView.class);
        target.notEditLly = Utils.findRequiredViewAsType(source, R.id.not_edit_lly, "field 'notEditLly'", LinearLayout.class);
        target.editLly = Utils.findRequiredViewAsType(source, R.id.edit_lly, "field 'editLly'", LinearLayout.class);
        target.notHeadTv = Utils.findRequiredViewAsType(source, R.id.not_head_tv, "field 'notHeadTv'", TextView.class);
        target.headTv = Utils.findRequiredViewAsType(source, R.id.head_tv, "field 'headTv'", TextView.class);
    }

    /**
     * Clears target before anything else so a second call throws the IllegalStateException instead
     * of working on nulled state.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditMyDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headIv = null;
        target.rightIcon1 = null;
        target.rightIcon2 = null;
        target.nickNameEt = null;
        target.sexTv = null;
        target.emailEt = null;
        target.wechatEt = null;
        target.phoneEt = null;
        target.qqEt = null;
        target.sexLly = null;
        target.headLly = null;
        target.notHeadIv = null;
        target.notNickNameTv = null;
        target.notSexTv = null;
        target.notEmailTv = null;
        target.notPhoneTv = null;
        target.notWechatEt = null;
        target.notQqTv = null;
        target.notEditLly = null;
        target.editLly = null;
        target.notHeadTv = null;
        target.headTv = null;

        // Removing the listeners drops each anonymous listener's captured reference to the
        // activity.
        sexLllyView.setOnClickListener(null);
        sexLllyView = null;
        headLllyView.setOnClickListener(null);
        headLllyView = null;
    }
}
