package cn.rallato.employee.chat.ui;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the chat screens that keep their own layouts (context menu, contact picker, map screens):
 * a plain activity whose back control finishes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Target of a layout's android:onClick="back".
     */
    public void back(View view) {
        finish();
    }
}
