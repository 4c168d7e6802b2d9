/*
 * Holds int constants only and computes nothing. The ids are not unique: three pairs of names
 * share a value, and _all is 0.
 */
package org.taxi42.client;

/**
 * Ids of the data-binding properties and variables that code names. The *BindingImpl classes
 * compare these ids as literals, so each value is the one its Impl checks for the property; a
 * property that two layouts read under different names shares one id.
 */
public class BR {
  /**
   * 0 is the id data binding uses for "every property", so a binding that receives it refreshes
   * all of its values.
   */
  public static final int _all = 0;

  public static final int carInfo = 7;

  public static final int costText = 64;

  public static final int distance = 19;

  public static final int driverName = 20;

  public static final int hasDetails = 63;

  public static final int isExpanded = 16;

  public static final int isRateEnabled = 53;

  public static final int mapViewModel = 33;

  public static final int menuVm = 34;

  public static final int note = 40;

  public static final int operation = 44;

  public static final int price = 46;

  /**
   * Same value as isRateEnabled, so the bindings cannot tell these two names apart.
   */
  public static final int rateBlocked = 53;

  public static final int stars = 59;

  /**
   * Same value as costText, so a change notified under either name refreshes both.
   */
  public static final int totalCost = 64;

  public static final int viewModel = 68;

  /**
   * Same value as viewModel; both names reach the same binding variable slot.
   */
  public static final int vm = 68;

  public static final int waitingTime = 69;
}
