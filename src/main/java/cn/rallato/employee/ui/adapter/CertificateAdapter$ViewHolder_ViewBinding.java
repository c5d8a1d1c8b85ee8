/*
 * Attaches the five views of a certificate row to a CertificateAdapter.ViewHolder through
 * ButterKnife, and detaches them on unbind. This constructor runs when the holder calls
 * ButterKnife.bind, so the holder's fields are usable only after that call. unbind drops its
 * reference to the holder first, so a second call throws.
 */
package cn.rallato.employee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.rallato.employee.R;

public class CertificateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CertificateAdapter.ViewHolder target;

  @UiThread
  public CertificateAdapter$ViewHolder_ViewBinding(CertificateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.certificateNameTv = Utils.findRequiredViewAsType(source, R.id.certificate_name_tv, "field 'certificateNameTv'", TextView.class);
    target.upNameTv = Utils.findRequiredViewAsType(source, R.id.up_name_tv, "field 'upNameTv'", TextView.class);
    target.upTimeTv = Utils.findRequiredViewAsType(source, R.id.up_time_tv, "field 'upTimeTv'", TextView.class);
    // The adapter sets click listeners on these two text views on every bind, so both ids must
    // exist in the row layout.
    target.checkPictureTv = Utils.findRequiredViewAsType(source, R.id.check_picture_tv, "field 'checkPictureTv'", TextView.class);
    target.checkPdfTv = Utils.findRequiredViewAsType(source, R.id.check_pdf_tv, "field 'checkPdfTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.certificateNameTv = null;
    target.upNameTv = null;
    target.upTimeTv = null;
    target.checkPictureTv = null;
    target.checkPdfTv = null;
  }
}
