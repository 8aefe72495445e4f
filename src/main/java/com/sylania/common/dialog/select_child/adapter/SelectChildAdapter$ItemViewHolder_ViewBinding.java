/*
 * Binds the four view fields of a SelectChildAdapter row holder to views in the row layout, and
 * clears them on unbind. The source view must contain every listed id, and unbind may run only
 * once per binding.
 */
package com.sylania.common.dialog.select_child.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylania.R;

public class SelectChildAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SelectChildAdapter.ItemViewHolder target;

  @UiThread
  public SelectChildAdapter$ItemViewHolder_ViewBinding(SelectChildAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has the wrong type. progressview uses the untyped lookup and stays a plain View.
    target.radioBtn = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'radioBtn'", RadioButton.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.imgChildImage = Utils.findRequiredViewAsType(source, R.id.img_child_image, "field 'imgChildImage'", ImageView.class);
    target.progressview = Utils.findRequiredView(source, R.id.progressview, "field 'progressview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectChildAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // holder.
    this.target = null;

    target.radioBtn = null;
    target.txtName = null;
    target.imgChildImage = null;
    target.progressview = null;
  }
}
