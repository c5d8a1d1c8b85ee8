/*
 * Shows a message dialog with one or two radio-button buttons and passes each tap, together with
 * the dialog, to an OnButtonClickListener. onCreate picks the layout from the twoButtons flag, and
 * only then are the message view and buttons looked up. The message and the positive name are
 * stored beforehand and applied after that lookup. showWithSize shows the dialog and then sizes
 * its window from dimension resources.
 */
package cn.rallato.employee.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.rallato.employee.R;
import cn.rallato.employee.util.DensityUtils;
import cn.rallato.employee.util.LogUtil;

/**
 * Shows a message with one or two buttons; the views exist only after onCreate, so a negative name
 * set before show() keeps no button text.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private boolean twoButtons;
    private String positiveName;
    private String message;//消息
    private RadioButton positiveButton;
    /**
     * Stays null in one-button mode, so setNegativeName has no effect there.
     */
    private RadioButton negativeButton;
    private TextView messageView;
    private OnButtonClickListener listener;

    public MessageDialog(@NonNull Context context, String message, boolean twoButton, OnButtonClickListener listener) {
        super(context, R.style.dialog);
        this.twoButtons = twoButton;
        this.context = context;
        this.listener = listener;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setupButtons calls setContentView, so the layout is inflated after this
        // call.
        DensityUtils.adaptDensity(context,750);
        // Must come before the two text steps below, which use the views it looks up.
        setupButtons();
        if (positiveName != null) {
            positiveButton.setText(positiveName);
        }
        bindMessage();
    }

    /**
     * Before onCreate the buttons are null, so the text is not applied here; the stored
     * positiveName is applied in onCreate.
     */
    public void setPositiveName(String positiveName){
        LogUtil.debug("lucky","positiveName:" +positiveName);
        this.positiveName = positiveName;
        if (positiveButton != null) {
            // A null or empty name blanks the button text.
            positiveButton.setText(TextUtils.isEmpty(positiveName) ? "": positiveName);
        }
    }

    public void setNegativeName(String negativeName){
        LogUtil.debug("lucky","setNegativeName:" +negativeName);
        if (negativeButton != null) {
            negativeButton.setText(TextUtils.isEmpty(negativeName) ? "" : negativeName);
        }
    }

    public void showWithSize(){
        // The first show() runs onCreate, and the window attributes are changed afterwards: width
        // from dialog_w and height from dialog_h.
        show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) context.getResources().getDimensionPixelSize(R.dimen.dialog_w);
            layoutParams.height = (int) context.getResources().getDimensionPixelSize(R.dimen.dialog_h);
            window.setAttributes(layoutParams);
        }
    }

    private void setupButtons(){
        // Both layouts must provide the message and yes ids; the two-button layout must also
        // provide no.
        if(twoButtons){
            setContentView(R.layout.tow_button_dialog);
            messageView = (TextView) findViewById(R.id.message);
            positiveButton = (RadioButton)findViewById(R.id.yes);
            positiveButton.setOnClickListener(this);
            negativeButton = (RadioButton) findViewById(R.id.no);
            negativeButton.setOnClickListener(this);
        }else{
            setContentView(R.layout.one_button_dialog);
            messageView = (TextView) findViewById(R.id.message);
            positiveButton = (RadioButton) findViewById(R.id.yes);
            positiveButton.setOnClickListener(MessageDialog.this);
        }

    }

    private void bindMessage(){
        // A null or empty message shows as blank text.
        messageView.setText(TextUtils.isEmpty(message) ? "": message);
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Passes the clicked button so the listener can tell yes from no, and passes the
            // dialog so the listener can dismiss it; the dialog does not dismiss itself.
            listener.onButtonClick(this, v);
        }
    }

    public interface OnButtonClickListener {
        public void onButtonClick(Dialog dialog,View v);
    }
}
