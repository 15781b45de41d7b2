/*
 * Turns Android layout resource ids into binding objects for ten billing screens and dialogs, and
 * turns layout tag strings back into resource ids. getDataBinder first maps the resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local code from 1 to 10. It then checks that the root
 * view's tag matches that layout's "_0" tag string before it builds the matching binding class.
 * getLayoutId does the reverse lookup, from tag to resource id, through InnerLayoutIdLookup.
 * collectDependencies hands back the base-adapters mapper so it is consulted as well. The static
 * tables are filled once when the class loads and are only read afterwards.
 */
package com.tp.inappbilling;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormevel.best.ringtones2017.R;

import com.tp.inappbilling.databinding.ActivityAbIapLifetimeBindingImpl;
import com.tp.inappbilling.databinding.ActivityIapBindingImpl;
import com.tp.inappbilling.databinding.ActivityIapFreetrialBindingImpl;
import com.tp.inappbilling.databinding.ActivityIapInfoBindingImpl;
import com.tp.inappbilling.databinding.ActivityIapLifetimeBindingImpl;
import com.tp.inappbilling.databinding.ActivityIapSaleoffBindingImpl;
import com.tp.inappbilling.databinding.ActivityIapSaleoffUsBindingImpl;
import com.tp.inappbilling.databinding.DialogConfirmCancelIapBindingImpl;
import com.tp.inappbilling.databinding.DialogConfirmIapBindingImpl;
import com.tp.inappbilling.databinding.DialogPurchaseVipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYABIAPLIFETIME = 1;

  private static final int LAYOUT_ACTIVITYIAP = 2;

  private static final int LAYOUT_ACTIVITYIAPFREETRIAL = 3;

  private static final int LAYOUT_ACTIVITYIAPINFO = 4;

  private static final int LAYOUT_ACTIVITYIAPLIFETIME = 5;

  private static final int LAYOUT_ACTIVITYIAPSALEOFF = 6;

  private static final int LAYOUT_ACTIVITYIAPSALEOFFUS = 7;

  private static final int LAYOUT_DIALOGCONFIRMCANCELIAP = 8;

  private static final int LAYOUT_DIALOGCONFIRMIAP = 9;

  private static final int LAYOUT_DIALOGPURCHASEVIP = 10;

  /**
   * Keys are R.layout resource ids and values are the local codes above. The capacity of 10
   * matches the ten entries added in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ab_iap_lifetime, LAYOUT_ACTIVITYABIAPLIFETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap, LAYOUT_ACTIVITYIAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_freetrial, LAYOUT_ACTIVITYIAPFREETRIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_info, LAYOUT_ACTIVITYIAPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_lifetime, LAYOUT_ACTIVITYIAPLIFETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_saleoff, LAYOUT_ACTIVITYIAPSALEOFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iap_saleoff_us, LAYOUT_ACTIVITYIAPSALEOFFUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_cancel_iap, LAYOUT_DIALOGCONFIRMCANCELIAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm_iap, LAYOUT_DIALOGCONFIRMIAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_purchase_vip, LAYOUT_DIALOGPURCHASEVIP);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is not a key, so get returns 0. The test below
    // then fails and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a tag on its root. A missing tag throws instead of returning
      // null, so the caller gets no silent fallback.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABIAPLIFETIME: {
          // Each case follows the same pattern. If the tag equals the expected "layout/<name>_0"
          // string, the matching binding is built on this view; any other tag throws an
          // IllegalArgumentException that names the layout and the tag received.
          if("layout/activity_ab_iap_lifetime_0".equals(tag)) {
            return new ActivityAbIapLifetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ab_iap_lifetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAP: {
          if("layout/activity_iap_0".equals(tag)) {
            return new ActivityIapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPFREETRIAL: {
          if("layout/activity_iap_freetrial_0".equals(tag)) {
            return new ActivityIapFreetrialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_freetrial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPINFO: {
          if("layout/activity_iap_info_0".equals(tag)) {
            return new ActivityIapInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPLIFETIME: {
          if("layout/activity_iap_lifetime_0".equals(tag)) {
            return new ActivityIapLifetimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_lifetime is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPSALEOFF: {
          if("layout/activity_iap_saleoff_0".equals(tag)) {
            return new ActivityIapSaleoffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_saleoff is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIAPSALEOFFUS: {
          if("layout/activity_iap_saleoff_us_0".equals(tag)) {
            return new ActivityIapSaleoffUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_saleoff_us is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMCANCELIAP: {
          if("layout/dialog_confirm_cancel_iap_0".equals(tag)) {
            return new DialogConfirmCancelIapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_cancel_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMIAP: {
          if("layout/dialog_confirm_iap_0".equals(tag)) {
            return new DialogConfirmIapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_iap is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPURCHASEVIP: {
          if("layout/dialog_purchase_vip_0".equals(tag)) {
            return new DialogPurchaseVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_purchase_vip is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, because every code from 1 to 10 either returns
    // or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The switch lists no layouts, so a known id with a
      // non-null tag ends at return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, since HashMap.get returns null for a missing key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new base-adapters mapper instance is created on every call. The list capacity of 1 matches
    // its single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the table in a nested holder class means it is built on the first read of sKeys, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag strings here are the same ones getDataBinder checks, each mapped to its R.layout id. For
   * example, "layout/dialog_confirm_iap_0" maps to R.layout.dialog_confirm_iap.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_ab_iap_lifetime_0", com.tormevel.best.ringtones2017.R.layout.activity_ab_iap_lifetime);
      sKeys.put("layout/activity_iap_0", com.tormevel.best.ringtones2017.R.layout.activity_iap);
      sKeys.put("layout/activity_iap_freetrial_0", com.tormevel.best.ringtones2017.R.layout.activity_iap_freetrial);
      sKeys.put("layout/activity_iap_info_0", com.tormevel.best.ringtones2017.R.layout.activity_iap_info);
      sKeys.put("layout/activity_iap_lifetime_0", com.tormevel.best.ringtones2017.R.layout.activity_iap_lifetime);
      sKeys.put("layout/activity_iap_saleoff_0", com.tormevel.best.ringtones2017.R.layout.activity_iap_saleoff);
      sKeys.put("layout/activity_iap_saleoff_us_0", com.tormevel.best.ringtones2017.R.layout.activity_iap_saleoff_us);
      sKeys.put("layout/dialog_confirm_cancel_iap_0", com.tormevel.best.ringtones2017.R.layout.dialog_confirm_cancel_iap);
      sKeys.put("layout/dialog_confirm_iap_0", com.tormevel.best.ringtones2017.R.layout.dialog_confirm_iap);
      sKeys.put("layout/dialog_purchase_vip_0", com.tormevel.best.ringtones2017.R.layout.dialog_purchase_vip);
    }
  }
}
