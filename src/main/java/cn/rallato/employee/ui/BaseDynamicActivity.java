/*
 * Base for screens that swap several child layouts inside one FrameLayout. onCreate installs
 * dynamic_main_layout and finds the container. Each show call hides every child, then either
 * reuses the child with the requested id or inflates a new one and adds it. getCurrentChild
 * returns whichever child was shown last.
 */
package cn.rallato.employee.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.rallato.employee.R;
import cn.rallato.employee.util.LogUtil;

public abstract class BaseDynamicActivity extends BaseActivity {
    private FrameLayout container;
    private LayoutInflater inflater;
    private View currentChild;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        setContentView(R.layout.dynamic_main_layout);
        container = (FrameLayout) findViewById(R.id.dynamic_container);
    }

    @Override
    public void setTitle(int resId) {
        if (toolbar != null) {
            toolbar.setTitle(resId);
        } else {
            super.setTitle(resId);
        }
    }

    /**
     * Looks the child up by id inside the container. Inflating happens only when none is found, so
     * each layout is added once and later calls just reveal it.
     */
    public void showChildView(int layoutRes, int id) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }

        currentChild = container.findViewById(id);

        if (currentChild == null) {
            // With a null root, the layout root's layout_ attributes are not applied; addView then
            // gives it the FrameLayout's default params.
            currentChild = inflater.inflate(layoutRes, null, false);
            container.addView(currentChild);
        }
        currentChild.bringToFront(); currentChild.setVisibility(View.VISIBLE);
    }

    public interface ChildAddedCallback {
        void onChildAdded();
    }

    /**
     * The callback fires only on the call that inflates the child. Example: the first call with a
     * given id adds the child and calls onChildAdded, while later calls with the same id only show
     * it.
     */
    public void showChildViewWithCallback(int layoutRes, int id, ChildAddedCallback callback) {
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
        LogUtil.debug("devtag","addChildView:"+container.getChildCount());

        currentChild = container.findViewById(id);
        LogUtil.debug("devtag","addChildView:"+currentChild);
        if (currentChild == null) {
            currentChild = inflater.inflate(layoutRes, null, false);
            container.addView(currentChild);
            callback.onChildAdded();
        }
        currentChild.bringToFront(); currentChild.setVisibility(View.VISIBLE);
    }

    public View getCurrentChild() {
        return currentChild;
    }

    /**
     * Children are removed before the base onDestroy detaches the presenter.
     */
    @Override
    protected void onDestroy() {
        container.removeAllViews();
        super.onDestroy();
    }

}
