/*
 * Collects a layout's views into one binding object. A static table maps 57 view ids to array
 * slots 1 to 57. The constructor uses it to fill a 58-slot array through mapBindings, casts each
 * slot and passes them to the superclass in a fixed order, and keeps the root FrameLayout from
 * slot 0. There are no variables and no observed fields, so the other methods only track whether a
 * rebind was asked for: invalidateAll sets a flag and schedules a pass, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package com.tp.inappbilling.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

public class ActivityAbIapLifetimeBindingImpl extends ActivityAbIapLifetimeBinding  {

    /**
     * Null because no included layouts need their own nested bindings, so mapBindings fills only
     * id slots and the root slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes in the bindings array. A view found with that
     * id lands at that index, so the view with id R.id.K goes to slot 1 and R.id.L to slot 57.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.K, 1);
        sViewsWithIds.put(R.id.p1, 2);
        sViewsWithIds.put(R.id.G, 3);
        sViewsWithIds.put(R.id.c0, 4);
        sViewsWithIds.put(R.id.F0, 5);
        sViewsWithIds.put(R.id.r, 6);
        sViewsWithIds.put(R.id.t, 7);
        sViewsWithIds.put(R.id.P, 8);
        sViewsWithIds.put(R.id.J0, 9);
        sViewsWithIds.put(R.id.V0, 10);
        sViewsWithIds.put(R.id.f0, 11);
        sViewsWithIds.put(R.id.K0, 12);
        sViewsWithIds.put(R.id.u1, 13);
        sViewsWithIds.put(R.id.O0, 14);
        sViewsWithIds.put(R.id.N0, 15);
        sViewsWithIds.put(R.id.s, 16);
        sViewsWithIds.put(R.id.q1, 17);
        sViewsWithIds.put(R.id.k1, 18);
        sViewsWithIds.put(R.id.c1, 19);
        sViewsWithIds.put(R.id.C, 20);
        sViewsWithIds.put(R.id.g1, 21);
        sViewsWithIds.put(R.id.Y, 22);
        sViewsWithIds.put(R.id.a1, 23);
        sViewsWithIds.put(R.id.b1, 24);
        sViewsWithIds.put(R.id.B, 25);
        sViewsWithIds.put(R.id.f1, 26);
        sViewsWithIds.put(R.id.l0, 27);
        sViewsWithIds.put(R.id.Q, 28);
        sViewsWithIds.put(R.id.j0, 29);
        sViewsWithIds.put(R.id.U0, 30);
        sViewsWithIds.put(R.id.g, 31);
        sViewsWithIds.put(R.id.w0, 32);
        sViewsWithIds.put(R.id.s1, 33);
        sViewsWithIds.put(R.id.h0, 34);
        sViewsWithIds.put(R.id.P0, 35);
        sViewsWithIds.put(R.id.o1, 36);
        sViewsWithIds.put(R.id.x, 37);
        sViewsWithIds.put(R.id.y, 38);
        sViewsWithIds.put(R.id.z, 39);
        sViewsWithIds.put(R.id.R, 40);
        sViewsWithIds.put(R.id.S, 41);
        sViewsWithIds.put(R.id.I, 42);
        sViewsWithIds.put(R.id.A0, 43);
        sViewsWithIds.put(R.id.B0, 44);
        sViewsWithIds.put(R.id.R0, 45);
        sViewsWithIds.put(R.id.q0, 46);
        sViewsWithIds.put(R.id.S0, 47);
        sViewsWithIds.put(R.id.r0, 48);
        sViewsWithIds.put(R.id.O, 49);
        sViewsWithIds.put(R.id.T0, 50);
        sViewsWithIds.put(R.id.s0, 51);
        sViewsWithIds.put(R.id.C0, 52);
        sViewsWithIds.put(R.id.f, 53);
        sViewsWithIds.put(R.id.t1, 54);
        sViewsWithIds.put(R.id.i0, 55);
        sViewsWithIds.put(R.id.Q0, 56);
        sViewsWithIds.put(R.id.L, 57);
    }
    /**
     * Slot 0 of the mapped array, the root of the tree; it is held so its binding tag can be
     * cleared after mapping.
     */
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to the single bit this class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAbIapLifetimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is the array size: slots 1 to 57 from the id table plus slot 0 for the root. Adding
        // an id to the table without raising this count would put its slot past the end of the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityAbIapLifetimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indexes follow the superclass constructor's parameter order, not slot order; for
        // example slot 53, from R.id.f, is the first view handed over. If the table changes, these
        // indexes must change with it, or a view reaches the wrong field or its cast throws
        // ClassCastException. The 0 means no local observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[53]
            , (LinearLayout) bindings[31]
            , (View) bindings[6]
            , (Guideline) bindings[16]
            , (View) bindings[7]
            , (ImageView) bindings[37]
            , (ImageView) bindings[38]
            , (ImageView) bindings[39]
            , (AppCompatImageView) bindings[25]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[42]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[57]
            , (LinearLayout) bindings[49]
            , (LinearLayout) bindings[8]
            , (View) bindings[28]
            , (ImageView) bindings[40]
            , (ImageView) bindings[41]
            , (ConstraintLayout) bindings[22]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[34]
            , (AppCompatTextView) bindings[55]
            , (TextView) bindings[29]
            , (TextView) bindings[27]
            , (TextView) bindings[46]
            , (TextView) bindings[48]
            , (TextView) bindings[51]
            , (AppCompatTextView) bindings[32]
            , (AppCompatTextView) bindings[43]
            , (AppCompatTextView) bindings[44]
            , (TextView) bindings[52]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[12]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[35]
            , (AppCompatTextView) bindings[56]
            , (TextView) bindings[45]
            , (TextView) bindings[47]
            , (TextView) bindings[50]
            , (TextView) bindings[30]
            , (AppCompatTextView) bindings[10]
            , (AppCompatTextView) bindings[23]
            , (AppCompatTextView) bindings[24]
            , (AppCompatTextView) bindings[19]
            , (AppCompatTextView) bindings[26]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[18]
            , (ConstraintLayout) bindings[36]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[17]
            , (View) bindings[33]
            , (View) bindings[54]
            , (ConstraintLayout) bindings[13]
            );
        this.frameLayout = (FrameLayout) bindings[0];
        // The root's tag was needed only to place it at slot 0 during mapping, so it is cleared
        // afterwards.
        this.frameLayout.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns this
        // instance rather than building a new one.
        setRootTag(root);
        // Leaves one rebind pending, so the first scheduled or forced pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag can be read and written from more than one caller, so every access holds this
        // object's lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released; it only schedules the pass, and executeBindings clears
        // the flag later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted, nothing is stored, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flags is the whole pass, and hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
