/*
 * Abstract base for the main screen's binding. The constructor takes the drawer layout, the
 * spinner, the recycler view and a ViewStubProxy and stores them in public final fields. The
 * MainVm is kept in a protected field for a subclass to bind.
 */
package ru.tallario.plus.client.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.tallario.plus.client.ui.client.main.MainVm;

public abstract class FragmentMainBinding extends ViewDataBinding {

    /**
     * Starts out null, because the constructor does not assign it; only subclasses set it.
     */
    protected MainVm vm;
    protected FragmentMainBinding(Object dataBindingComponent, View root, int localFieldCount
        , DrawerLayout drawerLayout
        , Spinner spinner
        , RecyclerView recyclerView

        , ViewStubProxy viewStub
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.spinner = spinner;
        this.recyclerView = recyclerView;
        this.viewStub = viewStub;
    }

    public final DrawerLayout drawerLayout;
    public final Spinner spinner;
    public final RecyclerView recyclerView;
    public final ViewStubProxy viewStub;

}
