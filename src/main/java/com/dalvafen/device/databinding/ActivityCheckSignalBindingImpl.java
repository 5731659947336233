/*
 * Concrete binding for activity_check_signal. A static table gives each view ID a slot in the
 * array that mapBindings fills from the view tree, and the constructor casts each slot to its
 * field, with slot 0 as the root LinearLayoutCompat. The layout has no variables or observed
 * fields, so the dirty-flag cycle only sets and clears a single flag.
 */
package com.dalvafen.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalvafen.device.R;

public class ActivityCheckSignalBindingImpl extends ActivityCheckSignalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 12 go to the mapped IDs and slot 0 is kept for the root, which is why 13 slots are
   * requested below.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cancel_tv, 1);
    sViewsWithIds.put(R.id.signal_icon_iv, 2);
    sViewsWithIds.put(R.id.signal_desc_tv, 3);
    sViewsWithIds.put(R.id.display_cl, 4);
    sViewsWithIds.put(R.id.gl_surface_view, 5);
    sViewsWithIds.put(R.id.pir_iv, 6);
    sViewsWithIds.put(R.id.pir_line_iv, 7);
    sViewsWithIds.put(R.id.loading_tv, 8);
    sViewsWithIds.put(R.id.retry_ll, 9);
    sViewsWithIds.put(R.id.retry_tv, 10);
    sViewsWithIds.put(R.id.pir_help_tv, 11);
    sViewsWithIds.put(R.id.complete_tv, 12);
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

  public ActivityCheckSignalBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 must equal the root plus the twelve table entries. Adding a view to the layout means
    // changing both the count and the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityCheckSignalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.app.jagles.view.JAGLSurfaceView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view, so a later bind call on the same view can find it.
    setRootTag(root);
    // Sets flag 0x1 and schedules a rebind, which with no expressions only clears the flag again.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The field starts with all bits set, so a binding reports pending work until its first
      // executeBindings clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags under the same lock used by invalidateAll is the whole pass, because
    // there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
