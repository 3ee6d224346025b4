/*
 * Binds the views of the temporary-entry registration screen to fields of a
 * TempRerRegisterActivity, and sends clicks on its clickable views to that activity's
 * onViewClicked. inject finds each view by id through the Finder in the given source, casts it to
 * the field's type and sets the field. For the two action-bar controls, the selection text views
 * and the submit button, it also adds a listener that passes the clicked View on. reset must match
 * inject field for field; after it, the target's view fields stay null until inject runs again.
 */
package com.pelbevia.monitor.logistics.tempRegister.activity;

import android.king.signature.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TempRerRegisterActivity$$ViewInjector
{
  /**
   * Each lookup is required: if an id is missing from source, ButterKnife fails with the quoted
   * description instead of leaving the field null.
   */
  public static void inject(ButterKnife.Finder finder, final TempRerRegisterActivity target, Object source)
  {
    // The title view's id comes from the android.king.signature R class, while every other id here
    // comes from the app's own R class.
    target.actionbarText = ((TextView)finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'"));
    View leftView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_left, "field 'onclickLayoutLeft' and method 'onViewClicked'");
    target.onclickLayoutLeft = ((RelativeLayout)leftView);
    // Every listener forwards to the same onViewClicked, so the target tells the views apart only
    // by view.getId(); a new clickable id must also be added to that method's switch.
    leftView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View rightView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.onclick_layout_right, "field 'onclickLayoutRight' and method 'onViewClicked'");
    target.onclickLayoutRight = ((Button)rightView);
    rightView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    // The five edit texts get no listener; the activity reads their text only when the submit
    // button is tapped.
    target.et_idNo = ((EditText)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_idNo, "field 'et_idNo'"));
    target.et_idName = ((EditText)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_idName, "field 'et_idName'"));
    target.et_perOwnerMobile = ((EditText)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_perOwnerMobile, "field 'et_perOwnerMobile'"));
    target.et_idCard = ((EditText)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_idCard, "field 'et_idCard'"));
    target.et_dptCode = ((EditText)finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.et_dptCode, "field 'et_dptCode'"));
    View genderView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_gender, "field 'tv_gender' and method 'onViewClicked'");
    target.tv_gender = ((TextView)genderView);
    genderView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View perTypeView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_perType, "field 'tv_perType' and method 'onViewClicked'");
    target.tv_perType = ((TextView)perTypeView);
    perTypeView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View pointLevelView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_pointLevel, "field 'tv_pointLevel' and method 'onViewClicked'");
    target.tv_pointLevel = ((TextView)pointLevelView);
    pointLevelView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View beginTimeView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_beginTime, "field 'tv_beginTime' and method 'onViewClicked'");
    target.tv_beginTime = ((TextView)beginTimeView);
    beginTimeView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View overTimeView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.tv_overTime, "field 'tv_overTime' and method 'onViewClicked'");
    target.tv_overTime = ((TextView)overTimeView);
    overTimeView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
    View subBtnView = finder.findRequiredView(source, com.pelbevia.monitor.logistics.R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
    target.subBtn = ((Button)subBtnView);
    subBtnView.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        target.onViewClicked(view);
      }
    });
  }
  
  /**
   * Nulls each field that inject assigned, so the activity no longer holds the views; the
   * listeners set on the views themselves are left in place.
   */
  public static void reset(TempRerRegisterActivity target)
  {
    target.actionbarText = null;
    target.onclickLayoutLeft = null;
    target.onclickLayoutRight = null;
    target.et_idNo = null;
    target.et_idName = null;
    target.et_perOwnerMobile = null;
    target.et_idCard = null;
    target.et_dptCode = null;
    target.tv_gender = null;
    target.tv_perType = null;
    target.tv_pointLevel = null;
    target.tv_beginTime = null;
    target.tv_overTime = null;
    target.subBtn = null;
  }
}
