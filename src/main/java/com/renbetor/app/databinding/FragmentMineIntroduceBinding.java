/*
 * Gives typed access to the views of the fragment_mine_introduce layout. inflate builds the layout
 * and passes its root to bind, and bind can also be called on a tree built elsewhere. bind finds
 * each required child by id, wraps the title bar view in its own binding and hands everything to
 * the private constructor, so every instance holds non-null views from one tree.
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

public final class FragmentMineIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etIntroduce;

  @NonNull
  public final LayoutWhiteTitleBinding titlebar;

  @NonNull
  public final TextView tvNum;

  private FragmentMineIntroduceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etIntroduce, @NonNull LayoutWhiteTitleBinding titlebar,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etIntroduce = etIntroduce;
    this.titlebar = titlebar;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent, so layout_ attributes on the layout's root element
    // are not turned into layout params until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break out of this block leaves it naming the first
    // missing view. For example, if btn_commit exists but et_introduce does not, the exception
    // names et_introduce and tv_num is never searched.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_introduce;
      EditText etIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduce == null) {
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

      return new FragmentMineIntroduceBinding((LinearLayout) rootView, btnCommit, etIntroduce,
          binding_titlebar, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
