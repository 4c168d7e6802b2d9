/*
 * Each nested class is abstract and declares nothing of its own: what a component can inject or
 * build is exactly the set of interfaces it lists. The builder entry points chain the components.
 * SingletonC builds ActivityRetainedC and ServiceC, ActivityRetainedC builds ActivityC, and
 * ActivityC builds FragmentC. A fragment can therefore use bindings from every component above it.
 * ViewModelC stands apart and lists only the view model factories entry point. An activity,
 * fragment or service type that asks Hilt for injection must have its injector interface listed on
 * the matching class.
 */
package ru.tallario.plus.client;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import ru.syrelio.ui.dialog.error.OrderExistsDialogFragment_GeneratedInjector;
import ru.syrelio.ui.dialog.payment.PaymentErrorDialogFragment_GeneratedInjector;
import ru.syrelio.ui.drawer.NavigationDrawerFragment_GeneratedInjector;
import ru.tallario.plus.client.push.MessagingService_GeneratedInjector;
import ru.tallario.plus.client.ui.client.FragmentBase_GeneratedInjector;
import ru.tallario.plus.client.ui.client.acquiring.NewCardFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.acquiring.ThreeDsFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.acquiring.bindings.CardListFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.choosecity.CityListFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.editaddress.EditAddressFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.editbait.EditOverpriceFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.editconditions.OptionListFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.editnote.EditNoteFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.editpayment.PaymentMethodBottomSheet_GeneratedInjector;
import ru.tallario.plus.client.ui.client.edittime.EditTimeFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.main.MainActivity_GeneratedInjector;
import ru.tallario.plus.client.ui.client.main.MainFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderstate.OrderStateFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.receipt.ReceiptFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.registration.RegisterFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.registration.ValidateCodeFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.searchposition.StartFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.splash.SplashFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.dialogs.CustomProgressDialog_GeneratedInjector;
import ru.tallario.plus.client.ui.dialogs.CvvInfoDialogFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.dialogs.confirm.ConfirmDialogFragment_GeneratedInjector;
import ru.tallario.plus.client.ui.dialogs.tariff.TariffDialogFragment_GeneratedInjector;

/**
 * The Hilt components of the app, from the application down to its fragments and services.
 */
public final class App_HiltComponents {
  /**
   * Private and empty, so the holder itself is never created; code reaches the nested classes as
   * App_HiltComponents.SingletonC and so on.
   */
  private App_HiltComponents() {
  }

  /**
   * Application-wide component. It injects App and builds the retained and service components
   * beneath it.
   */
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, App_GeneratedInjector {
  }

  /**
   * Survives configuration changes. It builds activity components and exposes the retained
   * lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Activity-scoped Hilt component. It also injects MainActivity and supplies view model factories
   * and fragment component builders.
   */
  public abstract static class ActivityC implements ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent, MainActivity_GeneratedInjector {
  }

  /**
   * Fragment-scoped Hilt component. Each injector interface implemented here adds an inject method
   * for one fragment, dialog or bottom sheet type. A type annotated for Hilt injection must appear
   * in this list, or its inject call has no matching method. Objects injected here can also use
   * bindings from the activity, retained and singleton components above it. The
   * DefaultViewModelFactories entry point supplies the view model factory used by these fragments.
   * Adding a screen means adding its injector interface here, and the import above it, alongside the
   * others.
   */
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, OrderExistsDialogFragment_GeneratedInjector, PaymentErrorDialogFragment_GeneratedInjector, NavigationDrawerFragment_GeneratedInjector, FragmentBase_GeneratedInjector, NewCardFragment_GeneratedInjector, ThreeDsFragment_GeneratedInjector, CardListFragment_GeneratedInjector, CityListFragment_GeneratedInjector, EditAddressFragment_GeneratedInjector, EditOverpriceFragment_GeneratedInjector, OptionListFragment_GeneratedInjector, EditNoteFragment_GeneratedInjector, PaymentMethodBottomSheet_GeneratedInjector, EditTimeFragment_GeneratedInjector, MainFragment_GeneratedInjector, OrderDetailsFragment_GeneratedInjector, OrderFragment_GeneratedInjector, OrderStateFragment_GeneratedInjector, OnWayFragment_GeneratedInjector, ReachPointFragment_GeneratedInjector, RouteToClientFragment_GeneratedInjector, TaxiSearchFragment_GeneratedInjector, WaitClientFragment_GeneratedInjector, ReceiptFragment_GeneratedInjector, RegisterFragment_GeneratedInjector, ValidateCodeFragment_GeneratedInjector, StartFragment_GeneratedInjector, SplashFragment_GeneratedInjector, SuggestionListFragment_GeneratedInjector, SuggestionMapFragment_GeneratedInjector, CustomProgressDialog_GeneratedInjector, CvvInfoDialogFragment_GeneratedInjector, ConfirmDialogFragment_GeneratedInjector, TariffDialogFragment_GeneratedInjector {
  }

  /**
   * Per-ViewModel component supplying Hilt view model factories.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }

  /**
   * Service-scoped component that injects MessagingService's fields.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, MessagingService_GeneratedInjector {
  }
}
