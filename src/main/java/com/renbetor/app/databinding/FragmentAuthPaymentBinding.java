/*
 * Binds the fragment_auth_payment layout to typed fields: a commit button, layout_person_count, a
 * nested titlebar binding and nine text views. inflate creates the tree and hands its root to
 * bind. bind resolves twelve ids in order, and the titlebar is bound as soon as it is found,
 * before the remaining text views are checked. The result is either an immutable binding whose
 * fields are all non-null, or an exception naming the first id that could not be found.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbetor.app.R;

public final class FragmentAuthPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final LinearLayout layoutPersonCount;

  /**
   * This field is typed as LayoutTransparentTitleBinding rather than View. Callers reach the
   * included title's children through that nested binding, not through this class.
   */
  @NonNull
  public final LayoutTransparentTitleBinding titlebar;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPaymentWechat;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvWhy;

  private FragmentAuthPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull LinearLayout layoutPersonCount, @NonNull LayoutTransparentTitleBinding titlebar,
      @NonNull TextView tvCopy, @NonNull TextView tvInfo, @NonNull TextView tvOriginal,
      @NonNull TextView tvPaymentWechat, @NonNull TextView tvPeopleNum,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUser, @NonNull TextView tvVipTitle,
      @NonNull TextView tvWhy) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.layoutPersonCount = layoutPersonCount;
    this.titlebar = titlebar;
    this.tvCopy = tvCopy;
    this.tvInfo = tvInfo;
    this.tvOriginal = tvOriginal;
    this.tvPaymentWechat = tvPaymentWechat;
    this.tvPeopleNum = tvPeopleNum;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
    this.tvVipTitle = tvVipTitle;
    this.tvWhy = tvWhy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the root comes back detached and its XML layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the payment layout's root, which bind needs.
    // The root is attached by hand afterwards, and addView requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_auth_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // Any lookup that returns null breaks out of this block. id then identifies the view that is
    // missing, and the constructor below is never reached.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.layout_person_count;
      LinearLayout layoutPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonCount == null) {
        break missingId;
      }

      id = R.id.titlebar;
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      // The nested binding is built here, as soon as titlebar is found. If a later text view such
      // as tv_copy turns out to be missing, this binding has already been created but is discarded
      // when the exception is thrown.
      LayoutTransparentTitleBinding binding_titlebar = LayoutTransparentTitleBinding.bind(titlebar);

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_payment_wechat;
      TextView tvPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentWechat == null) {
        break missingId;
      }

      id = R.id.tv_people_num;
      TextView tvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_why;
      TextView tvWhy = ViewBindings.findChildViewById(rootView, id);
      if (tvWhy == null) {
        break missingId;
      }

      // All twelve lookups succeeded. rootView must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new FragmentAuthPaymentBinding((LinearLayout) rootView, btnCommit, layoutPersonCount,
          binding_titlebar, tvCopy, tvInfo, tvOriginal, tvPaymentWechat, tvPeopleNum, tvPrivacy,
          tvUser, tvVipTitle, tvWhy);
    }
    // Example: if tv_privacy is missing, the lookups up to tv_people_num pass, id is
    // R.id.tv_privacy at the break, and that id's full resource name is reported. tv_user,
    // tv_vip_title and tv_why are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
