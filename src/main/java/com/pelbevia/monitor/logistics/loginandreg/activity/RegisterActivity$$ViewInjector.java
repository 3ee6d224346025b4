/*
 * Binds each view field of RegisterActivity to its view in the inflated layout, wires click
 * handling, and can later unbind the fields. inject looks up every id through the finder against
 * source, casts the view to the field's declared type and stores it on target. Thirteen of these
 * views also get a listener that forwards the click to target.onViewClicked, where a switch on the
 * view id picks the action. reset clears the same fields again. inject must run once the layout is
 * in place, because every lookup is required; the fields are null before inject and after reset.
 */
package com.pelbevia.monitor.logistics.loginandreg.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector {
  /**
   * target is final because each anonymous listener below captures it. source is the object the
   * finder searches for each id; the finder decides how an id is resolved against it.
   */
  public static void inject(ButterKnife.Finder finder, final com.pelbevia.monitor.logistics.loginandreg.activity.RegisterActivity target, Object source) {
    // One scratch variable is reused for every lookup. Each field assignment and each
    // setOnClickListener call must come right after its own lookup, before the next lookup
    // overwrites view.
    View view;
    // findRequiredView raises an error when the id is not found in source, and the quoted text
    // names the field, and the handler where there is one, in that error. This id comes from
    // android.king.signature.R while every other id here comes from
    // com.pelbevia.monitor.logistics.R, so the layout must hold a view with the id that class
    // defines.
    view = finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
    target.actionbarText = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft'");
    // The cast follows the field's declared type, not the view's name, and a layout view of
    // another class makes it throw ClassCastException. The same holds for each cast below:
    // onclickLayoutRight and the photo "tv" fields other than tvTrailePhoto are cast to Button,
    // while tvTrailePhoto is cast to TextView.
    target.onclickLayoutLeft = (RelativeLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_drivername, "field 'et_drivername'");
    target.et_drivername = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_drivername, "field 'tv_drivername'");
    target.tv_drivername = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_surepass, "field 'et_surepass'");
    target.et_surepass = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_messagecode, "field 'et_messagecode'");
    target.et_messagecode = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.subBtn, "field 'subBtn'");
    target.subBtn = (Button) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_login, "field 'tv_login'");
    target.tv_login = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_gainmessage, "field 'tv_gainmessage'");
    target.tv_gainmessage = (TextView) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight'");
    target.onclickLayoutRight = (Button) view;
    // Company fields are bound whatever the flag is, because binding does not look at it. Every id
    // therefore has to exist in the layout for all three account kinds, even though
    // RegisterActivity reads these fields only for flag "1".
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_companyname, "field 'et_companyname'");
    target.et_companyname = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_companyshortname, "field 'et_companyshortname'");
    target.et_companyshortname = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_personname, "field 'et_personname'");
    target.et_personname = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ll_companyinfo, "field 'll_companyinfo'");
    target.ll_companyinfo = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etIdcardNo, "field 'etIdcardNo'");
    target.etIdcardNo = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etCarNo, "field 'etCarNo'");
    target.etCarNo = (EditText) view;
    // An id whose description names 'onViewClicked' gets both the field assignment and a click
    // listener. Ids that name only a field are looked up and stored, with no listener.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCarType, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = (TextView) view;
    // setOnClickListener also makes the view clickable. Every listener here calls the same method,
    // so onViewClicked has to tell the views apart by getId(). A new id wired here needs a
    // matching case there, or its clicks do nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // p0 is the clicked view, handed on unchanged, so the switch in onViewClicked sees the
          // real id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCarColor, "field 'tvCarColor' and method 'onViewClicked'");
    target.tvCarColor = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvFuelType, "field 'tvFuelType' and method 'onViewClicked'");
    target.tvFuelType = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etTonnage, "field 'etTonnage'");
    target.etTonnage = (EditText) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.etOtherCarNo, "field 'etOtherCarNo'");
    target.etOtherCarNo = (EditText) view;
    // Layout containers are bound without listeners. RegisterActivity reads or toggles the
    // visibility of some of them, this one among them, to show or hide whole form sections and to
    // decide which checks submit runs.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llCarInfo, "field 'llCarInfo'");
    target.llCarInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvDriverLicensePhoto, "field 'tvDriverLicensePhoto' and method 'onViewClicked'");
    target.tvDriverLicensePhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Image views get the same forwarding listener as the photo buttons. In onViewClicked their
    // cases open the stored picture for viewing rather than the photo chooser.
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto' and method 'onViewClicked'");
    target.ivDriverLicensePhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto'");
    target.llDriverLicensePhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvCarPhoto, "field 'tvCarPhoto' and method 'onViewClicked'");
    target.tvCarPhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ivCarPhoto, "field 'ivCarPhoto' and method 'onViewClicked'");
    target.ivCarPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llCarPhoto, "field 'llCarPhoto'");
    target.llCarPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llPhoto, "field 'llPhoto'");
    target.llPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvFollowPhoto, "field 'tvFollowPhoto' and method 'onViewClicked'");
    target.tvFollowPhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ivFollowPhoto, "field 'ivFollowPhoto' and method 'onViewClicked'");
    target.ivFollowPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llFlollowPhoto, "field 'llFlollowPhoto'");
    target.llFlollowPhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvPfStagePhoto, "field 'tvPfStagePhoto' and method 'onViewClicked'");
    target.tvPfStagePhoto = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ivPfStagePhoto, "field 'ivPfStagePhoto' and method 'onViewClicked'");
    target.ivPfStagePhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llPfStagePhoto, "field 'llPfStagePhoto'");
    target.llPfStagePhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tvTrailePhoto, "field 'tvTrailePhoto' and method 'onViewClicked'");
    target.tvTrailePhoto = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.ivTrailePhoto, "field 'ivTrailePhoto' and method 'onViewClicked'");
    target.ivTrailePhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.llTrailePhoto, "field 'llTrailePhoto'");
    target.llTrailePhoto = (LinearLayout) view;
  }

  /**
   * Sets every field that inject assigned back to null, so target no longer refers to the views.
   * Only the fields are cleared. The click listeners set in inject stay on the views and still
   * refer to target.
   */
  public static void reset(com.pelbevia.monitor.logistics.loginandreg.activity.RegisterActivity target) {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.et_drivername = null;
    target.tv_drivername = null;
    target.et_password = null;
    target.et_surepass = null;
    target.et_phone = null;
    target.tv_phone = null;
    target.et_messagecode = null;
    target.subBtn = null;
    target.tv_login = null;
    target.tv_gainmessage = null;
    target.onclickLayoutRight = null;
    target.et_companyname = null;
    target.et_companyshortname = null;
    target.et_personname = null;
    target.ll_companyinfo = null;
    target.etIdcardNo = null;
    target.etCarNo = null;
    target.tvCarType = null;
    target.tvCarColor = null;
    target.tvFuelType = null;
    target.etTonnage = null;
    target.etOtherCarNo = null;
    target.llCarInfo = null;
    target.tvDriverLicensePhoto = null;
    target.ivDriverLicensePhoto = null;
    target.llDriverLicensePhoto = null;
    target.tvCarPhoto = null;
    target.ivCarPhoto = null;
    target.llCarPhoto = null;
    target.llPhoto = null;
    target.tvFollowPhoto = null;
    target.ivFollowPhoto = null;
    target.llFlollowPhoto = null;
    target.tvPfStagePhoto = null;
    target.ivPfStagePhoto = null;
    target.llPfStagePhoto = null;
    target.tvTrailePhoto = null;
    target.ivTrailePhoto = null;
    target.llTrailePhoto = null;
  }
}
