/*
 * Stand-in for the Easemob UI kit (easeui): a confirm dialog with an optional title, a message, an
 * OK button and, when asked for, a Cancel button. The answer goes to AlertDialogUser together
 * with the Bundle the dialog was given.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays its views out in code instead of inflating the kit's alert layout, so none of that layout's
 * styling applies.
 */
public class EaseAlertDialog extends Dialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(msg);
        messageView.setPadding(0, pad / 2, 0, pad);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        if (showCancel) {
            buttons.addView(button(context, android.R.id.button2, context.getString(android.R.string.cancel), false, bundle, user));
        }
        buttons.addView(button(context, android.R.id.button1, context.getString(android.R.string.ok), true, bundle, user));
        root.addView(buttons);
        setContentView(root);
    }

    private Button button(Context context, int id, String text, final boolean confirmed, final Bundle bundle,
                          final AlertDialogUser user) {
        Button button = new Button(context);
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (user != null) {
                    user.onResult(confirmed, bundle);
                }
            }
        });
        return button;
    }
}
