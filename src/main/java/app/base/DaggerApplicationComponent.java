/*
 * Builds the app's object graph on demand. initialize() gives every singleton field a
 * DoubleCheck-wrapped SwitchingProvider, and its integer id picks the case in
 * SwitchingProvider.get that constructs the object. Each case reads its own dependencies through
 * other provider fields, so asking for one object builds its whole chain once. Startup
 * initializers, the application, activities, fragments and one view get these singletons through
 * inject methods that assign fields. The retained component builds activity components, which
 * build fragment, view and view-model components, and each of them holds the root. View models are
 * made new on each request, and every ActionNavigatorImpl they get wraps the one
 * pendingActionStore.
 */
package app.base;

import analytics.AirshipAnalyticsService;
import analytics.AnalyticsService;
import analytics.AppsFlyerAnalyticsService;
import analytics.FirebaseAnalyticsService;
import analytics.FlurryAnalyticsService;
import analytics2.AnalyticsHandler;
import analytics2.AnalyticsHandlerImpl;
import analytics2.CompositeAnalyticsTracker;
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
import app.auth.ParseUserDataSource;
import app.base.BaseActivity;
import app.billing.revenuecat.RevenueDataSource;
import app.config.FirebaseConfigDataSource;
import app.design.data.DefaultDesignRepository;
import app.design.data.DefaultDesignService;
import app.design.remote.ParseDesignDataSource;
import app.dialog2.DialogStoreImpl;
import app.editor.DefaultEditorRepository;
import app.editor.DefaultEditorSyncService;
import app.editor.color.ColorToolViewModel;
import app.editor2.CombinedEditorViewModel;
import app.editor2.CoverEditorViewModel;
import app.editor2.EditorControlsImpl;
import app.editor2.EditorCoverViewModelDelegateImpl;
import app.editor2.EditorDesignViewModelDelegateImpl;
import app.editor2.EditorFacade2;
import app.editor2.EditorFacade;
import app.editor2.EditorStateStore;
import app.editor2.EditorViewModel2;
import app.editor2.EditorViewModel3;
import app.editor2.LayerViewModel;
import app.editor3.EditorController;
import app.favorite.cache.FavoriteRepositoryImpl;
import app.favorites.FavoriteMapperImpl;
import app.files.FileUtilsImpl;
import app.identity.AppsFlyerIdProvider;
import app.identity.DeviceIdProvider;
import app.identity.FirebaseIdProvider;
import app.imageproduct.ImageItemFactoryImpl;
import app.location.ContactUsLauncherImpl;
import app.location.LocationViewModelDelegateImpl;
import app.mapping.CategoryMapperImpl;
import app.mapping.ProductSyncerImpl;
import app.myproducts.MyProductsViewModelDelegateImpl;
import app.myproducts.data.ProductMapper;
import app.myproducts.data.RoomMyProductsDataSource;
import app.myproducts.data2.ParseMyProductsDataSource;
import app.news.ConnectivityServiceImpl;
import app.postaction.ActionNavigatorImpl;
import app.postaction.LoadingStateImpl;
import app.postaction.PendingActionStoreImpl;
import app.prefs.LaunchPrefsImpl;
import app.prefs.SessionPrefsImpl;
import app.product.mapper.ProductMapperImpl;
import app.product.repository.DefaultProductRepository;
import app.product.room.RoomProductDataSource;
import app.product2.DefaultProductMapper;
import app.purchase.PurchaseRepositoryImpl;
import app.push.PushLocationManagerImpl;
import app.push.SupportBridge;
import app.repository.ProductRepositoryImpl;
import app.review.ReviewAlertManagerImpl;
import app.review.ReviewManagerImpl;
import app.subscription.feature.FeatureManagerImp;
import app.subscription.remoteconfig.RemoteConfigDataSourceImpl;
import app.subscription2.SubscriptionRepositoryImpl;
import app.support.startup.HelpshiftServiceImpl;
import app.tracking.parse.AttributionStore;
import app.tracking.parse.ParseAnalyticsOptIn;
import app.tracking.parse.ParseAttributionStore;
import app.tracking.parse.ParseDataWriterImpl;
import app.upgrade.ResourceUpgradeWallConfigProvider;
import app.user.DefaultUserRepository;
import app.user.UserAnalyticsServiceImpl;
import app.viewmodel.ResultsViewModel;
import billing.subscription.DefaultSubscriptionRepository;
import billing.subscription.DefaultSubscriptionService;
import catalog.CategoryTextResolver;
import category.repository.CategoryRepositoryImpl;
import category.repository.MyProductsRepositoryImpl;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.talreza.android.app.IScapeApplication;
import com.talreza.android.app.MainActivity;
import com.talreza.android.app.MainViewModel;
import com.talreza.android.database.AppDatabase;
import com.talreza.android.design.data.local.room.DesignDatabase;
import com.talreza.android.design.ui.DesignFragment;
import com.talreza.android.design.ui.DesignViewModel;
import com.talreza.android.editor.impl.ui.EditorActivity;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.PostActionDelegate;
import com.talreza.android.editor.impl.ui.layers.LayersFragment;
import com.talreza.android.editor.impl.ui.tips.TooltipsFragment;
import com.talreza.android.editor.impl.ui.tool.color.ColorToolBottomSheetFragment;
import com.talreza.android.editor.impl.ui.tutorial.TutorialFragment;
import com.talreza.android.editor.impl.ui.tutorial.TutorialViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.editor.impl.ui.twod.Editor2DView;
import com.talreza.android.login.ui.LoginFragment;
import com.talreza.android.login.ui.LoginViewModel;
import com.talreza.android.my_products.impl.ui.accept_terms.AcceptTermsFragment;
import com.talreza.android.my_products.impl.ui.category.SelectCategoryFragment;
import com.talreza.android.my_products.impl.ui.category.viewmodel.SelectCategoryViewModel;
import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment;
import com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel;
import com.talreza.android.my_products.impl.ui.list.MyProductsListFragment;
import com.talreza.android.my_products.impl.ui.list.viewmodel.MyProductsListViewModel;
import com.talreza.android.news.ui.NewsFragment;
import com.talreza.android.news.ui.NewsViewModel;
import com.talreza.android.product.ui.ProductActivity;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.category.ProductCategoryFragment;
import com.talreza.android.product.ui.category.ProductCategoryViewModel;
import com.talreza.android.product.ui.database.ProductDatabaseFragment;
import com.talreza.android.product.ui.database.ProductDatabaseViewModel;
import com.talreza.android.product.ui.detail.ProductDetailFragment;
import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment;
import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel;
import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment;
import com.talreza.android.product.ui.header.ProductCategoryHeaderViewModel;
import com.talreza.android.product.ui.my_products.MyProductsViewModel;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;
import com.talreza.android.settings.ui.SettingsFragment;
import com.talreza.android.settings.ui.SettingsViewModel;
import com.talreza.android.startup.design.DesignServiceInitializer;
import com.talreza.android.startup.editor.EditorSyncServiceInitializer;
import com.talreza.android.startup.login.ParseUserServiceInitializer;
import com.talreza.android.startup.login.UserAnalyticsServiceInitializer;
import com.talreza.android.startup.product.ProductRepositoryInitializer;
import com.talreza.android.startup.subscription.SubscriptionSupportServiceInitializer;
import com.talreza.android.startup.support.AirshipServiceInitializer;
import com.talreza.android.startup.support.HelpshiftServiceInitializer;
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel;
import com.talreza.android.subscription.ui.SubscriptionFragment;
import com.talreza.android.subscription.ui.SubscriptionViewModel;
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
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import data.DataModule;
import editor.state.EditorHistory;
import entrypoint.InitializerEntryPoint;
import favorite.model.ProductActionRepository;
import helpship.Helpship;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;
import login.startup.ParseUserServiceImpl;
import mapper.OfferMapper;
import myproducts.impl.delegate.MyProductsCreateViewModelDelegateImpl;
import myproducts.impl.delegate.ProductAnalyticsHolder;
import news.NewsRepositoryImpl;
import news2.NewsApi;
import news2.NewsApiProvider;
import news2.RemoteNewsDataSource;
import okhttp3.OkHttpClient;
import product.parse.ParseProductDataSource;
import room.RoomDesignDataSource;
import subscription.SubscriptionSupportServiceImpl;
import subscription.viewmodel.jobs.SubscriptionEventsImpl;
import support.AirshipServiceImpl;
import thirdparty.ThirdPartyModule;

