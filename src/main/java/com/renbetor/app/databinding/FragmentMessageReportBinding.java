/*
 * Binds R.layout.fragment_message_report into one object: a Button, an EditText, a PhotoView, a
 * RecyclerView, two text views, a RelativeLayout and an included title bar bound through
 * LayoutWhiteTitleBinding. inflate builds the tree and hands its root to bind. bind checks all
 * eight ids in order before building the object, so no field of a returned instance is null.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;
import com.renbetor.love.common.photoview.PhotoView;

public final class FragmentMessageReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etInfo;

  @NonNull
  public final RelativeLayout layoutSp;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final RecyclerView rvFeedback;

  /**
   * Holds the nested binding for the included title bar rather than its view, so the title bar's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvType;

  private FragmentMessageReportBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCommit, @NonNull EditText etInfo, @NonNull RelativeLayout layoutSp,
      @NonNull PhotoView photoView, @NonNull RecyclerView rvFeedback,
      @NonNull LayoutWhiteTitleBinding titlebar, @NonNull TextView tvNum,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etInfo = etInfo;
    this.layoutSp = layoutSp;
    this.photoView = photoView;
    this.rvFeedback = rvFeedback;
    this.titlebar = titlebar;
    this.tvNum = tvNum;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attaching, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind needs. The later addView runs
    // only when attachToParent is true and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_message_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_info;
      EditText etInfo = ViewBindings.findChildViewById(rootView, id);
      if (etInfo == null) {
        break missingId;
      }

      id = R.id.layout_sp;
      RelativeLayout layoutSp = ViewBindings.findChildViewById(rootView, id);
      if (layoutSp == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rv_feedback;
      RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // Fetched as a plain View because only the include's root matters here. Its typed children
      // come from the nested bind on the next step.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built immediately, before tv_num and tv_type are checked, and the
      // field stores this binding rather than the raw view.
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here, after
      // all eight lookups have passed.
      return new FragmentMessageReportBinding((RelativeLayout) rootView, btnCommit, etInfo,
          layoutSp, photoView, rvFeedback, binding_titlebar, tvNum, tvType);
    }
    // With tv_type absent, id is left at R.id.tv_type when the break fires, so the message carries
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
