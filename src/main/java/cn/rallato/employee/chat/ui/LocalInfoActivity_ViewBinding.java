/*
 * Binds the map screen's views into LocalInfoActivity: the map view, the two address labels and
 * four clickable icons. The icons are back, self location, target location and guide, and each
 * sends clicks through a debouncing listener to the activity's single onClickView handler. Lookups
 * are by resource id under the source view, and ButterKnife throws if a required view is missing
 * or has the wrong type. unbind nulls every field and removes every listener, and a second call
 * throws.
 */
package cn.rallato.employee.chat.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

import com.baidu.mapapi.map.MapView;

public class LocalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; unbind sets it to null, and that null marks the binding as cleared.
   */
  private LocalInfoActivity target;

  /**
   * Each clickable icon is also kept here so unbind can remove its listener without going through
   * the activity's fields.
   */
  private View viewMapBack;

  private View viewMapImageGuide;

  private View viewMapLocationSelf;

  private View viewMapLocationTarget;

  @UiThread
  public LocalInfoActivity_ViewBinding(LocalInfoActivity target) {
    // The lookup root is the window's decor view, so the activity must already have set its
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalInfoActivity_ViewBinding(final LocalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The map view is a plain lookup with no listener, so unbind only clears the field.
    target.localInfoMapView = Utils.findRequiredViewAsType(source, R.id.map_localinfo, "field 'localInfoMapView'", MapView.class);
    // Each clickable icon is fetched once, cast into its activity field and given a listener that
    // forwards to onClickView, where the view id picks the action.
    view = Utils.findRequiredView(source, R.id.map_back, "field 'mapBack' and method 'onClickView'");
    target.mapBack = Utils.castView(view, R.id.map_back, "field 'mapBack'", ImageView.class);
    viewMapBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_self, "field 'mapLocationSelfImageView' and method 'onClickView'");
    target.mapLocationSelfImageView = Utils.castView(view, R.id.map_location_self, "field 'mapLocationSelfImageView'", ImageView.class);
    viewMapLocationSelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_target, "field 'mapLocationTargetView' and method 'onClickView'");
    target.mapLocationTargetView = Utils.castView(view, R.id.map_location_target, "field 'mapLocationTargetView'", ImageView.class);
    viewMapLocationTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The address labels are plain lookups; the activity fills them only when an address extra is
    // present.
    target.mapAddressTitleView = Utils.findRequiredViewAsType(source, R.id.map_address_title, "field 'mapAddressTitleView'", TextView.class);
    target.mapAddressView = Utils.findRequiredViewAsType(source, R.id.map_address, "field 'mapAddressView'", TextView.class);
    // The guide icon is bound last, although the activity's @OnClick list names it last as well;
    // the order carries no meaning.
    view = Utils.findRequiredView(source, R.id.map_image_guide, "field 'mapGuideView' and method 'onClickView'");
    target.mapGuideView = Utils.castView(view, R.id.map_image_guide, "field 'mapGuideView'", ImageView.class);
    viewMapImageGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalInfoActivity target = this.target;
    // Calling unbind twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.localInfoMapView = null;
    target.mapBack = null;
    target.mapLocationSelfImageView = null;
    target.mapLocationTargetView = null;
    target.mapAddressTitleView = null;
    target.mapAddressView = null;
    target.mapGuideView = null;

    // The listeners capture the activity, so they are removed here along with the fields.
    viewMapBack.setOnClickListener(null);
    viewMapBack = null;
    viewMapLocationSelf.setOnClickListener(null);
    viewMapLocationSelf = null;
    viewMapLocationTarget.setOnClickListener(null);
    viewMapLocationTarget = null;
    viewMapImageGuide.setOnClickListener(null);
    viewMapImageGuide = null;
  }
}
