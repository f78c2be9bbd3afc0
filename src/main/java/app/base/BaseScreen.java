package app.base;

import app.design.DesignEntryPoint;

import app.editor.color.ColorToolBottomSheetComponent;

import app.editor.ui.FragmentAction;

import app.favorites.editor.FavoriteFragmentCallback;

import app.myproducts.create.CreateFragmentBinder;

import app.myproducts.ui.FragmentBinder;

import app.news.NewsFragmentCallback2;

import app.productcategory.CategoryInjector;

import app.productcategory2.HeaderCallback;

import app.product.images.ProductImagesInjector;

import app.settings.SettingsFragmentCallback;

import app.viewmodel.TooltipsFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import editor.layers.LayersFragmentComponent;

import login3.LoginEntryPoint;

import productdetail.ProductDetailEntryPoint;

import selectcategory.SelectCategoryFragmentEntryPoint;

import subscription.viewmodel.jobs.SubscriptionEntryPoint;

import terms.AcceptTermsFragmentEntryPoint;

import tutorial.ui.TutorialFragmentComponent;

// Fragment-level component combining the fragment entry points
public abstract class BaseScreen implements
        DesignEntryPoint,
        LayersFragmentComponent,
        TooltipsFragmentComponent,
        ColorToolBottomSheetComponent,
        TutorialFragmentComponent,
        FragmentAction,
        LoginEntryPoint,
        AcceptTermsFragmentEntryPoint,
        SelectCategoryFragmentEntryPoint,
        CreateFragmentBinder,
        FragmentBinder,
        NewsFragmentCallback2,
        CategoryInjector,
        ProductImagesInjector,
        ProductDetailEntryPoint,
        FavoriteFragmentCallback,
        HeaderCallback,
        SettingsFragmentCallback,
        SubscriptionEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
}
