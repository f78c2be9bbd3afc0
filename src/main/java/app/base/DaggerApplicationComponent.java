package app.base;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.actions.BadgeUpdater;
import app.billing.revenuecat.RevenueDataSource;
import app.config.FirebaseConfigDataSource;
import app.identity.AppsFlyerIdProvider;
import app.identity.DeviceIdProvider;
import app.identity.FirebaseIdProvider;
import app.imageproduct.ImageItemFactoryImpl;
import app.mapping.CategoryMapperImpl;
import app.mapping.ProductSyncerImpl;
import app.news.ConnectivityServiceImpl;
import app.postaction.ActionNavigatorImpl;
import app.postaction.LoadingStateImpl;
import app.postaction.PendingActionStoreImpl;
import app.prefs.LaunchPrefsImpl;
import app.prefs.SessionPrefsImpl;
import app.product2.DefaultProductMapper;
import app.push.PushLocationManagerImpl;
import app.review.ReviewAlertManagerImpl;
import app.subscription2.SubscriptionRepositoryImpl;
import app.tracking.parse.ParseDataWriterImpl;
import app.upgrade.ResourceUpgradeWallConfigProvider;
import billing.subscription.DefaultSubscriptionRepository;
import catalog.CategoryTextResolver;
import category.repository.CategoryRepositoryImpl;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talreza.android.app.IScapeApplication;
import com.talreza.android.database.AppDatabase;
import com.talreza.android.design.data.local.room.DesignDatabase;
import com.talreza.android.editor.impl.ui.tutorial.TutorialFragment;
import com.talreza.android.my_products.impl.ui.accept_terms.AcceptTermsFragment;
import com.talreza.android.my_products.impl.ui.category.SelectCategoryFragment;
import com.talreza.android.my_products.impl.ui.category.viewmodel.SelectCategoryViewModel;
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel;
import config.ConfigModule;
import config.service.ConfigService;
import converters.DateConverter;
import core.AppModule;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import data.DataModule;
import entrypoints.AppActivityEntryPoint;
import helpship.Helpship;
import java.util.Collections;
import java.util.Map;
import kotlinx.coroutines.CoroutineDispatcher;
import mapper.OfferMapper;
import news2.NewsApi;
import news2.NewsApiProvider;
import okhttp3.OkHttpClient;
import providers.ProviderEntryPoint;
import selectcategory.SelectCategoryFragmentEntryPoint;
import singleton.SingletonEntryPoint;
import subscription.SubscriptionSupportServiceImpl;
import subscription.viewmodel.jobs.SubscriptionComponentEntryPoint;
import support.AirshipServiceImpl;
import terms.AcceptTermsFragmentEntryPoint;
import thirdparty.ThirdPartyModule;
import tutorial.ui.TutorialFragmentComponent;

/**
 * The application's component, written by hand in the shape Dagger generates for Hilt: this class
 * is the singleton component, and the activity-retained, activity, fragment, view and view-model
 * components are nested in it, each made by its builder. Bindings are created on first use.
 */
