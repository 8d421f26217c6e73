/*
 * Wraps the layout_detail_certification tree so callers reach its three state cards, the
 * identity-info block and five text views through typed fields instead of repeated id lookups.
 * Control enters through either inflate overload, which builds the tree and hands it to bind. bind
 * may also be called directly on a tree inflated elsewhere. bind resolves every child once and
 * calls the private constructor only when all nine are present, so an instance never holds a null
 * field. The final fields point at the live views of the tree, so anything set through them shows
 * on screen.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.cardview.ShadowCardView;

public final class LayoutDetailCertificationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It holds the LinearLayout that bind cast from its
   * argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowCardView layoutEducationState;

  @NonNull
  public final RelativeLayout layoutIdentityInfo;

  @NonNull
  public final ShadowCardView layoutIdentityState;

  @NonNull
  public final ShadowCardView layoutVideoState;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvEducationStatus;

  @NonNull
  public final TextView tvIdentityStatus;

  @NonNull
  public final TextView tvVideoStatus;

  /**
   * Private so that bind is the only way to build an instance, which keeps the rule that every
   * view was found before the object exists.
   */
  private LayoutDetailCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowCardView layoutEducationState, @NonNull RelativeLayout layoutIdentityInfo,
      @NonNull ShadowCardView layoutIdentityState, @NonNull ShadowCardView layoutVideoState,
      @NonNull TextView tvCardName, @NonNull TextView tvCardNum,
      @NonNull TextView tvEducationStatus, @NonNull TextView tvIdentityStatus,
      @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.layoutEducationState = layoutEducationState;
    this.layoutIdentityInfo = layoutIdentityInfo;
    this.layoutIdentityState = layoutIdentityState;
    this.layoutVideoState = layoutVideoState;
    this.tvCardName = tvCardName;
    this.tvCardNum = tvCardNum;
    this.tvEducationStatus = tvEducationStatus;
    this.tvIdentityStatus = tvIdentityStatus;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding it. Adding happens below only on request, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_detail_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailCertificationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // first view not found, which the error message reports.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is named. If both the
      // education and the video cards were absent, only layout_education_state would appear in the
      // message.
      id = R.id.layout_education_state;
      ShadowCardView layoutEducationState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEducationState == null) {
        break missingId;
      }

      id = R.id.layout_identity_info;
      RelativeLayout layoutIdentityInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityInfo == null) {
        break missingId;
      }

      id = R.id.layout_identity_state;
      ShadowCardView layoutIdentityState = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityState == null) {
        break missingId;
      }

      id = R.id.layout_video_state;
      ShadowCardView layoutVideoState = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoState == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_education_status;
      TextView tvEducationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationStatus == null) {
        break missingId;
      }

      id = R.id.tv_identity_status;
      TextView tvIdentityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityStatus == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new LayoutDetailCertificationBinding((LinearLayout) rootView, layoutEducationState,
          layoutIdentityInfo, layoutIdentityState, layoutVideoState, tvCardName, tvCardNum,
          tvEducationStatus, tvIdentityStatus, tvVideoStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
