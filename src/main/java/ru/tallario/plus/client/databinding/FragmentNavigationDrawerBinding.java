/*
 * Base type for the navigation drawer binding: it keeps the MainMenuVm variable and exposes the
 * drawer list and drawer button, which the implementing class finds by id and passes in.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.syrelio.ui.drawer.MainMenuVm;

public abstract class FragmentNavigationDrawerBinding extends ViewDataBinding {
  protected MainMenuVm mMenuVm;

  public final RecyclerView drawerList;

  public final ImageView navButton;

  protected FragmentNavigationDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView drawerList, ImageView navButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerList = drawerList;
    this.navButton = navButton;
  }
}
