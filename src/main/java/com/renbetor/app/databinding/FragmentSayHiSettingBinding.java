/*
 * Gives typed access to the fragment_say_hi_setting layout: a save button, an edit field, a
 * RecyclerView, two text views and the title bar, which is wrapped in its own binding. Both
 * inflate overloads end in bind. bind looks up six children in field order and stops with a
 * NullPointerException at the first missing one; otherwise it passes them all to the private
 * constructor in the same order as the fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentSayHiSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as LinearLayout because bind casts the bound
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etCustom;

  @NonNull
  public final RecyclerView rvSayHiTemp;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRefresh;

  private FragmentSayHiSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etCustom, @NonNull RecyclerView rvSayHiTemp,
      @NonNull LayoutWhiteTitleBinding titlebar, @NonNull TextView tvNum,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etCustom = etCustom;
    this.rvSayHiTemp = rvSayHiTemp;
    this.titlebar = titlebar;
    this.tvNum = tvNum;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSayHiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSayHiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so layout params come from parent but
    // the returned view is the layout root that bind expects. With attachToRoot true, inflate
    // would return parent instead.
    View root = inflater.inflate(R.layout.fragment_say_hi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSayHiSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: any failed lookup breaks to the shared error
    // path below, skipping the later lookups and the constructor call.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_custom;
      EditText etCustom = ViewBindings.findChildViewById(rootView, id);
      if (etCustom == null) {
        break missingId;
      }

      id = R.id.rv_say_hi_temp;
      RecyclerView rvSayHiTemp = ViewBindings.findChildViewById(rootView, id);
      if (rvSayHiTemp == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new FragmentSayHiSettingBinding((LinearLayout) rootView, btnSave, etCustom,
          rvSayHiTemp, binding_titlebar, tvNum, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
