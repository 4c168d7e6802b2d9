/*
 * Builds the app's object graph for Hilt. A builder creates one root component that owns the
 * app-wide objects. From the root, nested builders create activity-retained, activity, fragment,
 * view-model and service components, and each reads shared objects back through its singletonCImpl
 * field. Every scope stores its bindings as providers tagged with an integer id, and a
 * SwitchingProvider turns that id into the matching constructor call. DoubleCheck wrappers make
 * the root's objects single instances built on first use; plain factory methods rebuild everything
 * else on each call. The root must be built, with its application-context module set, before any
 * child component can exist.
 */
package ru.tallario.plus.client;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.syrelio.analytics.Analytics;
import ru.syrelio.analytics.FireBaseAnalyticsImpl;
import ru.syrelio.api.AddressApi;
import ru.syrelio.api.AuthApi;
import ru.syrelio.api.MobileApi;
import ru.syrelio.api.OAuthInterceptor;
import ru.syrelio.api.OAuthManager;
import ru.syrelio.api.OAuthManager_Factory;
import ru.syrelio.api.OrderManager;
import ru.syrelio.api.PaymentApi;
import ru.syrelio.api.PlaceRepositoryImpl;
import ru.syrelio.api.ResetOrderUseCase;
import ru.syrelio.api.RetryCallFactory;
import ru.syrelio.api.RetryCallFactory_Factory;
import ru.syrelio.api.SSLStore;
import ru.syrelio.api.StateWatcher;
import ru.syrelio.api.TaxiUnitRepo;
import ru.syrelio.api.VersionInterceptor;
import ru.syrelio.core.ExceptionMapper;
import ru.syrelio.core.UserManager;
import ru.syrelio.data.AddressRepo;
import ru.syrelio.data.AppDatabase;
import ru.syrelio.data.DatabaseModule;
import ru.syrelio.data.DatabaseModule_GetDatabaseFactory;
import ru.syrelio.data.PaymentMethodRepo;
import ru.syrelio.logging.CrashlyticsLogger;
import ru.syrelio.logging.Logger;
import ru.syrelio.push.FirebaseTokenManager;
import ru.syrelio.push.PushManager;
import ru.syrelio.review.ReviewManager;
import ru.syrelio.ui.dialog.error.OrderExistsDialogFragment;
import ru.syrelio.ui.dialog.error.OrderExistsDialogFragment_MembersInjector;
import ru.syrelio.ui.dialog.payment.PaymentErrorDialogFragment;
import ru.syrelio.ui.dialog.payment.PaymentErrorDialogFragment_MembersInjector;
import ru.syrelio.ui.drawer.DefaultDialer;
import ru.syrelio.ui.drawer.Dialer;
import ru.syrelio.ui.drawer.MainMenuVm;
import ru.syrelio.ui.drawer.NavigationDrawerFragment;
import ru.syrelio.ui.drawer.NavigationDrawerFragment_MembersInjector;
import ru.syrelio.ui.error.FriendlyMessage;
import ru.syrelio.updates.ActivityHost;
import ru.syrelio.updates.ActivityResultHandler;
import ru.syrelio.updates.CheckUpdatesWorker;
import ru.syrelio.updates.UpdatesLogic;
import ru.syrelio.updates.UpdatesManager;
import ru.tallario.location.LocationManager;
import ru.tallario.location.LocationManagerImpl_Factory;
import ru.tallario.location.PermissionManager;
import ru.tallario.location.PermissionManagerImpl;
import ru.tallario.navigation.Navigator;
import ru.tallario.navigation.UiNavigator;
import ru.tallario.plus.client.data.manager.AppSettingsManager;
import ru.tallario.plus.client.data.manager.JsonUserStorage;
import ru.tallario.plus.client.data.manager.JsonUserStorage_Factory;
import ru.tallario.plus.client.data.manager.UserInitializer;
import ru.tallario.plus.client.data.manager.UserInitializer_Factory;
import ru.tallario.plus.client.di.ApiModule;
import ru.tallario.plus.client.di.ApiModule_GetAddressApiFactory;
import ru.tallario.plus.client.di.ApiModule_GetAuthApiFactory;
import ru.tallario.plus.client.di.ApiModule_GetJsonFactory;
import ru.tallario.plus.client.di.ApiModule_GetMobileApiFactory;
import ru.tallario.plus.client.di.ApiModule_GetOkHttpClientFactory;
import ru.tallario.plus.client.di.ApiModule_GetPaymentApiFactory;
import ru.tallario.plus.client.di.ApiModule_GetRetrofitBuilderFactory;
import ru.tallario.plus.client.di.ApiModule_GetRetrofitFactory;
import ru.tallario.plus.client.di.AppModule;
import ru.tallario.plus.client.di.AppModule_GetRemoteConfigFactory;
import ru.tallario.plus.client.di.AppModule_ProvideAppSettingsManagerFactory;
import ru.tallario.plus.client.di.ContextModule;
import ru.tallario.plus.client.di.ContextModule_GetContextFactory;
import ru.tallario.plus.client.push.MessageHandlerFactoryImpl;
import ru.tallario.plus.client.push.MessagingService;
import ru.tallario.plus.client.push.MessagingService_MembersInjector;
import ru.tallario.plus.client.push.NotificationTray;
import ru.tallario.plus.client.push.OrderStateHandler;
import ru.tallario.plus.client.push.ReceiptHandler;
import ru.tallario.plus.client.push.UnknownHandler;
import ru.tallario.plus.client.ui.base.BaseActivity_MembersInjector;
import ru.tallario.plus.client.ui.client.ActivityBase_MembersInjector;
import ru.tallario.plus.client.ui.client.FragmentBase;
import ru.tallario.plus.client.ui.client.FragmentBase_MembersInjector;
import ru.tallario.plus.client.ui.client.ViewAccessibilityImpl;
import ru.tallario.plus.client.ui.client.acquiring.AddCardViewModel;
import ru.tallario.plus.client.ui.client.acquiring.AddCardViewModel_HiltModules$KeyModule;
import ru.tallario.plus.client.ui.client.acquiring.AddCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.tallario.plus.client.ui.client.acquiring.AddCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.tallario.plus.client.ui.client.acquiring.CardAsDefaultPaymentMethodUseCase;
import ru.tallario.plus.client.ui.client.acquiring.DialogService;
import ru.tallario.plus.client.ui.client.acquiring.NewCardFragment;
import ru.tallario.plus.client.ui.client.acquiring.NewCardFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.acquiring.ThreeDsFragment;
import ru.tallario.plus.client.ui.client.acquiring.ThreeDsFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.acquiring.UiDialogService;
import ru.tallario.plus.client.ui.client.acquiring.bindings.AcquiringBindingsPresenter;
import ru.tallario.plus.client.ui.client.acquiring.bindings.AcquiringBindingsPresenter_Factory;
import ru.tallario.plus.client.ui.client.acquiring.bindings.CardListFragment;
import ru.tallario.plus.client.ui.client.acquiring.bindings.CardListFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.acquiring.bindings.PaySdk;
import ru.tallario.plus.client.ui.client.acquiring.bindings.PaySdk_Factory;
import ru.tallario.plus.client.ui.client.choosecity.CityListFragment;
import ru.tallario.plus.client.ui.client.choosecity.CityListFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.choosecity.CityListVm;
import ru.tallario.plus.client.ui.client.editaddress.EditAddressFragment;
import ru.tallario.plus.client.ui.client.editaddress.EditAddressFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.editaddress.EditAddressVm;
import ru.tallario.plus.client.ui.client.editbait.EditOverpriceFragment;
import ru.tallario.plus.client.ui.client.editbait.EditOverpriceFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.editbait.EditOverpriceVm;
import ru.tallario.plus.client.ui.client.editconditions.OptionListFragment;
import ru.tallario.plus.client.ui.client.editconditions.OptionListFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.editconditions.OptionListVm;
import ru.tallario.plus.client.ui.client.editnote.EditNoteFragment;
import ru.tallario.plus.client.ui.client.editnote.EditNoteFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.editnote.EditNoteVm;
import ru.tallario.plus.client.ui.client.editpayment.EditPaymentMethodVm;
import ru.tallario.plus.client.ui.client.editpayment.EditPaymentMethodVm_HiltModules$KeyModule;
import ru.tallario.plus.client.ui.client.editpayment.EditPaymentMethodVm_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.tallario.plus.client.ui.client.editpayment.EditPaymentMethodVm_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.tallario.plus.client.ui.client.editpayment.PaymentMethodBottomSheet;
import ru.tallario.plus.client.ui.client.edittime.EditTimeFragment;
import ru.tallario.plus.client.ui.client.edittime.EditTimeFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.edittime.EditTimeVm;
import ru.tallario.plus.client.ui.client.main.CustomFragmentFactory;
import ru.tallario.plus.client.ui.client.main.MainActivity;
import ru.tallario.plus.client.ui.client.main.MainActivity_MembersInjector;
import ru.tallario.plus.client.ui.client.main.MainFragment;
import ru.tallario.plus.client.ui.client.main.MainFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.main.MainVm;
import ru.tallario.plus.client.ui.client.main.PaymentDetails;
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsFragment;
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm;
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm_HiltModules$KeyModule;
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.tallario.plus.client.ui.client.orderstate.ChangableOrderStateFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.CopyOrderUseCase;
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment;
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.OrderMenuVm;
import ru.tallario.plus.client.ui.client.orderstate.OrderStateFragment;
import ru.tallario.plus.client.ui.client.orderstate.OrderStateFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.map.OpenMapUseCase;
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayFragment;
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayVm;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointFragment;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.reachpoint.ReachPointVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverTimerVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.DriverTimerVm_Factory;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.OrderMapVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientFragment;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.RouteToClientVm;
import ru.tallario.plus.client.ui.client.orderstate.routetoclient.SystemTimeImpl;
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchFragment;
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.search.TaxiSearchVm;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.ClientTimerVm;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientFragment;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.orderstate.waitclient.WaitClientVm;
import ru.tallario.plus.client.ui.client.receipt.ReceiptFragment;
import ru.tallario.plus.client.ui.client.receipt.ReceiptFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.receipt.ReceiptVm;
import ru.tallario.plus.client.ui.client.registration.LogonManager;
import ru.tallario.plus.client.ui.client.registration.LogonManagerImpl;
import ru.tallario.plus.client.ui.client.registration.RegisterFragment;
import ru.tallario.plus.client.ui.client.registration.RegisterFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.registration.ValidateCodeFragment;
import ru.tallario.plus.client.ui.client.registration.ValidateCodeFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.registration.ValidateCodeVm;
import ru.tallario.plus.client.ui.client.registration.ValidateCodeVm_Factory;
import ru.tallario.plus.client.ui.client.searchposition.StartFragment;
import ru.tallario.plus.client.ui.client.searchposition.StartFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.searchposition.StartInitialLogic_Factory;
import ru.tallario.plus.client.ui.client.splash.SplashFragment;
import ru.tallario.plus.client.ui.client.splash.SplashFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.splash.SplashInitialLogic_Factory;
import ru.tallario.plus.client.ui.client.suggestions.SelectAddressUseCase;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListFragment;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListVm;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListVm_HiltModules$KeyModule;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListVm_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListVm_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapFragment;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapFragment_MembersInjector;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm_Factory;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm_HiltModules$KeyModule;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm_HiltModules_BindsModule_Binds_LazyMapKey;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm_HiltModules_KeyModule_Provide_LazyMapKey;
import ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm_MembersInjector;
import ru.tallario.plus.client.ui.client.suggestions.ToSuggestionUseCase;
import ru.tallario.plus.client.ui.dialogs.CustomProgressDialog;
import ru.tallario.plus.client.ui.dialogs.CvvInfoDialogFragment;
import ru.tallario.plus.client.ui.dialogs.confirm.ConfirmDialogFragment;
import ru.tallario.plus.client.ui.dialogs.tariff.TariffDialogFragment;
import ru.tallario.plus.client.ui.dialogs.tariff.TariffDialogFragment_MembersInjector;
import ru.tallario.plus.client.ui.dialogs.tariff.TariffDialogVm;
import ru.tallario.plus.client.utils.resolution.DialogUIResolution;

