/*
 * Gives typed access to the fragment_setting layout: four LinearLayout containers and the title
 * bar wrapped in its own binding. inflate builds the tree and hands the root to bind, which can
 * also bind an existing tree. bind finds the five children in field order and, on success, passes
 * them to the private constructor, so every field of an instance is non-null.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four LinearLayout fields share a type, so the constructor relies on argument position
   * alone; bind passes them in the same order as the fields.
   */
  @NonNull
  public final LinearLayout layoutBlacklist;

  @NonNull
  public final LinearLayout layoutDeleteAccount;

  @NonNull
  public final LinearLayout layoutFeedback;

  @NonNull
  public final LinearLayout layoutSayHi;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBlacklist, @NonNull LinearLayout layoutDeleteAccount,
      @NonNull LinearLayout layoutFeedback, @NonNull LinearLayout layoutSayHi,
      @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.layoutBlacklist = layoutBlacklist;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.layoutFeedback = layoutFeedback;
    this.layoutSayHi = layoutSayHi;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve layout params; attaching happens through addView so that
    // the value handed to bind is the inflated root rather than parent. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_blacklist;
      LinearLayout layoutBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklist == null) {
        break missingId;
      }

      id = R.id.layout_delete_account;
      LinearLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      LinearLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_say_hi;
      LinearLayout layoutSayHi = ViewBindings.findChildViewById(rootView, id);
      if (layoutSayHi == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The title bar is fetched as a View and only then wrapped, so a missing titlebar id is
      // reported here before LayoutWhiteTitleBinding.bind runs.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      return new FragmentSettingBinding((LinearLayout) rootView, layoutBlacklist,
          layoutDeleteAccount, layoutFeedback, layoutSayHi, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