/**
 * The application's component, written by hand in the shape Dagger generates for Hilt: this class
 * is the singleton component, and the activity-retained, activity, fragment, view and view-model
 * components are nested in it, each made by its builder. Bindings are created on first use.
 */
public final class DaggerApplicationComponent extends BaseHost implements InitializerEntryPoint {
  /**
   * The module fields are read only inside the root SwitchingProvider cases and in context() and
   * application(), so a module method first runs when some provider's get() needs it.
   */
  private final ApplicationContextModule applicationContextModule;

  private final AppModule appModule;

  private final ThirdPartyModule thirdPartyModule;

  private final DataModule dataModule;

  /**
   * The nested classes are static, so every builder, component and SwitchingProvider is given this
   * reference to reach the root's provider fields.
   */
  private final DaggerApplicationComponent singletonC = this;

  /** One pending post action for the app: the screen that sets it and the one that resumes it after login or the paywall share it. */
  final PendingActionStoreImpl pendingActionStore = new PendingActionStoreImpl();

  /**
   * Each provider field is assigned once, in initialize(), with a DoubleCheck wrapper. The first
   * get() builds the instance and every later get() returns that same instance for the life of
   * this component.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private Provider<ObjectMapper> objectMapperProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<AppDatabase> appDatabaseProvider;

  private Provider<DesignDatabase> designDatabaseProvider;

  private Provider<LaunchPrefsImpl> launchPrefsProvider;

  private Provider<SessionPrefsImpl> sessionPrefsProvider;

  private Provider<ReviewAlertManagerImpl> reviewAlertManagerProvider;

  /**
   * A single list of analytics services. It is made once and shared by the one composite tracker
   * that case 10 builds.
   */
  private Provider<List<AnalyticsService>> analyticsServicesProvider;

  private Provider<CompositeAnalyticsTracker> analyticsTrackerProvider;

  /**
   * The handler that most screens and repositories receive as their metric or analytics
   * dependency. Because it is a singleton, they all report through the same tracker.
   */
  private Provider<AnalyticsHandlerImpl> analyticsHandlerProvider;

  private Provider<SubscriptionEventsImpl> subscriptionEventsProvider;

  private Provider<ContactUsLauncherImpl> contactUsLauncherProvider;

  private Provider<FileUtilsImpl> fileUtilsProvider;

  /**
   * One BadgeUpdater serves every screen. It is injected into fields named navigation, navigator
   * and postActionNavigator.
   */
  private Provider<BadgeUpdater> badgeUpdaterProvider;

  private Provider<ParseAttributionStore> attributionStoreProvider;

  private Provider<Helpship> helpshipProvider;

  private Provider<ResourceUpgradeWallConfigProvider> upgradeWallConfigProviderProvider;

  private Provider<FirebaseConfigDataSource> configApiProvider;

  private Provider<ConfigService> configServiceProvider;

  private Provider<RemoteConfigDataSourceImpl> remoteConfigDataSourceProvider;

  /**
   * DefaultUserRepository is the dependency most often shared here: design, editor sync, login,
   * support, subscription and feature services all read this one instance.
   */
  private Provider<DefaultUserRepository> userRepositoryProvider;

  private Provider<DefaultDesignRepository> designRepositoryProvider;

  private Provider<DefaultDesignService> designServiceProvider;

  private Provider<DefaultEditorRepository> localDesignStoreProvider;

  private Provider<DefaultEditorSyncService> editorSyncServiceProvider;

  private Provider<ParseUserServiceImpl> parseUserServiceProvider;

  private Provider<UserAnalyticsServiceImpl> userAnalyticsServiceProvider;

  private Provider<SupportBridge> supportBridgeProvider;

  private Provider<HelpshiftServiceImpl> helpshiftServiceProvider;

  private Provider<AirshipServiceImpl> airshipServiceProvider;

  private Provider<SubscriptionSupportServiceImpl> subscriptionSupportServiceProvider;

  private Provider<DefaultProductMapper> productMapperProvider;

  private Provider<DefaultProductRepository> productRepositoryProvider;

  private Provider<ProductSyncerImpl> productSyncerProvider;

  private Provider<CategoryMapperImpl> categoryMapperProvider;

  private Provider<ImageItemFactoryImpl> imageItemFactoryProvider;

  private Provider<MyProductsRepositoryImpl> myProductStoreProvider;

  private Provider<CategoryRepositoryImpl> productCategorySourceProvider;

  private Provider<MyProductsViewModelDelegateImpl> myProductsSourceProvider;

  private Provider<MyProductsCreateViewModelDelegateImpl> designRemoteSourceProvider;

  private Provider<NewsApi> newsApiProvider;

  private Provider<ConnectivityServiceImpl> connectivityServiceProvider;

  private Provider<OfferMapper> offerMapperProvider;

  private Provider<PushLocationManagerImpl> pushLocationManagerProvider;

  private Provider<ProductRepositoryImpl> myProductsServiceProvider;

  private Provider<NewsRepositoryImpl> newsRepositoryProvider;

  private Provider<RevenueDataSource> subscriptionRepositoryProvider;

  /**
   * These three fields form a chain. The RevenueDataSource (id 48) feeds
   * DefaultSubscriptionRepository (id 49), which DefaultSubscriptionService (id 50) uses, and
   * FeatureManagerImp (id 51) sits on top of that.
   */
  private Provider<DefaultSubscriptionRepository> subscriptionGatewayProvider;

  private Provider<DefaultSubscriptionService> subscriptionStateSourceProvider;

  private Provider<FeatureManagerImp> featureManagerProvider;

  private Provider<CategoryTextResolver> textResolverProvider;

  private Provider<PurchaseRepositoryImpl> purchaseRepositoryProvider;

  /**
   * The field name aside, this holds the FavoriteRepositoryImpl built at case 54, not
   * MyProductsRepositoryImpl.
   */
  private Provider<FavoriteRepositoryImpl> myProductsRepositoryProvider;

  private Provider<SubscriptionRepositoryImpl> paywallRepositoryProvider;

  /**
   * The module fields are set before initialize(), but nothing is built there, so the constructor
   * opens no database or network client.
   */
  DaggerApplicationComponent(ApplicationContextModule applicationContextModuleParam,
      AppModule appModuleParam, ThirdPartyModule thirdPartyModuleParam,
      DateConverter dateConverterParam, DataModule dataModuleParam,
      ConfigModule configModuleParam, Object unused) {
    // These four modules are the ones the provider cases call, and they must be stored for those
    // cases to work.
    this.applicationContextModule = applicationContextModuleParam;
    this.appModule = appModuleParam;
    this.thirdPartyModule = thirdPartyModuleParam;
    this.dataModule = dataModuleParam;
    initialize();
  }

