/*
 * Holds typed references to the views of the blacklist settings screen: a text view for the
 * no-data state, a swipe recycler list, a refresh layout and an included title bar that has its
 * own nested binding. Both inflate overloads build the view tree from the layout resource and hand
 * it to bind. bind looks up each required view by id and either builds the holder or throws an
 * exception that names the first id it could not find.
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

import com.renbetor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class FragmentSettingBlackListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached only through getRoot, and it is typed
   * LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layoutBlackNoneData;

  @NonNull
  public final SwipeRecyclerView rvBlacklist;

  @NonNull
  public final SmartRefreshLayout srlBlacklist;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  private FragmentSettingBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layoutBlackNoneData, @NonNull SwipeRecyclerView rvBlacklist,
      @NonNull SmartRefreshLayout srlBlacklist, @NonNull LayoutWhiteTitleBinding titlebar) {
    this.rootView = rootView;
    this.layoutBlackNoneData = layoutBlackNoneData;
    this.rvBlacklist = rvBlacklist;
    this.srlBlacklist = srlBlacklist;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout params are built from it, but attaching is
    // left to the check below. When attachToParent is true the parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_setting_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBlackListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so breaking out of this block leaves id
    // holding the first view that was not found. For example, if rv_blacklist is absent, the block
    // breaks at the second lookup and the exception names rv_blacklist.
    missingId: {
      id = R.id.layout_black_none_data;
      TextView layoutBlackNoneData = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackNoneData == null) {
        break missingId;
      }

      id = R.id.rv_blacklist;
      SwipeRecyclerView rvBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rvBlacklist == null) {
        break missingId;
      }

      id = R.id.srl_blacklist;
      SmartRefreshLayout srlBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (srlBlacklist == null) {
        break missingId;
      }

      id = R.id.titlebar;
      // The included title bar is found as a plain View and wrapped by its own binding class,
      // which exposes its children.
      View titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }
      LayoutWhiteTitleBinding binding_titlebar = LayoutWhiteTitleBinding.bind(titlebar);

      return new FragmentSettingBlackListBinding((LinearLayout) rootView, layoutBlackNoneData,
          rvBlacklist, srlBlacklist, binding_titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
