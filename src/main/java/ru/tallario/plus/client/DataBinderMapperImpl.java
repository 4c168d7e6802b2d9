/*
 * Maps a layout resource id plus its inflated root view to the matching binding object, maps a
 * root tag back to its layout id, and maps a binding id back to its field name. A layout id first
 * passes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a small internal number from 1 to
 * 23. That number selects a case in getDataBinder, and the case checks the root view's tag against
 * the layout's "layout/<name>_0" string before it constructs the binding. TAG_LAYOUT_IDS holds the
 * same 23 layouts keyed the other way, by tag, for getLayoutId. Both tables are filled in static
 * initializers, so they are complete before any method runs.
 */
package ru.tallario.plus.client;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import org.taxi42.client.R;

import ru.tallario.plus.client.databinding.DialogConfirmBindingImpl;
import ru.tallario.plus.client.databinding.DialogTariffsBindingImpl;
import ru.tallario.plus.client.databinding.DriverMainInfoViewBindingImpl;
import ru.tallario.plus.client.databinding.FragmentConfirmRegisterBindingImpl;
import ru.tallario.plus.client.databinding.FragmentEditAddressBindingImpl;
import ru.tallario.plus.client.databinding.FragmentEditNoteBindingImpl;
import ru.tallario.plus.client.databinding.FragmentEditOverpriceBindingImpl;
import ru.tallario.plus.client.databinding.FragmentEditTimeBindingImpl;
import ru.tallario.plus.client.databinding.FragmentMainBindingImpl;
import ru.tallario.plus.client.databinding.FragmentMyConditionsBindingImpl;
import ru.tallario.plus.client.databinding.FragmentNavigationDrawerBindingImpl;
import ru.tallario.plus.client.databinding.FragmentNewCardBindingImpl;
import ru.tallario.plus.client.databinding.FragmentOnWayBindingImpl;
import ru.tallario.plus.client.databinding.FragmentReachPointBindingImpl;
import ru.tallario.plus.client.databinding.FragmentReceiptBindingImpl;
import ru.tallario.plus.client.databinding.FragmentRouteToClientBindingImpl;
import ru.tallario.plus.client.databinding.FragmentTaxiSearchBindingImpl;
import ru.tallario.plus.client.databinding.FragmentWaitClientBindingImpl;
import ru.tallario.plus.client.databinding.ViewDetailItemBindingImpl;
import ru.tallario.plus.client.databinding.ViewOrderMapBindingImpl;
import ru.tallario.plus.client.databinding.ViewOrderMenuBindingImpl;
import ru.tallario.plus.client.databinding.ViewRoutePointRowBindingImpl;
import ru.tallario.plus.client.databinding.ViewStringConditionRowBindingImpl;

