/*
 * Gives typed access to the views of the fragment_home layout. inflate builds the tree, and bind
 * looks up seven plain views by id, from ivRight first to viewPager last. bind returns a binding
 * only if all seven are present; otherwise it throws for the first missing id. None of the
 * children are included layouts, so every field is the found view itself, and the root is cast to
 * LinearLayout.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renbetor.app.R;
import com.renbetor.love.common.round.CircleImageView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  /**
   * Typed as CircleImageView, so the view under R.id.ivUser must be that class. Otherwise the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout tabBottom;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final ViewPager viewPager;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull CircleImageView ivUser, @NonNull RelativeLayout layoutTitle,
      @NonNull LinearLayout tabBottom, @NonNull TextView tvMember, @NonNull TextView tvRecommend,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.ivUser = ivUser;
    this.layoutTitle = layoutTitle;
    this.tabBottom = tabBottom;
    this.tvMember = tvMember;
    this.tvRecommend = tvRecommend;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then optionally attaches, so bind always receives the layout's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      // Several ids are snake_case while the fields are camelCase. For example, R.id.layout_title
      // feeds layoutTitle and R.id.view_pager feeds viewPager.
      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tab_bottom;
      LinearLayout tabBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabBottom == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a wrong root type surfaces as
      // a ClassCastException and not as a missing-view error.
      return new FragmentHomeBinding((LinearLayout) rootView, ivRight, ivUser, layoutTitle,
          tabBottom, tvMember, tvRecommend, viewPager);
    }
    // id is the value set just before the failed lookup, which makes the message name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
