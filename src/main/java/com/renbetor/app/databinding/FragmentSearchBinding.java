/*
 * Gives typed access to the fragment_search layout: a button, a keyword EditText, five
 * LinearLayout containers, two RangeSeekBar views, nine TextViews and the title bar wrapped in its
 * own binding. inflate builds the tree and calls bind. bind resolves all nineteen children in
 * field order and fails on the first one missing; on success, the private constructor stores them
 * unchanged.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.seekbar.RangeSeekBar;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are in alphabetical order of name, the same order used for the constructor parameters
   * and for the lookups in bind. Keeping the three in step matters because the constructor takes
   * twenty positional arguments, many of the same type.
   */
  @NonNull
  public final Button btnVip;

  @NonNull
  public final EditText etKeyword;

  /**
   * One of five LinearLayout fields; because they share a type, swapping two of them in the
   * constructor call would still compile, so the argument order in bind is what keeps each field
   * matched to its id.
   */
  @NonNull
  public final LinearLayout layoutEducationStatus;

  @NonNull
  public final LinearLayout layoutIdentityStatus;

  @NonNull
  public final LinearLayout layoutIncome;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutVideoStatus;

  /**
   * RangeSeekBar comes from com.renbetor.love.common.seekbar; bind checks only that a view with
   * rsb_age exists and can be assigned to that type.
   */
  @NonNull
  public final RangeSeekBar rsbAge;

  @NonNull
  public final RangeSeekBar rsbHeight;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvEducationStatus;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIdentityStatus;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvVideoStatus;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnVip,
      @NonNull EditText etKeyword, @NonNull LinearLayout layoutEducationStatus,
      @NonNull LinearLayout layoutIdentityStatus, @NonNull LinearLayout layoutIncome,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutVideoStatus,
      @NonNull RangeSeekBar rsbAge, @NonNull RangeSeekBar rsbHeight,
      @NonNull LayoutWhiteTitleBinding titlebar, @NonNull TextView tvAge,
      @NonNull TextView tvCommit, @NonNull TextView tvEducationStatus, @NonNull TextView tvHeight,
      @NonNull TextView tvIdentityStatus, @NonNull TextView tvIncome, @NonNull TextView tvLocation,
      @NonNull TextView tvReset, @NonNull TextView tvVideoStatus) {
    this.rootView = rootView;
    this.btnVip = btnVip;
    this.etKeyword = etKeyword;
    this.layoutEducationStatus = layoutEducationStatus;
    this.layoutIdentityStatus = layoutIdentityStatus;
    this.layoutIncome = layoutIncome;
    this.layoutLocation = layoutLocation;
    this.layoutVideoStatus = layoutVideoStatus;
    this.rsbAge = rsbAge;
    this.rsbHeight = rsbHeight;
    this.titlebar = titlebar;
    this.tvAge = tvAge;
    this.tvCommit = tvCommit;
    this.tvEducationStatus = tvEducationStatus;
    this.tvHeight = tvHeight;
    this.tvIdentityStatus = tvIdentityStatus;
    this.tvIncome = tvIncome;
    this.tvLocation = tvLocation;
    this.tvReset = tvReset;
    this.tvVideoStatus = tvVideoStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the returned root is the layout itself. inflate
    // with attachToRoot true would return parent, and bind would then search parent instead of the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in field order, and each sets id first, so a break leaves id naming the
    // first view not found. If only tv_reset is missing, the seventeen views before it are found,
    // the break skips tv_video_status and the constructor, and the message names tv_reset.
    missingId: {
      id = R.id.btn_vip;
      Button btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      EditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.layout_education_status;
      LinearLayout layoutEducationStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutEducationStatus == null) {
        break missingId;
      }

      id = R.id.layout_identity_status;
      LinearLayout layoutIdentityStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentityStatus == null) {
        break missingId;
      }

      id = R.id.layout_income;
      LinearLayout layoutIncome = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncome == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_video_status;
      LinearLayout layoutVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoStatus == null) {
        break missingId;
      }

      id = R.id.rsb_age;
      // A view found under this id but of another class fails the assignment's implicit cast with
      // ClassCastException instead of taking the null path.
      RangeSeekBar rsbAge = ViewBindings.findChildViewById(rootView, id);
      if (rsbAge == null) {
        break missingId;
      }

      id = R.id.rsb_height;
      RangeSeekBar rsbHeight = ViewBindings.findChildViewById(rootView, id);
      if (rsbHeight == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The title bar is looked up as a plain View and then wrapped by
      // LayoutWhiteTitleBinding.bind before the remaining lookups continue; an exception thrown
      // there leaves this method unchanged.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_education_status;
      TextView tvEducationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvEducationStatus == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_identity_status;
      TextView tvIdentityStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityStatus == null) {
        break missingId;
      }

      id = R.id.tv_income;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_video_status;
      TextView tvVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoStatus == null) {
        break missingId;
      }

      return new FragmentSearchBinding((LinearLayout) rootView, btnVip, etKeyword,
          layoutEducationStatus, layoutIdentityStatus, layoutIncome, layoutLocation,
          layoutVideoStatus, rsbAge, rsbHeight, binding_titlebar, tvAge, tvCommit,
          tvEducationStatus, tvHeight, tvIdentityStatus, tvIncome, tvLocation, tvReset,
          tvVideoStatus);
    }
    // Only reached through a break, with id holding the failed lookup; getResourceName turns it
    // into a name such as com.renbetor.app:id/tv_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