public final class DaggerApplicationComponent implements ApplicationInjector, ProviderEntryPoint, SingletonEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  private final ApplicationContextModule applicationContextModule;

  private final AppModule appModule;

  private final ThirdPartyModule thirdPartyModule;

  private final DataModule dataModule;

  private final DaggerApplicationComponent singletonC = this;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private Provider<ObjectMapper> objectMapperProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<DesignDatabase> designDatabaseProvider;

  private Provider<LaunchPrefsImpl> launchPrefsProvider;

  private Provider<SessionPrefsImpl> sessionPrefsProvider;

  private Provider<ReviewAlertManagerImpl> reviewAlertManagerProvider;

  private Provider<BadgeUpdater> badgeUpdaterProvider;

  private Provider<Helpship> helpshipProvider;

  private Provider<ResourceUpgradeWallConfigProvider> upgradeWallConfigProviderProvider;

  private Provider<FirebaseConfigDataSource> configApiProvider;

  private Provider<ConfigService> configServiceProvider;

  private Provider<AirshipServiceImpl> airshipServiceProvider;

  private Provider<SubscriptionSupportServiceImpl> subscriptionSupportServiceProvider;

  private Provider<DefaultProductMapper> productMapperProvider;

  private Provider<ProductSyncerImpl> productSyncerProvider;

  private Provider<CategoryMapperImpl> categoryMapperProvider;

  private Provider<ImageItemFactoryImpl> imageItemFactoryProvider;

  private Provider<CategoryRepositoryImpl> productCategorySourceProvider;

  private Provider<NewsApi> newsApiProvider;

  private Provider<ConnectivityServiceImpl> connectivityServiceProvider;

  private Provider<OfferMapper> offerMapperProvider;

  private Provider<PushLocationManagerImpl> pushLocationManagerProvider;

  private Provider<RevenueDataSource> subscriptionRepositoryProvider;

  private Provider<DefaultSubscriptionRepository> subscriptionGatewayProvider;

  private Provider<CategoryTextResolver> textResolverProvider;

  private Provider<SubscriptionRepositoryImpl> paywallRepositoryProvider;

  DaggerApplicationComponent(ApplicationContextModule applicationContextModuleParam,
      AppModule appModuleParam, ThirdPartyModule thirdPartyModuleParam,
      DateConverter dateConverterParam, DataModule dataModuleParam,
      ConfigModule configModuleParam, Object unused) {
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
    this.thirdPartyModule = thirdPartyModuleParam;
    this.dataModule = dataModuleParam;
    initialize();
  }

  private Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  private Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  @SuppressWarnings("unchecked")
  private void initialize() {
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 0));
    this.coroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonC, 1));
    this.objectMapperProvider = DoubleCheck.provider(new SwitchingProvider<ObjectMapper>(singletonC, 2));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 3));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonC, 4));
    this.designDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DesignDatabase>(singletonC, 5));
    this.launchPrefsProvider = DoubleCheck.provider(new SwitchingProvider<LaunchPrefsImpl>(singletonC, 6));
    this.sessionPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SessionPrefsImpl>(singletonC, 7));
    this.reviewAlertManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReviewAlertManagerImpl>(singletonC, 8));
    this.badgeUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<BadgeUpdater>(singletonC, 9));
    this.helpshipProvider = DoubleCheck.provider(new SwitchingProvider<Helpship>(singletonC, 10));
    this.upgradeWallConfigProviderProvider = DoubleCheck.provider(new SwitchingProvider<ResourceUpgradeWallConfigProvider>(singletonC, 11));
    this.configApiProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseConfigDataSource>(singletonC, 12));
    this.configServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigService>(singletonC, 13));
    this.airshipServiceProvider = DoubleCheck.provider(new SwitchingProvider<AirshipServiceImpl>(singletonC, 14));
    this.subscriptionSupportServiceProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionSupportServiceImpl>(singletonC, 15));
    this.productMapperProvider = DoubleCheck.provider(new SwitchingProvider<DefaultProductMapper>(singletonC, 16));
    this.productSyncerProvider = DoubleCheck.provider(new SwitchingProvider<ProductSyncerImpl>(singletonC, 17));
    this.categoryMapperProvider = DoubleCheck.provider(new SwitchingProvider<CategoryMapperImpl>(singletonC, 18));
    this.imageItemFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ImageItemFactoryImpl>(singletonC, 19));
    this.productCategorySourceProvider = DoubleCheck.provider(new SwitchingProvider<CategoryRepositoryImpl>(singletonC, 20));
    this.newsApiProvider = DoubleCheck.provider(new SwitchingProvider<NewsApi>(singletonC, 21));
    this.connectivityServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityServiceImpl>(singletonC, 22));
    this.offerMapperProvider = DoubleCheck.provider(new SwitchingProvider<OfferMapper>(singletonC, 23));
    this.pushLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<PushLocationManagerImpl>(singletonC, 24));
    this.subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RevenueDataSource>(singletonC, 25));
    this.subscriptionGatewayProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSubscriptionRepository>(singletonC, 26));
    this.textResolverProvider = DoubleCheck.provider(new SwitchingProvider<CategoryTextResolver>(singletonC, 27));
    this.paywallRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionRepositoryImpl>(singletonC, 28));
  }

  @Override
  public void inject(IScapeApplication application) {
    injectIScapeApplication(application);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  private IScapeApplication injectIScapeApplication(IScapeApplication instance) {
    instance.helpship = helpshipProvider.get();
    return instance;
  }

  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerApplicationComponent singletonC;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(DaggerApplicationComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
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
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final DaggerApplicationComponent singletonC;

    private Service service;

    private ServiceCBuilder(DaggerApplicationComponent singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  private static final class FragmentCImpl implements TutorialFragmentComponent, AcceptTermsFragmentEntryPoint, SelectCategoryFragmentEntryPoint, DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectAcceptTermsFragment(AcceptTermsFragment fragment) {
      injectAcceptTermsFragment2(fragment);
    }

    @Override
    public void injectSelectCategoryFragment(SelectCategoryFragment fragment) {
      injectSelectCategoryFragment2(fragment);
    }

    @Override
    public void inject(TutorialFragment fragment) {
      injectTutorialFragment(fragment);
    }

    private AcceptTermsFragment injectAcceptTermsFragment2(AcceptTermsFragment instance) {
      return instance;
    }

    private SelectCategoryFragment injectSelectCategoryFragment2(SelectCategoryFragment instance) {
      return instance;
    }

    private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  private static final class ViewCImpl implements ViewComponent, GeneratedComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  private static final class ActivityCImpl implements AppActivityEntryPoint, SubscriptionComponentEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    private Map<Class<?>, Boolean> getViewModelKeys() {
      return MapBuilder.<Class<?>, Boolean>newMapBuilder(18)
          .put(EditorSubscriptionViewModel.class, true)
          .put(SelectCategoryViewModel.class, true)
          .build();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  private static final class ViewModelCImpl extends BaseSheetHost implements ViewModelComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<EditorSubscriptionViewModel> editorSubscriptionViewModelProvider;

    private Provider<SelectCategoryViewModel> selectCategoryViewModelProvider;

    private ViewModelCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize();
    }

    private void initialize() {
      this.editorSubscriptionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.selectCategoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<Class<?>, javax.inject.Provider<ViewModel>>newMapBuilder(18)
          .put(EditorSubscriptionViewModel.class, (javax.inject.Provider) editorSubscriptionViewModelProvider)
          .put(SelectCategoryViewModel.class, (javax.inject.Provider) selectCategoryViewModelProvider)
          .build();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApplicationComponent singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.talreza.android.subscription.ui.EditorSubscriptionViewModel
          return (T) new EditorSubscriptionViewModel(new ActionNavigatorImpl(new PendingActionStoreImpl()), new LoadingStateImpl());
          case 1: // com.talreza.android.my_products.impl.ui.category.viewmodel.SelectCategoryViewModel
          return (T) new SelectCategoryViewModel(singletonC.productCategorySourceProvider.get(), singletonC.categoryMapperProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ActivityRetainedCImpl extends BaseEntryPointHolder {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(DaggerApplicationComponent singletonC, SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonC = singletonC;
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerApplicationComponent singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent {
    private final DaggerApplicationComponent singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApplicationComponent singletonC, Service serviceParam) {
      this.singletonC = singletonC;
    }
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerApplicationComponent singletonC;

    private final int id;

    SwitchingProvider(DaggerApplicationComponent singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // android.content.SharedPreferences
        return (T) singletonC.appModule.provideSharedPreferences(singletonC.context());

        case 1: // kotlinx.coroutines.CoroutineDispatcher
        return (T) singletonC.appModule.provideDispatcher();

        case 2: // com.fasterxml.jackson.databind.ObjectMapper
        return (T) singletonC.thirdPartyModule.provideObjectMapper();

        case 3: // okhttp3.OkHttpClient
        return (T) singletonC.thirdPartyModule.provideOkHttpClient();

        case 4: // com.talreza.android.database.AppDatabase
        return (T) singletonC.dataModule.provideDatabase(singletonC.context(), AppDatabase.class, "app_database");

        case 5: // com.talreza.android.design.data.local.room.DesignDatabase
        return (T) singletonC.dataModule.provideDatabase(singletonC.context(), DesignDatabase.class, "design_database");

        case 6: // app.prefs.LaunchPrefsImpl
        return (T) new LaunchPrefsImpl(singletonC.sharedPreferencesProvider.get());

        case 7: // app.prefs.SessionPrefsImpl
        return (T) new SessionPrefsImpl(singletonC.sharedPreferencesProvider.get());

        case 8: // app.review.ReviewAlertManagerImpl
        return (T) new ReviewAlertManagerImpl(singletonC.launchPrefsProvider.get(), singletonC.sessionPrefsProvider.get());

        case 9: // app.actions.BadgeUpdater
        return (T) new BadgeUpdater();

        case 10: // helpship.Helpship
        return (T) new Helpship();

        case 11: // app.upgrade.ResourceUpgradeWallConfigProvider
        return (T) new ResourceUpgradeWallConfigProvider(singletonC.context());

        case 12: // app.config.FirebaseConfigDataSource
        return (T) new FirebaseConfigDataSource(FirebaseRemoteConfig.getInstance());

        case 13: // config.service.ConfigService
        return (T) new ConfigService(singletonC.configApiProvider.get(), singletonC.objectMapperProvider.get(), singletonC.coroutineDispatcherProvider.get(), singletonC.upgradeWallConfigProviderProvider.get());

        case 14: // support.AirshipServiceImpl
        return (T) new AirshipServiceImpl();

        case 15: // subscription.SubscriptionSupportServiceImpl
        return (T) new SubscriptionSupportServiceImpl();

        case 16: // app.product2.DefaultProductMapper
        return (T) new DefaultProductMapper();

        case 17: // app.mapping.ProductSyncerImpl
        return (T) new ProductSyncerImpl();

        case 18: // app.mapping.CategoryMapperImpl
        return (T) new CategoryMapperImpl();

        case 19: // app.imageproduct.ImageItemFactoryImpl
        return (T) new ImageItemFactoryImpl();

        case 20: // category.repository.CategoryRepositoryImpl
        return (T) new CategoryRepositoryImpl(singletonC.appDatabaseProvider.get().editorObjectRepository());

        case 21: // news2.NewsApi
        return (T) NewsApiProvider.newsApi(singletonC.context(), singletonC.okHttpClientProvider.get(), singletonC.objectMapperProvider.get());

        case 22: // app.news.ConnectivityServiceImpl
        return (T) new ConnectivityServiceImpl(singletonC.context());

        case 23: // mapper.OfferMapper
        return (T) new OfferMapper();

        case 24: // app.push.PushLocationManagerImpl
        return (T) new PushLocationManagerImpl(singletonC.context(), new ParseDataWriterImpl());

        case 25: // app.billing.revenuecat.RevenueDataSource
        return (T) new RevenueDataSource(new AppsFlyerIdProvider(singletonC.context()), new DeviceIdProvider(singletonC.context()), new FirebaseIdProvider(singletonC.context()));

        case 26: // billing.subscription.DefaultSubscriptionRepository
        return (T) new DefaultSubscriptionRepository(singletonC.subscriptionRepositoryProvider.get());

        case 27: // catalog.CategoryTextResolver
        return (T) new CategoryTextResolver(singletonC.appDatabaseProvider.get().editorObjectRepository());

        case 28: // app.subscription2.SubscriptionRepositoryImpl
        return (T) new SubscriptionRepositoryImpl(singletonC.context(), singletonC.configServiceProvider.get(), singletonC.offerMapperProvider.get());

        default: throw new AssertionError(id);
      }
    }
  }
}