/**
 * Holds the component implementations as static nested classes, so the only public way in is
 * builder(). Nothing here is instantiated directly: the root is made through Builder.build(), and
 * every other component is made through a builder that the root or one of its descendants hands
 * out.
 */
public abstract class DaggerApp_HiltComponents_SingletonC {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the five modules for the root component. Only applicationContextModule has a setter.
   * The other four fields stay null until build() fills them with default instances, so the root
   * always gets fresh no-argument modules for those four.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private ContextModule contextModule;

    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull fails at once on a null argument instead of storing it. A later
     * build() would otherwise fail with a less direct message, or the root would be built around a
     * null module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills in any missing stateless modules and then constructs the root in one step. The
     * SingletonCImpl constructor only wires providers and creates no app objects, so build() stays
     * cheap. The first real object is made when something calls get() on one of the root's
     * providers.
     */
    public App_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // ApplicationContextModule has no default, unlike the other four modules. If
      // applicationContextModule(...) was never called, checkBuilderRequirement throws
      // IllegalStateException here, and no partially wired root is ever returned.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (contextModule == null) {
        this.contextModule = new ContextModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      return new SingletonCImpl(apiModule, appModule, applicationContextModule, contextModule, databaseModule);
    }
  }

  /**
   * Creates one activity component per activity instance. It carries the root and the
   * activity-retained component it came from, so the new ActivityCImpl can reach both app-wide
   * singletons and the retained scope. activity(...) must be called before build(); the check in
   * build() enforces this.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was skipped. A builder returned by
      // activityComponentBuilder() therefore always needs its activity set before use.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Creates an activity-retained component from the root. The SavedStateHandleHolder is required:
   * build() refuses to run without it, even though ActivityRetainedCImpl keeps no field for it.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Creates a fragment component under a given activity component. It passes along all three
   * ancestors so that FragmentCImpl can take app-wide objects from the root and per-call helpers
   * such as dialogUIResolution() from the activity.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Creates a view-model component for a single view model. Both setters, savedStateHandle(...)
   * and viewModelLifecycle(...), must be called before build(), because each is checked separately
   * there. A fresh builder is handed out every time the activity asks for its view-model factory.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // The two checks run in order, so a builder missing both values reports the SavedStateHandle
      // first. Either missing value throws IllegalStateException before any ViewModelCImpl is
      // made.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Creates a service component from the root. Only the Service argument is required. ServiceCImpl
   * needs nothing but the root, because everything it injects is app-wide or is built fresh from
   * root factory methods.
   */
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Supplies the view models that are built through Hilt's view-model map. Its five providers are
   * plain SwitchingProviders with no DoubleCheck, so every get() constructs a new view model. The
   * helper methods below also build new use cases and repositories on each call, while their heavy
   * dependencies come from the root's singletons.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The self-reference is handed to each SwitchingProvider. This lets cases such as 2, 3 and 4
     * call this component's helper methods (paymentDetails(), addressRepo() and others) when a
     * view model is finally requested, long after the constructor has returned.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    Provider<AddCardViewModel> addCardViewModelProvider;

    Provider<EditPaymentMethodVm> editPaymentMethodVmProvider;

    Provider<OrderDetailsVm> orderDetailsVmProvider;

    Provider<SuggestionListVm> suggestionListVmProvider;

    Provider<SuggestionMapVm> suggestionMapVmProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 4 must match the cases in SwitchingProvider.get() below. For example,
      // suggestionListVmProvider carries id 3, so its get() runs case 3 and builds a
      // SuggestionListVm. Giving a provider an id with no case makes get() throw AssertionError.
      this.addCardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.editPaymentMethodVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.orderDetailsVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.suggestionListVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.suggestionMapVmProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    }

    /**
     * SuggestionMapVm gets Analytics through field injection after its constructor has run, not as
     * a constructor argument. Code inside the SuggestionMapVm constructor therefore cannot use
     * that field yet. Case 4 calls this method immediately after
     * SuggestionMapVm_Factory.newInstance so the field is set before the instance is returned.
     */
    private SuggestionMapVm injectSuggestionMapVm(SuggestionMapVm suggestionMapVm) {
      SuggestionMapVm_MembersInjector.injectAnalytics(suggestionMapVm, (Analytics) singletonCImpl.analyticsProvider.get());
      return suggestionMapVm;
    }

    @Override
    public Map getHiltViewModelMap() {
      // Builds the lookup that Hilt's factory uses to find a provider for a requested view-model
      // class. Keys are class-name strings taken from each view model's lazy map-key holder, and
      // LazyClassKeyMap lets lookups by class resolve through those names. Only these five classes
      // can be created this way; a class missing here cannot be produced by this component.
      return LazyClassKeyMap.of(ImmutableMap.of(AddCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.viewModelClassName, addCardViewModelProvider, EditPaymentMethodVm_HiltModules_BindsModule_Binds_LazyMapKey.viewModelClassName, editPaymentMethodVmProvider, OrderDetailsVm_HiltModules_BindsModule_Binds_LazyMapKey.viewModelKey, orderDetailsVmProvider, SuggestionListVm_HiltModules_BindsModule_Binds_LazyMapKey.viewModelName, suggestionListVmProvider, SuggestionMapVm_HiltModules_BindsModule_Binds_LazyMapKey.viewModelName, suggestionMapVmProvider));
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so this map is empty and any assisted lookup
      // finds nothing.
      return ImmutableMap.of();
    }

    /**
     * Each call builds a new AddressRepo, but it always wraps the single AppDatabase and
     * AddressApi held by the root. Two SuggestionListVm instances therefore have separate repos
     * over the same database.
     */
    AddressRepo addressRepo() {
      return new AddressRepo((AppDatabase) singletonCImpl.appDatabaseProvider.get(), (AddressApi) singletonCImpl.addressApiProvider.get());
    }

    /**
     * PaymentDetails gets the root's shared Context. Case 2 calls this helper, so each
     * OrderDetailsVm owns its own PaymentDetails.
     */
    PaymentDetails paymentDetails() {
      return new PaymentDetails((Context) singletonCImpl.contextProvider.get());
    }

    /**
     * SelectAddressUseCase and ToSuggestionUseCase below are rebuilt for each view model that asks
     * for them. Cases 3 and 4 therefore never share an instance of either, although both wrap the
     * same OrderManager, Logger and AppSettingsManager singletons.
     */
    SelectAddressUseCase selectAddressUseCase() {
      return new SelectAddressUseCase((OrderManager) singletonCImpl.orderManagerProvider.get());
    }

    ToSuggestionUseCase toSuggestionUseCase() {
      return new ToSuggestionUseCase((Logger) singletonCImpl.loggerProvider.get(), (AppSettingsManager) singletonCImpl.appSettingsManagerProvider.get());
    }

    /**
     * Replaces one provider class per binding with a single class that switches on id. It keeps
     * references to all three components because its cases read root providers and this
     * component's helper methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each branch casts to T unchecked. The field a provider is stored in must be typed to
        // match what its case returns. If they differ, no error appears here; the
        // ClassCastException comes later, where a caller uses the value.
        switch (id) {
          case 0: // ru.tallario.plus.client.ui.client.acquiring.AddCardViewModel 
          return (T) new AddCardViewModel(singletonCImpl.paySdk(), (Logger) singletonCImpl.loggerProvider.get());

          case 1: // ru.tallario.plus.client.ui.client.editpayment.EditPaymentMethodVm 
          return (T) new EditPaymentMethodVm((PaymentMethodRepo) singletonCImpl.getPaymentMethodRepoProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get());

          case 2: // ru.tallario.plus.client.ui.client.orderdetails.OrderDetailsVm 
          return (T) new OrderDetailsVm(viewModelCImpl.paymentDetails());

          case 3: // ru.tallario.plus.client.ui.client.suggestions.SuggestionListVm 
          // SuggestionListVm has the largest set of dependencies in this component. Four come from
          // fresh helpers (addressRepo, toSuggestionUseCase, selectAddressUseCase) or are shared
          // singletons such as OrderManager, MobileApi, Analytics and RemoteConfig. Requesting it
          // for the first time in the app also forces creation of every root singleton on that
          // list, including the Retrofit chain behind MobileApi.
          return (T) new SuggestionListVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get(), viewModelCImpl.addressRepo(), (MobileApi) singletonCImpl.mobileApiProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), viewModelCImpl.toSuggestionUseCase(), viewModelCImpl.selectAddressUseCase(), (Analytics) singletonCImpl.analyticsProvider.get(), (RemoteConfig) singletonCImpl.remoteConfigProvider.get());

          case 4: // ru.tallario.plus.client.ui.client.suggestions.SuggestionMapVm 
          // Creation takes two steps: the factory builds the instance from constructor arguments,
          // then injectSuggestionMapVm sets the Analytics field. Both steps must run together;
          // returning the factory result directly would leave analytics unset.
          return (T) viewModelCImpl.injectSuggestionMapVm(SuggestionMapVm_Factory.newInstance((OrderManager) singletonCImpl.orderManagerProvider.get(), (MobileApi) singletonCImpl.mobileApiProvider.get(), viewModelCImpl.toSuggestionUseCase(), viewModelCImpl.selectAddressUseCase(), (LocationManager) singletonCImpl.locationManagerProvider.get()));

          // Reached only for an id outside 0 to 4. Such an id can only come from a constructor
          // call in this component, so it signals a wiring mistake rather than bad runtime input.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Spans activity recreation and is the parent of every ActivityCImpl and ViewModelCImpl made
   * from it. Its only binding is the ActivityRetainedLifecycle, which is cached so that all
   * callers within one retained component see the same lifecycle object.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the first lifecycle returned by id 0. Without the wrapper, each
      // getActivityRetainedLifecycle() call would get a new lifecycle from the module factory, and
      // listeners registered on one would not be on the others.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder tied to this retained component. Activities created under
      // the same retained scope therefore share its cached lifecycle while each gets its own
      // ActivityCImpl.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Serves the single service entry point, MessagingService. The constructor stores only the root.
   * Everything injected is either the shared PushManager or objects that root factory methods
   * build anew for each injection.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void inject(MessagingService messagingService) {
      injectMessagingService(messagingService);
    }

    @SuppressWarnings("unchecked")
    private MessagingService injectMessagingService(MessagingService instance) {
      MessagingService_MembersInjector.injectPushManager(instance, (PushManager) singletonCImpl.pushManagerProvider.get());
      MessagingService_MembersInjector.injectMessageHandlerFactory(instance, singletonCImpl.messageHandlerFactory());
      return instance;
    }
  }

  /**
   * Serves MainActivity and creates fragment components and view-model factories for it. Its
   * helpers, dialogUIResolution(), customFragmentFactory() and the two handler sets, build new
   * objects per call around root singletons. The fragment component reuses some of them, such as
   * dialogUIResolution().
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call wraps the current key map and a brand-new ViewModelCBuilder in Hilt's internal
      // factory. Every view model later made through it gets its own ViewModelCImpl, fed with the
      // SavedStateHandle and lifecycle that Hilt passes to the builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    public Map getViewModelKeys() {
      // Lists the same five view-model classes as ViewModelCImpl.getHiltViewModelMap(), keyed by
      // class-name strings from each class's key holder. Hilt checks this set to decide whether a
      // requested view model should be built through the map. Renaming a view model without
      // updating both maps would make it unreachable.
      return LazyClassKeyMap.of(ImmutableMap.of(AddCardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.viewModelClassName, AddCardViewModel_HiltModules$KeyModule.provide(), EditPaymentMethodVm_HiltModules_KeyModule_Provide_LazyMapKey.viewModelClassName, EditPaymentMethodVm_HiltModules$KeyModule.isEnabled(), OrderDetailsVm_HiltModules_KeyModule_Provide_LazyMapKey.viewModelKey, OrderDetailsVm_HiltModules$KeyModule.isEnabled(), SuggestionListVm_HiltModules_KeyModule_Provide_LazyMapKey.viewModelName, SuggestionListVm_HiltModules$KeyModule.provide(), SuggestionMapVm_HiltModules_KeyModule_Provide_LazyMapKey.viewModelName, SuggestionMapVm_HiltModules$KeyModule.provide()));
    }

    @SuppressWarnings("unchecked")
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectDialogService(instance, (UiDialogService) singletonCImpl.getUiDialogServiceProvider.get());
      BaseActivity_MembersInjector.injectNavigator(instance, (UiNavigator) singletonCImpl.getUiNavigatorProvider.get());
      BaseActivity_MembersInjector.injectDialer(instance, (DefaultDialer) singletonCImpl.defaultDialerProvider.get());
      BaseActivity_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.loggerProvider.get());
      BaseActivity_MembersInjector.injectActivityHosts(instance, getSetOfActivityHost());
      BaseActivity_MembersInjector.injectResultHandlers(instance, getSetOfActivityResultHandler());
      ActivityBase_MembersInjector.injectDialogResolution(instance, activityCImpl.dialogUIResolution());
      ActivityBase_MembersInjector.injectPermissionManager(instance, (PermissionManagerImpl) singletonCImpl.permissionManagerImplProvider.get());
      ActivityBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      MainActivity_MembersInjector.injectFragmentFactory(instance, customFragmentFactory());
      return instance;
    }

    DialogUIResolution dialogUIResolution() {
      return new DialogUIResolution((DialogService) singletonCImpl.getUiDialogServiceProvider.get(), (Logger) singletonCImpl.loggerProvider.get());
    }

    @SuppressWarnings("unchecked")
    CustomFragmentFactory customFragmentFactory() {
      return new CustomFragmentFactory((Analytics) singletonCImpl.analyticsProvider.get());
    }

    @SuppressWarnings("unchecked")
    Set<ActivityHost> getSetOfActivityHost() {
      // Both members come from DoubleCheck providers, so every MainActivity sees the same
      // ReviewManager and UpdatesManager. The set always has these two entries, and ImmutableSet
      // keeps them in the order they are listed.
      return ImmutableSet.of((ActivityHost) singletonCImpl.reviewManagerProvider.get(), (ActivityHost) singletonCImpl.updatesManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    Set<ActivityResultHandler> getSetOfActivityResultHandler() {
      // Holds the same UpdatesManager instance that getSetOfActivityHost() returns, because both
      // read updatesManagerProvider. The one object therefore serves as an activity host and also
      // receives activity results.
      return ImmutableSet.of((ActivityResultHandler) singletonCImpl.updatesManagerProvider.get());
    }
  }

  /**
   * Injects every fragment and dialog entry point under one activity. Fragment view models are
   * built directly by the create* methods below rather than through Hilt's map. Each injection
   * therefore gets fresh view models, except ValidateCodeVm, which is an app-wide singleton held
   * by the root.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void inject(ValidateCodeFragment validateCodeFragment) {
      injectValidateCodeFragment(validateCodeFragment);
    }

    /**
     * CustomProgressDialog has no injected members, so the body is empty. The same holds for the
     * ConfirmDialogFragment, PaymentMethodBottomSheet and CvvInfoDialogFragment overloads. Hilt
     * still calls them, and they return without touching the fragment.
     */
    @Override
    public void inject(CustomProgressDialog customProgressDialog) {
    }

    @Override
    public void inject(RegisterFragment registerFragment) {
      injectRegisterFragment(registerFragment);
    }

    @Override
    public void inject(SuggestionMapFragment suggestionMapFragment) {
      injectSuggestionMapFragment(suggestionMapFragment);
    }

    @Override
    public void inject(NewCardFragment newCardFragment) {
      injectNewCardFragment(newCardFragment);
    }

    @Override
    public void inject(ConfirmDialogFragment confirmDialogFragment) {
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    @Override
    public void inject(SuggestionListFragment suggestionListFragment) {
      injectSuggestionListFragment(suggestionListFragment);
    }

    @Override
    public void inject(OnWayFragment onWayFragment) {
      injectOnWayFragment(onWayFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's view-model factory. A view model a fragment obtains through
      // Hilt therefore comes from the same five-class key set and a new ViewModelCBuilder under
      // the activity-retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(CityListFragment cityListFragment) {
      injectCityListFragment(cityListFragment);
    }

    @Override
    public void inject(TariffDialogFragment tariffDialogFragment) {
      injectTariffDialogFragment(tariffDialogFragment);
    }

    @Override
    public void inject(ThreeDsFragment threeDsFragment) {
      injectThreeDsFragment(threeDsFragment);
    }

    @Override
    public void inject(OrderDetailsFragment orderDetailsFragment) {
      injectOrderDetailsFragment(orderDetailsFragment);
    }

    @Override
    public void inject(WaitClientFragment waitClientFragment) {
      injectWaitClientFragment(waitClientFragment);
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    @Override
    public void inject(CardListFragment cardListFragment) {
      injectCardListFragment(cardListFragment);
    }

    @Override
    public void inject(NavigationDrawerFragment navigationDrawerFragment) {
      injectNavigationDrawerFragment(navigationDrawerFragment);
    }

    @Override
    public void inject(OptionListFragment optionListFragment) {
      injectOptionListFragment(optionListFragment);
    }

    @Override
    public void inject(OrderFragment orderFragment) {
      injectOrderFragment(orderFragment);
    }

    @Override
    public void inject(PaymentMethodBottomSheet paymentMethodBottomSheet) {
    }

    @Override
    public void inject(TaxiSearchFragment taxiSearchFragment) {
      injectTaxiSearchFragment(taxiSearchFragment);
    }

    @Override
    public void inject(RouteToClientFragment routeToClientFragment) {
      injectRouteToClientFragment(routeToClientFragment);
    }

    @Override
    public void inject(EditAddressFragment editAddressFragment) {
      injectEditAddressFragment(editAddressFragment);
    }

    @Override
    public void inject(StartFragment startFragment) {
      injectStartFragment(startFragment);
    }

    @Override
    public void inject(EditNoteFragment editNoteFragment) {
      injectEditNoteFragment(editNoteFragment);
    }

    @Override
    public void inject(OrderExistsDialogFragment orderExistsDialogFragment) {
      injectOrderExistsDialogFragment(orderExistsDialogFragment);
    }

    @Override
    public void inject(ReachPointFragment reachPointFragment) {
      injectReachPointFragment(reachPointFragment);
    }

    @Override
    public void inject(PaymentErrorDialogFragment paymentErrorDialogFragment) {
      injectPaymentErrorDialogFragment(paymentErrorDialogFragment);
    }

    @Override
    public void inject(OrderStateFragment orderStateFragment) {
      injectOrderStateFragment(orderStateFragment);
    }

    @Override
    public void inject(CvvInfoDialogFragment cvvInfoDialogFragment) {
    }

    @Override
    public void inject(FragmentBase fragmentBase) {
      injectFragmentBase(fragmentBase);
    }

    @Override
    public void inject(ReceiptFragment receiptFragment) {
      injectReceiptFragment(receiptFragment);
    }

    @Override
    public void inject(EditTimeFragment editTimeFragment) {
      injectEditTimeFragment(editTimeFragment);
    }

    @Override
    public void inject(EditOverpriceFragment editOverpriceFragment) {
      injectEditOverpriceFragment(editOverpriceFragment);
    }

    private CardListFragment injectCardListFragment(CardListFragment instance) {
      // createAcquiringBindingsPresenter() builds a new presenter, a new DialogUIResolution and a
      // new PaySdk on every CardListFragment injection. Only the UserManager, OrderManager and
      // PaymentMethodRepo inside it are shared app-wide.
      CardListFragment_MembersInjector.injectPresenter(instance, createAcquiringBindingsPresenter());
      CardListFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private CityListFragment injectCityListFragment(CityListFragment instance) {
      CityListFragment_MembersInjector.injectViewModel(instance, createCityListVm());
      return instance;
    }

    private EditAddressFragment injectEditAddressFragment(EditAddressFragment instance) {
      EditAddressFragment_MembersInjector.injectViewModel(instance, createEditAddressVm());
      return instance;
    }

    private EditNoteFragment injectEditNoteFragment(EditNoteFragment instance) {
      EditNoteFragment_MembersInjector.injectViewModel(instance, createEditNoteVm());
      EditNoteFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private EditOverpriceFragment injectEditOverpriceFragment(EditOverpriceFragment instance) {
      EditOverpriceFragment_MembersInjector.injectViewModel(instance, createEditOverpriceVm());
      EditOverpriceFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private EditTimeFragment injectEditTimeFragment(EditTimeFragment instance) {
      EditTimeFragment_MembersInjector.injectViewModel(instance, createEditTimeVm());
      EditTimeFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private FragmentBase injectFragmentBase(FragmentBase instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      return instance;
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectViewModel(instance, createMainVm());
      MainFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      MainFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      return instance;
    }

    private NavigationDrawerFragment injectNavigationDrawerFragment(NavigationDrawerFragment instance) {
      NavigationDrawerFragment_MembersInjector.injectUserManager(instance, (UserManager) singletonCImpl.userManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) singletonCImpl.remoteConfigProvider.get());
      NavigationDrawerFragment_MembersInjector.injectMainMenuVm(instance, createMainMenuVm());
      NavigationDrawerFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      NavigationDrawerFragment_MembersInjector.injectAppSettingsManager(instance, (AppSettingsManager) singletonCImpl.appSettingsManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      NavigationDrawerFragment_MembersInjector.injectResetOrderUseCase(instance, singletonCImpl.resetOrderUseCase());
      NavigationDrawerFragment_MembersInjector.injectPaymentMethodRepo(instance, (PaymentMethodRepo) singletonCImpl.getPaymentMethodRepoProvider.get());
      return instance;
    }

    private NewCardFragment injectNewCardFragment(NewCardFragment instance) {
      NewCardFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      NewCardFragment_MembersInjector.injectSslStore(instance, singletonCImpl.sslStore());
      return instance;
    }

    /**
     * OnWayFragment has members declared at several levels, and three injectors run in order:
     * FragmentBase sets its analytics field, OrderStateFragment sets its order manager and its own
     * analytics field, and OnWayFragment sets its view model. Both analytics fields receive the
     * same Analytics singleton.
     */
    private OnWayFragment injectOnWayFragment(OnWayFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      OrderStateFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderStateFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      OnWayFragment_MembersInjector.injectVm(instance, createOnWayVm());
      return instance;
    }

    private OptionListFragment injectOptionListFragment(OptionListFragment instance) {
      OptionListFragment_MembersInjector.injectViewModel(instance, createOptionListVm());
      OptionListFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment instance) {
      OrderDetailsFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderDetailsFragment_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.loggerProvider.get());
      OrderDetailsFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private OrderExistsDialogFragment injectOrderExistsDialogFragment(OrderExistsDialogFragment instance) {
      OrderExistsDialogFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      return instance;
    }

    private OrderFragment injectOrderFragment(OrderFragment instance) {
      OrderFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      OrderFragment_MembersInjector.injectDialogResolution(instance, activityCImpl.dialogUIResolution());
      OrderFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      return instance;
    }

    private OrderStateFragment injectOrderStateFragment(OrderStateFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      OrderStateFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderStateFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      return instance;
    }

    private PaymentErrorDialogFragment injectPaymentErrorDialogFragment(PaymentErrorDialogFragment instance) {
      PaymentErrorDialogFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      return instance;
    }

    private ReachPointFragment injectReachPointFragment(ReachPointFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      OrderStateFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderStateFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      ReachPointFragment_MembersInjector.injectVm(instance, createReachPointVm());
      return instance;
    }

    private ReceiptFragment injectReceiptFragment(ReceiptFragment instance) {
      ReceiptFragment_MembersInjector.injectReceiptVm(instance, createReceiptVm());
      ReceiptFragment_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.loggerProvider.get());
      return instance;
    }

    private RegisterFragment injectRegisterFragment(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectLogonManager(instance, (LogonManager) singletonCImpl.logonManagerProvider.get());
      RegisterFragment_MembersInjector.injectFriendlyMessage(instance, createFriendlyMessage());
      RegisterFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      RegisterFragment_MembersInjector.injectDialogResolution(instance, activityCImpl.dialogUIResolution());
      // ViewAccessibilityImpl takes no dependencies and is constructed inline. RegisterFragment,
      // StartFragment and ValidateCodeFragment each get their own instance.
      RegisterFragment_MembersInjector.injectViewAccessibility(instance, new ViewAccessibilityImpl());
      RegisterFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private RouteToClientFragment injectRouteToClientFragment(RouteToClientFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      OrderStateFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderStateFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      // RouteToClientFragment takes the three order-state injectors plus its own. It gets a fresh
      // OrderMenuVm, RouteToClientVm (with a new DriverTimerVm) and OrderMapVm, and a new
      // OpenMapUseCase. None of these are shared with WaitClientFragment or TaxiSearchFragment,
      // which call the same create methods separately.
      ChangableOrderStateFragment_MembersInjector.injectMenuVm(instance, createOrderMenuVm());
      RouteToClientFragment_MembersInjector.injectVm(instance, createRouteToClientVm());
      RouteToClientFragment_MembersInjector.injectMapVm(instance, createOrderMapVm());
      RouteToClientFragment_MembersInjector.injectOpenMapUseCase(instance, new OpenMapUseCase());
      return instance;
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      SplashFragment_MembersInjector.injectLocationManager(instance, (LocationManager) singletonCImpl.locationManagerProvider.get());
      SplashFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      SplashFragment_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.loggerProvider.get());
      SplashFragment_MembersInjector.injectDialogResolution(instance, activityCImpl.dialogUIResolution());
      SplashFragment_MembersInjector.injectInitialLogic(instance, createSplashInitialLogic());
      return instance;
    }

    private StartFragment injectStartFragment(StartFragment instance) {
      StartFragment_MembersInjector.injectViewAccessibility(instance, new ViewAccessibilityImpl());
      StartFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      StartFragment_MembersInjector.injectDialogService(instance, (DialogService) singletonCImpl.getUiDialogServiceProvider.get());
      StartFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      StartFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      StartFragment_MembersInjector.injectLocationManager(instance, (LocationManager) singletonCImpl.locationManagerProvider.get());
      StartFragment_MembersInjector.injectInitialLogic(instance, createStartInitialLogic());
      return instance;
    }

    private SuggestionListFragment injectSuggestionListFragment(SuggestionListFragment instance) {
      SuggestionListFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      SuggestionListFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      return instance;
    }

    private SuggestionMapFragment injectSuggestionMapFragment(SuggestionMapFragment instance) {
      SuggestionMapFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      SuggestionMapFragment_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.loggerProvider.get());
      return instance;
    }

    private TariffDialogFragment injectTariffDialogFragment(TariffDialogFragment instance) {
      TariffDialogFragment_MembersInjector.injectVm(instance, createTariffDialogVm());
      return instance;
    }

    private TaxiSearchFragment injectTaxiSearchFragment(TaxiSearchFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      OrderStateFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderStateFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      ChangableOrderStateFragment_MembersInjector.injectMenuVm(instance, createOrderMenuVm());
      TaxiSearchFragment_MembersInjector.injectVm(instance, createTaxiSearchVm());
      return instance;
    }

    private ThreeDsFragment injectThreeDsFragment(ThreeDsFragment instance) {
      ThreeDsFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      ThreeDsFragment_MembersInjector.injectPaySdk(instance, singletonCImpl.paySdk());
      ThreeDsFragment_MembersInjector.injectPaymentUseCase(instance, createCardAsDefaultPaymentMethodUseCase());
      ThreeDsFragment_MembersInjector.injectSslStore(instance, singletonCImpl.sslStore());
      return instance;
    }

    private ValidateCodeFragment injectValidateCodeFragment(ValidateCodeFragment instance) {
      ValidateCodeFragment_MembersInjector.injectViewAccessibility(instance, new ViewAccessibilityImpl());
      ValidateCodeFragment_MembersInjector.injectLogonManager(instance, (LogonManager) singletonCImpl.logonManagerProvider.get());
      ValidateCodeFragment_MembersInjector.injectFriendlyMessage(instance, createFriendlyMessage());
      ValidateCodeFragment_MembersInjector.injectNavigator(instance, (Navigator) singletonCImpl.getUiNavigatorProvider.get());
      ValidateCodeFragment_MembersInjector.injectLogger(instance, (Logger) singletonCImpl.loggerProvider.get());
      ValidateCodeFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      // Unlike the other fragment view models, ValidateCodeVm comes from the root's DoubleCheck
      // provider (id 21). Every ValidateCodeFragment, across activities, receives the one instance
      // for the life of the process, so state it holds survives leaving and re-entering the
      // screen.
      ValidateCodeFragment_MembersInjector.injectVm(instance, (ValidateCodeVm) singletonCImpl.validateCodeVmProvider.get());
      ValidateCodeFragment_MembersInjector.injectDialogUiResolution(instance, activityCImpl.dialogUIResolution());
      return instance;
    }

    private WaitClientFragment injectWaitClientFragment(WaitClientFragment instance) {
      FragmentBase_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      OrderStateFragment_MembersInjector.injectOrderManager(instance, (OrderManager) singletonCImpl.orderManagerProvider.get());
      OrderStateFragment_MembersInjector.injectAnalytics(instance, (Analytics) singletonCImpl.analyticsProvider.get());
      ChangableOrderStateFragment_MembersInjector.injectMenuVm(instance, createOrderMenuVm());
      WaitClientFragment_MembersInjector.injectWaitClientVm(instance, createWaitClientVm());
      WaitClientFragment_MembersInjector.injectOrderMapVm(instance, createOrderMapVm());
      WaitClientFragment_MembersInjector.injectOpenMapUseCase(instance, new OpenMapUseCase());
      return instance;
    }

    /**
     * MainVm takes thirteen arguments. Eleven are root singletons. placeRepository() and
     * resetOrderUseCase() are built new for this call, and both wrap shared singletons (MobileApi,
     * OrderManager, PaymentMethodRepo).
     */
    MainVm createMainVm() {
      return new MainVm((DialogService) singletonCImpl.getUiDialogServiceProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get(), (Context) singletonCImpl.contextProvider.get(), (StateWatcher) singletonCImpl.stateWatcherProvider.get(), (MobileApi) singletonCImpl.mobileApiProvider.get(), (RemoteConfig) singletonCImpl.remoteConfigProvider.get(), singletonCImpl.placeRepository(), singletonCImpl.resetOrderUseCase(), (PaymentMethodRepo) singletonCImpl.getPaymentMethodRepoProvider.get());
    }

    FriendlyMessage createFriendlyMessage() {
      // Each call gives a new FriendlyMessage over the shared Context. RegisterFragment and
      // ValidateCodeFragment each own one.
      return new FriendlyMessage((Context) singletonCImpl.contextProvider.get());
    }

    /**
     * The result is typed as Object and passed straight to SplashFragment's injector. Both this
     * method and createStartInitialLogic() pass the same five singletons: LocationManager,
     * MobileApi, Analytics, OrderManager and StateWatcher.
     */
    Object createSplashInitialLogic() {
      return SplashInitialLogic_Factory.create((LocationManager) singletonCImpl.locationManagerProvider.get(), (MobileApi) singletonCImpl.mobileApiProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get(), (StateWatcher) singletonCImpl.stateWatcherProvider.get());
    }

    OrderMenuVm createOrderMenuVm() {
      // Calls createCopyOrderUseCase(), so each OrderMenuVm carries its own CopyOrderUseCase over
      // the shared OrderManager. Three fragments call this method, so up to three OrderMenuVm
      // objects can exist at once.
      return new OrderMenuVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get(), (DialogService) singletonCImpl.getUiDialogServiceProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), (Context) singletonCImpl.contextProvider.get(), createCopyOrderUseCase(), (Analytics) singletonCImpl.analyticsProvider.get());
    }

    TaxiSearchVm createTaxiSearchVm() {
      return new TaxiSearchVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get());
    }

    AcquiringBindingsPresenter createAcquiringBindingsPresenter() {
      // Calls activityCImpl.dialogUIResolution() and singletonCImpl.paySdk(), and both build new
      // objects. A presenter's DialogUIResolution and PaySdk are therefore never the ones another
      // fragment got.
      return AcquiringBindingsPresenter_Factory.newInstance((UserManager) singletonCImpl.userManagerProvider.get(), activityCImpl.dialogUIResolution(), (OrderManager) singletonCImpl.orderManagerProvider.get(), singletonCImpl.paySdk(), (PaymentMethodRepo) singletonCImpl.getPaymentMethodRepoProvider.get());
    }

    CardAsDefaultPaymentMethodUseCase createCardAsDefaultPaymentMethodUseCase() {
      // Calls paySdk() again. ThreeDsFragment, which injects both a PaySdk and this use case, ends
      // up holding two separate PaySdk instances that share one PaymentApi source (the cached
      // Retrofit), RemoteConfig and UserManager.
      return new CardAsDefaultPaymentMethodUseCase(singletonCImpl.paySdk(), (PaymentMethodRepo) singletonCImpl.getPaymentMethodRepoProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get());
    }

    WaitClientVm createWaitClientVm() {
      // The ClientTimerVm is made here by createClientTimerVm(), so each WaitClientVm has its own
      // timer. The timer reads time through its own SystemTimeImpl.
      return new WaitClientVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), createClientTimerVm(), (MobileApi) singletonCImpl.mobileApiProvider.get());
    }

    CopyOrderUseCase createCopyOrderUseCase() {
      return new CopyOrderUseCase((OrderManager) singletonCImpl.orderManagerProvider.get());
    }

    EditAddressVm createEditAddressVm() {
      return new EditAddressVm((OrderManager) singletonCImpl.orderManagerProvider.get(), singletonCImpl.placeRepository(), (Logger) singletonCImpl.loggerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get());
    }

    @SuppressWarnings("unchecked")
    ReachPointVm createReachPointVm() {
      return new ReachPointVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (DialogService) singletonCImpl.getUiDialogServiceProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get(), (ReviewManager) singletonCImpl.reviewManagerProvider.get());
    }

    ReceiptVm createReceiptVm() {
      return new ReceiptVm((Navigator) singletonCImpl.getUiNavigatorProvider.get(), (MobileApi) singletonCImpl.mobileApiProvider.get());
    }

    MainMenuVm createMainMenuVm() {
      return new MainMenuVm((Dialer) singletonCImpl.defaultDialerProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get());
    }

    TariffDialogVm createTariffDialogVm() {
      return new TariffDialogVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (MobileApi) singletonCImpl.mobileApiProvider.get(), (Logger) singletonCImpl.loggerProvider.get());
    }

    CityListVm createCityListVm() {
      // createTaxiUnitRepo() gives each CityListVm a new TaxiUnitRepo over the shared MobileApi.
      // Nothing cached in the repo survives beyond that view model.
      return new CityListVm(createTaxiUnitRepo(), (OrderManager) singletonCImpl.orderManagerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get());
    }

    EditOverpriceVm createEditOverpriceVm() {
      return new EditOverpriceVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get());
    }

    EditTimeVm createEditTimeVm() {
      return new EditTimeVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get(), (DialogService) singletonCImpl.getUiDialogServiceProvider.get(), (Context) singletonCImpl.contextProvider.get());
    }

    EditNoteVm createEditNoteVm() {
      return new EditNoteVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Navigator) singletonCImpl.getUiNavigatorProvider.get(), (Logger) singletonCImpl.loggerProvider.get());
    }

    RouteToClientVm createRouteToClientVm() {
      return new RouteToClientVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), createDriverTimerVm());
    }

    OnWayVm createOnWayVm() {
      return new OnWayVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), (DialogService) singletonCImpl.getUiDialogServiceProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get(), (ReviewManager) singletonCImpl.reviewManagerProvider.get());
    }

    OptionListVm createOptionListVm() {
      return new OptionListVm((Navigator) singletonCImpl.getUiNavigatorProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get());
    }

    Object createStartInitialLogic() {
      return StartInitialLogic_Factory.newInstance((LocationManager) singletonCImpl.locationManagerProvider.get(), (MobileApi) singletonCImpl.mobileApiProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get(), (StateWatcher) singletonCImpl.stateWatcherProvider.get());
    }

    TaxiUnitRepo createTaxiUnitRepo() {
      return new TaxiUnitRepo((MobileApi) singletonCImpl.mobileApiProvider.get());
    }

    ClientTimerVm createClientTimerVm() {
      // ClientTimerVm and DriverTimerVm below each get a new SystemTimeImpl with no dependencies,
      // so the two timers share no time source object.
      return new ClientTimerVm(new SystemTimeImpl());
    }

    DriverTimerVm createDriverTimerVm() {
      return DriverTimerVm_Factory.create(new SystemTimeImpl());
    }

    OrderMapVm createOrderMapVm() {
      // Each call builds a new OrderMapVm. RouteToClientFragment and WaitClientFragment therefore
      // never share map state, even though both read the same OrderManager.
      return new OrderMapVm((OrderManager) singletonCImpl.orderManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get());
    }
  }

  /**
   * Owns every app-wide object. Twenty-six provider fields are filled by initialize and
   * initialize2, and most are DoubleCheck-wrapped SwitchingProviders. Factory methods such as
   * paySdk(), sslStore() and okHttpClient() build fresh objects on each call from those cached
   * singletons. It also serves as the parent for service and activity-retained builders and as the
   * injector for App.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final AppModule appModule;

    private final ContextModule contextModule;

    private final ApplicationContextModule applicationContextModule;

    private final ApiModule apiModule;

    private final DatabaseModule databaseModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields are raw types, so every read casts the result, as in (Logger)
     * loggerProvider.get(). The cast at each use must match the type that the id's case in
     * SwitchingProvider.get() returns.
     */
    Provider contextProvider;

    Provider appSettingsManagerProvider;

    Provider analyticsProvider;

    Provider userManagerProvider;

    /**
     * crashlyticsLoggerProvider holds the bare SwitchingProvider for id 7, and loggerProvider
     * holds its DoubleCheck wrapper. Only loggerProvider caches; a get() on the bare field would
     * build a new CrashlyticsLogger each time. logonManagerImplProvider and
     * firebaseTokenManagerProvider pair with their wrappers in the same way.
     */
    Provider crashlyticsLoggerProvider;

    Provider loggerProvider;

    Provider oAuthManagerProvider;

    Provider logonManagerImplProvider;

    Provider logonManagerProvider;

    Provider remoteConfigProvider;

    Provider retrofitProvider;

    Provider mobileApiProvider;

    Provider firebaseTokenManagerProvider;

    Provider pushManagerProvider;

    Provider orderManagerProvider;

    Provider getPaymentMethodRepoProvider;

    Provider updatesManagerProvider;

    Provider checkUpdatesWorkerAssistedFactoryProvider;

    Provider getUiDialogServiceProvider;

    Provider getUiNavigatorProvider;

    Provider defaultDialerProvider;

    Provider reviewManagerProvider;

    Provider permissionManagerImplProvider;

    Provider stateWatcherProvider;

    Provider validateCodeVmProvider;

    Provider locationManagerProvider;

    Provider appDatabaseProvider;

    Provider addressApiProvider;

    SingletonCImpl(ApiModule apiModuleParam, AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam, ContextModule contextModuleParam,
        DatabaseModule databaseModuleParam) {
      this.appModule = appModuleParam;
      this.contextModule = contextModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.apiModule = apiModuleParam;
      this.databaseModule = databaseModuleParam;
      // Wiring is split across two methods. Neither calls get(), so construction creates no app
      // objects. All 26 fields must be assigned before the first get(), because a
      // SwitchingProvider reads sibling fields such as contextProvider only when it runs.
      initialize(apiModuleParam, appModuleParam, applicationContextModuleParam, contextModuleParam, databaseModuleParam);
      initialize2(apiModuleParam, appModuleParam, applicationContextModuleParam, contextModuleParam, databaseModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ContextModule contextModuleParam, final DatabaseModule databaseModuleParam) {
      // Assignment order here differs from id order. For example, contextProvider gets id 2 but is
      // set first. This is harmless because DoubleCheck defers every constructor call:
      // userManagerProvider (id 0) is only resolved when something asks for it, by which time
      // contextProvider and appSettingsManagerProvider are already set.
      this.contextProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.appSettingsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.analyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.userManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      // Assigns the bare id-7 provider to crashlyticsLoggerProvider and wraps that same object for
      // loggerProvider in one expression. Both fields therefore reach the same SwitchingProvider,
      // and only the wrapper caches its result.
      this.loggerProvider = DoubleCheck.provider(this.crashlyticsLoggerProvider = new SwitchingProvider<>(singletonCImpl, 7));
      this.oAuthManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.logonManagerProvider = DoubleCheck.provider(this.logonManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 8));
      this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.mobileApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      // The PushManager binding is served by FirebaseTokenManager (id 4). The first
      // pushManagerProvider.get() builds one FirebaseTokenManager, which pulls in MobileApi,
      // UserManager and Logger, and later calls return that same object.
      this.pushManagerProvider = DoubleCheck.provider(this.firebaseTokenManagerProvider = new SwitchingProvider<>(singletonCImpl, 4));
      this.orderManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.getPaymentMethodRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.updatesManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      // Unlike the others, this provider uses SingleCheck. It caches the anonymous worker factory
      // from id 13 but, under concurrent first calls, may build it more than once. That is
      // acceptable because the factory holds no state of its own.
      this.checkUpdatesWorkerAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.getUiDialogServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.getUiNavigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.defaultDialerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.reviewManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.permissionManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      this.stateWatcherProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      this.validateCodeVmProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApiModule apiModuleParam, final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final ContextModule contextModuleParam, final DatabaseModule databaseModuleParam) {
      // Location, database and address-API providers are wired here. Each is DoubleCheck-wrapped,
      // so AppDatabase (id 23) is opened once, on first use, and shared.
      this.locationManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      this.addressApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
    }

    @SuppressWarnings("unchecked")
    private App injectApp(App instance) {
      App_MembersInjector.injectUserManager(instance, (UserManager) userManagerProvider.get());
      App_MembersInjector.injectPushManager(instance, (PushManager) pushManagerProvider.get());
      App_MembersInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfigProvider.get());
      App_MembersInjector.injectNotificationTray(instance, notificationTray());
      App_MembersInjector.injectLogger(instance, (Logger) loggerProvider.get());
      App_MembersInjector.injectCreateChannel(instance, createChannelUseCase());
      App_MembersInjector.injectAnalytics(instance, (Analytics) analyticsProvider.get());
      App_MembersInjector.injectResetOrder(instance, resetOrderUseCase());
      App_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    ReceiptHandler receiptHandler() {
      // notificationTray() runs on every call, so each handler built here holds its own tray
      // instance over the shared Context.
      return new ReceiptHandler(notificationTray(), (Logger) loggerProvider.get());
    }

    ResetOrderUseCase resetOrderUseCase() {
      // Every call builds a new ResetOrderUseCase over the same OrderManager and
      // PaymentMethodRepo. App and NavigationDrawerFragment therefore each get their own instance.
      return new ResetOrderUseCase((OrderManager) orderManagerProvider.get(), (PaymentMethodRepo) getPaymentMethodRepoProvider.get());
    }

    Retrofit.Builder retrofitBuilder() {
      // Called only from Retrofit case 6, so the builder and everything it makes are created once
      // per root. For example, the first MobileApi request runs case 5, then case 6, then this
      // method, which builds retryCallFactory() (Logger, LogonManager, ExceptionMapper) and
      // okHttpClient() (SSLStore, OAuthInterceptor, VersionInterceptor) before the Retrofit is
      // cached.
      return ApiModule_GetRetrofitBuilderFactory.proxyGetRetrofitBuilder(apiModule, retryCallFactory(), ApiModule_GetJsonFactory.proxyGetJson(apiModule), okHttpClient());
    }

    RetryCallFactory retryCallFactory() {
      // The LogonManager here comes from the cached provider (id 8). Building it calls authApi(),
      // which is built from the module and does not go through the shared Retrofit, so it does not
      // need the Retrofit that is being built at that moment.
      return RetryCallFactory_Factory.create((Logger) loggerProvider.get(), (LogonManager) logonManagerProvider.get(), exceptionMapper());
    }

    SSLStore sslStore() {
      // Each call builds a new SSLStore. okHttpClient() builds one during Retrofit setup, and
      // NewCardFragment and ThreeDsFragment each build their own when injected.
      return new SSLStore((RemoteConfig) remoteConfigProvider.get(), ApiModule_GetJsonFactory.proxyGetJson(apiModule), (Context) contextProvider.get());
    }

    UnknownHandler unknownHandler() {
      return new UnknownHandler((Logger) loggerProvider.get());
    }

    UpdatesLogic updatesLogic() {
      // UpdatesLogic takes the context straight from ApplicationContextModule rather than from
      // contextProvider. It is built fresh on each call, which happens once per UpdatesManager
      // because id 14 is cached.
      return new UpdatesLogic(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    UserInitializer userInitializer() {
      return UserInitializer_Factory.newInstance((Analytics) analyticsProvider.get());
    }

    VersionInterceptor versionInterceptor() {
      return new VersionInterceptor((AppSettingsManager) appSettingsManagerProvider.get());
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @Override
    public void inject(App app) {
      injectApp(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no binding contributes a value for this option.
      return ImmutableSet.of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    AuthApi authApi() {
      // AuthApi is built by ApiModule from context, JSON settings, a new VersionInterceptor and
      // the logger, and never from retrofitProvider. Each call produces a new AuthApi; case 8 is
      // its only caller, and case 8 is cached.
      return ApiModule_GetAuthApiFactory.proxyGetAuthApi(apiModule, (Context) contextProvider.get(), ApiModule_GetJsonFactory.proxyGetJson(apiModule), versionInterceptor(), (Logger) loggerProvider.get());
    }

    CreateChannelUseCase createChannelUseCase() {
      return new CreateChannelUseCase(notificationTray(), (Logger) loggerProvider.get());
    }

    ExceptionMapper exceptionMapper() {
      return new ExceptionMapper(ApiModule_GetJsonFactory.proxyGetJson(apiModule));
    }

    HiltWorkerFactory hiltWorkerFactory() {
      // Builds a HiltWorkerFactory around the worker map on each call. injectApp is the only
      // caller, so App holds exactly one factory.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(checkUpdatesWorkerMap());
    }

    JsonUserStorage jsonUserStorage() {
      return JsonUserStorage_Factory.newInstance((AppSettingsManager) appSettingsManagerProvider.get());
    }

    Map checkUpdatesWorkerMap() {
      // The key must be the fully qualified class name of CheckUpdatesWorker. Hilt's worker
      // factory looks up assisted factories by the requested worker class name, and a mismatch
      // would leave that worker without a factory here.
      return ImmutableMap.of("ru.syrelio.updates.CheckUpdatesWorker", checkUpdatesWorkerAssistedFactoryProvider);
    }

    MessageHandlerFactoryImpl messageHandlerFactory() {
      // Builds three handlers. unknownHandler() takes only the logger, while receiptHandler() and
      // orderStateHandler() each create their own NotificationTray. One MessagingService injection
      // therefore creates two trays.
      return new MessageHandlerFactoryImpl(unknownHandler(), receiptHandler(), orderStateHandler());
    }

    NotificationTray notificationTray() {
      return new NotificationTray((Context) contextProvider.get());
    }

    OAuthInterceptor oAuthInterceptor() {
      // The interceptor reads the shared UserManager and OAuthManager, so token changes made
      // through OAuthManager are visible to the requests sent through this interceptor.
      return new OAuthInterceptor((UserManager) userManagerProvider.get(), (OAuthManager) oAuthManagerProvider.get());
    }

    OkHttpClient okHttpClient() {
      // Called only while Retrofit is built, so one OkHttpClient backs all Retrofit-based APIs.
      // Its SSLStore, OAuthInterceptor and VersionInterceptor are built new here, and the Logger
      // and Context are shared.
      return ApiModule_GetOkHttpClientFactory.proxyGetOkHttpClient(apiModule, sslStore(), (Logger) loggerProvider.get(), (Context) contextProvider.get(), oAuthInterceptor(), versionInterceptor());
    }

    OrderStateHandler orderStateHandler() {
      return new OrderStateHandler(notificationTray(), (Logger) loggerProvider.get());
    }

    PaySdk paySdk() {
      // Not cached: each call builds a new PaySdk with a new PaymentApi. The PaymentApi is created
      // from the cached Retrofit, so every PaySdk talks through the same HTTP client and
      // interceptors.
      return PaySdk_Factory.newInstance(paymentApi(), (RemoteConfig) remoteConfigProvider.get(), (UserManager) userManagerProvider.get());
    }

    PaymentApi paymentApi() {
      return ApiModule_GetPaymentApiFactory.proxyGetPaymentApi(apiModule, (Retrofit) retrofitProvider.get());
    }

    PlaceRepositoryImpl placeRepository() {
      // A new PlaceRepositoryImpl per call, over the shared MobileApi. MainVm and EditAddressVm
      // each get their own.
      return new PlaceRepositoryImpl((MobileApi) mobileApiProvider.get());
    }

    /**
     * Maps ids 0 to 24 to constructors for the root's bindings. It is created only inside
     * initialize and initialize2, and each instance is then wrapped by DoubleCheck or SingleCheck,
     * except where its bare reference is also kept in fields such as crashlyticsLoggerProvider.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // ru.syrelio.core.UserManager 
          // UserManager is built from a new JsonUserStorage (over AppSettingsManager) and a new
          // UserInitializer (over Analytics). The first call therefore also resolves ids 1, 2 and
          // 3.
          return (T) new UserManager(singletonCImpl.jsonUserStorage(), singletonCImpl.userInitializer());

          case 1: // ru.tallario.plus.client.data.manager.AppSettingsManager 
          return (T) AppModule_ProvideAppSettingsManagerFactory.proxyProvideAppSettingsManager(singletonCImpl.appModule, (Context) singletonCImpl.contextProvider.get());

          case 2: // android.content.Context 
          // The shared Context passes the application context through ContextModule. Consumers of
          // contextProvider receive whatever that module returns. Cases 3, 7, 12, 14, 18 and 23
          // instead take the context straight from ApplicationContextModule.
          return (T) ContextModule_GetContextFactory.proxyGetContext(singletonCImpl.contextModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // ru.syrelio.analytics.Analytics 
          return (T) new FireBaseAnalyticsImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (AppSettingsManager) singletonCImpl.appSettingsManagerProvider.get());

          case 4: // ru.syrelio.push.FirebaseTokenManager 
          return (T) new FirebaseTokenManager((MobileApi) singletonCImpl.mobileApiProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get());

          case 5: // ru.syrelio.api.MobileApi 
          // MobileApi is made from the cached Retrofit of case 6. AddressApi (case 24) and every
          // PaymentApi come from the same Retrofit instance, so all three share the client set up
          // in retrofitBuilder().
          return (T) ApiModule_GetMobileApiFactory.proxyGetMobileApi(singletonCImpl.apiModule, (Retrofit) singletonCImpl.retrofitProvider.get());

          case 6: // retrofit2.Retrofit 
          return (T) ApiModule_GetRetrofitFactory.proxyGetRetrofit(singletonCImpl.apiModule, singletonCImpl.retrofitBuilder());

          case 7: // ru.syrelio.logging.Logger 
          return (T) new CrashlyticsLogger((AppSettingsManager) singletonCImpl.appSettingsManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // ru.tallario.plus.client.ui.client.registration.LogonManagerImpl 
          return (T) new LogonManagerImpl(singletonCImpl.authApi(), (UserManager) singletonCImpl.userManagerProvider.get(), (OAuthManager) singletonCImpl.oAuthManagerProvider.get(), singletonCImpl.exceptionMapper(), (AppSettingsManager) singletonCImpl.appSettingsManagerProvider.get());

          case 9: // ru.syrelio.api.OAuthManager 
          return (T) OAuthManager_Factory.create((Context) singletonCImpl.contextProvider.get());

          case 10: // ru.tallario.plus.client.RemoteConfig 
          return (T) AppModule_GetRemoteConfigFactory.proxyGetRemoteConfig(singletonCImpl.appModule, (Logger) singletonCImpl.loggerProvider.get());

          case 11: // ru.syrelio.api.OrderManager 
          return (T) new OrderManager((MobileApi) singletonCImpl.mobileApiProvider.get(), (Logger) singletonCImpl.loggerProvider.get());

          case 12: // ru.syrelio.data.PaymentMethodRepo 
          // PaymentMethodRepo is cached, but the PaySdk it receives comes from
          // singletonCImpl.paySdk() and is a new one. Its PaySdk is therefore not the same object
          // that view models and fragments get.
          return (T) new PaymentMethodRepo((MobileApi) singletonCImpl.mobileApiProvider.get(), singletonCImpl.paySdk(), ApiModule_GetJsonFactory.proxyGetJson(singletonCImpl.apiModule), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // ru.syrelio.updates.CheckUpdatesWorker 
          // Returns a factory rather than a worker. SingleCheck caches the factory, and each
          // create() builds a new CheckUpdatesWorker with the WorkManager-supplied context and
          // parameters plus the shared UpdatesManager (id 14).
          return (T) new WorkerAssistedFactory<CheckUpdatesWorker>() {
            @Override
            public CheckUpdatesWorker create(Context context, WorkerParameters parameters) {
              return new CheckUpdatesWorker(context, parameters, (UpdatesManager) singletonCImpl.updatesManagerProvider.get());
            }
          };

          case 14: // ru.syrelio.updates.UpdatesManager 
          return (T) new UpdatesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.updatesLogic(), (Analytics) singletonCImpl.analyticsProvider.get(), (Logger) singletonCImpl.loggerProvider.get());

          case 15: // ru.tallario.plus.client.ui.client.acquiring.UiDialogService 
          return (T) new UiDialogService((Context) singletonCImpl.contextProvider.get());

          case 16: // ru.tallario.navigation.UiNavigator 
          return (T) new UiNavigator((Context) singletonCImpl.contextProvider.get());

          case 17: // ru.syrelio.ui.drawer.DefaultDialer 
          return (T) new DefaultDialer();

          case 18: // ru.syrelio.review.ReviewManager 
          return (T) new ReviewManager((Logger) singletonCImpl.loggerProvider.get(), (Analytics) singletonCImpl.analyticsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 19: // ru.tallario.location.PermissionManagerImpl 
          return (T) new PermissionManagerImpl((Context) singletonCImpl.contextProvider.get());

          case 20: // ru.syrelio.api.StateWatcher 
          return (T) new StateWatcher((MobileApi) singletonCImpl.mobileApiProvider.get(), (OrderManager) singletonCImpl.orderManagerProvider.get(), (UserManager) singletonCImpl.userManagerProvider.get(), (Logger) singletonCImpl.loggerProvider.get());

          case 21: // ru.tallario.plus.client.ui.client.registration.ValidateCodeVm 
          // The view model is made with no arguments. Because validateCodeVmProvider wraps this id
          // in DoubleCheck, this case runs at most once per root.
          return (T) ValidateCodeVm_Factory.newInstance();

          case 22: // ru.tallario.location.LocationManager 
          return (T) LocationManagerImpl_Factory.newInstance((Context) singletonCImpl.contextProvider.get(), (Logger) singletonCImpl.loggerProvider.get(), (PermissionManager) singletonCImpl.permissionManagerImplProvider.get());

          case 23: // ru.syrelio.data.AppDatabase 
          return (T) DatabaseModule_GetDatabaseFactory.proxyGetDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // ru.syrelio.api.AddressApi 
          return (T) ApiModule_GetAddressApiFactory.proxyGetAddressApi(singletonCImpl.apiModule, (Retrofit) singletonCImpl.retrofitProvider.get());

          // Thrown for any id not listed above. Adding a root binding needs a new case here and a
          // provider built with that same id in initialize or initialize2.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
