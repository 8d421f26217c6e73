/*
 * Binds the fragment_heartbeat layout, whose root is a LinearLayout holding two text views, a tab
 * view and a ViewPager. inflate builds the tree and passes it to bind. bind checks the four ids in
 * order and either builds the instance or throws, naming the first id it could not find.
 */
package com.renbetor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.renbetor.app.R;

public final class FragmentHeartbeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with id tab_bottom satisfies bind and no cast can fail
   * for it.
   */
  @NonNull
  public final View tabBottom;

  @NonNull
  public final TextView tvILike;

  @NonNull
  public final TextView tvLikeMe;

  @NonNull
  public final ViewPager viewPagerHeartbeat;

  private FragmentHeartbeatBinding(@NonNull LinearLayout rootView, @NonNull View tabBottom,
      @NonNull TextView tvILike, @NonNull TextView tvLikeMe,
      @NonNull ViewPager viewPagerHeartbeat) {
    this.rootView = rootView;
    this.tabBottom = tabBottom;
    this.tvILike = tvILike;
    this.tvLikeMe = tvLikeMe;
    this.viewPagerHeartbeat = viewPagerHeartbeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartbeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartbeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise parent.addView would be
    // called on null.
    View root = inflater.inflate(R.layout.fragment_heartbeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartbeatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if tab_bottom and a later id are both missing, the error names
      // tab_bottom.
      id = R.id.tab_bottom;
      View tabBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabBottom == null) {
        break missingId;
      }

      id = R.id.tv_i_like;
      TextView tvILike = ViewBindings.findChildViewById(rootView, id);
      if (tvILike == null) {
        break missingId;
      }

      id = R.id.tv_like_me;
      TextView tvLikeMe = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeMe == null) {
        break missingId;
      }

      id = R.id.view_pager_heartbeat;
      ViewPager viewPagerHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerHeartbeat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHeartbeatBinding((LinearLayout) rootView, tabBottom, tvILike, tvLikeMe,
          viewPagerHeartbeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