  /**
   * Asks the module each time instead of caching, so every binding that needs a Context receives
   * the application context that module holds.
   */
  private Context context() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
  }

  private Application application() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
  }

  /**
   * The order of the assignments does not matter, because a SwitchingProvider reads other fields
   * only when get() runs, after initialize() has filled them all. What does matter is that each id
   * passed here equals the case number that builds the same type in the root SwitchingProvider. A
   * new singleton needs a field, a line here with an unused id, and a matching case.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // For example, the first get() on this field goes to case 0, calls
    // appModule.provideSharedPreferences(context()), and stores the result. LaunchPrefsImpl and
    // SessionPrefsImpl then both receive that one instance.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 0));
    this.coroutineDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonC, 1));
    this.objectMapperProvider = DoubleCheck.provider(new SwitchingProvider<ObjectMapper>(singletonC, 2));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 3));
    // Ids 4 and 5 both call the same DataModule method and differ only in the class and the name
    // string they pass, so each gives its own singleton database.
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonC, 4));
    this.designDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DesignDatabase>(singletonC, 5));
    this.launchPrefsProvider = DoubleCheck.provider(new SwitchingProvider<LaunchPrefsImpl>(singletonC, 6));
    this.sessionPrefsProvider = DoubleCheck.provider(new SwitchingProvider<SessionPrefsImpl>(singletonC, 7));
    // For example, the first get() here runs case 8, which asks for ids 6 and 7. Each of those
    // asks for id 0, so all three objects end up sharing one SharedPreferences.
    this.reviewAlertManagerProvider = DoubleCheck.provider(new SwitchingProvider<ReviewAlertManagerImpl>(singletonC, 8));
    this.analyticsServicesProvider = DoubleCheck.provider(new SwitchingProvider<List<AnalyticsService>>(singletonC, 9));
    this.analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider<CompositeAnalyticsTracker>(singletonC, 10));
    // Asking for the handler (id 11) builds the tracker (id 10), which builds the service list (id
    // 9). The whole analytics chain appears on the first request for any of the three.
    this.analyticsHandlerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsHandlerImpl>(singletonC, 11));
    // Case 12 asks for subscriptionGatewayProvider, which is assigned further down in this method.
    // This still works because get() is only ever called after initialize() has returned.
    this.subscriptionEventsProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionEventsImpl>(singletonC, 12));
    this.contactUsLauncherProvider = DoubleCheck.provider(new SwitchingProvider<ContactUsLauncherImpl>(singletonC, 13));
    this.fileUtilsProvider = DoubleCheck.provider(new SwitchingProvider<FileUtilsImpl>(singletonC, 14));
    this.badgeUpdaterProvider = DoubleCheck.provider(new SwitchingProvider<BadgeUpdater>(singletonC, 15));
    this.attributionStoreProvider = DoubleCheck.provider(new SwitchingProvider<ParseAttributionStore>(singletonC, 16));
    this.helpshipProvider = DoubleCheck.provider(new SwitchingProvider<Helpship>(singletonC, 17));
    this.upgradeWallConfigProviderProvider = DoubleCheck.provider(new SwitchingProvider<ResourceUpgradeWallConfigProvider>(singletonC, 18));
    this.configApiProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseConfigDataSource>(singletonC, 19));
    this.configServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConfigService>(singletonC, 20));
    this.remoteConfigDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigDataSourceImpl>(singletonC, 21));
    this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultUserRepository>(singletonC, 22));
    this.designRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultDesignRepository>(singletonC, 23));
    this.designServiceProvider = DoubleCheck.provider(new SwitchingProvider<DefaultDesignService>(singletonC, 24));
    this.localDesignStoreProvider = DoubleCheck.provider(new SwitchingProvider<DefaultEditorRepository>(singletonC, 25));
    this.editorSyncServiceProvider = DoubleCheck.provider(new SwitchingProvider<DefaultEditorSyncService>(singletonC, 26));
    this.parseUserServiceProvider = DoubleCheck.provider(new SwitchingProvider<ParseUserServiceImpl>(singletonC, 27));
    this.userAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider<UserAnalyticsServiceImpl>(singletonC, 28));
    this.supportBridgeProvider = DoubleCheck.provider(new SwitchingProvider<SupportBridge>(singletonC, 29));
    this.helpshiftServiceProvider = DoubleCheck.provider(new SwitchingProvider<HelpshiftServiceImpl>(singletonC, 30));
    this.airshipServiceProvider = DoubleCheck.provider(new SwitchingProvider<AirshipServiceImpl>(singletonC, 31));
    this.subscriptionSupportServiceProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionSupportServiceImpl>(singletonC, 32));
    this.productMapperProvider = DoubleCheck.provider(new SwitchingProvider<DefaultProductMapper>(singletonC, 33));
    this.productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultProductRepository>(singletonC, 34));
    this.productSyncerProvider = DoubleCheck.provider(new SwitchingProvider<ProductSyncerImpl>(singletonC, 35));
    this.categoryMapperProvider = DoubleCheck.provider(new SwitchingProvider<CategoryMapperImpl>(singletonC, 36));
    this.imageItemFactoryProvider = DoubleCheck.provider(new SwitchingProvider<ImageItemFactoryImpl>(singletonC, 37));
    this.myProductStoreProvider = DoubleCheck.provider(new SwitchingProvider<MyProductsRepositoryImpl>(singletonC, 38));
    this.productCategorySourceProvider = DoubleCheck.provider(new SwitchingProvider<CategoryRepositoryImpl>(singletonC, 39));
    this.myProductsSourceProvider = DoubleCheck.provider(new SwitchingProvider<MyProductsViewModelDelegateImpl>(singletonC, 40));
    this.designRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider<MyProductsCreateViewModelDelegateImpl>(singletonC, 41));
    this.newsApiProvider = DoubleCheck.provider(new SwitchingProvider<NewsApi>(singletonC, 42));
    this.connectivityServiceProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityServiceImpl>(singletonC, 43));
    this.offerMapperProvider = DoubleCheck.provider(new SwitchingProvider<OfferMapper>(singletonC, 44));
    this.pushLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<PushLocationManagerImpl>(singletonC, 45));
    this.myProductsServiceProvider = DoubleCheck.provider(new SwitchingProvider<ProductRepositoryImpl>(singletonC, 46));
    this.newsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NewsRepositoryImpl>(singletonC, 47));
    this.subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RevenueDataSource>(singletonC, 48));
    this.subscriptionGatewayProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSubscriptionRepository>(singletonC, 49));
    this.subscriptionStateSourceProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSubscriptionService>(singletonC, 50));
    // FeatureManagerImp (id 51) pulls in ids 50, 49 and 48, plus the user repository and remote
    // config source. So the first feature check, through PurchaseRepositoryImpl or any
    // PostActionDelegate, builds the whole subscription stack.
    this.featureManagerProvider = DoubleCheck.provider(new SwitchingProvider<FeatureManagerImp>(singletonC, 51));
    this.textResolverProvider = DoubleCheck.provider(new SwitchingProvider<CategoryTextResolver>(singletonC, 52));
    this.purchaseRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseRepositoryImpl>(singletonC, 53));
    this.myProductsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteRepositoryImpl>(singletonC, 54));
    // Id 55 is the highest one. The root switch throws AssertionError for any id that has no case.
    this.paywallRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionRepositoryImpl>(singletonC, 55));
  }

  /**
   * The only member this fills on the application is helpship.
   */
  @Override
  public void inject(IScapeApplication application) {
    injectIScapeApplication(application);
  }

  @Override
  public AttributionStore getAppsFlyerDataSource() {
    return attributionStoreProvider.get();
  }

  @Override
  public AnalyticsHandler getErrorReporter() {
    return analyticsHandlerProvider.get();
  }

  @Override
  public void injectDesignService(DesignServiceInitializer initializer) {
    initializer.designService = designServiceProvider.get();
  }

  @Override
  public void injectEditorSyncService(EditorSyncServiceInitializer initializer) {
    initializer.editorSyncService = editorSyncServiceProvider.get();
  }

  @Override
  public void injectParseUserService(ParseUserServiceInitializer initializer) {
    initializer.parseUserService = parseUserServiceProvider.get();
  }

  @Override
  public void injectUserAnalyticsService(UserAnalyticsServiceInitializer initializer) {
    initializer.userAnalyticsService = userAnalyticsServiceProvider.get();
  }

  @Override
  public void injectProductRepository(ProductRepositoryInitializer initializer) {
    initializer.productRepository = productRepositoryProvider.get();
  }

  @Override
  public void injectSubscriptionSupportService(SubscriptionSupportServiceInitializer initializer) {
    initializer.subscriptionSupportService = subscriptionSupportServiceProvider.get();
  }

  @Override
  public void injectAirshipService(AirshipServiceInitializer initializer) {
    initializer.airshipService = airshipServiceProvider.get();
  }

  @Override
  public void injectHelpshiftService(HelpshiftServiceInitializer initializer) {
    initializer.helpshiftService = helpshiftServiceProvider.get();
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  /**
   * Returns the same instance it was given, after setting its single field.
   */
  private IScapeApplication injectIScapeApplication(IScapeApplication instance) {
    instance.helpship = helpshipProvider.get();
    return instance;
  }

  /**
   * savedStateHandleHolder is required. The setter rejects null at once, and build() throws if the
   * setter was never called.
   */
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
      // The holder reaches only the retained component's initialize, and that method does not keep
      // it.
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  /**
   * Carries the retained component it was made from, so each activity component built by it shares
   * that component's retained lifecycle.
   */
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

  /**
   * A fragment component is given the root, retained and activity components. It uses the activity
   * component to create view models.
   */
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

  /**
   * Only the root is read by the view component this builds, to inject Editor2DView.
   */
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

  /**
   * Both the SavedStateHandle and the ViewModelLifecycle must be set before build(). Each setter
   * rejects null, and build() checks each one separately.
   */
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
      // Neither the handle nor the lifecycle is kept by ViewModelCImpl, so no view model built
      // here receives either of them.
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * A service component takes a Service but injects nothing into it.
   */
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

  /**
   * Every public method forwards to a private inject method that assigns the fragment's fields
   * from root singletons. Each fragment therefore gets the same handler, BadgeUpdater and
   * FileUtilsImpl instances as every other screen.
   */
  private static final class FragmentCImpl extends BaseScreen implements FragmentComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * News and design fragments take the same three fields: metric, navigation and fileUtils.
     */
    @Override
    public void onFragmentReady(NewsFragment fragment) {
      injectNewsFragment(fragment);
    }

    @Override
    public void injectDesignFragment(DesignFragment fragment) {
      injectDesignFragment2(fragment);
    }

    @Override
    public void injectLoginFragment(LoginFragment fragment) {
      injectLoginFragment2(fragment);
    }

    @Override
    public void attach(SubscriptionFragment fragment) {
      injectSubscriptionFragment(fragment);
    }

    @Override
    public void attach(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void injectMyProductsListFragment(MyProductsListFragment fragment) {
      injectMyProductsListFragment2(fragment);
    }

    @Override
    public void injectMyProductCreateFragment(MyProductCreateFragment fragment) {
      injectMyProductCreateFragment2(fragment);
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
    public void inject(ProductCategoryFragment fragment) {
      injectProductCategoryFragment(fragment);
    }

    @Override
    public void bindHeader(ProductCategoryHeaderFragment fragment) {
      injectProductCategoryHeaderFragment(fragment);
    }

    @Override
    public void bindFragment(FavoriteEditorListFragment fragment) {
      injectFavoriteEditorListFragment(fragment);
    }

    @Override
    public void inject(ProductDetailFragment fragment) {
      injectProductDetailFragment(fragment);
    }

    @Override
    public void inject(ProductDatabaseFragment fragment) {
      injectProductDatabaseFragment(fragment);
    }

    @Override
    public void accept(Editor2DFragment fragment) {
      injectEditor2DFragment(fragment);
    }

    @Override
    public void inject(LayersFragment fragment) {
      injectLayersFragment(fragment);
    }

    @Override
    public void inject(TooltipsFragment fragment) {
      injectTooltipsFragment(fragment);
    }

    @Override
    public void inject(ColorToolBottomSheetFragment fragment) {
      injectColorToolBottomSheetFragment(fragment);
    }

    @Override
    public void inject(TutorialFragment fragment) {
      injectTutorialFragment(fragment);
    }

    /**
     * Assigns the fields one by one. A field this method leaves out keeps whatever value the
     * fragment gave it.
     */
    private NewsFragment injectNewsFragment(NewsFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      instance.fileUtils = singletonC.fileUtilsProvider.get();
      return instance;
    }

    private DesignFragment injectDesignFragment2(DesignFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      instance.fileUtils = singletonC.fileUtilsProvider.get();
      return instance;
    }

    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      return instance;
    }

    /**
     * repositoryLegacy is DefaultSubscriptionRepository (id 49). On first use it builds
     * RevenueDataSource (id 48) and its three id providers.
     */
    private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      instance.postActionNavigator = singletonC.badgeUpdaterProvider.get();
      instance.repositoryLegacy = singletonC.subscriptionGatewayProvider.get();
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    /**
     * dependencyFactory is filled with the FileUtilsImpl singleton, the same one that other
     * fragments receive as fileUtils.
     */
    private MyProductsListFragment injectMyProductsListFragment2(MyProductsListFragment instance) {
      instance.navigator = singletonC.badgeUpdaterProvider.get();
      instance.metric = singletonC.analyticsHandlerProvider.get();
      instance.dependencyFactory = singletonC.fileUtilsProvider.get();
      return instance;
    }

    private MyProductCreateFragment injectMyProductCreateFragment2(MyProductCreateFragment instance) {
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    /**
     * Accept-terms, select-category, tooltips, color-tool and tutorial fragments get nothing
     * assigned and are returned as they are.
     */
    private AcceptTermsFragment injectAcceptTermsFragment2(AcceptTermsFragment instance) {
      return instance;
    }

    private SelectCategoryFragment injectSelectCategoryFragment2(SelectCategoryFragment instance) {
      return instance;
    }

    private ProductCategoryFragment injectProductCategoryFragment(ProductCategoryFragment instance) {
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    private ProductCategoryHeaderFragment injectProductCategoryHeaderFragment(ProductCategoryHeaderFragment instance) {
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    private FavoriteEditorListFragment injectFavoriteEditorListFragment(FavoriteEditorListFragment instance) {
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    /**
     * The detail and database fragments take metric and navigation, and the database fragment also
     * takes fileUtils.
     */
    private ProductDetailFragment injectProductDetailFragment(ProductDetailFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    private ProductDatabaseFragment injectProductDatabaseFragment(ProductDatabaseFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      instance.fileUtils = singletonC.fileUtilsProvider.get();
      return instance;
    }

    private Editor2DFragment injectEditor2DFragment(Editor2DFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    private LayersFragment injectLayersFragment(LayersFragment instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      return instance;
    }

    private TooltipsFragment injectTooltipsFragment(TooltipsFragment instance) {
      return instance;
    }

    private ColorToolBottomSheetFragment injectColorToolBottomSheetFragment(ColorToolBottomSheetFragment instance) {
      return instance;
    }

    private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
      return instance;
    }

    /**
     * Fragment view models come from the factory of the enclosing activity component, so they use
     * the same key set, retained component and root singletons as the activity's view models.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * The view component is only used to give Editor2DView its metric field.
   */
  private static final class ViewCImpl extends BaseMenuHost implements ViewComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectEditor2DView(Editor2DView view) {
      injectEditor2DView2(view);
    }

    private Editor2DView injectEditor2DView2(Editor2DView instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      return instance;
    }
  }

  /**
   * The Activity handed to the constructor is not kept. Activities get their fields from the root
   * singletons.
   */
  private static final class ActivityCImpl extends BaseFragment implements ActivityComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Only ProductActivity instances have a field assigned. Every other BaseActivity passes
     * through unchanged.
     */
    @Override
    public void injectBaseActivity(BaseActivity activity) {
      if (activity instanceof ProductActivity) {
        injectProductActivity((ProductActivity) activity);
      }
    }

    @Override
    public void injectActivity(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(EditorActivity activity) {
      injectEditorActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      instance.navigation = singletonC.badgeUpdaterProvider.get();
      return instance;
    }

    private ProductActivity injectProductActivity(ProductActivity instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      return instance;
    }

    private EditorActivity injectEditorActivity(EditorActivity instance) {
      instance.metric = singletonC.analyticsHandlerProvider.get();
      return instance;
    }

    /**
     * Hilt's factory gets the key set and a new ViewModelCBuilder tied to this retained component.
     * When it creates a view model, it builds a view-model component from that builder and looks
     * the class up in the component's provider map.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    /**
     * The keys must be the same twenty classes as getHiltViewModelMap, and a class left out here
     * is not offered to the Hilt factory. The true value marks each key as present.
     */
    private Map<Class<?>, Boolean> getViewModelKeys() {
      return MapBuilder.<Class<?>, Boolean>newMapBuilder(20)
          .put(MainViewModel.class, true)
          .put(NewsViewModel.class, true)
          .put(DesignViewModel.class, true)
          .put(LoginViewModel.class, true)
          .put(SubscriptionViewModel.class, true)
          .put(EditorSubscriptionViewModel.class, true)
          .put(ProductsEditorViewModel.class, true)
          .put(SettingsViewModel.class, true)
          .put(ProductDatabaseViewModel.class, true)
          .put(MyProductsViewModel.class, true)
          .put(EditorViewModel.class, true)
          .put(TutorialViewModel.class, true)
          .put(SelectCategoryViewModel.class, true)
          .put(MyProductCreateViewModel.class, true)
          .put(MyProductsListViewModel.class, true)
          .put(ProductCategoryViewModel.class, true)
          .put(ProductSearchViewModel.class, true)
          .put(ProductCategoryHeaderViewModel.class, true)
          .put(ProductViewModel.class, true)
          .put(FavoriteEditorListViewModel.class, true)
          .build();
    }

    /**
     * Fragment and view components share this activity and its retained component.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * The view-model providers are plain SwitchingProviders with no DoubleCheck, so each get()
   * constructs a new view model. Helpers that are not singletons, such as DialogStoreImpl,
   * ActionNavigatorImpl and PostActionDelegate, are also made new for each view model.
   */
  private static final class ViewModelCImpl extends BaseSheetHost implements ViewModelComponent {
    private final DaggerApplicationComponent singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<DesignViewModel> designViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

    private Provider<EditorSubscriptionViewModel> editorSubscriptionViewModelProvider;

    private Provider<ProductsEditorViewModel> productsEditorViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ProductDatabaseViewModel> productDatabaseViewModelProvider;

    private Provider<MyProductsViewModel> myProductsViewModelProvider;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<TutorialViewModel> tutorialViewModelProvider;

    private Provider<SelectCategoryViewModel> selectCategoryViewModelProvider;

    private Provider<MyProductCreateViewModel> myProductCreateViewModelProvider;

    private Provider<MyProductsListViewModel> myProductsListViewModelProvider;

    private Provider<ProductCategoryViewModel> productCategoryViewModelProvider;

    private Provider<ProductSearchViewModel> productSearchViewModelProvider;

    private Provider<ProductCategoryHeaderViewModel> productCategoryHeaderViewModelProvider;

    private Provider<ProductViewModel> productViewModelProvider;

    private Provider<FavoriteEditorListViewModel> favoriteEditorListViewModelProvider;

    /**
     * One DialogStoreImpl goes both to ReviewManagerImpl and to the view model, so both work on
     * the same dialog store.
     */
    private NewsViewModel newsViewModel() {
      DialogStoreImpl dialogs = new DialogStoreImpl();
      return new NewsViewModel(singletonC.newsRepositoryProvider.get(), singletonC.configServiceProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.designRepositoryProvider.get(), new ReviewManagerImpl(singletonC.reviewAlertManagerProvider.get(), singletonC.analyticsHandlerProvider.get(), dialogs), new PostActionDelegate(singletonC.featureManagerProvider.get(), new ActionNavigatorImpl(singletonC.pendingActionStore)), singletonC.connectivityServiceProvider.get(), singletonC.contactUsLauncherProvider.get(), dialogs);
    }

    /**
     * The view model and its ProductActionRepository get the same navigator. Both write to the one
     * pendingActionStore, as every ActionNavigatorImpl does.
     */
    private ProductDatabaseViewModel productDatabaseViewModel() {
      ActionNavigatorImpl navigator = new ActionNavigatorImpl(singletonC.pendingActionStore);
      return new ProductDatabaseViewModel(singletonC.productRepositoryProvider.get(), singletonC.myProductsRepositoryProvider.get(), singletonC.myProductsServiceProvider.get(), navigator, new DialogStoreImpl(), new ProductActionRepository(singletonC.purchaseRepositoryProvider.get(), singletonC.featureManagerProvider.get(), singletonC.analyticsHandlerProvider.get(), navigator));
    }

    private EditorViewModel editorViewModel() {
      // The steps are in dependency order, since each constructor takes instances made in earlier
      // lines. One history, state store, handler, text resolver, navigator, PostActionDelegate and
      // dialog store are shared by all the editor's parts.
      EditorHistory history = new EditorHistory();
      AnalyticsHandlerImpl metric = singletonC.analyticsHandlerProvider.get();
      CategoryTextResolver textResolver = singletonC.textResolverProvider.get();
      ActionNavigatorImpl navigator = new ActionNavigatorImpl(singletonC.pendingActionStore);
      PostActionDelegate rule = new PostActionDelegate(singletonC.featureManagerProvider.get(), navigator);
      DialogStoreImpl dialogs = new DialogStoreImpl();
      ResultsViewModel results = new ResultsViewModel(singletonC.sessionPrefsProvider.get());
      // The state store is built from the same history and metric as the other parts. Every
      // delegate below therefore reads and writes one history.
      EditorStateStore state = new EditorStateStore(history, metric);
      // base is passed to almost every later part. selection is built from it and then feeds
      // layers and the EditorController, and layers feeds controls.
      EditorViewModel2 base = new EditorViewModel2(history, state, rule);
      EditorViewModel3 selection = new EditorViewModel3(history, metric, textResolver, state, base, rule);
      LayerViewModel layers = new LayerViewModel(history, metric, textResolver, state, base, selection);
      EditorControlsImpl controls = new EditorControlsImpl(history, metric, textResolver, state, base, layers, rule);
      CoverEditorViewModel coverEditor = new CoverEditorViewModel(metric, history, state, base);
      // The cover delegate takes the coverEditor and results made above.
      // purchaseRepositoryProvider.get() is called twice here and returns the same singleton both
      // times.
      EditorCoverViewModelDelegateImpl cover = new EditorCoverViewModelDelegateImpl(history, metric, singletonC.productRepositoryProvider.get(), singletonC.purchaseRepositoryProvider.get(), textResolver, new ProductActionRepository(singletonC.purchaseRepositoryProvider.get(), singletonC.featureManagerProvider.get(), metric, navigator), state, base, coverEditor, results);
      CombinedEditorViewModel top = new CombinedEditorViewModel(history, metric, state, base, cover, dialogs, rule, singletonC.contactUsLauncherProvider.get());
      EditorFacade bottom = new EditorFacade(history, metric, state, base, results, rule);
      EditorFacade2 cutout = new EditorFacade2(history, metric, textResolver, state, base, coverEditor, rule);
      // The design delegate uses root singletons (the user repository, the local design store and
      // the design repository) and, from the shared editor parts, only base and the dialog store.
      EditorDesignViewModelDelegateImpl design = new EditorDesignViewModelDelegateImpl(singletonC.userRepositoryProvider.get(), singletonC.localDesignStoreProvider.get(), singletonC.designRepositoryProvider.get(), base, dialogs);
      ColorToolViewModel color = new ColorToolViewModel(history, metric, state, base);
      ReviewManagerImpl review = new ReviewManagerImpl(singletonC.reviewAlertManagerProvider.get(), metric, dialogs);
      // One ResultsViewModel goes to the cover delegate, the bottom facade and the editor view
      // model, so all three share session-based results state.
      return new EditorViewModel(history, metric, textResolver, state, navigator, rule, base, controls, layers, color, top, bottom, coverEditor, cover, results, cutout, design, dialogs, selection, new EditorController(selection, dialogs), review, singletonC.contactUsLauncherProvider.get());
    }

    /**
     * Builds no view model by itself. initialize() only creates providers, and a view model is
     * constructed only when its provider's get() is called.
     */
    private ViewModelCImpl(DaggerApplicationComponent singletonC, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize();
    }

    /**
     * Ids 0 to 19 must match the case numbers in the nested SwitchingProvider and line up with the
     * classes in both maps. For example, the EditorViewModel entry holds id 10, whose case calls
     * editorViewModel().
     */
    private void initialize() {
      this.mainViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.newsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.designViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 4);
      this.editorSubscriptionViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 5);
      this.productsEditorViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 6);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 7);
      this.productDatabaseViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 8);
      this.myProductsViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 9);
      this.editorViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 10);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 11);
      this.selectCategoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 12);
      this.myProductCreateViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 13);
      this.myProductsListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 14);
      this.productCategoryViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 15);
      this.productSearchViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 16);
      this.productCategoryHeaderViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 17);
      this.productViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 18);
      this.favoriteEditorListViewModelProvider = new SwitchingProvider<>(singletonC, activityRetainedCImpl, viewModelCImpl, 19);
    }

    /**
     * The raw cast is needed because Java generics do not accept Provider<MainViewModel> where
     * Provider<ViewModel> is expected. Each value returns a new view model on each get().
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<Class<?>, javax.inject.Provider<ViewModel>>newMapBuilder(20)
          .put(MainViewModel.class, (javax.inject.Provider) mainViewModelProvider)
          .put(NewsViewModel.class, (javax.inject.Provider) newsViewModelProvider)
          .put(DesignViewModel.class, (javax.inject.Provider) designViewModelProvider)
          .put(LoginViewModel.class, (javax.inject.Provider) loginViewModelProvider)
          .put(SubscriptionViewModel.class, (javax.inject.Provider) subscriptionViewModelProvider)
          .put(EditorSubscriptionViewModel.class, (javax.inject.Provider) editorSubscriptionViewModelProvider)
          .put(ProductsEditorViewModel.class, (javax.inject.Provider) productsEditorViewModelProvider)
          .put(SettingsViewModel.class, (javax.inject.Provider) settingsViewModelProvider)
          .put(ProductDatabaseViewModel.class, (javax.inject.Provider) productDatabaseViewModelProvider)
          .put(MyProductsViewModel.class, (javax.inject.Provider) myProductsViewModelProvider)
          .put(EditorViewModel.class, (javax.inject.Provider) editorViewModelProvider)
          .put(TutorialViewModel.class, (javax.inject.Provider) tutorialViewModelProvider)
          .put(SelectCategoryViewModel.class, (javax.inject.Provider) selectCategoryViewModelProvider)
          .put(MyProductCreateViewModel.class, (javax.inject.Provider) myProductCreateViewModelProvider)
          .put(MyProductsListViewModel.class, (javax.inject.Provider) myProductsListViewModelProvider)
          .put(ProductCategoryViewModel.class, (javax.inject.Provider) productCategoryViewModelProvider)
          .put(ProductSearchViewModel.class, (javax.inject.Provider) productSearchViewModelProvider)
          .put(ProductCategoryHeaderViewModel.class, (javax.inject.Provider) productCategoryHeaderViewModelProvider)
          .put(ProductViewModel.class, (javax.inject.Provider) productViewModelProvider)
          .put(FavoriteEditorListViewModel.class, (javax.inject.Provider) favoriteEditorListViewModelProvider)
          .build();
    }

    /**
     * An empty map means none of these view models is built with assisted injection.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Unlike the root's SwitchingProviders, these are not wrapped in DoubleCheck, so every get()
     * runs its case again.
     */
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
        // The switch runs on each get(). For example, id 1 calls newsViewModel(), which makes a
        // new dialog store, review manager and PostActionDelegate before building the view model.
        switch (id) {
          case 0: // com.talreza.android.app.MainViewModel
          // MainViewModel gets the launch prefs, review alert manager, subscription events and
          // contact-us launcher singletons, along with a new dialog store.
          return (T) new MainViewModel(singletonC.launchPrefsProvider.get(), singletonC.reviewAlertManagerProvider.get(), singletonC.subscriptionEventsProvider.get(), singletonC.contactUsLauncherProvider.get(), new DialogStoreImpl());
          case 1: // com.talreza.android.news.ui.NewsViewModel
          return (T) viewModelCImpl.newsViewModel();
          case 2: // com.talreza.android.design.ui.DesignViewModel
          // The design repository singleton is passed to two constructor parameters, so both
          // receive the same instance.
          return (T) new DesignViewModel(singletonC.userRepositoryProvider.get(), singletonC.designRepositoryProvider.get(), singletonC.designRepositoryProvider.get(), singletonC.analyticsHandlerProvider.get(), new DialogStoreImpl(), new PostActionDelegate(singletonC.featureManagerProvider.get(), new ActionNavigatorImpl(singletonC.pendingActionStore)));
          case 3: // com.talreza.android.login.ui.LoginViewModel
          return (T) new LoginViewModel(singletonC.application(), singletonC.analyticsHandlerProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.sessionPrefsProvider.get(), new DialogStoreImpl());
          case 4: // com.talreza.android.subscription.ui.SubscriptionViewModel
          // The subscription screen gets the gateway (id 49), the paywall repository (id 55), the
          // config service (id 20) and the subscription service (id 50). Its navigator writes to
          // the shared pending action store.
          return (T) new SubscriptionViewModel(singletonC.application(), singletonC.analyticsHandlerProvider.get(), singletonC.subscriptionGatewayProvider.get(), singletonC.paywallRepositoryProvider.get(), singletonC.configServiceProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.subscriptionStateSourceProvider.get(), singletonC.sessionPrefsProvider.get(), new DialogStoreImpl(), new ActionNavigatorImpl(singletonC.pendingActionStore));
          case 5: // com.talreza.android.subscription.ui.EditorSubscriptionViewModel
          // The only shared state this view model gets is the pending action store inside its new
          // navigator. Its LoadingStateImpl is new each time.
          return (T) new EditorSubscriptionViewModel(new ActionNavigatorImpl(singletonC.pendingActionStore), new LoadingStateImpl());
          case 6: // com.talreza.android.product.ui.ProductsEditorViewModel
          // Each view model gets its own LocationViewModelDelegateImpl, which wraps the push
          // location manager singleton and the shared dispatcher.
          return (T) new ProductsEditorViewModel(singletonC.analyticsHandlerProvider.get(), new LocationViewModelDelegateImpl(singletonC.pushLocationManagerProvider.get(), singletonC.coroutineDispatcherProvider.get()));
          case 7: // com.talreza.android.settings.ui.SettingsViewModel
          return (T) new SettingsViewModel(singletonC.application(), singletonC.userRepositoryProvider.get(), singletonC.subscriptionGatewayProvider.get(), singletonC.subscriptionStateSourceProvider.get(), singletonC.analyticsHandlerProvider.get(), singletonC.analyticsTrackerProvider.get(), singletonC.sessionPrefsProvider.get(), new DialogStoreImpl(), singletonC.contactUsLauncherProvider.get());
          case 8: // com.talreza.android.product.ui.database.ProductDatabaseViewModel
          return (T) viewModelCImpl.productDatabaseViewModel();
          case 9: // com.talreza.android.product.ui.my_products.MyProductsViewModel
          // The ProductActionRepository built here, and in cases 18 and 19, gets the purchase
          // repository, feature manager and handler singletons along with a new navigator.
          return (T) new MyProductsViewModel(singletonC.myProductsServiceProvider.get(), singletonC.textResolverProvider.get(), new ProductActionRepository(singletonC.purchaseRepositoryProvider.get(), singletonC.featureManagerProvider.get(), singletonC.analyticsHandlerProvider.get(), new ActionNavigatorImpl(singletonC.pendingActionStore)));
          case 10: // com.talreza.android.editor.impl.ui.EditorViewModel
          return (T) viewModelCImpl.editorViewModel();
          case 11: // com.talreza.android.editor.impl.ui.tutorial.TutorialViewModel
          return (T) new TutorialViewModel(singletonC.application(), singletonC.analyticsHandlerProvider.get(), singletonC.configServiceProvider.get());
          case 12: // com.talreza.android.my_products.impl.ui.category.viewmodel.SelectCategoryViewModel
          return (T) new SelectCategoryViewModel(singletonC.productCategorySourceProvider.get(), singletonC.categoryMapperProvider.get());
          case 13: // com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel
          // The analytics holder is given the feature manager and a new navigator. The handler is
          // passed to the view model on its own.
          return (T) new MyProductCreateViewModel(singletonC.designRemoteSourceProvider.get(), new ProductAnalyticsHolder(singletonC.featureManagerProvider.get(), new ActionNavigatorImpl(singletonC.pendingActionStore)), singletonC.analyticsHandlerProvider.get());
          case 14: // com.talreza.android.my_products.impl.ui.list.viewmodel.MyProductsListViewModel
          return (T) new MyProductsListViewModel(singletonC.productSyncerProvider.get(), new DialogStoreImpl(), singletonC.myProductsSourceProvider.get(), singletonC.analyticsHandlerProvider.get());
          case 15: // com.talreza.android.product.ui.category.ProductCategoryViewModel
          return (T) new ProductCategoryViewModel(singletonC.productRepositoryProvider.get(), singletonC.analyticsHandlerProvider.get());
          case 16: // com.talreza.android.product.ui.search.ProductSearchViewModel
          return (T) new ProductSearchViewModel(singletonC.productRepositoryProvider.get(), singletonC.analyticsHandlerProvider.get());
          case 17: // com.talreza.android.product.ui.header.ProductCategoryHeaderViewModel
          return (T) new ProductCategoryHeaderViewModel(singletonC.productRepositoryProvider.get(), singletonC.analyticsHandlerProvider.get());
          case 18: // com.talreza.android.product.ui.navigation.ProductViewModel
          return (T) new ProductViewModel(singletonC.purchaseRepositoryProvider.get(), singletonC.textResolverProvider.get(), singletonC.myProductsRepositoryProvider.get(), new ProductActionRepository(singletonC.purchaseRepositoryProvider.get(), singletonC.featureManagerProvider.get(), singletonC.analyticsHandlerProvider.get(), new ActionNavigatorImpl(singletonC.pendingActionStore)));
          case 19: // com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
          return (T) new FavoriteEditorListViewModel(singletonC.analyticsHandlerProvider.get(), singletonC.myProductsRepositoryProvider.get(), singletonC.imageItemFactoryProvider.get(), singletonC.purchaseRepositoryProvider.get(), new ProductActionRepository(singletonC.purchaseRepositoryProvider.get(), singletonC.featureManagerProvider.get(), singletonC.analyticsHandlerProvider.get(), new ActionNavigatorImpl(singletonC.pendingActionStore)));

          // Reached only for an id with no case. The AssertionError carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The retained lifecycle provider is wrapped in DoubleCheck, so every activity component built
   * from this retained component sees one lifecycle object.
   */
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

    /**
     * Each activity component built here gets this retained component, so view models created
     * across activity recreation share its lifecycle.
     */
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
          // Id 0 is the only binding at this level. It asks Hilt's lifecycle module for a new
          // ActivityRetainedLifecycle, which DoubleCheck then keeps.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The service component declares no inject methods and keeps no reference to its service.
   */
  private static final class ServiceCImpl implements ServiceComponent, GeneratedComponent {
    private final DaggerApplicationComponent singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerApplicationComponent singletonC, Service serviceParam) {
      this.singletonC = singletonC;
    }
  }

  /**
   * Each instance builds one type, picked by its id. It builds on every call, and only the
   * DoubleCheck wrapper set in initialize() makes the result a singleton.
   */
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
      // Cases pull their dependencies through provider fields rather than by calling each other,
      // so a dependency that already exists is reused and not built again.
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
        // The class and the name string are the only differences between the app database and the
        // design database cases.
        return (T) singletonC.dataModule.provideDatabase(singletonC.context(), AppDatabase.class, "app_database");

        case 5: // com.talreza.android.design.data.local.room.DesignDatabase
        return (T) singletonC.dataModule.provideDatabase(singletonC.context(), DesignDatabase.class, "design_database");

        case 6: // app.prefs.LaunchPrefsImpl
        return (T) new LaunchPrefsImpl(singletonC.sharedPreferencesProvider.get());

        case 7: // app.prefs.SessionPrefsImpl
        return (T) new SessionPrefsImpl(singletonC.sharedPreferencesProvider.get());

        case 8: // app.review.ReviewAlertManagerImpl
        return (T) new ReviewAlertManagerImpl(singletonC.launchPrefsProvider.get(), singletonC.sessionPrefsProvider.get());

        case 9: // java.util.List<AnalyticsService>
        // Arrays.asList returns a fixed-size list, so the composite tracker gets exactly these
        // five services in this order. Two of them are FirebaseAnalyticsService instances built
        // with different int arguments.
        return (T) Arrays.<AnalyticsService>asList(new AirshipAnalyticsService(), new AppsFlyerAnalyticsService(singletonC.context()), new FirebaseAnalyticsService(singletonC.context(), 0), new FirebaseAnalyticsService(singletonC.context(), 1), new FlurryAnalyticsService());

        case 10: // analytics2.CompositeAnalyticsTracker
        // The composite takes a new ParseAnalyticsOptIn together with the shared service list.
        return (T) new CompositeAnalyticsTracker(new ParseAnalyticsOptIn(), singletonC.analyticsServicesProvider.get());

        case 11: // analytics2.AnalyticsHandlerImpl
        return (T) new AnalyticsHandlerImpl(singletonC.context(), singletonC.analyticsTrackerProvider.get());

        case 12: // subscription.viewmodel.jobs.SubscriptionEventsImpl
        // Building subscription events needs id 49, which needs id 48. The first get() on either
        // prefs-based view model path therefore also builds the revenue data source.
        return (T) new SubscriptionEventsImpl(singletonC.launchPrefsProvider.get(), singletonC.subscriptionGatewayProvider.get());

        case 13: // app.location.ContactUsLauncherImpl
        return (T) new ContactUsLauncherImpl(singletonC.analyticsHandlerProvider.get());

        case 14: // app.files.FileUtilsImpl
        return (T) new FileUtilsImpl(singletonC.context(), singletonC.analyticsHandlerProvider.get());

        case 15: // app.actions.BadgeUpdater
        return (T) new BadgeUpdater();

        case 16: // app.tracking.parse.ParseAttributionStore
        return (T) new ParseAttributionStore();

        case 17: // helpship.Helpship
        return (T) new Helpship();

        case 18: // app.upgrade.ResourceUpgradeWallConfigProvider
        return (T) new ResourceUpgradeWallConfigProvider(singletonC.context());

        case 19: // app.config.FirebaseConfigDataSource
        // FirebaseRemoteConfig.getInstance() returns the library's default instance. Both
        // ConfigService (id 20) and RemoteConfigDataSourceImpl (id 21) go through this one
        // wrapper.
        return (T) new FirebaseConfigDataSource(FirebaseRemoteConfig.getInstance());

        case 20: // config.service.ConfigService
        return (T) new ConfigService(singletonC.configApiProvider.get(), singletonC.objectMapperProvider.get(), singletonC.coroutineDispatcherProvider.get(), singletonC.upgradeWallConfigProviderProvider.get());

        case 21: // app.subscription.remoteconfig.RemoteConfigDataSourceImpl
        return (T) new RemoteConfigDataSourceImpl(singletonC.analyticsHandlerProvider.get(), singletonC.configApiProvider.get(), singletonC.objectMapperProvider.get(), singletonC.coroutineDispatcherProvider.get());

        case 22: // app.user.DefaultUserRepository
        // appDatabaseProvider.get() is called three times and returns the same database each time,
        // so the Parse source and the repository share its asset repository.
        return (T) new DefaultUserRepository(new ParseUserDataSource(singletonC.analyticsHandlerProvider.get(), singletonC.appDatabaseProvider.get().assetRepository(), new FavoriteMapperImpl()), singletonC.appDatabaseProvider.get().assetRepository(), singletonC.appDatabaseProvider.get().templateRepository());

        case 23: // app.design.data.DefaultDesignRepository
        // Each design repository gets a Room source over the design database's DAO and a Parse
        // source that uses the shared OkHttpClient.
        return (T) new DefaultDesignRepository(singletonC.context(), singletonC.analyticsHandlerProvider.get(), new RoomDesignDataSource(singletonC.designDatabaseProvider.get().getDesignDao()), new ParseDesignDataSource(singletonC.context(), singletonC.okHttpClientProvider.get(), singletonC.analyticsHandlerProvider.get()));

        case 24: // app.design.data.DefaultDesignService
        return (T) new DefaultDesignService(singletonC.userRepositoryProvider.get(), singletonC.designRepositoryProvider.get());

        case 25: // app.editor.DefaultEditorRepository
        return (T) new DefaultEditorRepository(singletonC.objectMapperProvider.get(), singletonC.analyticsHandlerProvider.get());

        case 26: // app.editor.DefaultEditorSyncService
        return (T) new DefaultEditorSyncService(singletonC.analyticsHandlerProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.localDesignStoreProvider.get(), singletonC.designRepositoryProvider.get());

        case 27: // login.startup.ParseUserServiceImpl
        return (T) new ParseUserServiceImpl(singletonC.userRepositoryProvider.get(), singletonC.sessionPrefsProvider.get(), singletonC.coroutineDispatcherProvider.get());

        case 28: // app.user.UserAnalyticsServiceImpl
        return (T) new UserAnalyticsServiceImpl(singletonC.userRepositoryProvider.get(), singletonC.analyticsTrackerProvider.get(), singletonC.coroutineDispatcherProvider.get());

        case 29: // app.push.SupportBridge
        return (T) new SupportBridge();

        case 30: // app.support.startup.HelpshiftServiceImpl
        return (T) new HelpshiftServiceImpl(singletonC.userRepositoryProvider.get(), singletonC.supportBridgeProvider.get(), singletonC.coroutineDispatcherProvider.get());

        case 31: // support.AirshipServiceImpl
        return (T) new AirshipServiceImpl();

        case 32: // subscription.SubscriptionSupportServiceImpl
        return (T) new SubscriptionSupportServiceImpl();

        case 33: // app.product2.DefaultProductMapper
        return (T) new DefaultProductMapper();

        case 34: // app.product.repository.DefaultProductRepository
        // The Room and Parse sources are both built inside this case, so every product repository
        // user reaches them only through this singleton.
        return (T) new DefaultProductRepository(new RoomProductDataSource(singletonC.appDatabaseProvider.get().layerRepository(), singletonC.appDatabaseProvider.get().editorObjectRepository(), singletonC.productMapperProvider.get()), new ParseProductDataSource(singletonC.analyticsHandlerProvider.get(), singletonC.productMapperProvider.get()));

        case 35: // app.mapping.ProductSyncerImpl
        return (T) new ProductSyncerImpl();

        case 36: // app.mapping.CategoryMapperImpl
        return (T) new CategoryMapperImpl();

        case 37: // app.imageproduct.ImageItemFactoryImpl
        return (T) new ImageItemFactoryImpl();

        case 38: // category.repository.MyProductsRepositoryImpl
        // MyProductsRepositoryImpl combines the product syncer singleton, a Room source over two
        // app database repositories, and a Parse source, and shares the dispatcher with the Room
        // source.
        return (T) new MyProductsRepositoryImpl(singletonC.productSyncerProvider.get(), new RoomMyProductsDataSource(new ProductMapper(), singletonC.appDatabaseProvider.get().templateRepository(), singletonC.appDatabaseProvider.get().editorObjectRepository(), singletonC.coroutineDispatcherProvider.get()), new ParseMyProductsDataSource(singletonC.analyticsHandlerProvider.get()), singletonC.coroutineDispatcherProvider.get());

        case 39: // category.repository.CategoryRepositoryImpl
        return (T) new CategoryRepositoryImpl(singletonC.appDatabaseProvider.get().editorObjectRepository());

        case 40: // app.myproducts.MyProductsViewModelDelegateImpl
        // Cases 40 and 41 both wrap the same user repository and MyProductsRepositoryImpl (id 38),
        // so list and create screens see one store.
        return (T) new MyProductsViewModelDelegateImpl(singletonC.userRepositoryProvider.get(), singletonC.myProductStoreProvider.get());

        case 41: // myproducts.impl.delegate.MyProductsCreateViewModelDelegateImpl
        return (T) new MyProductsCreateViewModelDelegateImpl(singletonC.userRepositoryProvider.get(), singletonC.myProductStoreProvider.get());

        case 42: // news2.NewsApi
        // The news API is built by NewsApiProvider from the shared HTTP client and ObjectMapper,
        // and the news repository (id 47) wraps it.
        return (T) NewsApiProvider.newsApi(singletonC.context(), singletonC.okHttpClientProvider.get(), singletonC.objectMapperProvider.get());

        case 43: // app.news.ConnectivityServiceImpl
        return (T) new ConnectivityServiceImpl(singletonC.context());

        case 44: // mapper.OfferMapper
        return (T) new OfferMapper();

        case 45: // app.push.PushLocationManagerImpl
        return (T) new PushLocationManagerImpl(singletonC.context(), new ParseDataWriterImpl());

        case 46: // app.repository.ProductRepositoryImpl
        return (T) new ProductRepositoryImpl(singletonC.myProductStoreProvider.get());

        case 47: // news.NewsRepositoryImpl
        return (T) new NewsRepositoryImpl(new RemoteNewsDataSource(singletonC.analyticsHandlerProvider.get(), singletonC.newsApiProvider.get()));

        case 48: // app.billing.revenuecat.RevenueDataSource
        // The three id providers are made new here, but only once, because this case runs a single
        // time behind DoubleCheck.
        return (T) new RevenueDataSource(new AppsFlyerIdProvider(singletonC.context()), new DeviceIdProvider(singletonC.context()), new FirebaseIdProvider(singletonC.context()));

        case 49: // billing.subscription.DefaultSubscriptionRepository
        return (T) new DefaultSubscriptionRepository(singletonC.subscriptionRepositoryProvider.get());

        case 50: // billing.subscription.DefaultSubscriptionService
        return (T) new DefaultSubscriptionService(singletonC.userRepositoryProvider.get(), singletonC.subscriptionGatewayProvider.get(), singletonC.coroutineDispatcherProvider.get());

        case 51: // app.subscription.feature.FeatureManagerImp
        // FeatureManagerImp is given GlobalScope, so any coroutine it starts there is not tied to
        // a screen or to this component.
        return (T) new FeatureManagerImp(singletonC.subscriptionStateSourceProvider.get(), singletonC.userRepositoryProvider.get(), singletonC.remoteConfigDataSourceProvider.get(), GlobalScope.INSTANCE);

        case 52: // catalog.CategoryTextResolver
        return (T) new CategoryTextResolver(singletonC.appDatabaseProvider.get().editorObjectRepository());

        case 53: // app.purchase.PurchaseRepositoryImpl
        return (T) new PurchaseRepositoryImpl(singletonC.featureManagerProvider.get(), singletonC.textResolverProvider.get());

        case 54: // app.favorite.cache.FavoriteRepositoryImpl
        // The favorite repository uses three of the app database's repositories and a new
        // ProductMapperImpl, and shares the handler and the dispatcher.
        return (T) new FavoriteRepositoryImpl(singletonC.context(), singletonC.appDatabaseProvider.get().editorObjectRepository(), singletonC.appDatabaseProvider.get().layerRepository(), singletonC.appDatabaseProvider.get().assetRepository(), new ProductMapperImpl(), singletonC.analyticsHandlerProvider.get(), singletonC.coroutineDispatcherProvider.get());

        case 55: // app.subscription2.SubscriptionRepositoryImpl
        // The paywall repository reads the same ConfigService singleton that the news,
        // subscription and tutorial view models use.
        return (T) new SubscriptionRepositoryImpl(singletonC.context(), singletonC.configServiceProvider.get(), singletonC.offerMapperProvider.get());

        // Reached only for an id that initialize() assigns but no case handles. It throws with
        // that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
