/*
 * Binds LocationActivity's views by id into its fields and routes clicks on the back text, the
 * confirm text and the locate-self button to viewOnclick. The clickable views are kept so unbind
 * can detach their listeners; unbind clears every field and can be called only once.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;
import cn.rallato.employee.xrecyclerview.XRecyclerView;

import com.baidu.mapapi.map.MapView;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View viewTopBackText;

  private View viewTopEdit;

  private View viewBtnLocationSelf;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the activity's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, so a mismatched layout
    // fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.top_back_text, "field 'topBackTextView' and method 'viewOnclick'");
    target.topBackTextView = Utils.castView(view, R.id.top_back_text, "field 'topBackTextView'", TextView.class);
    viewTopBackText = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches viewOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    target.topTitleTextView = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_edit, "field 'topEditView' and method 'viewOnclick'");
    target.topEditView = Utils.castView(view, R.id.top_edit, "field 'topEditView'", TextView.class);
    viewTopEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
    target.loactionMapView = Utils.findRequiredViewAsType(source, R.id.location_mapview, "field 'loactionMapView'", MapView.class);
    target.aroundRecyclerView = Utils.findRequiredViewAsType(source, R.id.around_recyclerview, "field 'aroundRecyclerView'", XRecyclerView.class);
    target.mapMarkView = Utils.findRequiredViewAsType(source, R.id.map_mark, "field 'mapMarkView'", ImageView.class);
    target.mMapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mMapContainer'", FrameLayout.class);
    // btn_location_self has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_location_self, "method 'viewOnclick'");
    viewBtnLocationSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBackTextView = null;
    target.topTitleTextView = null;
    target.topEditView = null;
    target.loactionMapView = null;
    target.aroundRecyclerView = null;
    target.mapMarkView = null;
    target.mMapContainer = null;

    // Listeners are detached so the views no longer refer back to the activity.
    viewTopBackText.setOnClickListener(null);
    viewTopBackText = null;
    viewTopEdit.setOnClickListener(null);
    viewTopEdit = null;
    viewBtnLocationSelf.setOnClickListener(null);
    viewBtnLocationSelf = null;
  }
}