/**
 * All fields are static, so instances hold no state of their own and every instance answers every
 * lookup the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder reads 0 as a layout it does not know. Each number must stay unique and
   * must agree with both its lookup entry and its switch case.
   */
  private static final int LAYOUT_DIALOGCONFIRM = 1;

  private static final int LAYOUT_DIALOGTARIFFS = 2;

  private static final int LAYOUT_DRIVERMAININFOVIEW = 3;

  private static final int LAYOUT_FRAGMENTCONFIRMREGISTER = 4;

  private static final int LAYOUT_FRAGMENTEDITADDRESS = 5;

  private static final int LAYOUT_FRAGMENTEDITNOTE = 6;

  private static final int LAYOUT_FRAGMENTEDITOVERPRICE = 7;

  private static final int LAYOUT_FRAGMENTEDITTIME = 8;

  private static final int LAYOUT_FRAGMENTMAIN = 9;

  private static final int LAYOUT_FRAGMENTMYCONDITIONS = 10;

  private static final int LAYOUT_FRAGMENTNAVIGATIONDRAWER = 11;

  private static final int LAYOUT_FRAGMENTNEWCARD = 12;

  private static final int LAYOUT_FRAGMENTONWAY = 13;

  private static final int LAYOUT_FRAGMENTREACHPOINT = 14;

  private static final int LAYOUT_FRAGMENTRECEIPT = 15;

  private static final int LAYOUT_FRAGMENTROUTETOCLIENT = 16;

  private static final int LAYOUT_FRAGMENTTAXISEARCH = 17;

  private static final int LAYOUT_FRAGMENTWAITCLIENT = 18;

  private static final int LAYOUT_VIEWDETAILITEM = 19;

  private static final int LAYOUT_VIEWORDERMAP = 20;

  private static final int LAYOUT_VIEWORDERMENU = 21;

  private static final int LAYOUT_VIEWROUTEPOINTROW = 22;

  private static final int LAYOUT_VIEWSTRINGCONDITIONROW = 23;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The initial capacity
   * of 23 matches the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // A layout must be registered here as well as in the switch and in TAG_LAYOUT_IDS. A layout
    // left out here maps to 0, so getDataBinder returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tariffs, LAYOUT_DIALOGTARIFFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_main_info_view, LAYOUT_DRIVERMAININFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_register, LAYOUT_FRAGMENTCONFIRMREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_address, LAYOUT_FRAGMENTEDITADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_note, LAYOUT_FRAGMENTEDITNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_overprice, LAYOUT_FRAGMENTEDITOVERPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_time, LAYOUT_FRAGMENTEDITTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_conditions, LAYOUT_FRAGMENTMYCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation_drawer, LAYOUT_FRAGMENTNAVIGATIONDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_card, LAYOUT_FRAGMENTNEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_way, LAYOUT_FRAGMENTONWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reach_point, LAYOUT_FRAGMENTREACHPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipt, LAYOUT_FRAGMENTRECEIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_route_to_client, LAYOUT_FRAGMENTROUTETOCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_taxi_search, LAYOUT_FRAGMENTTAXISEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wait_client, LAYOUT_FRAGMENTWAITCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_detail_item, LAYOUT_VIEWDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_map, LAYOUT_VIEWORDERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_order_menu, LAYOUT_VIEWORDERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_route_point_row, LAYOUT_VIEWROUTEPOINTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_string_condition_row, LAYOUT_VIEWSTRINGCONDITIONROW);
  }

  /**
   * Returns a new list with a single entry, the base adapters mapper from the androidx data
   * binding library. The capacity of 1 matches that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. For example, R.layout.fragment_main
   * looks up to 9, the view's tag must be exactly "layout/fragment_main_0", and a
   * FragmentMainBindingImpl over that view is returned. An id that is not in the lookup returns
   * null without reading the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the lookup comes back as 0, which is why the next test is > 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a null tag fails with RuntimeException before
      // the switch is reached. The checks below call equals on the string literal, so a tag of any
      // other type simply fails to match.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the _0 tag of its own layout. Any other tag throws
      // IllegalArgumentException naming the layout and echoing the received tag. No case falls
      // through, because each one either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCONFIRM: {
          if ("layout/dialog_confirm_0".equals(tag)) {
            return new DialogConfirmBindingImpl(component, view);
          }
          // Example: a dialog_confirm root tagged "layout/dialog_confirm_1" fails the equals check
          // and reaches this throw, and the message ends in "Received: layout/dialog_confirm_1".
          throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARIFFS: {
          if ("layout/dialog_tariffs_0".equals(tag)) {
            return new DialogTariffsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tariffs is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERMAININFOVIEW: {
          if ("layout/driver_main_info_view_0".equals(tag)) {
            return new DriverMainInfoViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_main_info_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMREGISTER: {
          if ("layout/fragment_confirm_register_0".equals(tag)) {
            return new FragmentConfirmRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITADDRESS: {
          if ("layout/fragment_edit_address_0".equals(tag)) {
            return new FragmentEditAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITNOTE: {
          if ("layout/fragment_edit_note_0".equals(tag)) {
            return new FragmentEditNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_note is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITOVERPRICE: {
          if ("layout/fragment_edit_overprice_0".equals(tag)) {
            return new FragmentEditOverpriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_overprice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITTIME: {
          if ("layout/fragment_edit_time_0".equals(tag)) {
            return new FragmentEditTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCONDITIONS: {
          if ("layout/fragment_my_conditions_0".equals(tag)) {
            return new FragmentMyConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVIGATIONDRAWER: {
          if ("layout/fragment_navigation_drawer_0".equals(tag)) {
            return new FragmentNavigationDrawerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWCARD: {
          if ("layout/fragment_new_card_0".equals(tag)) {
            return new FragmentNewCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONWAY: {
          if ("layout/fragment_on_way_0".equals(tag)) {
            return new FragmentOnWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_way is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREACHPOINT: {
          if ("layout/fragment_reach_point_0".equals(tag)) {
            return new FragmentReachPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reach_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEIPT: {
          if ("layout/fragment_receipt_0".equals(tag)) {
            return new FragmentReceiptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_receipt is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROUTETOCLIENT: {
          if ("layout/fragment_route_to_client_0".equals(tag)) {
            return new FragmentRouteToClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_route_to_client is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAXISEARCH: {
          if ("layout/fragment_taxi_search_0".equals(tag)) {
            return new FragmentTaxiSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_taxi_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWAITCLIENT: {
          if ("layout/fragment_wait_client_0".equals(tag)) {
            return new FragmentWaitClientBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wait_client is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDETAILITEM: {
          if ("layout/view_detail_item_0".equals(tag)) {
            return new ViewDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDERMAP: {
          if ("layout/view_order_map_0".equals(tag)) {
            return new ViewOrderMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_map is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDERMENU: {
          if ("layout/view_order_menu_0".equals(tag)) {
            return new ViewOrderMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_order_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROUTEPOINTROW: {
          if ("layout/view_route_point_row_0".equals(tag)) {
            return new ViewRoutePointRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_route_point_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTRINGCONDITIONROW: {
          if ("layout/view_string_condition_row_0".equals(tag)) {
            return new ViewStringConditionRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_string_condition_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Every id that is present in the lookup either returns a
    // binding above or throws.
    return null;
  }

  /**
   * Handles a layout whose root is given as several views. A null or empty array returns null at
   * once. For a layout in the lookup, a missing tag on the first view throws RuntimeException. No
   * case here builds a binding from several views, so every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for ids that are not in the lookup and for known ids whose first view is
    // tagged.
    return null;
  }

  /**
   * The root tag of each layout above and its resource id.
   */
  private static final java.util.HashMap<String, Integer> TAG_LAYOUT_IDS = new java.util.HashMap<>(23);

  static {
    // Each key must match, character for character, the tag string that getDataBinder compares for
    // the same layout. If the two differed, getLayoutId would return 0 for a root that
    // getDataBinder accepts.
    TAG_LAYOUT_IDS.put("layout/dialog_confirm_0", R.layout.dialog_confirm);
    TAG_LAYOUT_IDS.put("layout/dialog_tariffs_0", R.layout.dialog_tariffs);
    TAG_LAYOUT_IDS.put("layout/driver_main_info_view_0", R.layout.driver_main_info_view);
    TAG_LAYOUT_IDS.put("layout/fragment_confirm_register_0", R.layout.fragment_confirm_register);
    TAG_LAYOUT_IDS.put("layout/fragment_edit_address_0", R.layout.fragment_edit_address);
    TAG_LAYOUT_IDS.put("layout/fragment_edit_note_0", R.layout.fragment_edit_note);
    TAG_LAYOUT_IDS.put("layout/fragment_edit_overprice_0", R.layout.fragment_edit_overprice);
    TAG_LAYOUT_IDS.put("layout/fragment_edit_time_0", R.layout.fragment_edit_time);
    TAG_LAYOUT_IDS.put("layout/fragment_main_0", R.layout.fragment_main);
    TAG_LAYOUT_IDS.put("layout/fragment_my_conditions_0", R.layout.fragment_my_conditions);
    TAG_LAYOUT_IDS.put("layout/fragment_navigation_drawer_0", R.layout.fragment_navigation_drawer);
    TAG_LAYOUT_IDS.put("layout/fragment_new_card_0", R.layout.fragment_new_card);
    TAG_LAYOUT_IDS.put("layout/fragment_on_way_0", R.layout.fragment_on_way);
    TAG_LAYOUT_IDS.put("layout/fragment_reach_point_0", R.layout.fragment_reach_point);
    TAG_LAYOUT_IDS.put("layout/fragment_receipt_0", R.layout.fragment_receipt);
    TAG_LAYOUT_IDS.put("layout/fragment_route_to_client_0", R.layout.fragment_route_to_client);
    TAG_LAYOUT_IDS.put("layout/fragment_taxi_search_0", R.layout.fragment_taxi_search);
    TAG_LAYOUT_IDS.put("layout/fragment_wait_client_0", R.layout.fragment_wait_client);
    TAG_LAYOUT_IDS.put("layout/view_detail_item_0", R.layout.view_detail_item);
    TAG_LAYOUT_IDS.put("layout/view_order_map_0", R.layout.view_order_map);
    TAG_LAYOUT_IDS.put("layout/view_order_menu_0", R.layout.view_order_menu);
    TAG_LAYOUT_IDS.put("layout/view_route_point_row_0", R.layout.view_route_point_row);
    TAG_LAYOUT_IDS.put("layout/view_string_condition_row_0", R.layout.view_string_condition_row);
  }

  /**
   * Returns the layout resource id for a root tag. A null tag skips the map lookup entirely. A
   * null tag, or a tag that is not listed such as "layout/fragment_main_1", yields 0. The Integer
   * is unboxed only after its null check, so a missing key cannot cause a NullPointerException.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : TAG_LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * The name of a binding id, read from org.taxi42.client.BR; null for an id it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of BR by reflection and reads each one as a static int through
    // getInt(null). Example: if a field named x held 5, an argument of 5 returns "x". If two
    // fields held the same value, the winner is whichever comes first in the order returned by
    // getFields, and that order is not specified.
    for (java.lang.reflect.Field field : org.taxi42.client.BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An IllegalAccessException on any field ends the whole scan with null, without trying the
        // fields after it.
        return null;
      }
    }
    // Reached when no public field of BR holds localId.
    return null;
  }
}
